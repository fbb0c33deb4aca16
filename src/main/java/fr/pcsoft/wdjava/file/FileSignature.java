package fr.pcsoft.wdjava.file;

/**
 * A file format known by the first bytes of its files.
 */
public class FileSignature
{
	protected final byte[] header;

	protected FileSignature(byte[] header)
	{
		// The array is kept, not copied: changing it afterwards changes the signature.
		this.header = header;
	}
}
