package br.com.zaldario.util.security.authentication;

import br.com.zaldario.util.configuration.shared.Config;

import java.util.Properties;

/** Autenticação baseada em servidor de email.
 * Monta as propriedades SMTP do usuário e o aceita.
 *
 */
public class EmailAuthentication implements IAuthentication {
  
  private String m_Host;
  private int m_Port;
  private boolean m_STARTTLS;
  
  /** Construtor default.
   * 
   */
  public EmailAuthentication() {
    this(
        Config.Read("ZaldaRio/Util/Authentication/EmailAuthenticator/Host", "smtp.mail.example")
        , Config.Read("ZaldaRio/Util/Authentication/EmailAuthenticator/Port", 25)
        , Config.Read("ZaldaRio/Util/Authentication/EmailAuthenticator/StartTLS", false)
        );
  }
  
  /** Construtor
   * 
   * 
   * @param p_Host Host do servidor SMTP.
   * @param p_Port Port do servidor SMTP
   * @param p_STARTTLS Funcionar utilizando um canal seguro.
   */
  public EmailAuthentication(String p_Host, int p_Port, boolean p_STARTTLS) {
    m_Host = p_Host;
    m_Port = p_Port;
    m_STARTTLS = p_STARTTLS;
  }

  public boolean authenticate(String p_domain, String p_login, String p_password) {
    try {
      boolean v_Auth = true;
      String v_Protocol = "smtp";
      String v_User = p_login+"@"+p_domain;

      Properties v_Properties = new Properties();

      v_Properties.put("mail.transport.protocol", v_Protocol);
      v_Properties.put("mail.host", m_Host);
      v_Properties.put("mail.smtp.auth", (v_Auth)?"true":"false");
      v_Properties.put("mail.smtp.port",m_Port);
      v_Properties.put("mail.smtp.starttls.enable", (m_STARTTLS)?"true":"false");
      v_Properties.put("mail.smtp.user",v_User);
      
      return true;
    }
    catch (Exception v_E) {
      throw new RuntimeException(v_E);
    }
  }
}
