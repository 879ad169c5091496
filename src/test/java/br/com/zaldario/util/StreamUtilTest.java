package br.com.zaldario.util;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StreamUtilTest {
	@Rule
	public TemporaryFolder m_Folder = new TemporaryFolder();

	@Test
	public void listFilesGivesThePathsMatchingTheWildcard() throws Exception {
		m_Folder.newFile("a.txt");
		m_Folder.newFile("b.txt");
		m_Folder.newFile("c.log");
		String v_Root = m_Folder.getRoot().getPath();

		String[] v_Files = StreamUtil.ListFiles(v_Root + File.separator + "*.txt");
		Arrays.sort(v_Files);
		assertArrayEquals(new String[] { v_Root + File.separator + "a.txt", v_Root + File.separator + "b.txt" }, v_Files);
	}
}
