package fr.pcsoft.wdjava.core.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class Base64Encoder
{
	// Mapping table from 6-bit nibbles to Base64 characters.
	private static byte[] alphabet = new byte[64];

	static
	{
		// Populate the alphabet array.
		int i = 0;
		for (char c = 'A'; c <= 'Z'; c = (char) (c + 1), i++)
		{
			alphabet[i] = (byte) c;
		}
		for (char c = 'a'; c <= 'z'; c = (char) (c + 1), i++)
		{
			alphabet[i] = (byte) c;
		}
		for (char c = '0'; c <= '9'; c = (char) (c + 1), i++)
		{
			alphabet[i] = (byte) c;
		}
		alphabet[i++] = '+';
		alphabet[i++] = '/';
	}

	// Compute the index of the first Base64 character, from the first byte.
	private static final int firstIndex(byte[] input, int index)
	{
		return (input[index] & 0xFC) >> 2;
	}

	// Compute the index of the second Base64 character, from the first
	// and second bytes.
	private static final int secondIndex(byte[] input, int index)
	{
		return ((input[index] & 0x03) << 4)
				| ((input[index + 1] & 0xf0) >>> 4);
	}

	// Compute the index of the third Base64 character, from the second
	// and third bytes.
	private static final int thirdIndex(byte[] input, int index)
	{
		return ((input[index + 1] & 0x0f) << 2)
				| ((input[index + 2] & 0xc0) >>> 6);
	}

	/**
	 * Compute a Base64 representation of a byte array.
	 * @param input The byte array to be encoded.
	 * @return The Base64 bytes representing the specified byte array.
	 */
	public static byte[] encode(byte[] input) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(input);
		ByteArrayOutputStream output= new ByteArrayOutputStream();
		try
		{
			int read = 0;
			int nBufferSize = 512;
			byte buffer[] = new byte[nBufferSize];
			int offset = 0;
			do
			{
				read = bais.read(buffer,offset, nBufferSize-offset);
				if (read > 0)
				{
					if (read + offset < 3)
					{
						offset += read;
					}
					else
					{
						read+=offset;
						int i = 0;
						for (; i + 3 <= read; )
						{
							int index1 = firstIndex(buffer, i);
							int index2 = secondIndex(buffer, i);
							int index3 = thirdIndex(buffer, i);
							int index4 = buffer[i + 2] & 0x3F;
							
							output.write(alphabet[index1]);
							output.write(alphabet[index2]);
							output.write(alphabet[index3]);
							output.write(alphabet[index4]);
							i +=3;
						}
						for( int j=0; j<3; j++ )
						{
							buffer[j] = (j<(read-i))?buffer[i+j]:0;
						}
						offset = read - i;
					}
				}
				else
				{
					switch (offset)
					{
					case 1:
						{
							output.write(alphabet[firstIndex(buffer, 0)]);
							output.write(alphabet[secondIndex(buffer, 0)]);
							output.write('=');
							output.write('=');
						}
						break;
					case 2:
						{
							int index1 = firstIndex(buffer, 0);
							int index2 = secondIndex(buffer, 0);
							int index3 = thirdIndex(buffer, 0);
							output.write(alphabet[index1]);
							output.write(alphabet[index2]);
							output.write(alphabet[index3]);
							output.write('=');
						}
						break;
					}
					break;
				}
			}
			while (true);
			
			return output.toByteArray();
		}
		finally
		{
			bais.close();
			output.close();
		}
	}
}
