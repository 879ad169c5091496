package br.com.zaldario.util.configuration.server.xml;

import br.com.zaldario.util.file.FileController;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Classe para executar a leitura de um arquivo XML representativo de uma Configuracao, encontrada em XMLConfigFile
 */
class XMLReader extends DefaultHandler {
	/**
	 * Lê o arquivo informado e retorna os valores encontrados
	 * @param p_Path
	 * @return
	 */
	public static Map<String, String> Read(String p_Path) {
		// Parsing happens entirely in the constructor, so the returned map is complete once it
		// exits.
		XMLReader v_XML = new XMLReader(p_Path);
		return v_XML.getValues();
	}
	
	private XMLReader(String p_Path) {
		try {
			// Null means no registered file source found the path; the result is then an empty
			// map.
			InputStream v_Input = FileController.InputStream(p_Path);
			
			if(v_Input != null) {
				org.xml.sax.XMLReader xr = XMLReaderFactory.createXMLReader();
				// Entidades externas não são resolvidas
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				xr.setContentHandler(this);
				xr.setErrorHandler(this);
				xr.parse(new InputSource(v_Input));
			}
		} catch(Exception v_E) {
			// Parse errors are only printed; whatever was collected before the error is still
			// returned.
			v_E.printStackTrace();
		}
	}
	
	private boolean m_root = true;
	private String m_Path = "";
	private boolean m_start = false;
	
	@Override
	public void startElement(String p_uri, String p_name, String p_qName, 
			Attributes p_atts) {
		// The root element is skipped, so keys are paths below it, e.g. <properties><db><host>
		// gives "db/host".
		if (m_root) {
			m_root = false;	
		} else {
			m_Path += (m_Path.equals("")?"":"/") + p_name;
		}
		// Marks an element with no text yet, so an empty element still gets a key with "".
		m_start = true;
	}
	
	@Override
	public void endElement(String p_uri, String p_name, String p_qName) { 
		// Only the most recently opened element can still be flagged, so an empty leaf is stored
		// as "".
		if(m_start)
			m_HashTable.put(m_Path, "");
		else if(m_HashTable.containsKey(m_Path)) {
			// The element's text is trimmed once, here; whitespace alone, as between elements,
			// stores nothing.
			String v_Value = m_HashTable.remove(m_Path).trim();
			if(!v_Value.equals(""))
				m_HashTable.put(m_Path, v_Value);
		}
		// Cleared, so the parent of an empty element is not stored as an empty key too.
		m_start = false;
		
		// Strips "/name" from the path; Math.max keeps the root's end, where the path is "", from
		// going negative.
		int v_Length = Math.max(0, m_Path.length()-p_name.length()-1);
		m_Path = m_Path.substring(0, v_Length);
	}

	private Map<String, String> m_HashTable = new HashMap<String, String>();
	
	@Override
	public void characters(char[] ch, int start, int length) {
		// Any text event, even whitespace, clears the empty-element flag.
		m_start = false;
		
		String v_Value = new String(ch, start, length);
		
		// Text may arrive in several chunks; each is appended whole to what is already stored for
		// this path, and endElement trims the result.
		String v_Concat = m_HashTable.get(m_Path);
		if(v_Concat != null) {
			v_Value =  v_Concat + v_Value;
		}
		m_HashTable.put(m_Path, v_Value);
	}
	/**
	 * Retorna os valores encontrados no arquivo XML de configuração
	 * @return Map<String, String> 
	 */
	private Map<String, String> getValues() {
		// A copy is returned, so later changes by the caller do not touch the parser's table.
		return new HashMap<String, String>(m_HashTable);
	}
	
}
