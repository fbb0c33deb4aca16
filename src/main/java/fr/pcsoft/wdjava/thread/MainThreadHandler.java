/*
 * Handler bound to the main looper; its messages run on the main thread.
 */
package fr.pcsoft.wdjava.thread;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler extends Handler {

	public MainThreadHandler() {
		super(Looper.getMainLooper());
	}
}
