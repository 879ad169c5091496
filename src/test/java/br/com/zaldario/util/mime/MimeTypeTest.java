/*
 * Checks that GetFromPath reads the extension only from the last path segment, ignoring case. A
 * dot in a folder name does not count, and an unknown or missing extension gives null.
 */
package br.com.zaldario.util.mime;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class MimeTypeTest {

	@Test
	public void getFromPathMapsTheExtensionOfTheLastSegment() {
		assertSame(MimeType.CSS, MimeType.GetFromPath("a/b/site.CSS"));
		assertSame(MimeType.JPG, MimeType.GetFromPath("img.v2/photo.jpeg"));
		assertNull(MimeType.GetFromPath("a/b/file.unknown"));
		assertNull(MimeType.GetFromPath("conf.d/README"));
	}
}
