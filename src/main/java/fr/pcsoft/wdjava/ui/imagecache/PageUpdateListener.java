package fr.pcsoft.wdjava.ui.imagecache;

/**
 * Told when an image of a page snapshot has loaded, so the page can be drawn again.
 */
public interface PageUpdateListener {
	void onPageUpdated(int page);
}
