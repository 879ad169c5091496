package br.com.zaldario.util.http;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @implSpec
 * Classe utilitária para criar e codificar Urls
 */

public class UrlBuilder {

	/**
	 * UTF-8 is a charset every Java platform must support, so the catches in EncodeUrl and
	 * DecodeUrl are not expected to run.
	 */
	private static final String URL_ENCODING = "UTF-8";

	private boolean m_IsSecure = false;

	private StringBuilder m_Url = new StringBuilder();

	/**
	 * LinkedHashMap renders parameters in insertion order; adding a name again replaces its value
	 * but keeps its first position.
	 */
	private Map<String, String> m_QueryString = new LinkedHashMap<String, String>();

	/**
	 * @implSpec
	 * Adiciona uma parte da url
	 * @param p_Part
	 */

	public void addPart(String p_Part) {

		if (p_Part == null || p_Part.trim().isEmpty()) {
			return;
		}

		p_Part = p_Part.trim();
		int v_indexOfProtocol = p_Part.indexOf("://");
		if(v_indexOfProtocol != -1) {
			setIsSecure(p_Part.startsWith("https"));
			p_Part = p_Part.substring(v_indexOfProtocol + 3);			
		}

		// Text after the first '?' becomes parameters: "x?a=1" appends "x" and adds a=1.
		int indexOfQueryString = p_Part.indexOf("?");
		if(indexOfQueryString != -1) {
			// Passed with its '?', so a '?' inside a value is not taken for the start of the query.
			this.addQueryString(p_Part.substring(indexOfQueryString));
			p_Part = p_Part.substring(0,indexOfQueryString);
		}
		
		// Parts are joined with no separator, so callers supply any '/'.
		m_Url.append(p_Part);
	}

	/**
	 * @implSpec
	 * Adiciona uma query string à url a partir de uma String
	 * @param p_QueryString
	 */
	
	public void addQueryString(String p_QueryString) {

		if (p_QueryString == null || p_QueryString.trim().isEmpty()) {
			return;
		}

		p_QueryString = p_QueryString.trim();

		// Only text after the first '?' is used; a string whose first '?' ends it adds nothing.
		int indexOfQueryString = p_QueryString.indexOf("?");
		if (indexOfQueryString != -1) {

			if (indexOfQueryString == p_QueryString.length() - 1) {
				p_QueryString = "";
			} else {
				p_QueryString = p_QueryString.substring(indexOfQueryString + 1);
			}

		}

		if (p_QueryString.isEmpty()) {
			return;
		}

		for (String v_KeyValue : p_QueryString.split("&")) {
			
			// Limit 2 keeps later '=' in the value: "a=b=c" gives name "a", value "b=c". Names and
			// values are decoded here, since toString encodes them again.
			String[] v_SplittedKeyValue = v_KeyValue.split("=", 2);
			
			// Parâmetro sem "=" recebe valor vazio
			this.addQueryString(DecodeUrl(v_SplittedKeyValue[0]), v_SplittedKeyValue.length > 1 ? DecodeUrl(v_SplittedKeyValue[1]) : null);
		}

	}

	/**
	 * @implSpec
	 * Adiciona parâmetro de query string através da definição de chave e valor
	 * @param p_Name - Nome da chave
	 * @param p_Value - Valor da chave
	 */
	
	public void addQueryString(String p_Name, String p_Value) {
		// Blank names, such as those from "&&", are dropped; names are stored untrimmed.
		if (p_Name == null || p_Name.trim().isEmpty()) {
			return;
		}

		if (p_Value == null) {
			p_Value = "";
		}

		this.m_QueryString.put(p_Name, p_Value);

	}

	public boolean isIsSecure() {
		return m_IsSecure;
	}

	public void setIsSecure(boolean p_isSecure) {
		this.m_IsSecure = p_isSecure;
	}
	
	/**
	* @implSpec
	* retorna a url montada 
	*/
	
	@Override
	public String toString() {
		StringBuilder v_FullUrl = new StringBuilder(this.isIsSecure() ? "https://" : "http://");

		v_FullUrl.append(m_Url);

		if (m_QueryString.size() > 0) {
			v_FullUrl.append("?");

			boolean v_First = true;
			for (Map.Entry<String, String> v_Entry : m_QueryString.entrySet()) {
				if (!v_First) {
					v_FullUrl.append("&");
				} else {
					v_First = false;
				}

				// URLEncoder uses form encoding, so a space becomes '+'.
				v_FullUrl.append(EncodeUrl(v_Entry.getKey())).append("=").append(EncodeUrl(v_Entry.getValue()));
			}

		}

		return v_FullUrl.toString();
	}

	/**
	 * @implSpec
	 * Codificador de string em formato Url
	 * @param p_UrlPart
	 * @return Codificação em formato Url, caso não obtenha sucesso na processo de encode é lançada uma exeção em tempo de execução
	 */
	
	public static String EncodeUrl(String p_UrlPart) {
		try {
			return URLEncoder.encode(p_UrlPart, URL_ENCODING);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @implSpec
	 * Decodificador de string em formato Url, o inverso de EncodeUrl
	 */
	
	private static String DecodeUrl(String p_UrlPart) {
		try {
			return URLDecoder.decode(p_UrlPart, URL_ENCODING);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public String getQueryStringValue(String p_Name) {
		return this.m_QueryString.get(p_Name);
	}

}
