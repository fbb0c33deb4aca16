package fr.pcsoft.wdjava.database.hf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.display.DisplaySession;
import fr.pcsoft.wdjava.database.hf.jni.HFNative;
import fr.pcsoft.wdjava.database.hf.jni.WDExceptionJNI;

/**
 * A data source of the HF engine, a data file or a query: its items and the cursor on its records.
 * Its records are browsed in their order, less those its filter leaves out, or by its sort item. A position here is
 * the number of a record in the cursor, kept by the lists for each row they show and gone back to as often as they
 * need (the saved positions of WDHF_Manager.restorePosition serve once). The moves act on the source given; isOut
 * and isFound tell of the last move and search.
 */
public abstract class HFSource extends WDObjet implements DisplaySession
{
	private final String nom;
	private final List<HFItem> items = new ArrayList<HFItem>();
	protected HFCursor cursor = null;
	/**
	 * -1 until addSource sets it to the source's index in the context.
	 */
	int handle = -1;
	/**
	 * Record numbers in browse order. null means it is rebuilt from the cursor; any change of
	 * filter, sort or cursor sets it back to null.
	 */
	private List<Integer> ordre = null;
	/**
	 * Rank in ordre, from -1 (before the first record) up to ordre's size (after the last).
	 */
	private int rang = -1;
	private boolean dehors = true;
	protected boolean trouve = false;
	private HFItem cle = null;
	private HFItem itemFiltre = null;
	private WDObjet valeurFiltre = null;
	private HFItem itemTri = null;
	private boolean triDecroissant = false;

	protected HFSource(String nom)
	{
		this.nom = nom;
	}

	public String getName()
	{
		return nom;
	}

	public boolean isRequete()
	{
		return false;
	}

	protected final void ajouterItem(HFItem item)
	{
		items.add(item);
	}

	/**
	 * @return The item of that name (case ignored), or null
	 */
	public HFItem getItem(String nom)
	{
		for (HFItem item : items)
			if (item.getName().equalsIgnoreCase(nom))
				return item;
		return null;
	}

	@Override
	public WDObjet getMember(String nom)
	{
		return getItem(nom);
	}

	public HFCursor getCursor()
	{
		return cursor;
	}

	public void setCursor(HFCursor cursor)
	{
		this.cursor = cursor;
		// A new cursor drops the order and places the source out of its records.
		ordre = null;
		rang = -1;
		dehors = true;
	}

	/**
	 * @return The source is opened: a data file by the context that gives it, a query by its run
	 */
	public boolean open(String motDePasse, int mode)
	{
		return true;
	}

	public HFItem getDefaultItem()
	{
		return items.isEmpty() ? null : items.get(0);
	}

	public int getItemIndex(HFItem item)
	{
		return items.indexOf(item);
	}

	/**
	 * @return The context holding the source, the HF context of the application
	 */
	public WDHF_Contexte getContext()
	{
		return WDHF_Contexte.getInstance();
	}

	public int getHandle()
	{
		return handle;
	}

	/**
	 * @return The source is held by the application's context (addSource)
	 */
	public boolean isLinked()
	{
		return getContext() != null && getContext().sources.contains(this);
	}

	/**
	 * @param mode 0 for the records browsed, 1 for those of a query; the callers give no condition
	 * @return The number of records browsed
	 */
	public long computeCount(int mode, String condition, WDObjet valeur)
	{
		return getOrdre().size();
	}

	public void setSearchKey(int indiceItem, int mode)
	{
		cle = items.get(indiceItem);
	}

	/**
	 * Browses only the records whose item has that value
	 */
	public void applyFilter(HFItem item, WDObjet valeur)
	{
		itemFiltre = item;
		valeurFiltre = valeur;
		ordre = null;
	}

	public void clearFilter()
	{
		itemFiltre = null;
		valeurFiltre = null;
		ordre = null;
	}

	public boolean isFiltered()
	{
		return itemFiltre != null;
	}

	/**
	 * @return The value the filter keeps, or null
	 */
	public WDObjet getKeyValues()
	{
		return valeurFiltre;
	}

	/**
	 * Browses the records by the item of that index
	 * @param sens 2 for descending
	 */
	public void setSortOrder(int indiceItem, int sens)
	{
		itemTri = items.get(indiceItem);
		triDecroissant = sens == 2;
		ordre = null;
	}

	/**
	 * @return The numbers of the records browsed, in their order
	 */
	private List<Integer> getOrdre()
	{
		if (ordre == null)
		{
			List<Integer> lignes = new ArrayList<Integer>();
			final List<String> valeurs = new ArrayList<String>();
			// Building the order moves the cursor over every record, so the current one is
			// restored afterwards.
			int courante = cursor != null ? cursor.getPosition() : -1;
			for (int i = 0; cursor != null && cursor.moveTo(i); i++)
			{
				// The filter compares text exactly, with case kept.
				if (itemFiltre == null || itemFiltre.getString().equals(valeurFiltre.getString()))
					lignes.add(i);
				// A value is kept for every record, so valeurs is indexed by record number, not by
				// rank in lignes.
				valeurs.add(itemTri != null ? itemTri.getString() : "");
			}
			if (cursor != null)
				cursor.moveTo(courante);
			// The sort is stable and ignores case. With no sort item all values are empty, so the
			// engine's order stays.
			Collections.sort(lignes, (a, b) -> (triDecroissant ? -1 : 1) * valeurs.get(a).compareToIgnoreCase(valeurs.get(b)));
			ordre = lignes;
		}
		return ordre;
	}

	/**
	 * Makes the record at that rank of the browse the current one; out of the records when there is none
	 */
	private boolean placer(int rang)
	{
		List<Integer> lignes = getOrdre();
		// Clamped, so a move far past either end leaves the source just out of its records: rank 7
		// of 5 records becomes 5.
		this.rang = Math.max(-1, Math.min(rang, lignes.size()));
		dehors = this.rang < 0 || this.rang >= lignes.size();
		if (cursor != null)
			cursor.moveTo(dehors ? (this.rang < 0 ? -1 : cursor.getCount()) : lignes.get(this.rang));
		return !dehors;
	}

	/**
	 * Goes to the first record of the source, the last one when not forward
	 * @return There is one
	 */
	public boolean readFirst(HFSource source, boolean avant, boolean verrou, long options)
	{
		// With no record, size - 1 is -1, which places the source before the first record.
		dehors = !source.placer(avant ? 0 : source.getOrdre().size() - 1);
		return !dehors;
	}

	/**
	 * Moves the source's current record by that many records
	 * @return The source is on a record
	 */
	public boolean move(HFSource source, boolean avant, boolean verrou, long nombre)
	{
		// The move counts ranks of the browse, not record numbers.
		dehors = !source.placer((int) (source.rang + (avant ? nombre : -nombre)));
		return !dehors;
	}

	public boolean isOut()
	{
		return dehors;
	}

	/**
	 * @return The last search read a record
	 */
	public boolean isFound()
	{
		return trouve;
	}

	/**
	 * @return The position of the source's current record, -1 when it is out of its records
	 */
	public int savePosition(HFSource source)
	{
		// The record number is returned, not the rank, so the position holds across a new sort as
		// long as the record is still browsed.
		return source.dehors ? -1 : source.getOrdre().get(source.rang);
	}

	/**
	 * Goes back to the record at that position
	 * @return The record is one of those browsed
	 */
	public boolean restorePosition(int position, int mode)
	{
		// indexOf gives -1 for a record that is not browsed, which places the source before its
		// records.
		dehors = !placer(getOrdre().indexOf(position));
		return !dehors;
	}

	public void resetPosition(HFSource source)
	{
		source.placer(-1);
	}

	/**
	 * Goes to the first record whose search key has that value (options 16384: begins with it)
	 */
	public void find(HFSource source, WDObjet valeur, boolean avant, long options)
	{
		HFItem item = source.cle != null ? source.cle : source.getDefaultItem();
		int n = source.getOrdre().size();
		trouve = false;
		for (int i = 0; i < n && !trouve; i++)
		{
			source.placer(avant ? i : n - 1 - i);
			String texte = item.getString();
			// Both comparisons keep case.
			trouve = (options & 16384) != 0 ? texte.startsWith(valeur.getString()) : texte.equals(valeur.getString());
		}
		// With no match, the source is placed before its first record.
		if (!trouve)
			source.placer(-1);
		dehors = !trouve;
	}

	/**
	 * Reads the source's current record: found when it has one
	 */
	public void loadCurrent(HFSource source)
	{
		trouve = !source.dehors;
	}

	/**
	 * @return The rank of the source's current record in thousandths of its records, -1 when it is out
	 */
	public int getRelativePosition(HFSource source)
	{
		// Example: rank 1 of 4 records gives (1 + 1) * 1000 / 4 = 500.
		return source.dehors ? -1 : (source.rang + 1) * 1000 / source.getOrdre().size();
	}

	/**
	 * The engine's stand-in deletes no record: raises the engine's error
	 */
	public void deleteRecord()
	{
		WDHF_Manager.handleJNIException(new WDExceptionJNI(HFNative.ERR_REQUETE, "The data engine deletes no record here", getName()), getContext());
	}
}
