package br.com.zaldario.util.configuration.server.xml;

import br.com.zaldario.util.Constants;
import br.com.zaldario.util.file.FileController;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Classe responsável em criar um arquivo XML com os valores fornecidos durante
 * a execução da aplicação. Valores esses que podem ser alterados no decorrer
 * do uso do servidor. É representado pela classe XMLConfigFile.
 *
 */
class XMLWritter {
	private String m_Path;
	private Map<String, String> m_Table;
	private OutputStreamWriter m_Out;
	
	/**
	 * Returns false when no writable stream was found or writing failed; the error is not
	 * rethrown.
	 */
	public static boolean Write(String p_Path, Map<String, String> p_Table) {
		XMLWritter v_xmlWritter = new XMLWritter(p_Path, p_Table);
		return v_xmlWritter.write();
	}
	
	private XMLWritter(String p_Path, Map<String, String> p_Table) {
		m_Path = p_Path;
		m_Table = p_Table;
	}
	
	private boolean write() {
		try {
			OutputStream v_out = FileController.OutputStream(m_Path);
			
			if(v_out != null) {
				m_Out = new OutputStreamWriter(v_out, "UTF-8");
				
				// Sorting keys keeps entries sharing a prefix adjacent, so each parent element is
				// opened only once.
				String[] v_Key = SortKeys(m_Table);
				
				String v_charset = "UTF-8";
				
				m_Out.write("<?xml version=\"1.0\" encoding=\""+v_charset+"\"?>");
				
				// The "properties" root matches the root element the reader skips, so keys survive
				// a save and reload.
				openNode("properties");
				
				for(String v_element : v_Key) {
					openNodeHierarch(v_element);
					// A null value, which escape returns as null, is written as the text "null".
					m_Out.write(String.valueOf(escape(m_Table.get(v_element))));
					closeNode(false);
				}
				
				closeAllNodes();
				
				// Closed here on success, and in the catch below on an error.
				m_Out.close();
				
				return true;
			} else {
				return false;
			}
		} catch(Exception v_ex) {
			v_ex.printStackTrace();
			try {
				if(m_Out != null)
					m_Out.close();
			} catch(Exception v_E) {
				// Closing after a failed write may fail too; false already reports the failure.
			}
			return false;
		}
	}
	
	/**
	 * Escapa os caracteres reservados do XML no texto de um valor
	 */
	private static String escape(String p_Value) {
		if(p_Value == null)
			return null;
		// "&" is replaced first so the "&" in the later entities is not escaped again.
		return p_Value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
	private List<String> m_NodeName = new ArrayList<String>();
	private int m_Tab = 0;
	
	/**
	 * An empty name is tracked for nesting but writes no tag, as happens for a key like "a//b".
	 */
	private void openNode(String p_Key) throws Exception {
		m_NodeName.add(p_Key);
		if(!p_Key.isEmpty())
			m_Out.write(getTabs()+"<"+p_Key+">");
		m_Tab++;
	}
	
	private String getTabs() {
		// Each opened or closed tag starts on a new line, indented one tab per level.
		String v_Ret = Constants.NEW_LINE;
		for(int i=0; i<m_Tab; i++)
			v_Ret += "\t";
		return v_Ret;
	}
	
	/**
	 * Reuses the already open prefix: with "db/host" open, "db/port" closes only "host" and opens
	 * "port".
	 */
	private void openNodeHierarch(String p_Key) throws Exception {
		String[] v_Key = p_Key.split("/");
		
		int i;
		for(i=0; i<v_Key.length; i++) {
			// Index 0 of m_NodeName is the root, so key segment i lines up with open node i+1.
			if(!(i+1 < m_NodeName.size()
					&& m_NodeName.get(i+1).equals(v_Key[i]))) {
				break;
			}
		}
		
		while(m_NodeName.size() > i+1)
			closeNode(true);
		
		for(int j=i; j<v_Key.length; j++)
			openNode(v_Key[j]);
	}
	
	/**
	 * With p_NL false the closing tag stays on the value's line, e.g. <host>x</host>.
	 */
	private void closeNode(boolean p_NL) throws Exception {
		m_Tab--;
		String v_Key = m_NodeName.get(m_NodeName.size()-1);
		if(!v_Key.isEmpty())
			m_Out.write((p_NL?getTabs():"")+ "</"+v_Key+">");
		m_NodeName.remove(m_NodeName.size()-1);
	}
	
	private void closeAllNodes() throws Exception {
		while(m_NodeName.size() > 0)
			closeNode(true);
	}
	
	private static String[] SortKeys(Map<String, String> p_Table) {
		String[] v_Keys = p_Table.keySet().
				toArray(new String[p_Table.size()]);
		Arrays.sort(v_Keys);
		return v_Keys;
	}
	
}
