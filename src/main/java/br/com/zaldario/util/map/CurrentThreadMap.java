package br.com.zaldario.util.map;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * @implSpec
 * Cria mapa de valores por Thread com base em chave 
 */

public class CurrentThreadMap<K, V> implements Map<K, V> {

	/**
	 * Called the first time each thread touches this map; null gives each thread its own HashMap.
	 */
	private final MapFactory<K, V> mapFactory;

	/**
	 * Each thread sees only its own map. Values put by one thread are invisible to others and stay
	 * until cleared or the thread ends.
	 */
	private final ThreadLocal<Map<K, V>> threadMap = new ThreadLocal<Map<K, V>>() {
		@Override
		protected Map<K, V> initialValue() {
			return mapFactory.createMap();
		}
	};

	public CurrentThreadMap(MapFactory<K, V> mapFactory) {
		if (mapFactory == null) {
			this.mapFactory = new MapFactory<K, V>() {
				@Override
				public Map<K, V> createMap() {
					return new HashMap<K, V>();
				}
			};
		} else {
			this.mapFactory = mapFactory;
		}
	}

	public CurrentThreadMap() {
		this(null);
	}

	/**
	 * The lock covers only the ThreadLocal lookup; operations on the returned map run outside it.
	 */
	private synchronized Map<K, V> getThreadMap() {
		return threadMap.get();
	}

	/**
	 * @implSpec
	 * Limpa os valores da Thread
	 * Override a partir da interface Map<K, V>
	 */
	
	public void clear() {
		// Clears the calling thread's map only.
		getThreadMap().clear();
	}

	/**
	 * @implSpec
	 * Verfica a existência de uma chave no mapa de Thread
	 * @param p_Key
	 * @return (boolean) Se existe o valor de chave no mapa de Thread
	 */
	
	public boolean containsKey(Object p_Key) {
		return getThreadMap().containsKey(p_Key);
	}

	/**
	 * @implSpec
	 * Verifica a existência de um valor na Thread
	 * @param p_Value
	 * @return (boolean) Se existe o valor de um objeto no mapa da Thread 
	 */
	
	public boolean containsValue(Object p_Value) {
		return getThreadMap().containsValue(p_Value);
	}

	/**
	 * @implSpec
	 * Retorna um conjunto de (K,V) em uma Thread 
	 * Override a partir da interface Map<K,V>
	 */
	
	public Set<java.util.Map.Entry<K, V>> entrySet() {
		// Views are live views of the calling thread's map.
		return getThreadMap().entrySet();
	}

	/**
	 * @implSpec
	 * Obtém os valores por chave do mapa
	 */
	
	public V get(Object p_Key) {
		return getThreadMap().get(p_Key);
	}

	/**
	 * @implSpec
	 * Obtém o status do mapa de uma Thread de execução
	 */
	
	public boolean isEmpty() {
		return getThreadMap().isEmpty();
	}

	/**
	 * @implSpec
	 * Conjunto de chaves de um mapa de Thread 
	 */
	
	public Set<K> keySet() {
		return getThreadMap().keySet();
	}

	/**
	 * @implSpec
	 * Adiciona chave e valor a um mapa de Thread 
	 */
	
	public V put(K p_Key, V p_Value) {
		return getThreadMap().put(p_Key, p_Value);
	}

	/**
	 * @implSpec
	 * Adiciona uma série de valores a partir de um mapa ref. em um mapa de Thread 
	 */
	
	public void putAll(Map<? extends K, ? extends V> p_T) {
		getThreadMap().putAll(p_T);
	}

	/**
	 * @implSpec
	 * Remove os valores de um mapa por chave
	 */
	
	public V remove(Object p_Key) {
		return getThreadMap().remove(p_Key);
	}

	/**
	 * @implSpec
	 * Contagem do tamanho do mapa de Thread
	 */
	
	public int size() {
		return getThreadMap().size();
	}

	/**
	 * @implSpec
	 * Coleção de valores de um mapa de Thread
	 */
	
	public Collection<V> values() {
		return getThreadMap().values();
	}

}
