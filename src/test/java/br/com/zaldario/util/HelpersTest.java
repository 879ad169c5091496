/*
 * Exercises the package's general helpers with JUnit: wildcard matching and colour formatting in
 * Util, stream copying and file listing in StreamUtil, folder zipping in ZipUtil, field lookup and
 * assignment in ReflectionUtil, and EnumerationForIterator. Tests that touch the disk use the
 * TemporaryFolder rule, so each one gets a fresh folder that is removed afterwards. The zip test
 * reads its archive back through StreamUtil.ToByteArray, so it depends on that helper too.
 */
package br.com.zaldario.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HelpersTest {
	@Rule
	public TemporaryFolder m_Folder = new TemporaryFolder();

	@Test
	public void likeTakesPercentAndStarAsWildcardsIgnoringCase() {
		// Both % and * stand for any run of characters, and case is ignored. "%ab" against "abxab"
		// passes only if the wildcard can take "abx" rather than stopping at the first "ab".
		assertTrue(Util.Like("%son", "Jackson"));
		assertTrue(Util.Like("j*SON", "jackson"));
		assertTrue(Util.Like("Jack%", "JACKSON"));
		assertTrue(Util.Like("%ab", "abxab"));
		assertFalse(Util.Like("j%x", "jackson"));
		// A null pattern or a null text gives false, not an exception.
		assertFalse(Util.Like(null, "jackson"));
		assertFalse(Util.Like("%", null));
	}

	@Test
	public void colorToHexStrRGBPadsEachChannel() {
		// Each channel becomes two lowercase hex digits: 10 is 0a, 255 is ff and 0 is 00.
		assertEquals("#0aff00", Util.ColorToHexStrRGB(new Color(10, 255, 0)));
	}

	@Test
	public void streamsAreTransferredWholeAcrossBuffers() throws Exception {
		// The last byte differs from the rest, so a copy that lost the final partial chunk of the
		// 3000 bytes would fail.
		byte[] v_Bytes = new byte[3000];
		Arrays.fill(v_Bytes, (byte) 7);
		v_Bytes[2999] = 9;
		assertArrayEquals(v_Bytes, StreamUtil.ToByteArray(new ByteArrayInputStream(v_Bytes)));

		// The char array starts zero-filled, so replace turns all 2500 chars into 'x', and "end"
		// brings the text to 2503 chars.
		String v_Text = new String(new char[2500]).replace('\0', 'x') + "end";
		StringWriter v_Writer = new StringWriter();
		StreamUtil.Transfer(new StringReader(v_Text), v_Writer);
		assertEquals(v_Text, v_Writer.toString());
	}

	@Test
	public void listFilesGivesThePathsMatchingTheWildcard() throws Exception {
		m_Folder.newFile("a.txt");
		m_Folder.newFile("b.txt");
		m_Folder.newFile("c.log");
		String v_Root = m_Folder.getRoot().getPath();

		String[] v_Files = StreamUtil.ListFiles(v_Root + File.separator + "*.txt");
		Arrays.sort(v_Files);
		// ListFiles returns full paths (root, separator, name), and the pattern leaves c.log out.
		assertArrayEquals(new String[] { v_Root + File.separator + "a.txt", v_Root + File.separator + "b.txt" }, v_Files);
	}

	@Test
	public void zipFileNamesEntriesRelativeToTheZippedFolder() throws Exception {
		File v_Dir = m_Folder.newFolder("dir");
		write(new File(v_Dir, "a.txt"), "A");
		new File(v_Dir, "sub").mkdir();
		write(new File(v_Dir, "sub/b.txt"), "B");
		File v_Zip = new File(m_Folder.getRoot(), "dir.zip");

		// Entries are named relative to the zipped folder, with '/' between a sub-folder and its
		// file.
		ZipUtil.zipFile(v_Dir.getPath(), v_Zip.getPath());
		Map<String, String> v_Expected = new HashMap<String, String>();
		v_Expected.put("a.txt", "A");
		v_Expected.put("sub/b.txt", "B");
		assertEquals(v_Expected, entries(v_Zip));

		// Zipping a single file to the same target gives an archive whose only entry is the file's
		// bare name.
		ZipUtil.zipFile(new File(v_Dir, "a.txt").getPath(), v_Zip.getPath());
		assertEquals(Collections.singletonMap("a.txt", "A"), entries(v_Zip));
	}

	private static void write(File p_File, String p_Text) throws Exception {
		FileOutputStream v_Out = new FileOutputStream(p_File);
		v_Out.write(p_Text.getBytes("UTF-8"));
		v_Out.close();
	}

	private static Map<String, String> entries(File p_Zip) throws Exception {
		Map<String, String> v_Entries = new HashMap<String, String>();
		ZipFile v_Zip = new ZipFile(p_Zip);
		for (ZipEntry v_Entry : Collections.list(v_Zip.entries())) {
			v_Entries.put(v_Entry.getName(), new String(StreamUtil.ToByteArray(v_Zip.getInputStream(v_Entry)), "UTF-8"));
		}
		v_Zip.close();
		return v_Entries;
	}

	/**
	 * Base and Child give GetFields an inherited private field and a static field to find.
	 */
	static class Base {
		private int m_Base;
		static int g_Count;
	}

	static class Child extends Base {
		private String m_Child;
	}

	private static String g_Secret = "old";

	@Test
	public void getFieldsWalksTheSuperclassesAndFiltersByModifiers() {
		// With mask 0, the fields of Child and of its superclass are returned, the static one
		// included. With Modifier.STATIC, only g_Count is left.
		assertEquals(new HashSet<String>(Arrays.asList("m_Child", "m_Base", "g_Count")), names(ReflectionUtil.GetFields(new Child(), 0)));
		assertEquals(Collections.singleton("g_Count"), names(ReflectionUtil.GetFields(Child.class, Modifier.STATIC)));
	}

	private static HashSet<String> names(List<Field> p_Fields) {
		HashSet<String> v_Names = new HashSet<String>();
		for (Field v_Field : p_Fields) {
			v_Names.add(v_Field.getName());
		}
		return v_Names;
	}

	@Test
	public void setFieldValueSetsAPrivateStaticField() {
		// The private static field of this class is set by name through reflection; no instance is
		// needed.
		ReflectionUtil.SetFieldValue(HelpersTest.class, "g_Secret", "new");
		assertEquals("new", g_Secret);
	}

	@Test
	public void enumerationForIteratorWalksTheListInOrder() {
		List<String> v_List = Arrays.asList("a", "b", "c");
		// Collections.list drains the enumeration, so the equality also checks order and count.
		assertEquals(v_List, Collections.list(new EnumerationForIterator(v_List.iterator())));
	}
}
