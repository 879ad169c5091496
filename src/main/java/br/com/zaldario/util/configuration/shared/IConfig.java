package br.com.zaldario.util.configuration.shared;

/**
 * Interface dos métodos de leitura e escrita dentro das configurações da aplicação
 *
 */
public interface IConfig {

	/**
	 * Values are stored as text; the typed overloads in Config convert them.
	 */
	void write(String p_Key, String p_Value);

	void writeCripted(String p_Key, String p_NotEncriptedKey, String p_Value);

	/**
	 * The second argument is the value returned when the key is absent.
	 */
	String read(String p_Key, String p_Value);

	String readCripted(String p_Key, String p_NotEncriptedKey, String p_Value);

	String read(String p_Key);

	String readCripted(String p_Key, String p_NotEncriptedKey);

}
