/*
 * Checks that Converter escapes &, < and > for both a String and a char array, the char-array
 * result coming back as UTF-8 bytes.
 */
package br.com.zaldario.util.xml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConverterTest {

	@Test
	public void convertEscapesAmpersandAndAngleBrackets() throws Exception {
		assertEquals("a&lt;b&gt; &amp; c", Converter.Convert("a<b> & c"));
		assertArrayEquals("a&lt;b&gt; &amp; c".getBytes("UTF-8"), Converter.Convert("a<b> & c".toCharArray()));
	}
}
