package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.NumberFormatter;
import fr.pcsoft.wdjava.core.WDObjet;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A date and time given as YYYYMMDD, then HHMM, SS and hundredths or milliseconds when known.
 * It is read as a wall-clock time, so that durations between two of them carry no time zone shift.
 */
public class WDDateHeure extends WDObjet
{
	/**
	 * UTC has no daylight-saving shifts, so every wall-clock time exists and every day is 86400000
	 * ms.
	 */
	private final Calendar calendrier = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
	private boolean valide;

	/**
	 * The current date and time, as System.currentTimeMillis gives it
	 */
	public WDDateHeure()
	{
		// dateToString uses the device's time zone, so the local wall-clock time is stored as if
		// it were UTC.
		this(NumberFormatter.dateToString(new Date(System.currentTimeMillis())));
	}

	public WDDateHeure(String valeur)
	{
		setValeur(valeur);
	}

	@Override
	public void setValeur(String valeur)
	{
		// Accepted lengths are 8, 12, 14, 16 and 17 digits; anything else leaves the calendar as
		// it was and marks the value invalid.
		valide = valeur != null && valeur.matches("\\d{8}(\\d{4}(\\d{2}(\\d{2,3})?)?)?");
		if (!valide)
			return;
		// Missing parts pad with zeros: 12 digits give 00 seconds and 0 ms, and 16 digits turn
		// hundredths "50" into "500" ms.
		String s = (valeur + "000000000").substring(0, 17);
		calendrier.clear();
		// Strict mode makes a field out of range, such as month 13 or day 31 of a 30-day month,
		// throw instead of rolling over.
		calendrier.setLenient(false);
		calendrier.set(Integer.parseInt(s.substring(0, 4)), Integer.parseInt(s.substring(4, 6)) - 1, Integer.parseInt(s.substring(6, 8)),
				Integer.parseInt(s.substring(8, 10)), Integer.parseInt(s.substring(10, 12)), Integer.parseInt(s.substring(12, 14)));
		calendrier.set(Calendar.MILLISECOND, Integer.parseInt(s.substring(14)));
		try
		{
			// Forces the calendar to compute now, so that strict mode checks the fields here.
			calendrier.getTimeInMillis();
		}
		catch (IllegalArgumentException e)
		{
			valide = false;
		}
	}

	public boolean isValid()
	{
		return valide;
	}

	public int getYear()
	{
		return calendrier.get(Calendar.YEAR);
	}

	public int getMonth()
	{
		return calendrier.get(Calendar.MONTH) + 1;
	}

	public int getDay()
	{
		return calendrier.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * @return The day of the week, Calendar.SUNDAY to Calendar.SATURDAY
	 */
	public int getDayOfWeek()
	{
		return calendrier.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * @return The number of the day, counted from 1970-01-01: consecutive days have consecutive numbers
	 */
	public int getDayNumber()
	{
		// floor puts a time before 1970 on the day before: -1 ms is day -1, not day 0.
		return (int) Math.floor(getTimeValue() / 86400000d);
	}

	/**
	 * @return The date and time in milliseconds from 1970-01-01 00:00
	 */
	public long getTimeValue()
	{
		return calendrier.getTimeInMillis();
	}

	/**
	 * @return Less than 0, 0 or more than 0 when this date comes before, with or after the other
	 */
	public int compareWith(WDDateHeure autre)
	{
		return Long.compare(getTimeValue(), autre.getTimeValue());
	}
}
