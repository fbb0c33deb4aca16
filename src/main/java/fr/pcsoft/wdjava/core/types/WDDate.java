package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A date: its year, month (1 to 12) and day, kept as they are set.
 */
public class WDDate extends WDObjet
{
	private int annee;
	private int mois = 1;
	private int jour = 1;

	public void setAnnee(int annee)
	{
		this.annee = annee;
	}

	public void setMois(int mois)
	{
		this.mois = mois;
	}

	public void setJour(int jour)
	{
		this.jour = jour;
	}

	/**
	 * @return The number of days in the date's month
	 */
	public int getDaysInMonth()
	{
		// Calendar counts months from 0. The calendar is lenient, so an out-of-range month rolls
		// over: mois 13 counts as January of the next year.
		return new GregorianCalendar(annee, mois - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
	}
}
