package fr.pcsoft.wdjava.ui.hf.source;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.display.DisplaySession;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.database.hf.HFCursor;
import fr.pcsoft.wdjava.database.hf.HFRecord;
import fr.pcsoft.wdjava.database.hf.HFSource;
import fr.pcsoft.wdjava.ui.hf.IScrollableList;
import fr.pcsoft.wdjava.ui.list.binding.AbstractHFBinding;

/**
 * The binding of a list to an HF source as the lists that scroll through it share it: the source browsed, the
 * direction, the count found. The position of an element is the number of its record in the source (HFSource):
 * nothing is held for it.
 */
public abstract class HFSourceBinding extends AbstractHFBinding implements IScrollableList
{
	/**
	 * The source browsed, and the one the values looked for are in: the list's source
	 */
	public HFSource buffer = null;
	/**
	 * init and release set this and buffer together.
	 */
	protected HFSource linkedBuffer = null;
	/**
	 * Null before init, when there is no source, after prepareQuery and after release;
	 * markCursorOpened takes it from the source again.
	 */
	public HFCursor cursor = null;
	protected boolean forward = true;
	/**
	 * The number of records last counted
	 */
	public int cachedCount = 0;
	private String nom = "";
	private int mode = 0;
	private String texteRecherche = "";

	/**
	 * The list starts browsing its source
	 */
	public void init() throws WDException
	{
		// With no source both stay null and the cursor too: the list then has nothing to browse.
		buffer = linkedBuffer = requete;
		cursor = requete != null ? requete.getCursor() : null;
	}

	private boolean concerne(String nomSource)
	{
		// Names match whatever their case: "REQ_A" and "req_a" are the same source. With no source
		// nothing concerns the list.
		return requete != null && requete.getName().equalsIgnoreCase(nomSource);
	}

	/**
	 * @return The value bound to that source changed: the list's own
	 */
	public boolean onValueChanged(String liaison)
	{
		return concerne(liaison);
	}

	public boolean handleCommand(String liaison)
	{
		return concerne(liaison);
	}

	/**
	 * The records of that source were edited: the list's are read again
	 */
	public boolean handleEdit(String liaison) throws WDException
	{
		if (!concerne(liaison))
			return false;
		// Only the list's own source is refreshed; the return tells the caller whether it was.
		refreshContexts();
		return true;
	}

	public boolean handleNavigation(String liaison)
	{
		return concerne(liaison);
	}

	/**
	 * Counts the records anew
	 */
	public void adjustSelection()
	{
		// The long count is cast to int: only counts up to Integer.MAX_VALUE keep their value.
		position = (int) getTotalCount();
	}

	protected long getTotalCount()
	{
		return getLongValue();
	}

	public int getRecordCount()
	{
		// The count last stored, not a new count: 0 after prepareQuery and reset.
		return cachedCount;
	}

	/**
	 * @return The position of the source's current record
	 */
	public int getCurrentPosition()
	{
		// Needs a source: with none this throws.
		return requete.savePosition(buffer);
	}

	public boolean selectObjectAndRefresh(WDObjet occurrence, boolean annuler)
	{
		// Goes through selectObject, so a subclass that overrides it changes this too.
		return selectObject(occurrence);
	}

	public final void setSearchText(String texte)
	{
		texteRecherche = texte;
	}

	/**
	 * Before the query runs again: its former records and count are dropped
	 */
	public void prepareQuery()
	{
		// The cursor goes with the count, so nothing reads the former records before
		// markCursorOpened.
		cursor = null;
		cachedCount = 0;
	}

	/**
	 * The source's records are there: the list browses them
	 */
	public void markCursorOpened()
	{
		// Call once the query has run; the list must have a source.
		cursor = requete.getCursor();
	}

	/**
	 * Releases a position: a record's number holds nothing
	 */
	public static void releaseRow(int position)
	{
	}

	@Override
	public void release()
	{
		// After this, init must run again before the list browses anything.
		buffer = linkedBuffer = null;
		cursor = null;
	}

	@Override
	public void setName(String nom)
	{
		this.nom = nom;
	}

	@Override
	public DisplaySession getSession()
	{
		return requete;
	}

	@Override
	public void setMode(int mode)
	{
		this.mode = mode;
	}

	@Override
	public void reset()
	{
		// Only the count is dropped; the source and the cursor stay.
		cachedCount = 0;
	}

	/**
	 * Nothing runs at this level: the lists stop their own tasks
	 */
	@Override
	public void stop()
	{
	}

	/**
	 * @return -1: the lists bind sources, not records
	 */
	@Override
	public int bindRecord(HFRecord record, String strDatabaseName, boolean optimizeLoad, int columnIndex)
	{
		return -1;
	}
}
