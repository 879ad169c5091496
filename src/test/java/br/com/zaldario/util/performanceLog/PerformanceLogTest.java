/*
 * Captures System.out around two nested measures. Only the outer measure may print, as a single
 * line of name, arrow and milliseconds.
 */
package br.com.zaldario.util.performanceLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import br.com.zaldario.util.configuration.server.ConfigServerSide;

public class PerformanceLogTest {

	@Test
	public void nestedMeasureIsLoggedOnlyThroughTheOuterOne() throws Exception {
		ConfigServerSide.Init();
		PerformanceLog.Registry(new ConsolePerformanceLog());
		PrintStream v_Console = System.out;
		ByteArrayOutputStream v_Out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(v_Out, true));
		try {
			TimeMeasure v_Outer = new TimeMeasure("outer");
			new TimeMeasure("inner").release();
			v_Outer.release();
		} finally {
			// Restored in finally so that a failure does not leave later output captured.
			System.setOut(v_Console);
		}
		assertTrue(v_Out.toString(), v_Out.toString().matches("outer->\\d+ms\\R"));
		assertEquals(1, PerformanceLog.Read(null, null, null).length);
	}
}
