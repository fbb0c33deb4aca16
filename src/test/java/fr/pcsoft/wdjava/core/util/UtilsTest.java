/*
 * Exercises small utilities: FloatQueue's growth and bound checks, DoubleUtils' tolerant equality,
 * StringUtils' Base64 against java.util.Base64 for every length from 0 to 2000 and for the MIME
 * form, and StreamUtils' copying, reading, opening by file, by relative name or by resource name,
 * and closing without errors. The stream test sets the application context first, as opening by
 * name resolves against the application.
 */
package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.file.FileException;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void floatQueueGrowsAndChecksItsBounds() {
		FloatQueue q = new FloatQueue();
		// Adds 0, 0.5, 1 and so on up to 9.5, so index 19, the last, holds 9.5.
		for (int i = 0; i < 20; i++)
			q.add(i / 2f);
		assertEquals(20, q.size());
		assertEquals(9.5f, q.get(19), 0f);
		// Index 20 equals the size, one past the last element, and -1 is below the first; both
		// must throw.
		for (int index : new int[] { -1, 20 }) {
			try {
				q.get(index);
				fail("index " + index);
			} catch (ArrayIndexOutOfBoundsException expected) {
			}
		}
	}

	@Test
	public void doubleUtilsComparesWithinEpsilon() {
		// In double arithmetic 0.1 + 0.2 is 0.30000000000000004, equal to 0.3 within the
		// tolerance; a gap of 1e-5 is too wide.
		assertTrue(DoubleUtils.isEqual(0.1 + 0.2, 0.3));
		assertFalse(DoubleUtils.isEqual(1.0, 1.00001));
	}

	@Test
	public void base64MatchesJavaForEveryLength() throws IOException {
		// The fixed seed 9 makes the random data, and so any failure, repeatable.
		Random random = new Random(9);
		// Running every length covers all three remainders modulo 3, so encodings with no padding,
		// one '=' and two '=' are all compared.
		for (int n = 0; n <= 2000; n++) {
			byte[] data = new byte[n];
			random.nextBytes(data);
			byte[] encoded = StringUtils.encodeBase64(data);
			assertArrayEquals("length " + n, Base64.getEncoder().encode(data), encoded);
			assertArrayEquals("length " + n, data, StringUtils.decodeBase64(encoded));
		}
		// line breaks of the MIME form are skipped
		byte[] data = new byte[100];
		random.nextBytes(data);
		assertArrayEquals(data, StringUtils.decodeBase64(Base64.getMimeEncoder().encode(data)));
	}

	@Test
	public void streamUtilsCopiesReadsAndOpens() throws Exception {
		// The context is set first so openStream can find the data folder and the packaged
		// resources.
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		File dir = RuntimeEnvironment.getApplication().getFilesDir();
		byte[] data = "hira\tartiste\n".getBytes(StandardCharsets.UTF_8);

		File copy = new File(dir, "copy.txt");
		StreamUtils.copyStreamToFile(new ByteArrayInputStream(data), copy);
		assertArrayEquals(data, Files.readAllBytes(copy.toPath()));
		assertArrayEquals(data, StreamUtils.readStreamBytes(StreamUtils.openStream(copy)));
		// a relative file name is taken in the application's data folder
		assertArrayEquals(data, StreamUtils.readStreamBytes(StreamUtils.openStream("copy.txt")));
		// a resource name opens the packaged resource
		assertNotNull(StreamUtils.openStream("hira_5"));

		try {
			// A name found neither in the data folder nor among the resources raises
			// FileException.
			StreamUtils.openStream("missing.fic");
			fail();
		} catch (FileException expected) {
		}

		// A null stream and a close that throws are both absorbed; the test passes if nothing
		// escapes.
		StreamUtils.closeQuietly(null);
		StreamUtils.closeQuietly(new Closeable() {
			@Override
			public void close() throws IOException {
				throw new IOException("closed twice");
			}
		});
	}
}
