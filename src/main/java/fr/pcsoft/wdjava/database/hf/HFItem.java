package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;

/**
 * An item of an HF source; its value is the one of its source's current record.
 */
public class HFItem extends WDObjet
{
	private final HFSource source;
	private final String nom;
	private final int indice;

	public HFItem(HFSource source, String nom, int indice)
	{
		this.source = source;
		this.nom = nom;
		this.indice = indice;
	}

	public String getName()
	{
		return nom;
	}

	/**
	 * @return Its source is no longer the one of that name (a data file opened anew)
	 */
	public boolean isReleased()
	{
		// Compared by identity, so a source of the same name opened anew marks this item released.
		return WDHF_Manager.getSource(source.getName()) != source;
	}

	public HFCursor getCursor()
	{
		return source.getCursor();
	}

	@Override
	public String getString()
	{
		HFCursor cursor = getCursor();
		// Before any read there is no cursor, and the value is empty text.
		return cursor != null ? cursor.getString(indice) : "";
	}

	/**
	 * @return The value of the current record, as it is now
	 */
	@Override
	public WDObjet getValeur()
	{
		// A new string on each call, so the value does not follow later moves.
		return new WDChaine(getString());
	}
}
