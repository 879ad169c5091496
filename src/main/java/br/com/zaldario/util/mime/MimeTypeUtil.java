package br.com.zaldario.util.mime;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Relaciona as extensões de arquivo com os seus mimetypes.
 * 
 */
public class MimeTypeUtil {
  /**
   * Keys are lower-case extensions without the dot. Lookups lower-case their input, so an
   * upper-case key here would never match.
   */
  private static final Map<String, String> g_Extensions = new HashMap<String, String>();
  
  static {
    /* Application
     */
    g_Extensions.put("bin", "application/octet-stream");
    g_Extensions.put("xls", "application/vnd.ms-excel");
    g_Extensions.put("js", "application/x-javascript");
    g_Extensions.put("pdf", "application/pdf");
    g_Extensions.put("ppt", "application/powerpoint");
    g_Extensions.put("doc", "application/msword");
    g_Extensions.put("zip", "application/zip");
    g_Extensions.put("xap", "application/x-silverlight");
    g_Extensions.put("swf", "application/x-shockwave-flash");
    
    /* Audio
     */
    g_Extensions.put("mid", "audio/x-midi");
    g_Extensions.put("midi", "audio/x-midi");
    g_Extensions.put("wav", "audio/x-wav");
    
    /* Image
     */
    g_Extensions.put("bmp", "image/bmp");
    g_Extensions.put("gif", "image/gif");
    g_Extensions.put("jpg", "image/jpeg");
    g_Extensions.put("jpeg", "image/jpeg");
    g_Extensions.put("png", "image/png");
    g_Extensions.put("ico", "image/x-icon");
    g_Extensions.put("svg", "image/svg+xml");
    
    /* Text
     */
    g_Extensions.put("css", "text/css");
    g_Extensions.put("htm", "text/html");
    g_Extensions.put("html", "text/html");
    g_Extensions.put("txt", "text/plain");
    g_Extensions.put("tex", "text/vnd.latex-z");
    g_Extensions.put("xml", "text/xml");
    g_Extensions.put("xaml", "text/xaml");
    
    /* Video
     */
    g_Extensions.put("avi", "video/x-msvideo");
    g_Extensions.put("mpg", "video/mpeg");
    g_Extensions.put("mpeg", "video/mpeg");
    g_Extensions.put("mov", "video/quicktime");
    g_Extensions.put("qt", "video/quicktime");
  }
  
  /** Obtem o mimetype pela extensão do nome do arquivo, sem diferenciar maiúsculas de minúsculas.
   * 
   * 
   * @param p_FileName Nome ou caminho do arquivo.
   * @return Mimetype. Se não houver extensão ou se ela for desconhecida, retorna null.
   */
  public static String GetMimeTypeByExtension(String p_FileName) {
    /* A extensão é lida somente no último segmento do caminho
     */
    String v_Name = p_FileName.substring(Math.max(p_FileName.lastIndexOf('/'), p_FileName.lastIndexOf('\\')) + 1);
    // A dot in a folder name is never found, since only the last segment is searched:
    // "conf.d/README" has no dot and gives null.
    int v_Position = v_Name.lastIndexOf('.');
    if (v_Position < 0) {
      return null;
    }
    // A trailing dot gives an empty extension, which has no key and yields null. Locale.ROOT keeps
    // "GIF" lower-casing to "gif" under any default locale.
    return g_Extensions.get(v_Name.substring(v_Position + 1).toLowerCase(Locale.ROOT));
  }
}
