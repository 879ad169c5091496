package br.com.zaldario.util.file;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Classe estática responsável pela leitura e escrita de arquivos diversos
 */
public class FileController {
	/**
	 * Sources are searched in registration order: the disk first, then the classpath.
	 */
	private static final List<IFile> g_IFile;

	static {
		g_IFile = new ArrayList<IFile>();

		// Order matters: disk files take priority over classpath copies of the same path.
		Registry(new HDFile());
		Registry(new JarFile());
	}
	
	/**
	 * Método para registro do arquivo informado via parametro para a lista de registros de arquivos da aplicação
	 * @param p_File
	 */
	public static synchronized void Registry(IFile p_File) {
		// Duplicates are rejected by equals, so a second HDFile with the same root is ignored.
		if(!g_IFile.contains(p_File))
			g_IFile.add(p_File);
	}

	/**
	 * Retorna o fluxo de saída de um arquivo solicitado
	 * @param p_Path
	 * @return
	 */
	public static synchronized OutputStream OutputStream(String p_Path) {
		if(g_IFile.size()==0)
			return null;
		for(IFile v_File: g_IFile) {				
			// First pass: prefer a creatable source where the file already exists, so existing
			// files are overwritten in place.
			if(!v_File.canCreate() || !v_File.exists(p_Path)) {
				continue;
			}
			OutputStream v_outputStream = v_File.outputStream(p_Path);
			if(v_outputStream != null) {
				return v_outputStream;
			}
		}
		// Second pass: let any creatable source create the file.
		for(IFile v_File: g_IFile) {			
			if(!v_File.canCreate()) {
				continue;
			}
			OutputStream v_outputStream = v_File.outputStream(p_Path);
			if(v_outputStream != null) {
				return v_outputStream;
			}
		}
		return null;
	}

	/**
	 * Método para retonar o fluxo de entrada de um arquivo qualquer, mediante ao arquivo informado via parametro
	 * @param p_Path
	 * @return
	 */
	public static synchronized InputStream InputStream(String p_Path) {
		for(IFile v_File: g_IFile) {
			// The first source that reports the file wins, even if its stream turns out null.
			if(v_File.exists(p_Path))
				return v_File.inputStream(p_Path);
		}
		// Fallback for sources whose exists check fails but which can still open the path.
		for(IFile v_File: g_IFile) {			
			InputStream v_in = v_File.inputStream(p_Path);
			if(v_in != null) {				
				return v_in;
			}
		}
		return null;
	}

	/**
	 * Verifica se o arquivo informado existe em algum dos registros de arquivos
	 * @param p_Path
	 * @return
	 */
	public static synchronized boolean Exists(String p_Path) {
		for(IFile v_File: g_IFile) {
			if(v_File.exists(p_Path))
				return true;
		}
		return false;
	}
	
	/**
	 * Deve retornar o caminho para o arquivo informado via parametro
	 * @param p_Package
	 * @param p_Name
	 * @return
	 */
	public static String GetFilePath(Package p_Package, String p_Name) {
		return GetFilePath(p_Package.getName(), p_Name);
	}
	
	/**
	 * Deve retornar o caminho para o arquivo informado via parametro
	 * @param p_Package
	 * @param p_Name
	 * @return
	 */
	public static String GetFilePath(String p_Package, String p_Name) {
		// Example: package "a.b" with name "x.css" gives "./a/b/x.css".
		return "./"+p_Package.replace(".", "/")+"/"+p_Name;
	}
	
	/**
	 * Deve retornar o caminho para a web do arquivo informado via parametro
	 * @param p_Package
	 * @param p_Name
	 * @return
	 */
	public static String GetWebFilePath(Package p_Package, String p_Name) {
		return GetWebFilePath(GetFilePath(p_Package.getName(), p_Name));
	}
	
	/**
	 * Deve retornar o caminho para a web do arquivo informado via parametro
	 * @param p_Path
	 * @return
	 */
	public static String GetWebFilePath(String p_Path) {
		Long v_ModifiedDate = GetLastModified(p_Path);
		
		if(v_ModifiedDate != null) {
			// Adds the modification time as a query so a changed file gets a new URL, e.g.
			// "x.css?t=1700".
			p_Path += "?t="+v_ModifiedDate;
		}
		
		return p_Path;
	}
	
	/**
	 * Deve retornar a data da última modificação do arquivo informado via parametro
	 * @param p_Path
	 * @return
	 */
	public static synchronized Long GetLastModified(String p_Path) {
		for(IFile v_File: g_IFile) {
			if(v_File.exists(p_Path))
				return v_File.lastModified(p_Path);
		}
		return null;
	}

	
	/**
	 * Verifica se o último segmento da URI informada é um nome de arquivo com extensão
	 * @param p_Uri
	 * @return
	 */
	public static boolean IsFileName(String p_Uri) {
		String v_RequestedResource = p_Uri;
		
		// A trailing slash means a directory. "a.b/c" yields false, because only the last segment
		// is checked.
		if(!v_RequestedResource.endsWith("/")) {
			int v_lastIndexOf = v_RequestedResource.lastIndexOf("/");
			if (v_lastIndexOf != -1)
				v_RequestedResource = v_RequestedResource.substring(v_lastIndexOf + 1);
			if(v_RequestedResource.lastIndexOf(".") != -1) {
				return true;
			}
		}
		
		return false;
	}
	
}
