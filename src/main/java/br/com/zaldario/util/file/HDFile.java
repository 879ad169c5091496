/*
 * Gives access to files on the local disk under a root prefix: each method runs its path through
 * buildPath and then uses java.io.File. With root "/data/", the path "a/b" becomes "/data/a/b".
 * Instances with the same root are equal, so a list's contains check spots duplicates.
 */
package br.com.zaldario.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class HDFile implements IFile {
	private String m_Root;
	/**
	 * The empty root leaves paths as given, so relative ones resolve against the working
	 * directory.
	 */
	public HDFile() {
		this("");
	}

	public HDFile(String p_Root) {
		this.m_Root = p_Root;
	}

	@Override
	public boolean canCreate() {
		return true;
	}

	@Override
	public boolean exists(String p_Path) {
		p_Path = this.buildPath(p_Path);
		return new File(p_Path).exists();
	}

	@Override
	public InputStream inputStream(String p_Path) {
		try {
			return new FileInputStream(this.buildPath(p_Path));
		} catch (Exception v_E) {
			// A missing or unreadable file gives null instead of an exception.
			return null;
		}
	}

	@Override
	public OutputStream outputStream(String p_Path) {
		try {
			String v_Path = this.buildPath(p_Path);
			File v_File = new File(v_Path);
			// Missing parent directories are made first so createNewFile can succeed; a bare file
			// name has no parent and skips this.
			if (!v_File.exists() && v_File.getParent() != null)
				v_File.getParentFile().mkdirs();
			if (!v_File.exists() && !v_File.createNewFile())
				return null;
			if (!v_File.canWrite())
				return null;
			return new FileOutputStream(v_File);
		} catch (Exception v_E) {
			// Unlike inputStream, failures here are rethrown inside a RuntimeException rather than
			// reported as null.
			throw new RuntimeException(v_E);
		}
	}

	private String buildPath(String p_Path) {
		// Slashes become the platform's separator, e.g. "./a/b" gives ".\a\b" on Windows.
		return (this.m_Root + p_Path).replace("/", File.separator);
	}

	@Override
	public Long lastModified(String p_Path) {
		File v_File = new File(this.buildPath(p_Path));
		if (v_File.exists())
			return v_File.lastModified();
		return null;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((this.m_Root == null) ? 0 : this.m_Root.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (this.getClass() != obj.getClass())
			return false;
		HDFile other = (HDFile) obj;
		if (this.m_Root == null) {
			if (other.m_Root != null)
				return false;
		} else if (!this.m_Root.equals(other.m_Root))
			return false;
		return true;
	}

}
