package br.com.zaldario.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;

public class StreamUtil {
	/**
	 * Efetua toda a leitura do stream e retorna em um array de bytes.
	 */
	public static byte[] ToByteArray(InputStream p_In) throws IOException {
		ByteArrayOutputStream v_Out = new ByteArrayOutputStream();
		Transfer(p_In, v_Out);
		return v_Out.toByteArray();
	}

	/**
	 * Efetua a transferência de bytes do stream de entrada para o stream de
	 * saída.
	 * 
	 * @param p_In
	 *            Stream de entrada
	 * @param p_Out
	 *            Stream de saída
	 * @throws IOException
	 */
	public static void Transfer(InputStream p_In, OutputStream p_Out)
			throws IOException {
		// Stops on a read of zero as well as end of stream; both streams are closed here, so
		// callers must not reuse them.
		byte[] v_buffer = new byte[1024];
		int n;
		while ((n = p_In.read(v_buffer)) > 0) {
			p_Out.write(v_buffer, 0, n);
		}
		p_In.close();
		p_Out.close();
	}

	/**
	 * Recupera uma lista de nome de arquivos dentro do diretório especificado.
	 */
	public static String[] ListFiles(String p_Path) {
		String v_Folder = p_Path;
		// Only the platform's separator is taken as the folder separator; the part after it is a
		// wildcard file pattern.
		int v_pos = v_Folder.lastIndexOf(File.separatorChar);
		if (v_pos >= 0) {
			v_Folder = v_Folder.substring(0, v_pos);
		}
		// With no separator the whole path is the folder and this substring starts past its end,
		// which throws.
		String v_File = p_Path.substring(v_Folder.length() + 1);
		// The marker keeps star from being escaped with the dots: "*.txt" becomes the regex
		// ".*\.txt".
		v_File = v_File.replace("*", "_asdfgh_").replace(".", "\\.").replace(
				"_asdfgh_", ".*");
		File v_F = new File(v_Folder);
		String[] v_S = v_F.list();
		// A missing folder or one that cannot be listed gives an empty array, not null.
		if (v_S == null) {
			return new String[] {};
		}
		ArrayList<String> v_Ret = new ArrayList<String>();
		for (String v_N : v_S) {
			if (v_N.matches(v_File)) {
				v_Ret.add(v_Folder + File.separator + v_N);
			}
		}
		return v_Ret.toArray(new String[v_Ret.size()]);
	}

	/**
	 * Efetua a transferência de bytes do reader de entrada para o writer de
	 * saída.
	 * 
	 * @param p_reader
	 *            Reader de entrada
	 * @param p_writer
	 *            Writer de saída
	 * @throws IOException
	 */
	public static void Transfer(Reader p_reader, Writer p_writer)
			throws IOException {
		char[] v_buffer = new char[1024];
		int n;
		while ((n = p_reader.read(v_buffer)) > 0) {
			p_writer.write(v_buffer, 0, n);
		}
		p_reader.close();
		p_writer.close();
	}

}
