package br.com.zaldario.util.map;

import java.util.Map;

/**
 * @implSpec
 * Fábrica de criação de mapas para o gerenciamento da chave e valor do objeto
 */

public interface MapFactory<K, V> {
	
	/**
	 * Returning a new map on each call keeps threads from sharing one.
	 */
	public Map<K, V> createMap();

}
