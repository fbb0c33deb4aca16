package fr.pcsoft.wdjava.database.hf;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A data source of the HF engine, a data file or a query: its items and the cursor on its records.
 */
public abstract class HFSource extends WDObjet
{
	private final String nom;
	private final List<HFItem> items = new ArrayList<HFItem>();
	protected HFCursor cursor = null;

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
}
