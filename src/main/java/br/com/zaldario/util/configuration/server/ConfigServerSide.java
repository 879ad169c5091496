/*
 * Keeps one process-wide, priority-ordered list of configuration providers and serves reads and
 * writes through a single instance, which the static block also installs into Config's g_instance
 * field by reflection. A read scans from index 0 and returns the first provider's value for the
 * key. A write goes to the first provider already holding the key, or to index 0, and saves that
 * provider. The encrypted variants pair an encrypted key with a plain key: a plain value found is
 * moved into encrypted storage, and the plain key then holds the encrypted key's name as a marker.
 */
package br.com.zaldario.util.configuration.server;

import br.com.zaldario.util.ReflectionUtil;
import br.com.zaldario.util.configuration.server.memory.MemoryConfig;
import br.com.zaldario.util.configuration.shared.Config;
import br.com.zaldario.util.configuration.shared.IConfig;
import br.com.zaldario.util.security.Criptography;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Classe para busca de configuracao
 */
public class ConfigServerSide implements IConfig {
	private static final List<IConfigProvider> g_IConfigList = new ArrayList<IConfigProvider>();
	private static final IConfigProvider g_MemoryConfig = new MemoryConfig();
	private static final ConfigServerSide g_instance = new ConfigServerSide();
	static {
		// Static blocks run after the field initializers above, so the list and instance exist
		// before the instance is handed to Config.
		g_IConfigList.add(g_MemoryConfig);
		// Afetar o g_instance para o g_instance da classe shared/Config:
		ReflectionUtil.SetFieldValue(Config.class, "g_instance", g_instance);
	}

	/**
	 * Chamar este metodo é o bastante para este algoritmo funcionar bem,
	 * pois dispara a inicializacao estatica da classe.
	 */
	public static void Init() {
	}

	public static int ConfigListSize() {
		return g_IConfigList.size();
	}

	/**
	 * The static methods that touch the list lock g_instance, the same lock as the instance
	 * methods that read and write through it.
	 */
	public static void Registry(IConfigProvider p_Config) {
		synchronized (g_instance) {
			// Inserts before the last entry, so the memory provider registered first stays last, at
			// lowest priority. A provider registered again is taken out first and lands there too.
			g_IConfigList.remove(p_Config);
			// With [A, Memory], registering B uses index 1 and gives [A, B, Memory]. The nested
			// call takes the same reentrant lock without blocking.
			Registry(g_IConfigList.size() - 1, p_Config);
		}
	}

	/**
	 * Index 0 puts the provider first, at highest read priority; an index past the list size after
	 * removal throws IndexOutOfBoundsException.
	 */
	public static void Registry(int p_index,
			IConfigProvider p_Config) {
		synchronized (g_instance) {
			if (g_IConfigList.contains(p_Config)) {
				g_IConfigList.remove(p_Config);
			}
			g_IConfigList.add(p_index, p_Config);
		}
	}

	public static Map<String, String> EntryMap() {
		Map<String, String> v_allEntries = new HashMap<String, String>();
		synchronized (g_instance) {
			for (IConfigProvider v_config : g_IConfigList) {
				// putAll in list order means a key held by several providers keeps the value from
				// the provider latest in the list.
				v_allEntries.putAll(v_config.entryMap());
			}
		}
		return v_allEntries;
	}

	private ConfigServerSide() {
	}

	/**
	 * Choosing the provider that already holds the key makes an overwrite land where read() will
	 * find it.
	 */
	private synchronized IConfigProvider findForWriting(String p_Key) {
		for (IConfigProvider v_Config : g_IConfigList) {
			Map<String, String> v_Values = v_Config.getValues();
			if (v_Values.containsKey(p_Key)) {
				return v_Config;
			}
		}
		if (g_IConfigList.size() > 0) {
			return g_IConfigList.get(0);
		}
		throw new RuntimeException("No config component registered.");
	}

	@Override
	public synchronized void write(String p_Key, String p_Value) {
		IConfigProvider v_Config = findForWriting(p_Key);
		iWrite(v_Config, p_Key, p_Value);
	}

	private void iWrite(IConfigProvider p_Config, String p_Key, String p_Value) {
		// The change reaches the provider only if getValues returns its live map, which save()
		// then persists.
		p_Config.getValues().put(p_Key, p_Value);
		p_Config.save();
	}

	@Override
	public void writeCripted(String p_Key, String p_NotEncriptedKey,
			String p_Value) {
		// The plain key now holds the encrypted key's name, the marker readCripted checks for.
		write(p_NotEncriptedKey, p_Key);
		// The plain key now exists, so the ciphertext is stored in the same provider as the
		// marker.
		IConfigProvider v_Config = findForWriting(p_NotEncriptedKey);
		iWrite(v_Config, p_Key, Criptography.Cript(p_Value));
	}

	@Override
	public synchronized String read(String p_Key, String p_Value) {
		for (int i = 0; i < g_IConfigList.size(); i++) {
			IConfigProvider v_Config = g_IConfigList.get(i);
			Map<String, String> v_Values = v_Config.getValues();
			if (v_Values.containsKey(p_Key)) {
				return v_Values.get(p_Key);
			}
		}
		// A missing key is written with the default into provider 0 and saved, so later reads find
		// it.
		if (g_IConfigList.size() > 0) {
			IConfigProvider v_Config = g_IConfigList.get(0);
			iWrite(v_Config, p_Key, p_Value);
			return p_Value;
		}
		throw new RuntimeException("No config component registered.");
	}

	@Override
	public String readCripted(String p_Key, String p_NotEncriptedKey,
			String p_Value) {
		// Passing p_Key as the default makes a missing plain key come back as the marker, now
		// stored in provider 0.
		String v_Value = read(p_NotEncriptedKey, p_Key);
		// Example: "pw" = "secret" with p_Key "pw.enc" differs from the marker, so "pw.enc" gets
		// Cript("secret"), "pw" gets "pw.enc", and "secret" is returned.
		if (!v_Value.equals(p_Key)) {
			writeCripted(p_Key, p_NotEncriptedKey, v_Value);
			return v_Value;
		}
		// On first use the default is stored already encrypted, so later calls decrypt the same
		// stored value.
		v_Value = read(p_Key, Criptography.Cript(p_Value));
		return Criptography.Decript(v_Value);
	}

	@Override
	public synchronized String read(String p_Key) {
		for (int i = 0; i < g_IConfigList.size(); i++) {
			IConfigProvider v_Config = g_IConfigList.get(i);
			Map<String, String> v_Values = v_Config.getValues();
			if (v_Values.containsKey(p_Key)) {
				return v_Values.get(p_Key);
			}
		}
		// Unlike the two-argument read, a missing key throws instead of storing a default.
		throw new RuntimeException("Key not found.");
	}

	@Override
	public String readCripted(String p_Key, String p_NotEncriptedKey) {
		String v_Value = read(p_NotEncriptedKey, p_Key);
		if (!v_Value.equals(p_Key)) {
			writeCripted(p_Key, p_NotEncriptedKey, v_Value);
		}
		// When the plain key was missing it now holds the marker, but p_Key may still be absent,
		// and then this read throws.
		v_Value = read(p_Key);
		return Criptography.Decript(v_Value);
	}

    public static void Read(String p_key, String p_defVal) {
        // The value read is not returned; the call only stores p_defVal when the key is missing.
        g_instance.read(p_key, p_defVal);
    }

    public static void Write(String p_key, String p_value) {
        g_instance.write(p_key, p_value);
    }

    public static void WriteCripted(String p_key, String p_notEncriptedKey,
                                    String p_value) {
        g_instance.writeCripted(p_key, p_notEncriptedKey, p_value);
    }
}
