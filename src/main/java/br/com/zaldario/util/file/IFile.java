package br.com.zaldario.util.file;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Inteface que representa os métodos de manipulação de arquivos na aplicação
 */
public interface IFile {
	/**
	 * Verifica se o arquivo informado existe
	 * 
	 * @param p_Path
	 * @return
	 */
	boolean exists(String p_Path);

	/**
	 * Retorna o fluxo de saída de um arquivo solicitado
	 * 
	 * @param p_Path
	 * @return
	 */
	OutputStream outputStream(String p_Path);

	/**
	 * Retorna o fluxo de entrada de um arquivo solicitado
	 * 
	 * @param p_Path
	 * @return
	 */
	InputStream inputStream(String p_Path);

	/**
	 * Indica se esta implementação permite criar arquivos
	 * 
	 * @return
	 */
	boolean canCreate();

	/**
	 * Retorna a data da última modificação do arquivo, ou null quando não for possível obtê-la
	 * 
	 * @param p_Path
	 * @return
	 */
	Long lastModified(String p_Path);
}
