/*
 * Builds URLs with UrlBuilder to check three things: query parameters keep their order, a repeated
 * name replaces the earlier value in place, and values are decoded on read and re-encoded on
 * output.
 */
package br.com.zaldario.util.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UrlBuilderTest {

	@Test
	public void buildsTheFullUrlWithParametersInOrder() {
		UrlBuilder v_Url = new UrlBuilder();
		v_Url.addPart("https://example.com/search?q=java&page=2");
		v_Url.addQueryString("name", "John Doe");
		assertEquals("https://example.com/search?q=java&page=2&name=John+Doe", v_Url.toString());

		v_Url.addQueryString("flag&q=kotlin");
		assertEquals("https://example.com/search?q=kotlin&page=2&name=John+Doe&flag=", v_Url.toString());

		UrlBuilder v_Escaped = new UrlBuilder();
		v_Escaped.addPart("http://example.com/a?q=John%20Doe&why=what?");
		assertEquals("John Doe", v_Escaped.getQueryStringValue("q"));
		assertEquals("http://example.com/a?q=John+Doe&why=what%3F", v_Escaped.toString());
	}
}
