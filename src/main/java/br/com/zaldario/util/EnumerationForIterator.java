/*
 * Adapts an Iterator to the raw Enumeration interface, forwarding hasMoreElements and nextElement
 * straight to the wrapped iterator.
 */
package br.com.zaldario.util;

import java.util.Enumeration;
import java.util.Iterator;

public class EnumerationForIterator implements Enumeration {
	private final Iterator m_Iterator;

	public EnumerationForIterator(Iterator p_Iterator) {
		m_Iterator = p_Iterator;
	}

	public boolean hasMoreElements() {
		return m_Iterator.hasNext();
	}

	public Object nextElement() {
		return m_Iterator.next();
	}
}
