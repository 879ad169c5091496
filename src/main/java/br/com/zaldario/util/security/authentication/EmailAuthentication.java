package br.com.zaldario.util.security.authentication;

import br.com.zaldario.util.configuration.shared.Config;

import java.util.Properties;

import javax.mail.AuthenticationFailedException;
import javax.mail.Session;
import javax.mail.Transport;

/** Autenticação baseada em servidor de email.
 * Conecta-se ao servidor SMTP com o usuário e a senha: aceita se o servidor os autenticar.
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
    // Defaults are port 25 with no STARTTLS.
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
      // Authentication is always on, so connect must send the credentials to the server.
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
      
      // Host e porta vão direto ao connect: a porta, um Integer nas propriedades, não é lida pelo JavaMail
      Transport v_Transport = Session.getInstance(v_Properties).getTransport(v_Protocol);
      // Success means the server accepted the login. The connection is closed at once and nothing
      // is sent.
      v_Transport.connect(m_Host, m_Port, v_User, p_password);
      v_Transport.close();
      return true;
    }
    catch (AuthenticationFailedException v_E) {
      // Only rejected credentials give false. An unreachable host or another error is thrown as a
      // RuntimeException.
      return false;
    }
    catch (Exception v_E) {
      throw new RuntimeException(v_E);
    }
  }
}
