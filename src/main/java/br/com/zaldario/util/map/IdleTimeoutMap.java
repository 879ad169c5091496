package br.com.zaldario.util.map;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * @implSpec
 * Classe que implementa algoritmo de detecção de tempo de uso/vida das chaves do mapa 
 *
 */

public class IdleTimeoutMap<K, T> extends VolatileMap<K, T> {

	private final long timeoutInMillis;
	/**
	 * Ordered by last access, least recent first; updateAccessTime moves a reference to the tail.
	 */
	private final Set<TimeOutReference> queue = new LinkedHashSet<TimeOutReference>();

	public IdleTimeoutMap(Map<K, VolatileReference<K, T>> p_InnerMap, long p_TimeoutInMillis) {
		super(p_InnerMap);
		this.timeoutInMillis = p_TimeoutInMillis;
	}

	public IdleTimeoutMap(long p_TimeoutInMillis) {
		this(new HashMap<K, VolatileReference<K, T>>(), p_TimeoutInMillis);
	}

	/**
	 * @implSpec
	 * Método para criar um objeto de referência 
	 */
	
	@Override
	protected VolatileReference<K, T> createReference(K p_Key, T p_Referent) {
		return new TimeOutReference(p_Key, p_Referent);
	}

	@Override
	protected VolatileReference<K, T> poll() {
		// Only the head is checked. Later entries were accessed more recently, so a fresh head
		// means nothing is idle; the caller keeps polling until null.
		if (queue.size() > 0) {
			TimeOutReference reference = queue.iterator().next();
			// Se a referência é idle(velha)
			if (reference.isOld()) {
				queue.remove(reference);
				return reference;
			}
		}
		return null;
	}

	@Override
	public void clear() {
		super.clear();
		queue.clear();
	}

	/**
	 * @implSpec
	 * Realiza a remoção de uma referência através de sua chave
	 */
	
	@Override
	public T remove(Object p_Key) {
		T value = get(p_Key);
		VolatileReference<K, T> reference = getReference(p_Key);
		if (reference != null) {
			queue.remove(reference);
			super.remove(p_Key);
		}
		return value;
	}

	/**
	 * Calling get refreshes the access time, so checking for a key counts as a use.
	 */
	@Override
	public boolean containsKey(Object p_Key) {
		// Se a chave existe
		if (super.containsKey(p_Key)) {
			// Obtendo a referência
			this.get(p_Key);
			return true;
		} else {
			return false;
		}
	}

	private final class TimeOutReference implements VolatileReference<K, T> {

		private final K key;
		private final T referent;
		private long lastAccessTime;

		/**
		 * Cria a referência e a coloca no fim da fila
		 * 
		 * @param p_Key
		 * @param p_Referent
		 */
		@SuppressWarnings("unchecked")
		public TimeOutReference(K p_Key, T p_Referent) {
			this.referent = p_Referent;
			this.key = p_Key;
			this.lastAccessTime = System.currentTimeMillis();

			// Removendo a referência anterior
			VolatileReference<K, T> previousReference = getReference(p_Key);
			if (previousReference != null) {
				queue.remove(previousReference);
			}

			// Adicionando a referência na fila
			queue.add(this);
		}

		public K getKey() {
			return key;
		}

		public T get() {
			this.updateAccessTime();
			return referent;
		}

		/**
		 * Atualizando o tempo de acesso
		 */
		private void updateAccessTime() {
			synchronized (queue) {
				this.lastAccessTime = System.currentTimeMillis();
				// Re-adds only if still queued, so a reference already taken by poll is not queued
				// again.
				if (queue.remove(this)) {
					queue.add(this);
				}
			}
		}

		/*
		 * A referência pode ser idle
		 * 
		 * @return true - if idle
		 */
		public boolean isOld() {
			// Strictly greater: with timeout 1000 and access at t=0, the entry is live at t=1000
			// and idle at t=1001.
			if (System.currentTimeMillis() - this.lastAccessTime > timeoutInMillis) {
				return true;
			} else {
				return false;
			}
		}

		@Override
		public boolean equals(Object p_Obj) {
			// Compares with the stored value itself, which containsValue relies on.
			if (referent == null && p_Obj == null) {
				return true;
			} else if (p_Obj == null) {
				return false;
			}

			if (referent != null && referent.equals(p_Obj)) {
				return true;
			} else if (p_Obj.getClass() == this.getClass()) {
				return this.equals(((TimeOutReference) p_Obj).referent);
			} else {
				return false;
			}
		}

	}

}
