package br.com.zaldario.util;

import java.awt.Color;

public class Util {

	/**
	 * Retorna a cor no formato HexRGB: #RRGGBB
	 */
	public static String ColorToHexStrRGB(Color p_Color) {
		// Each channel is padded to two hex digits, for example red 10 gives "0a"; letters come
		// out lower case.
		return "#"
				+ ((p_Color.getRed() < 16) ? "0"
						+ Integer.toHexString(p_Color.getRed()) : Integer
						.toHexString(p_Color.getRed()))
				+ ((p_Color.getGreen() < 16) ? "0"
						+ Integer.toHexString(p_Color.getGreen()) : Integer
						.toHexString(p_Color.getGreen()))
				+ ((p_Color.getBlue() < 16) ? "0"
						+ Integer.toHexString(p_Color.getBlue()) : Integer
						.toHexString(p_Color.getBlue()));
	}

	/**
	 * Like faz a mesma coisa que o Like do SQL
	 * @return True se Like() é verdadeiro
	 */
	public static boolean Like(String p_SearchString, String p_Text) {
		if (p_SearchString == null || p_Text == null) {
			return false;
		}
		// Matching ignores case, because pattern and text are both upper-cased.
		return LikePreparedSearchString(prepareSearchString(p_SearchString), p_Text
				.toUpperCase());
	}

	/**
	 * Prepara a string de busca para poder utilizar o metodo
	 * LikePreparedSearchString() de forma muito mais rapida.
	 * @param p_SearchString	String de pesquisa
	 * @return  Retorna a string preparada
	 */
	private static String prepareSearchString(String p_SearchString) {
		// Both % and * act as wildcards; repeated wildcards are collapsed into one so that the
		// recursion below stays simple.
		p_SearchString = p_SearchString.toUpperCase().replace('%', '*');
		while (p_SearchString.indexOf("**") >= 0) {
			p_SearchString = p_SearchString.replaceAll("\\*\\*", "\\*");
		}
		return p_SearchString;
	}

	/**
	 * Retorna o primeiro pedaço de uma string de formato de pesquisa
	 */
	private static String GetFirstSubFormat(String p_SearchString) {
		String v_SubFormat = p_SearchString;
		// Returns the literal segment after a leading wildcard, up to the next wildcard.
		if (v_SubFormat.charAt(0) == '*') {
			v_SubFormat = v_SubFormat.substring(1);
		}
		int v_Position = v_SubFormat.indexOf('*');
		if (v_Position < 0) {
			return v_SubFormat;
		}
		return v_SubFormat.substring(0, v_Position);
	}

	/**
	 * Like retorna verdadeiro ou falso.
	 * @param p_SearchString 	String de pesquisa
	 * @param p_Text	Texto a ser analisado
	 * @return retorna verdadeiro ou falso.
	 */
	private static boolean LikePreparedSearchString(String p_SearchString,
			String p_Text) {
		if (p_SearchString.equals("*")) {
			return true;
		}
		int v_Position = p_SearchString.indexOf("*");
		if (v_Position < 0) {
			return p_SearchString.equals(p_Text);
		}
		String v_SubFormat = GetFirstSubFormat(p_SearchString);
		int v_SubFormatPosition = p_Text.indexOf(v_SubFormat);
		// Without a leading wildcard the text must start with the first literal segment.
		if (v_Position != 0 && v_SubFormatPosition != 0) {
			return false;
		}
		while (v_SubFormatPosition >= 0) {
			// Skips the matched segment, plus its leading star, and recurses; on failure it
			// retries at the next occurrence, backtracking.
			if (LikePreparedSearchString(p_SearchString
					.substring(v_SubFormat.length() + (v_Position == 0 ? 1 : 0)),
					p_Text.substring(v_SubFormatPosition + v_SubFormat.length()))) {
				return true;
			}
			p_Text = p_Text.substring(v_SubFormatPosition + 1);
			v_SubFormatPosition = p_Text.indexOf(v_SubFormat);
		}
		return false;
	}
}
