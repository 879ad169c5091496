/*
 * Checks the server-side configuration behind Config: defaults on read, typed round trips, the
 * ordering of registered providers against the in-memory one, and encrypted values. Init runs once
 * for the class, so all tests share one provider list and its stored keys. That is why each test
 * uses its own key names.
 */
package br.com.zaldario.util.configuration.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.TreeMap;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import br.com.zaldario.util.configuration.server.memory.MemoryConfig;
import br.com.zaldario.util.configuration.server.xml.XMLConfigFile;
import br.com.zaldario.util.configuration.shared.Config;
import br.com.zaldario.util.security.Criptography;

public class ConfigServerSideTest {
	@Rule
	public TemporaryFolder m_Folder = new TemporaryFolder();

	@BeforeClass
	public static void init() {
		ConfigServerSide.Init();
	}

	@Test
	public void readOfAMissingKeyStoresTheDefaultAndTypedValuesRoundTrip() {
		// Reading a missing key with a default stores that default, so the one-argument read just
		// after finds "d".
		assertEquals("d", Config.Read("missing/name", "d"));
		assertEquals("d", Config.Read("missing/name"));
		Config.Write("typed/int", 42);
		Config.Write("typed/double", 1.5);
		Config.Write("typed/boolean", true);
		assertEquals(42, Config.Read("typed/int", 0));
		assertEquals(1.5, Config.Read("typed/double", 0.0), 0);
		assertTrue(Config.Read("typed/boolean", false));
	}

	@Test(expected = RuntimeException.class)
	public void readOfAMissingKeyWithoutDefaultThrows() {
		// A key that was never written, read without a default, throws.
		Config.Read("never/written");
	}

	/** The only test here that registers providers, so that the others can't reorder them. */
	@Test
	public void registeredProvidersComeBeforeTheMemoryProviderAlsoWhenRegisteredAgain() {
		Config.Write("shared", "memory");
		String v_Path = m_Folder.getRoot() + "/app.xml";
		XMLConfigFile v_File = new XMLConfigFile(v_Path);
		ConfigServerSide.Registry(v_File);
		Config.Write("one", "1");
		ConfigServerSide.Registry(v_File);
		Config.Write("two", "2");
		// Registering the same file twice still leaves two providers. The write made before the
		// file was registered stays out of it, so the file holds only one and two.
		assertEquals(2, ConfigServerSide.ConfigListSize());
		assertEquals("{one=1, two=2}", new TreeMap<String, String>(new XMLConfigFile(v_Path).getValues()).toString());

		MemoryConfig v_Registered = new MemoryConfig();
		v_Registered.getValues().put("shared", "registered");
		ConfigServerSide.Registry(v_Registered);
		ConfigServerSide.Registry(v_File);
		// Both the read of "shared" and the write of a new key reach v_Registered ahead of the
		// memory provider. Registering v_File again did not make it the write target.
		assertEquals("registered", Config.Read("shared"));
		Config.Write("written/after", "v");
		assertEquals("v", v_Registered.getValues().get("written/after"));
		// EntryMap holds keys from all providers: shared and written/after from v_Registered, and
		// two from the file.
		assertTrue(ConfigServerSide.EntryMap().keySet().containsAll(Arrays.asList("shared", "two", "written/after")));
	}

	@Test
	public void encryptedValueReadsBackPlainButIsStoredCiphered() {
		Config.WriteCripted("pass", "pass.plain", "s3cret");
		assertEquals("s3cret", Config.ReadCripted("pass", "pass.plain"));
		// The raw value under the encrypted key does not contain the plain text.
		assertFalse(Config.Read("pass").contains("s3cret"));
	}

	@Test
	public void plainValueIsReturnedAndMigratedToTheEncryptedKey() {
		Config.Write("db.plain", "old");
		// A value found only under the plain key is returned and migrated. The encrypted key gets
		// its ciphered form, and the plain key then holds the name of the encrypted key.
		assertEquals("old", Config.ReadCripted("db", "db.plain", "default"));
		assertEquals("db", Config.Read("db.plain"));
		assertEquals("old", Criptography.Decript(Config.Read("db")));
		// With neither key present, the default comes back.
		assertEquals("default", Config.ReadCripted("absent", "absent.plain", "default"));
	}
}
