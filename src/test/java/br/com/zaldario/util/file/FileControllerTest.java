/*
 * Checks that FileController treats a path on disk and a classpath resource alike for existence,
 * reading and the timestamped web path. The disk case writes the file first, which has to create
 * the missing web/css folders.
 */
package br.com.zaldario.util.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import br.com.zaldario.util.StreamUtil;

public class FileControllerTest {
	@Rule
	public TemporaryFolder m_Folder = new TemporaryFolder();

	@Test
	public void diskFileInANewSubFolderIsWrittenFoundAndRead() throws Exception {
		String v_Path = m_Folder.getRoot() + "/web/css/x.css";
		OutputStream v_Out = FileController.OutputStream(v_Path);
		v_Out.write("body{}".getBytes("UTF-8"));
		v_Out.close();

		assertTrue(FileController.Exists(v_Path));
		assertArrayEquals("body{}".getBytes("UTF-8"), StreamUtil.ToByteArray(FileController.InputStream(v_Path)));
		// An existing file gets "?t=" and its last-modified time appended; a missing file comes
		// back unchanged.
		assertEquals(v_Path + "?t=" + new File(v_Path).lastModified(), FileController.GetWebFilePath(v_Path));
		String v_Missing = m_Folder.getRoot() + "/web/missing.css";
		assertEquals(v_Missing, FileController.GetWebFilePath(v_Missing));
	}

	@Test
	public void classpathResourceIsFoundAndReadThroughItsPackagePath() throws Exception {
		// The path is built from this test's package, so sample.txt is looked up beside this class
		// on the classpath.
		String v_Path = FileController.GetFilePath(getClass().getPackage(), "sample.txt");

		assertTrue(FileController.Exists(v_Path));
		assertEquals("sample resource\n", new String(StreamUtil.ToByteArray(FileController.InputStream(v_Path)), "UTF-8"));
		assertTrue(FileController.GetWebFilePath(getClass().getPackage(), "sample.txt").startsWith(v_Path + "?t="));
	}
}
