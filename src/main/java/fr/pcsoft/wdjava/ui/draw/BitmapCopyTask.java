/*
 * Produces a mutable copy of a bitmap in the requested config as a task result, recycling the
 * source, which callers must not use afterwards.
 */
package fr.pcsoft.wdjava.ui.draw;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.util.ResultTask;

final class BitmapCopyTask
  extends ResultTask
{
  final Bitmap bitmap;
  final Bitmap.Config config;
  BitmapCopyTask(Bitmap bitmap, Bitmap.Config config)
  {
    super();
    this.bitmap=bitmap;
    this.config=config;
  }
  public final Object call()
    throws Exception
  {
    final Bitmap res=bitmap.copy(config,true);
    bitmap.recycle();
    return res;
  }
}
