package fr.pcsoft.wdjava.ui.champs;

/**
 * The selected elements of a list: one interval of their indices, from 0; -1 when none is selected.
 */
public class SelectionModel
{
	private final int mode;
	/**
	 * Invariant: debut <= fin, or both -1 when nothing is selected.
	 */
	private int debut = -1;
	private int fin = -1;

	/**
	 * @param mode How the list selects: 99 selects without running the selection code
	 */
	public SelectionModel(int mode)
	{
		this.mode = mode;
	}

	public int getSelectionMode()
	{
		return mode;
	}

	public void setSelectionInterval(int premier, int dernier)
	{
		// The bounds may come in either order: (5, 2) selects 2 to 5.
		debut = Math.min(premier, dernier);
		fin = Math.max(premier, dernier);
	}

	public void clearSelection()
	{
		debut = fin = -1;
	}

	public boolean isSelectionEmpty()
	{
		return debut < 0;
	}

	public boolean isSelectedIndex(int indice)
	{
		return debut >= 0 && indice >= debut && indice <= fin;
	}

	public int getMaxSelectionIndex()
	{
		return fin;
	}

	/**
	 * Unselects the indices from premier to dernier; the selection keeps its part before them when they cut it in two
	 */
	public void removeSelectionInterval(int premier, int dernier)
	{
		int bas = Math.min(premier, dernier), haut = Math.max(premier, dernier);
		if (debut < 0 || haut < debut || bas > fin)
			return;
		// With 2..8 selected, removing 0..3 leaves 4..8, removing 6..9 leaves 2..5, and removing
		// 4..5 leaves 2..3.
		if (bas <= debut && haut >= fin)
			clearSelection();
		else if (bas <= debut)
			debut = haut + 1;
		else
			fin = bas - 1;
	}
}
