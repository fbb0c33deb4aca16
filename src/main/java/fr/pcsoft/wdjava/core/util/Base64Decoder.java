package fr.pcsoft.wdjava.core.util;

import java.io.ByteArrayOutputStream;

final class Base64Decoder
{
	// Mapping table from Base64 characters to 6-bit nibbles (-1: not a Base64 character).
	private static byte[] nibbles = new byte[128];

	/**
	 * '+' and '/' take 62 and 63; '=' and every other character stay -1 and are skipped.
	 */
	static
	{
		java.util.Arrays.fill(nibbles, (byte) -1);
		int i = 0;
		for (char c = 'A'; c <= 'Z'; c = (char) (c + 1), i++)
		{
			nibbles[c] = (byte) i;
		}
		for (char c = 'a'; c <= 'z'; c = (char) (c + 1), i++)
		{
			nibbles[c] = (byte) i;
		}
		for (char c = '0'; c <= '9'; c = (char) (c + 1), i++)
		{
			nibbles[c] = (byte) i;
		}
		nibbles['+'] = (byte) i++;
		nibbles['/'] = (byte) i++;
	}

	/**
	 * Decode Base64 bytes, skipping the padding and any character outside the alphabet.
	 * @param input The Base64 bytes.
	 * @return The decoded bytes.
	 */
	public static byte[] decode(byte[] input)
	{
		ByteArrayOutputStream output = new ByteArrayOutputStream(input.length * 3 / 4);
		int bits = 0;
		int count = 0;
		for (byte b : input)
		{
			// A byte at or above 128 is negative here and is outside the alphabet.
			int nibble = b >= 0 ? nibbles[b] : -1;
			if (nibble >= 0)
			{
				// Only the lowest 12 bits are ever read back, so the bits shifted out of the int
				// do no harm.
				bits = (bits << 6) | nibble;
				count += 6;
				if (count >= 8)
				{
					// Bits left over at the end, fewer than 8, are dropped: 4 characters give 3
					// bytes, and 2 characters give 1.
					count -= 8;
					output.write((bits >> count) & 0xFF);
				}
			}
		}
		return output.toByteArray();
	}
}
