/*
 * Writes through Config into an XMLConfigFile placed in a folder that does not exist yet. It then
 * reads the file with a second XMLConfigFile to check that the folder is created and that values
 * containing & and <, a number and a null come back as written.
 */
package br.com.zaldario.util.configuration.server.xml;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import br.com.zaldario.util.configuration.server.ConfigServerSide;
import br.com.zaldario.util.configuration.shared.Config;

public class XMLConfigFileTest {
	@Rule
	public TemporaryFolder m_Folder = new TemporaryFolder();

	@Test
	public void valuesWrittenThroughConfigReadBackFromANewFileInANewSubFolder() {
		String v_Path = m_Folder.getRoot() + "/conf/app.xml";
		ConfigServerSide.Init();
		ConfigServerSide.Registry(new XMLConfigFile(v_Path));

		Config.Write("db/host", "h1");
		Config.Write("title", "Tom & Jerry <2>");
		Config.Write("gap", "a & & b");
		Config.Write("db/port", 5432);
		Config.Write("empty", null);

		Map<String, String> v_Values = new XMLConfigFile(v_Path).getValues();
		assertEquals("h1", v_Values.get("db/host"));
		assertEquals("Tom & Jerry <2>", v_Values.get("title"));
		assertEquals("a & & b", v_Values.get("gap"));
		assertEquals("5432", v_Values.get("db/port"));
		// A null value is stored as the text "null", and the five written keys are the only
		// entries.
		assertEquals("null", v_Values.get("empty"));
		assertEquals(5, v_Values.size());
		assertEquals(true, new File(m_Folder.getRoot(), "conf/app.xml").isFile());
	}
}
