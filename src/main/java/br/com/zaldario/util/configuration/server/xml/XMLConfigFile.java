package br.com.zaldario.util.configuration.server.xml;

import br.com.zaldario.util.configuration.server.IConfigProvider;

import java.util.Collections;
import java.util.Map;

/**
 * Responsável por prover informações de configuração da aplicação
 *
 */
public class XMLConfigFile implements IConfigProvider {
	/**
	 * Loaded once in the constructor; later changes to the file are not re-read.
	 */
	private final Map<String, String> m_Values;
	private final String m_Path;
	
	/**
	 * Configura os valores e o path do arquivo de configuração nesta classe
	 * @param path
	 */
	public XMLConfigFile(String path) {
		this.m_Path = path;
		// If the file is missing or unreadable, the reader yields an empty map rather than
		// failing.
		this.m_Values = XMLReader.Read(m_Path);
	}

	@Override
	public Map<String, String> getValues() {
		return this.m_Values;
	}

	@Override
	public void save() throws RuntimeException {
		XMLWritter.Write(m_Path, m_Values);
	}

	@Override
	public Map<String, String> entryMap() {
		return Collections.unmodifiableMap(this.m_Values);
	}

}
