/*
 * Escapes the characters &, > and < as XML entity references, either into a new String or into a
 * byte array, and leaves every other character as it is; both methods return null for null input.
 */
package br.com.zaldario.util.xml;

import java.io.ByteArrayOutputStream;

/**
 * Classe para converter caracteres especiais
 * em caracteres não utilizados por XML
 */
public class Converter {

    /**
     * Builds the result in one pass, so "a<b" becomes "a&lt;b".
     */
    public static String Convert(String value) {

        if (value == null) {
            return null;
        }
        StringBuffer Result = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            // Each character is handled once, so an existing "&amp;" becomes "&amp;amp;".
            if (ch == '&') {
                Result.append("&amp;");
            }
            else if (ch == '>') {
                Result.append("&gt;");
            }
            else if (ch == '<') {
                Result.append("&lt;");
            }
            else {
                Result.append(ch);
            }
        }
        return Result.toString();
    }

    /**
     * Uses the same mapping as the String version, but writes into a growing byte stream. Each
     * entity is written as its bytes, and any other character is passed to write(int).
     */
    public static byte[] Convert(char[] value)  throws Exception {
        if (value == null) {
            return null;
        }
        ByteArrayOutputStream
        Result = new ByteArrayOutputStream();
        for (int i = 0; i < value.length; i++) {
            char ch = value[i];
            if (ch == '&') {
                Result.write("&amp;".getBytes());
            }
            else if (ch == '>') {
                Result.write("&gt;".getBytes());
            }
            else if (ch == '<') {
                Result.write("&lt;".getBytes());
            }
            else {
                Result.write(ch);
            }
        }
        // Empty input gives an empty array, not null.
        return Result.toByteArray();
    }
}
