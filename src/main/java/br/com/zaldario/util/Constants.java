/*
 * Holds a carriage-return plus line-feed pair as a shared line-terminator constant.
 */
package br.com.zaldario.util;

public class Constants
{
  public static final String NEW_LINE = "\r\n";
}
