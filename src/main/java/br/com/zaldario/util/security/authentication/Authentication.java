package br.com.zaldario.util.security.authentication;

/** Administrador de autenticação.
 * 
 * para implementar sua forma de autenticar um usuario, implemente a interface IAuthentication e registre um objeto desta implementação
 * pelo método Registry desta classe.
 *
 */
public class Authentication {
  
  /**
   * Until another authenticator is registered, every login is accepted.
   */
  private static IAuthentication g_Authentication = new NoAuthentication();
  
  /** registra um usuario autenticador
   * 
   * 
   * @param p_Authentication Autenticador que passará a ser utilizado.
   */
  public static void Registry(IAuthentication p_Authentication) {
    // Replaces any earlier authenticator; registering null makes Authenticate throw a
    // NullPointerException.
    g_Authentication = p_Authentication;
  }
  
  /** Método de autenticação
   * 
   * 
   * @param p_Domain Dominio de autenticação
   * @param p_Login Login
   * @param p_Password Senha
   * @return true se o usuario for autenticado
   */
  public static boolean Authenticate(String p_Domain, String p_Login, String p_Password) {
    return g_Authentication.authenticate(p_Domain, p_Login, p_Password);
  }

}
