package br.com.zaldario.util.security.authentication;

/** Implementação de não autenticação.
 *
 */
public class NoAuthentication implements IAuthentication {
  
  /** Não implementa autenticação nenhuma.
   * 
   */
  public boolean authenticate(String p_domain, String p_login, String p_password) {
    // Accepts any login, including a null or empty password.
    return true;
  }
}
