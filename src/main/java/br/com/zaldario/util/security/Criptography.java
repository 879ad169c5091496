package br.com.zaldario.util.security;

import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.KeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/** Criptografia de dados.
 *
 */
public class Criptography {
  
  /**
   * Cipher objects keep state between calls, so these shared instances are used only inside the
   * synchronized methods.
   */
  private static final Cipher g_Encript;
  private static final Cipher g_Decript;
  
  static {
    try {
      // Create the 8-byte salt
      byte[] v_salt = "SALTSALT".getBytes();
    // Create the iteration count parameter
      int iterationCount = 17;
    // Create the key
      KeySpec v_keySpec = new PBEKeySpec("CHANGE_ME_PASSWORD".toCharArray(), v_salt, iterationCount);
      // The key comes from the fixed password, salt and iteration count; changing any of them
      // makes values encrypted before unreadable.
      SecretKey v_SecretKey = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(v_keySpec);
    // Prepare the parameter to the ciphers
      AlgorithmParameterSpec v_Param  = new PBEParameterSpec(v_salt, iterationCount);
    // Create the ciphers
      g_Encript  = Cipher.getInstance(v_SecretKey.getAlgorithm());
      g_Decript  = Cipher.getInstance(v_SecretKey.getAlgorithm());
      
      g_Encript.init(Cipher.ENCRYPT_MODE, v_SecretKey, v_Param);
      g_Decript.init(Cipher.DECRYPT_MODE, v_SecretKey, v_Param);
      
    } catch (Exception v_E) {
      // A failure here fails class initialization: the first use throws
      // ExceptionInInitializerError and later uses throw NoClassDefFoundError.
      throw new RuntimeException(v_E);
    }
  }
  
  /** Criptograda uma string na base 64
   * 
   * 
   * @param p_Val String a ser criptografada.
   * @return Valor criptografado.
   */
  public static synchronized String Cript(String p_Val) {
    try {
      // Text is encoded as UTF-8 and the ciphertext is returned as standard padded Base64. A null
      // value ends as a RuntimeException.
      return Encode64(g_Encript.doFinal(p_Val.getBytes("UTF-8")));
    } catch (Exception v_E) {
      throw new RuntimeException(v_E);
    }
  }
  
  /** Decriptografa um valor criptografado por este metodo.
   * 
   * 
   * @param p_Val Valor a ser descriptografado.
   * @return Descriptografado
   */
  public static synchronized String Decript(String p_Val) {
    try {
      // The input must be the output of Cript; a wrong key, bad padding or invalid Base64 throws a
      // wrapped RuntimeException.
      return new String(g_Decript.doFinal(Decode64(p_Val)), "UTF-8");
    } catch (Exception v_E) {
      throw new RuntimeException(v_E);
    }
  }
  
  /** Codifica uma srting na base 64.
   * 
   * 
   * @param p_Value String a ser codificada.
   * @return Codificação.
   */
  public static String Encode64(byte[] p_Value) {
    try {
      Base64.Encoder encoder = Base64.getEncoder();            
      return new String(encoder.encode(p_Value), "UTF-8");    	    
    }catch(Exception v_E) {
      throw new RuntimeException(v_E);
    }
    
  }
  
  /** Deccodifica uma string  na base 64.
   * 
   * 
   * @param p_Value string codificada.
   * @return Decodificação.
   */
  public static byte[] Decode64(String p_Value) {
    try {
      Base64.Decoder decoder = Base64.getDecoder();
      // The basic decoder rejects line breaks and URL-safe characters with an
      // IllegalArgumentException, which is wrapped.
      return decoder.decode(p_Value.getBytes("UTF-8"));
    }
    catch (Exception v_E) {
      throw new RuntimeException(v_E);
    }
  }
}
