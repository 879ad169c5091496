/*
 * Holds configuration values only in an in-memory HashMap; save does nothing, so the values last
 * only as long as this object.
 */
package br.com.zaldario.util.configuration.server.memory;

import br.com.zaldario.util.configuration.server.IConfigProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MemoryConfig implements IConfigProvider {
	private final Map<String, String> m_Values;
	
	/**
	 * Inicializa os valores de configuração mantidos na memória
	 */
	public MemoryConfig() {
		this.m_Values = new HashMap<String, String>();
	}

	@Override
	public Map<String, String> getValues() {
		// Returns the live map, so callers edit it in place, while entryMap wraps this same map
		// read-only.
		return this.m_Values;
	}

	@Override
	public void save() throws RuntimeException { }

	@Override
	public Map<String, String> entryMap() {
		return Collections.unmodifiableMap(this.m_Values);
	}

}
