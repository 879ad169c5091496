package br.com.zaldario.util.export;

import java.io.Serializable;

/**
 * Classe representando os dados a serem exportados para arquivo
 *
 */
public class ExportData implements Comparable<ExportData>, Serializable {
	/**
	 * Field order for sorting: row first, then column.
	 */
	private int m_RowNumber;
	private int m_ColumnNumber;
	private String m_Value;
	private ExportType m_Type;
	private String m_FormattingPattern;
	
	/**
	 * Construtor padrão
	 */
	public ExportData() { }
	
	/**
	 * Construtor com parametros definidos 
	 * @param p_RowNumber
	 * @param p_ColumnNumber
	 * @param p_Value
	 * @param p_Type
	 * @param p_FormattingPattern
	 */
	public ExportData(int p_RowNumber, int p_ColumnNumber, String p_Value,
			ExportType p_Type, String p_FormattingPattern) {
		this.m_RowNumber = p_RowNumber;
		this.m_ColumnNumber = p_ColumnNumber;
		this.m_Value = p_Value;
		this.m_Type = p_Type;
		this.m_FormattingPattern = p_FormattingPattern;
	}

	/**
	 * Retorna o número da linha da origem de dados
	 * @return
	 */
	public int getRowNumber() {
		return this.m_RowNumber;
	}

	/**
	 * Seta o número da linha da origem de dados
	 * @param p_rowNumber
	 */
	public void setRowNumber(int p_rowNumber) {
		this.m_RowNumber = p_rowNumber;
	}

	/**
	 * Retorna o número da coluna da origem de dados
	 * @return
	 */
	public int getColumnNumber() {
		return this.m_ColumnNumber;
	}

	/**
	 * Seta o número da coluna da origem de dados
	 * @param p_Number
	 */
	public void setColumnNumber(int p_Number) {
		this.m_ColumnNumber = p_Number;
	}

	/**
	 * Retorna a String que deverá ser exportada, como um item de intersecção entre a linha e coluna de uma lista de dados
	 * @return
	 */
	public String getValue() {
		return this.m_Value;
	}

	/**
	 * Seta a String que deverá ser exportada, como um item de intersecção entre a linha e coluna de uma lista de dados 
	 * @param p_Value
	 */
	public void setValue(String p_Value) {
		this.m_Value = p_Value;
	}

	/**
	 * Retorna o tipo de dado a ser formatado corretamente para o arquivo de saída
	 * @return
	 */
	public ExportType getType() {
		return this.m_Type;
	}

	/**
	 * Seta o tipo de dado a ser formatado corretamente para o arquivo de saída
	 * @param p_Type
	 */
	public void setType(ExportType p_Type) {
		this.m_Type = p_Type;
	}

	/**
	 * Retorna o padrão de formatação necessário, para que a formatação de uma String seja obedecida para o arquivo destino
	 * @return
	 */
	public String getFormattingPattern() {
		return m_FormattingPattern;
	}

	/**
	 * Seta o padrão de formatação necessário, para que a formatação de uma String seja obedecida para o arquivo destino
	 * @param p_FormattingPattern
	 */
	public void setFormattingPattern(String p_FormattingPattern) {
		this.m_FormattingPattern = p_FormattingPattern;
	}
	
	@Override
	public int hashCode(){
		// Hash depends on the row and the column, the fields equals compares.
		return 31 * this.m_RowNumber + this.m_ColumnNumber;
	}
	
	@Override
	public boolean equals(Object p_Obj){
		// Two cells count as equal when they stand at the same row and column, as compareTo orders
		// them; null or another type is never equal.
		if(p_Obj instanceof ExportData && this.compareTo((ExportData) p_Obj) == 0){
			return true;
		}
		return false;		
	}

	@Override
	public int compareTo(ExportData p_Other) {
		if(this.m_RowNumber == p_Other.m_RowNumber){
			// Subtraction can overflow for numbers far apart in sign, e.g. Integer.MIN_VALUE
			// against 1.
			return this.m_ColumnNumber - p_Other.m_ColumnNumber;
		}
		return this.m_RowNumber - p_Other.m_RowNumber;
	}	
	
}
