package br.com.zaldario.util.map;

/**
 * Keeps the key with the value so a lapsed reference can be removed by key.
 */
public interface VolatileReference<K, T> {

	/**
	 * @implSpec
	 * Gerenciando os valores por chave
	 */
	
	public T get();

	/**
	 * @implSpec
	 * Capturando a chave pelo valor
	 */
	
	public K getKey();

}
