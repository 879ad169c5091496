package br.com.zaldario.util.mime;

import java.util.HashMap;
import java.util.Map;

/** Classe que contem os principais tipos de MimeType.
 * 
 */
public class MimeType {
  /**
   * Declared before the constants below so the map exists when their constructors run; if it were
   * moved under them, the first constructor would hit a null map.
   */
  private static final Map<String, MimeType> g_MimeTypes = new HashMap<String, MimeType>();
  
  /** Valor do mimetype.
   * 
   */
  public final String m_Value;
  
  /** Construtor de MimeType
   * 
   * 
   * @param p_Value mimetype
   */
  private MimeType(String p_Value) {
    m_Value = p_Value;
    // Every instance registers itself by its string, so the constants below are what GetFromPath
    // returns for those types.
    g_MimeTypes.put(m_Value, this);
  }
  
  public String toString() {
    return m_Value;
  }
  
  /** Obtem um mimeType pelo caminho do arquivo.
   * 
   * 
   * @param p_FileName Caminho do arquivo.
   * @return Mimetype. Se desconhecido, retorna null.
   */
  public static MimeType GetFromPath(String p_FileName) {
    /* Obtem o mimetype como string
     */
    String v_StrMimeType = GetStringFromPath(p_FileName);
    // An unknown extension gives null, and no instance is created or registered.
    if (v_StrMimeType == null) {
      return null;
    }
    
    /* Tenta localizar o mimetype na lista de mimetypes
     */
    MimeType v_MimeType = g_MimeTypes.get(v_StrMimeType);
    
    /* Se não encontrar, cria um novo mimetype
     */
    if (v_MimeType == null) {
      // A type not among the constants gets one new instance, which the constructor registers, so
      // later lookups for the same string reuse it.
      v_MimeType = new MimeType(v_StrMimeType);
    }
    
    return v_MimeType;
  }
  
  /** Obtem uma string de MimeType pelo caminho do arquivo.
   * 
   * 
   * @param p_FileName Caminho do arquivo.
   * @return Mimetype. Se desconhecido, retorna null.
   */
  public static String GetStringFromPath(String p_FileName) {
    // Maps the file name to a type string, or null when the extension is unknown.
    return MimeTypeUtil.GetMimeTypeByExtension(p_FileName);
  }
  
  /* Application
   */
  public static final MimeType BINARY  = new MimeType("application/octet-stream");
  public static final MimeType EXCEL   = new MimeType("application/vnd.ms-excel");
  public static final MimeType JAVASCRIPT = new MimeType("application/x-javascript");
  public static final MimeType PDF     = new MimeType("application/pdf");
  public static final MimeType POWERPOINT = new MimeType("application/powerpoint");
  public static final MimeType WORD    = new MimeType("application/msword");
  public static final MimeType ZIP     = new MimeType("application/zip");
  public static final MimeType SILVERLIGHT = new MimeType("application/x-silverlight");
  public static final MimeType FLASH   = new MimeType("application/x-shockwave-flash");
  
  /* Audio
   */
  public static final MimeType MID     = new MimeType("audio/x-midi");
  public static final MimeType WAV     = new MimeType("audio/x-wav");
  
  /* Image
   */
  public static final MimeType BMP     = new MimeType("image/bmp");
  public static final MimeType GIF     = new MimeType("image/gif");
  public static final MimeType JPG     = new MimeType("image/jpeg");
  public static final MimeType PJPG    = new MimeType("image/pjpeg");
  public static final MimeType PNG     = new MimeType("image/png");
  public static final MimeType ICO     = new MimeType("image/x-icon");
  public static final MimeType XPNG   = new MimeType("image/x-png");
  public static final MimeType SVG     = new MimeType("image/svg+xml");
  
  
  /* Multipart
   */
  public static final MimeType FORM    = new MimeType("multipart/form-data");
  public static final MimeType MIXED   = new MimeType("multipart/mixed");
  public static final MimeType ENCRYPTED = new MimeType("multipart/encrypted");
  
  /* Text
   */
  public static final MimeType CSS     = new MimeType("text/css");
  public static final MimeType HTML    = new MimeType("text/html");
  public static final MimeType TXT     = new MimeType("text/plain");
  public static final MimeType LATEX   = new MimeType("text/vnd.latex-z");
  public static final MimeType XML     = new MimeType("text/xml");
  public static final MimeType XAML    = new MimeType("text/xaml");
  
  /* Video
   */
  public static final MimeType AVI     = new MimeType("video/x-msvideo");
  public static final MimeType MPEG    = new MimeType("video/mpeg");
  public static final MimeType QUICKTIME = new MimeType("video/quicktime");
}
