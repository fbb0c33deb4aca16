/*
 * Lets a scroll container hold one scroll-change listener that can be replaced or removed.
 */
package fr.pcsoft.wdjava.ui.scroll;

public interface ScrollListenerOwner {
	public void setListener(OnScrollChangedListener l);

	public void clearListener();
}
