package br.com.zaldario.util.export;

/**
 * Define os tipos de dados para usar como referência na exportação de dados para arquivos
 *
 */
public enum ExportType {
	/**
	 * Tells how a cell value should be formatted in the output file.
	 */
	BOOLEAN,
	LONG,
	DOUBLE,
	DATE,
	STRING
}
