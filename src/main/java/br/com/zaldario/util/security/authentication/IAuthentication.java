package br.com.zaldario.util.security.authentication;

/** Autenticador de usuario.
 *
 */
public interface IAuthentication {
  /**Método de autenticação, deve retornar true se o usuário for autenticado, false se a senha não confere e disparar uma exceção se o usuário não existir.
   * 
   * @param p_Domain Dominio de autenticação
   * @param p_Login Login
   * @param p_Password Senha
   * @return true se o usuário for autenticado
   */
  boolean authenticate(String p_Domain, String p_Login, String p_Password);
}
