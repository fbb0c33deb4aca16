package fr.pcsoft.wdjava.ui.scroll;

/**
 * Notified when a scroll panel's content scrolls
 */
public interface OnScrollChangedListener {
	public void onScrollChanged(boolean direction);
}
