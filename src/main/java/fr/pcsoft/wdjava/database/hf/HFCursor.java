package fr.pcsoft.wdjava.database.hf;

import android.database.Cursor;

/**
 * The records of an HF source and the current one among them, from 0.
 */
public class HFCursor
{
	private final Cursor curseur;

	public HFCursor(Cursor curseur)
	{
		this.curseur = curseur;
	}

	public int getCount()
	{
		return curseur.getCount();
	}

	public int getPosition()
	{
		return curseur.getPosition();
	}

	/**
	 * @return False when there is no record at that position
	 */
	public boolean moveTo(int position)
	{
		return curseur.moveToPosition(position);
	}

	/**
	 * @return The value of the current record's column, empty when there is no current record
	 */
	String getString(int colonne)
	{
		if (curseur.isBeforeFirst() || curseur.isAfterLast())
			return "";
		String valeur = curseur.getString(colonne);
		return valeur != null ? valeur : "";
	}

	public void close()
	{
		curseur.close();
	}
}
