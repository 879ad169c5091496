/*
 * Reads classpath resources through JarFile.class and never writes: canCreate is false and
 * outputStream gives null. exists tests presence by opening and closing a stream, and buildPath
 * turns each path into a resource name absolute from the classpath root.
 */
package br.com.zaldario.util.file;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Classe para acesso, somente leitura, a arquivos presentes no classpath da aplicação
 *
 */
public class JarFile implements IFile {

	@Override
	public boolean canCreate() {
		return false;
	}
	
	@Override
	public boolean exists(String p_Path) {
		boolean v_Return = false;
		try {
			InputStream v_inputStream = this.inputStream(p_Path);
			// The assignment inside the condition records whether a stream opened; if close then
			// throws, the result stays true.
			if(v_Return = v_inputStream != null)
				v_inputStream.close();
		} catch (Exception e) { }
		return v_Return;
	}

	@Override
	public InputStream inputStream(String p_Path) {
		p_Path = this.buildPath(p_Path);
		return JarFile.class.getResourceAsStream(p_Path);
	}

	private String buildPath(String p_Path) {
		// Backslashes become slashes, a leading slash is added and "/./" is collapsed; e.g.
		// ".\conf\a.xml" becomes "/./conf/a.xml", then "/conf/a.xml".
		p_Path = p_Path.replace("\\","/");
		if(p_Path.charAt(0)!='/')
			p_Path = "/" + p_Path;
		if(p_Path.contains("/./"))
			p_Path = p_Path.replace("/./", "/");
		return p_Path;
	}
	
	@Override
	public Long lastModified(String p_Path) {
		p_Path = this.buildPath(p_Path);
		URL v_Url = JarFile.class.getResource(p_Path);
		if(v_Url != null) {
			try {
				URLConnection v_connection = v_Url.openConnection();
				return v_connection.getLastModified();
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	
	/**
	 * Não é permitido gravar arquivos no JarFile.
	 */
	@Override
	public OutputStream outputStream(String p_Path) {
		return null;
	}

	@Override
	public int hashCode() {
		return this.getClass().getName().hashCode();
	}

	@Override
	public boolean equals(Object p_obj) {
		if(p_obj != null) {
			if(p_obj.getClass() == this.getClass())
				return true;
			else
				return false;
		} else
			return super.equals(p_obj);
	}
	
}
