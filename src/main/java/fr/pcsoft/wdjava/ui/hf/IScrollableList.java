package fr.pcsoft.wdjava.ui.hf;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.access.AccessMode;
import fr.pcsoft.wdjava.database.hf.HFSource;

/**
 * A list bound to an HF source that its control scrolls through: it loads the elements of the records on screen.
 * Positions are those of the records in the list, from 0.
 */
public interface IScrollableList
{
	void setSuspended(boolean suspended);

	/**
	 * Deletes the record of the element, moved by that many records
	 */
	boolean deleteElement(int indice, int rowsToMove);

	boolean deleteRowAt(int numRow);

	/**
	 * The element selected: its record becomes the source's current one
	 */
	void changeSourcePosition(int position);

	boolean isInPage(int position);

	/**
	 * Does the action the code asks of the list (display, run, ...)
	 */
	void handleAction(String action);

	/**
	 * Makes that record the first one shown
	 */
	void scrollTo(int firstRow, boolean refreshOther);

	/**
	 * @return The position of the first record whose key has the value, -1 when none has
	 */
	int search(HFSource key, String value, boolean sensDesc, int cle);

	AccessMode getAccessMode();

	/**
	 * Shows the list from that record
	 */
	void selectIndex(int absolutePosition);

	boolean selectObject(WDObjet occurrence);

	int locateSelection(boolean selectionHFRepl);

	/**
	 * The control now shows the records from position instead of previousPosition: loads those missing
	 */
	void changeSelection(int position, int previousPosition);

	void refreshCurrent();

	void onRelease();

	void resetCursor();

	boolean isCacheEnabled();

	void setSelection(int position);

	/**
	 * Loads or drops elements so that the control holds a page of them
	 */
	void syncElementCount();
}
