package fr.pcsoft.wdjava.ui.draw;

import java.io.BufferedInputStream;
import java.io.InputStream;

/// Flux tamponné qui garantit une limite de marquage d'au moins 128 Ko.
final class BufferedMarkInputStream
  extends BufferedInputStream
{
  BufferedMarkInputStream(final InputStream in)
  {
    super(in);
  }

  @Override
  public final synchronized void mark(int readlimit)
  {
    super.mark(Math.max(readlimit, 128 * 1024));
  }
}
