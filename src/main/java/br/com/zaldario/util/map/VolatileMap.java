package br.com.zaldario.util.map;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * @implSpec
 * Classe base de volatilização dos valores da Chave/Valor 
 */

public abstract class VolatileMap<K, T> implements Map<K, T> {

	/**
	 * Holds references, not values; the subclass decides through poll when a reference lapses.
	 */
	private final Map<K, VolatileReference<K, T>> innerMap;

	protected VolatileMap(Map<K, VolatileReference<K, T>> p_InnerMap) {
		this.innerMap = p_InnerMap;
	}

	protected VolatileMap() {
		this.innerMap = new HashMap<K, VolatileReference<K, T>>();
	}

	// Override dos métodos herdados de Map
	public void clear() {
		innerMap.clear();
	}

	public boolean containsKey(Object key) {
		// Reads purge lapsed entries first, so results skip them.
		this.removeVolatilizedEntries();
		return innerMap.containsKey(key);
	}

	@SuppressWarnings("unchecked")
	public boolean containsValue(Object value) {
		this.removeVolatilizedEntries();
		Collection<VolatileReference<K, T>> values = innerMap.values();
		for (VolatileReference<K, T> volatileReference : values) {
			if (volatileReference.equals(value)) {
				return true;
			}
		}
		return false;
	}

	public Set<Entry<K, T>> entrySet() {
		this.removeVolatilizedEntries();

		// A snapshot set: adding or removing has no effect on the map, but setValue on an entry
		// writes through.
		Set<Entry<K, T>> newSet = new HashSet<Entry<K, T>>(innerMap.size());

		for (Entry<K, VolatileReference<K, T>> entry : innerMap.entrySet()) {
			newSet.add(new VolatileEntry(entry));
		}

		return newSet;
	}

	public T get(Object key) {
		this.removeVolatilizedEntries();
		VolatileReference<K, T> reference = innerMap.get(key);
		return reference == null ? null : reference.get();
	}

	public boolean isEmpty() {
		this.removeVolatilizedEntries();
		return innerMap.isEmpty();
	}

	public Set<K> keySet() {
		this.removeVolatilizedEntries();
		// Unlike entrySet and values, this is a live view of the inner map.
		return innerMap.keySet();
	}

	public T put(K key, T value) {
		// Does not purge; returns the previous value, or null when the key was absent.
		VolatileReference<K, T> previous = innerMap.put(key, createReference(key, value));
		return previous == null ? null : previous.get();
	}

	@SuppressWarnings("unchecked")
	public void putAll(Map<? extends K, ? extends T> p_Map) {
		for (Map.Entry<? extends K, ? extends T> entry : p_Map.entrySet()) {
			this.put(entry.getKey(), entry.getValue());
		}
	}

	public T remove(Object key) {
		T value = get(key);
		innerMap.remove(key);
		return value;
	}

	public int size() {
		this.removeVolatilizedEntries();
		return innerMap.size();
	}

	public Collection<T> values() {
		this.removeVolatilizedEntries();

		Collection<T> newCollection = new ArrayList<T>(innerMap.size());

		for (VolatileReference<K, T> reference : innerMap.values()) {
			// A weak value collected after the purge appears here as null.
			newCollection.add(reference.get());
		}
		return newCollection;
	}

	// Métodos de classe
	
	/**
	 * @implSpec
	 * Remove chaves que deixaram de ser utilizadas
	 */
	
	private void removeVolatilizedEntries() {
		VolatileReference<K, T> reference = null;

		// Drains every lapsed reference until poll returns null. A key put again since then holds a
		// newer reference, which stays.
		while ((reference = this.poll()) != null) {
			if (innerMap.get(reference.getKey()) == reference) {
				innerMap.remove(reference.getKey());
			}
		}
	}
	
	/**
	 * @implSpec
	 * Método para capturar a referência de um objeto
	 * @param p_Key
	 */
	
	protected VolatileReference<K, T> getReference(Object p_Key) {

		return innerMap.get(p_Key);
	}	
	
	/**
	 * Returns one lapsed reference, or null when there is none.
	 */
	protected abstract VolatileReference<K, T> poll();

	/**
	 * Called on every put and on every Entry.setValue.
	 */
	protected abstract VolatileReference<K, T> createReference(K key, T value);

	/**
	 * @implSpec
	 * Classe que representa a entrada individual do mapa de tipo genérico
	 */
	
	private final class VolatileEntry implements Entry<K, T> {

		private final Entry<K, VolatileReference<K, T>> realEntry;

		public VolatileEntry(Entry<K, VolatileReference<K, T>> p_Entry) {
			this.realEntry = p_Entry;
		}

		/**
		 * @implSpec
		 * Capturando a chave
		 */
		
		public K getKey() {
			return realEntry.getKey();
		}
		
		/**
		 * @implSpec
		 * Capturando o valor pela chave
		 */

		public T getValue() {
			return realEntry.getValue().get();
		}

		/**
		 * @implSpec
		 * Atualizando o valor pela chave
		 * @param value
		 */

		public T setValue(T value) {
			// Returns the value replaced, as Map.Entry requires.
			return realEntry.setValue(createReference(realEntry.getKey(), value)).get();
		}

		@Override
		public boolean equals(Object p_Obj) {
			if (!(p_Obj instanceof Map.Entry)) {
				return false;
			}

			Entry<?, ?> entry = (Entry<?, ?>) p_Obj;

			// Compares the stored reference with the other entry's value, using the reference's
			// equals.
			if (realEntry.getKey().equals(entry.getKey()) && realEntry.getValue().equals(entry.getValue())) {
				return true;
			} else {
				return false;
			}
		}

	}

}
