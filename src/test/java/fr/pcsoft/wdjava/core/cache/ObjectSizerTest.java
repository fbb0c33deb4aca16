/*
 * Exercises the size-bounded least-recently-used cache through a subclass that weighs each value
 * as that many megabytes, checking eviction order, replacement, removal and a null key. A second
 * case checks that clear synchronizes on the cache object itself, blocking while another thread
 * holds its monitor.
 */
package fr.pcsoft.wdjava.core.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectSizerTest {

	/** Values are their size in MB; the cache holds 10 MB. */
	static class MbCache extends ObjectSizer<String, Integer> {
		@Override
		protected int sizeOf(Integer value) {
			// 1048576 is 2^20 bytes, so a value of 4 weighs 4 MB.
			return value * 1048576;
		}
	}

	@Test
	public void evictsLeastRecentlyUsedPastItsSize() {
		Cache<String, Integer> cache = new MbCache();
		cache.put("a", 4);
		cache.put("b", 4);
		// Reading "a" makes "b" the least recently used, so adding "c" (4 + 4 + 4 = 12 > 10)
		// evicts "b".
		cache.get("a");
		cache.put("c", 4);
		assertNull(cache.get("b"));
		assertEquals(Integer.valueOf(4), cache.get("a"));
		assertEquals(Integer.valueOf(4), cache.get("c"));

		// replacing a value counts only the new size: 2 + 4 fits, then 5 more evicts the eldest
		assertEquals(Integer.valueOf(4), cache.put("a", 2));
		cache.put("d", 5);
		assertNull(cache.get("c"));
		assertEquals(Integer.valueOf(2), cache.get("a"));

		assertEquals(Integer.valueOf(2), cache.remove("a"));
		// With "a" removed, "d" and "e" weigh 5 + 5 = 10, exactly the limit, so "d" stays.
		cache.put("e", 5);
		assertEquals(Integer.valueOf(5), cache.get("d"));
		// A put with a null key gives null rather than failing.
		assertNull(cache.put(null, 1));
	}

	@Test
	public void clearWaitsForAnUpdateUnderWay() throws Exception {
		Cache<String, Integer> cache = new MbCache();
		cache.put("a", 1);
		Thread clearing = new Thread(cache::clear);
		// While this thread holds the cache's monitor, the clearing thread stays blocked for the
		// whole 500 ms wait, and get from this thread, which already owns the lock, still finds
		// "a".
		synchronized (cache) {
			clearing.start();
			clearing.join(500);
			assertTrue(clearing.isAlive());
			assertEquals(Integer.valueOf(1), cache.get("a"));
		}
		clearing.join();
		assertNull(cache.get("a"));
	}
}
