/*
 * Checks three maps. CurrentThreadMap keeps separate entries for each thread, IdleTimeoutMap drops
 * entries left unused past its timeout, and WeakValueMap drops entries whose values have been
 * collected. The timing tests sleep in real time, so they take a few seconds.
 */
package br.com.zaldario.util.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class MapsTest {

	@Test
	public void currentThreadMapKeepsAMapForEachThread() throws Exception {
		final CurrentThreadMap<String, String> v_Map = new CurrentThreadMap<String, String>();
		v_Map.put("k", "main");
		final String[] v_Seen = new String[2];
		Thread v_Other = new Thread(new Runnable() {
			public void run() {
				v_Seen[0] = v_Map.get("k");
				v_Map.put("k", "other");
				v_Seen[1] = v_Map.get("k");
			}
		});
		v_Other.start();
		// join makes the other thread's writes to the array visible here before the asserts.
		v_Other.join();
		assertNull(v_Seen[0]);
		assertEquals("other", v_Seen[1]);
		assertEquals("main", v_Map.get("k"));
	}

	@Test
	public void idleTimeoutMapDropsOnlyTheEntriesLeftIdle() throws Exception {
		IdleTimeoutMap<String, String> v_Map = new IdleTimeoutMap<String, String>(1000);
		v_Map.put("idle", "a");
		v_Map.put("used", "b");
		long v_Start = System.currentTimeMillis();
		// The map is built with 1000. Reading "used" every 100 ms for 2.5 s keeps it alive while
		// "idle" runs past its timeout.
		while (System.currentTimeMillis() - v_Start < 2500) {
			Thread.sleep(100);
			assertEquals("b", v_Map.get("used"));
		}
		assertNull(v_Map.get("idle"));
		assertEquals(1, v_Map.size());
		assertEquals("b", v_Map.remove("used"));
		assertEquals(0, v_Map.size());
	}

	@Test
	public void idleTimeoutMapKeepsAKeyPutAgainAfterItsRemovalThroughTheKeySet() throws Exception {
		IdleTimeoutMap<String, String> v_Map = new IdleTimeoutMap<String, String>(1000);
		assertNull(v_Map.put("k", "a"));
		v_Map.keySet().remove("k");
		Thread.sleep(800);
		v_Map.put("k", "b");
		// 800 + 400 ms is past 1000 ms since the first put but not since the second, so the idle
		// time must count from the latest put.
		Thread.sleep(400);
		assertEquals("b", v_Map.get("k"));
		assertEquals("b", v_Map.put("k", "c"));
	}

	@Test
	public void weakValueMapDropsTheEntriesWhoseValuesAreCollected() throws Exception {
		WeakValueMap<String, Object> v_Map = new WeakValueMap<String, Object>();
		Object v_Held = new Object();
		v_Map.put("held", v_Held);
		v_Map.put("dropped", new Object());
		for (int i = 0; i < 100 && v_Map.size() > 1; i++) {
			System.gc();
			Thread.sleep(20);
		}
		assertEquals(1, v_Map.size());
		assertNull(v_Map.get("dropped"));
		assertSame(v_Held, v_Map.get("held"));
	}
}
