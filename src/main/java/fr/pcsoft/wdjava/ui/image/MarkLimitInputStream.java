/*
 * Buffered stream that raises every mark limit so reset still works after long reads; for example,
 * mark(1024) keeps 131072 bytes.
 */
package fr.pcsoft.wdjava.ui.image;

import java.io.BufferedInputStream;
import java.io.InputStream;

final class MarkLimitInputStream extends BufferedInputStream {
	MarkLimitInputStream(InputStream stream)
		{
		super(stream);
		}
	// never allows a mark limit below 128 KB
	@Override 
	public final synchronized void mark(int readlimit)
		{
		super.mark(Math.max(readlimit, 131072));
		}
}
