/*
 * Forwards static reads and writes to the one IConfig held in g_instance, which must be set before
 * any call. Int, double and boolean values are turned into strings on the way in and parsed back
 * on the way out.
 */
package br.com.zaldario.util.configuration.shared;

/**
 * Classe estática para a leitura das configurações do sistema
 *
 */
public class Config {
	private static IConfig g_instance;
	
	public static void Write(String p_Key, String p_Value) {
		g_instance.write(p_Key, p_Value);
	}
	
	public static void WriteCripted(String p_Key, String p_NotEncriptedKey, String p_Value) {
		g_instance.writeCripted(p_Key, p_NotEncriptedKey, p_Value);
	}
	
	public static void Write(String p_Key, int p_Value) {
		Write(p_Key, String.valueOf(p_Value));
	}
	
	public static void Write(String p_Key, double p_Value) {
		Write(p_Key, String.valueOf(p_Value));
	}
	
	public static void Write(String p_Key, boolean p_Value) {
		Write(p_Key, String.valueOf(p_Value));
	}
	
	public static String Read(String p_Key, String p_Value) {
		return g_instance.read(p_Key, p_Value);
	}
	
	public static String ReadCripted(String p_Key, String p_NotEncriptedKey, String p_Value) {
		return g_instance.readCripted(p_Key, p_NotEncriptedKey, p_Value);
	}
	
	public static int Read(String p_Key, int p_Value) {
		// The default travels as text, e.g. 80 as "80", and whatever string comes back is parsed,
		// so a non-numeric stored value throws NumberFormatException.
		return Integer.parseInt(Read(p_Key, String.valueOf(p_Value)));
	}
	
	public static double Read(String p_Key, double p_Value) {
		return Double.parseDouble(Read(p_Key, String.valueOf(p_Value)));
	}
	
	public static boolean Read(String p_Key, boolean p_Value) {
		// Boolean.parseBoolean never throws: any text but "true" (case ignored), null included,
		// gives false.
		return Boolean.parseBoolean(Read(p_Key, String.valueOf(p_Value)));
	}
	
	/**
	 * Only this overload is synchronized on the Config class; the others reach g_instance without
	 * that lock.
	 */
	public static synchronized String Read(String p_Key) {
		return g_instance.read(p_Key);
	}
	
	public static String ReadCripted(String p_Key, String p_NotEncriptedKey) {
		return g_instance.readCripted(p_Key, p_NotEncriptedKey);
	}
	
	public static int ReadInt(String p_Key) {
		// No default applies here, so a null or non-numeric result from Read makes parseInt throw
		// NumberFormatException.
		return Integer.parseInt(Read(p_Key));
	}
	
	public static double ReadDouble(String p_Key) {
		return Double.parseDouble(Read(p_Key));
	}
	
	public static boolean ReadBoolean(String p_Key) {
		return Boolean.parseBoolean(Read(p_Key));
	}

}
