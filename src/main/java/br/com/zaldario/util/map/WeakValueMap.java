/*
 * Holds each map value through a weak reference tied to one shared queue, so once the collector
 * clears a value its reference lands on that queue; the base class drains it through poll and
 * drops the key unless a newer reference replaced it.
 */
package br.com.zaldario.util.map;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * @implSpec
 * Gerenciamento da Chave/Valor de forma fraca
 *
 */

public class WeakValueMap<K, T> extends VolatileMap<K, T> {

	private final ReferenceQueue<T> disposedValuesQueue = new ReferenceQueue<T>();

	public WeakValueMap(Map<K, VolatileReference<K, T>> p_InnerMap) {
		super(p_InnerMap);
	}

	public WeakValueMap() {
		super();
	}

	@SuppressWarnings("unchecked")
	protected VolatileReference<K, T> poll() {
		// The cast holds because only MyWeakReference objects are built with this queue.
		return (MyWeakReference) disposedValuesQueue.poll();
	}

	/**
	 * @implSpec
	 * Criando referência através do objeto override
	 * @param key, value
	 */
	
	protected VolatileReference<K, T> createReference(K key, T value) {
		return new MyWeakReference(key, value);
	}

	private class MyWeakReference extends WeakReference<T> implements VolatileReference<K, T> {

		private final K key;

		public MyWeakReference(K p_Key, T p_Referent) {
			super(p_Referent, disposedValuesQueue);
			this.key = p_Key;
		}

		public K getKey() {
			return key;
		}

		@Override
		public boolean equals(Object p_Obj) {
			// After collection the referent is null, so a cleared reference equals only null or a
			// reference whose referent is also null.
			T referent = this.get();
			if (referent == null && p_Obj == null) {
				return true;
			} else if (p_Obj == null) {
				return false;
			}

			if (referent != null && referent.equals(p_Obj)) {
				return true;
			} else if (p_Obj instanceof Reference) {
				@SuppressWarnings("rawtypes")
				Reference reference = (Reference) p_Obj;
				// Unwraps another reference, so two references to equal values match.
				return this.equals(reference.get());
			} else {
				return false;
			}
		}

	}

}
