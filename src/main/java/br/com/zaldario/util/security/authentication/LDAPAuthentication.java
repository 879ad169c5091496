package br.com.zaldario.util.security.authentication;

import br.com.zaldario.util.configuration.shared.Config;

import java.util.Hashtable;
import java.util.Locale;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.Rdn;

/** Implementação do autenticador usando um serviço LDAP.
 *
 */
public class LDAPAuthentication implements IAuthentication {
  
  /** Modo de autenticação
   *
   */
  public enum AuthenticationMode{
    /** Autenticação simples */
    SIMPLE("simple")
    /** Autenticado usando SSL */
    , SSL("SSL");
    /**
     * The text sent to JNDI. The default constructor matches the configured value against the
     * constant names after upper-casing.
     */
    private String m_Mode;
    private AuthenticationMode(String p_Mode) {
      m_Mode = p_Mode;
    }
    
    public String toString() {
      return m_Mode;
    }
  }
  
  private String m_Url;
  private AuthenticationMode m_AuthenticationMode;
  private String m_UserNameProperty;
  
  /** Construtor default.
   * 
   */
  public LDAPAuthentication() {
    // An empty URL is the default. An unknown mode name makes valueOf throw an
    // IllegalArgumentException here.
    this(
        Config.Read("ZaldaRio/Util/Authentication/LDAPAuthenticator/Url", "")
        ,AuthenticationMode.valueOf(
            Config.Read("ZaldaRio/Util/Authentication/LDAPAuthenticator/AuthenticationMode", AuthenticationMode.SIMPLE.toString()).toUpperCase(Locale.ROOT)
            )
        ,Config.Read("ZaldaRio/Util/Authentication/LDAPAuthenticator/UserNameProperty", "cn")
        );
  }
  
  /** Construtor
   * 
   * 
   * @param p_Url Url do servidor LDAP.
   * @param p_AuthenticationMode Modo de autenticação.
   * @param p_UserNameProperty Nome do atributo do login. Ex: CN
   */
  public LDAPAuthentication(String p_Url, AuthenticationMode p_AuthenticationMode, String p_UserNameProperty) {
    m_Url = p_Url;
    m_AuthenticationMode = p_AuthenticationMode;
    m_UserNameProperty = p_UserNameProperty;
  }

  public boolean authenticate(String p_Domain, String p_Login, String p_Password) {
    // Senha vazia resultaria em bind anônimo aceito pelo servidor
    if (p_Password == null || p_Password.isEmpty()) {
      return false;
    }

    Hashtable<String, Object> v_Environment = new Hashtable<String, Object>();

    v_Environment.put(Context.INITIAL_CONTEXT_FACTORY,"com.sun.jndi.ldap.LdapCtxFactory");
    v_Environment.put(Context.PROVIDER_URL, m_Url);
    // No modo SSL a conexão usa o protocolo SSL e o bind continua simples
    if (m_AuthenticationMode == AuthenticationMode.SSL) {
      v_Environment.put(Context.SECURITY_PROTOCOL, "ssl");
    }
    // The mechanism is always "simple"; the SSL mode only changes the transport above.
    v_Environment.put(Context.SECURITY_AUTHENTICATION, AuthenticationMode.SIMPLE.toString());
    v_Environment.put(Context.SECURITY_PRINCIPAL, buildPrincipal(p_Domain, p_Login));
    v_Environment.put(Context.SECURITY_CREDENTIALS, p_Password);

    try {
      // A conexão é fechada logo após o bind
      new InitialLdapContext(v_Environment, null).close();
      return true;
    }
    catch (NamingException p_Exception) {
      if ( p_Exception instanceof AuthenticationException ) { 
        int v_WrongPasswordIndex = p_Exception.getMessage().indexOf("Invalid Credentials");
      } else {
        // Servidor inacessível ou mal configurado não é senha errada
        throw new RuntimeException(p_Exception);
      }
    }
    // Reached only when the bind failed with an AuthenticationException.
    return false;
  }

  private String buildPrincipal(String p_Domain, String p_Login) {
    StringBuilder v_Principal = new StringBuilder(m_UserNameProperty);
    // The login is escaped as an RDN value, so "a,b" becomes "a\,b" and cannot add DN parts. A
    // null login gives "cn=null".
    v_Principal.append("=").append(p_Login == null ? null : Rdn.escapeValue(p_Login));
    
    if (p_Domain != null && p_Domain.length() > 0) {
      // The domain is appended as given, as the rest of the DN; "user" with "dc=example,dc=org"
      // gives "cn=user, dc=example,dc=org".
      if (!p_Domain.startsWith(",")) {
        v_Principal.append(", ");
      }
      v_Principal.append(p_Domain);
    }
    
    return v_Principal.toString();
  }
}
