/*
 * Writes a file or a directory tree into a new zip archive. For a directory, zipFile hands each
 * direct child to addToZip, so the directory's own name is not part of any entry name. addToZip
 * recurses into subdirectories, building slash-separated entry names, and copies each regular file
 * through a fixed buffer.
 */
package br.com.zaldario.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

	private static final int DEFAULT_BUFFER_SIZE = 4 * 1024;

	public static void zipFile(String fileToZip, String zipFile)
			throws IOException {
		ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(
				zipFile));

		try {
			File srcFile = new File(fileToZip);
			if (srcFile.isDirectory()) {
				for (String fileName : srcFile.list()) {
					addToZip("", fileToZip + "/" + fileName, zipOut);
				}
			} else {
				addToZip("", fileToZip, zipOut);
			}
			zipOut.flush();
		} finally {
			// Closing in finally releases the archive file even when adding an entry throws.
			zipOut.close();
		}
	}

	private static void addToZip(String path, String srcFile,
			ZipOutputStream zipOut) throws IOException {
		File file = new File(srcFile);
		// An empty path marks a top-level entry; path "a" with file "b.txt" gives entry "a/b.txt".
		String filePath = "".equals(path) ? file.getName() : path + "/"
				+ file.getName();
		// Directories get no entry of their own, so an empty directory adds nothing.
		if (file.isDirectory()) {
			for (String fileName : file.list()) {
				addToZip(filePath, srcFile + "/" + fileName, zipOut);
			}
		} else {
			zipOut.putNextEntry(new ZipEntry(filePath));
			FileInputStream in = new FileInputStream(srcFile);

			try {
				byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
				int len;
				while ((len = in.read(buffer)) != -1) {
					zipOut.write(buffer, 0, len);
				}
			} finally {
				in.close();
			}
		}
	}
}
