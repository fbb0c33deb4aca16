package fr.pcsoft.wdjava.crypto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordCryptoTest {

	/** The cipher's algorithm, salt and password are hidden values: the cipher fails, is logged, and gives no data. */
	@Test
	public void withoutHiddenValuesGivesEmptyData() {
		byte[] empty = new byte[0];
		// assertEquals on arrays compares references, so empty input must come back as the same
		// array.
		assertEquals(empty, PasswordCrypto.encrypt(empty));
		assertEquals(0, PasswordCrypto.encrypt(new byte[] { 1, 2, 3 }).length);
		assertEquals(0, PasswordCrypto.decrypt("AQID".getBytes()).length);
	}
}
