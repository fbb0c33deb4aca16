package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.types.WDDuree;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns numbers, dates and durations into the runtime's text forms and back.
 */
public final class NumberFormatter
{
	/**
	 * @return The number on at least the given number of digits, zeros in front
	 */
	public static String formatFixedWidth(int valeur, int largeur)
	{
		// The width counts the sign, and a wider number keeps all its digits: formatFixedWidth(-5,
		// 3) gives "-05".
		return String.format(Locale.ROOT, "%0" + largeur + "d", valeur);
	}

	/**
	 * @return The date in the runtime's form YYYYMMDDHHMMSSmmm, in the device's time zone
	 */
	public static String dateToString(Date date)
	{
		// Locale.ROOT keeps the digits ASCII whatever the device's language.
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ROOT).format(date);
	}

	/**
	 * Reads a duration written as DateFormatter.formatDurationBetween writes it: a sign, the days on 7 digits, then the
	 * hours, minutes, seconds and hundredths on 2 digits each. The format its caller names is one of its hidden strings:
	 * that one layout is read.
	 */
	public static WDDuree toDuree(String valeur, String format)
	{
		// Character 0 is the sign and the days are characters 1 to 7. Example: "+0000001020304050"
		// is 1 day, 2 h, 3 min, 4 s and 50 hundredths, 93784500 ms.
		long duree = Long.parseLong(valeur.substring(1, 8));
		duree = duree * 24 + Integer.parseInt(valeur.substring(8, 10));
		duree = duree * 60 + Integer.parseInt(valeur.substring(10, 12));
		duree = duree * 60 + Integer.parseInt(valeur.substring(12, 14));
		// Hundredths times 10 give milliseconds.
		duree = duree * 1000 + Integer.parseInt(valeur.substring(14, 16)) * 10;
		// Any sign but '-' reads as positive.
		return new WDDuree(valeur.charAt(0) == '-' ? -duree : duree);
	}

	/**
	 * @return A date YYYYMMDD as SQL writes it, YYYY-MM-DD; any other value as it is
	 */
	public static Object convertType11(String valeur)
	{
		return valeur.matches("\\d{8}") ? valeur.substring(0, 4) + '-' + valeur.substring(4, 6) + '-' + valeur.substring(6) : valeur;
	}

	/**
	 * @return A time HHMMSS, with hundredths or milliseconds after it or not, as SQL writes it, HH:MM:SS[.mmm]; any other
	 * value as it is
	 */
	public static Object convertType14(String valeur)
	{
		if (!valeur.matches("\\d{6}(\\d{2,3})?"))
			return valeur;
		String heure = valeur.substring(0, 2) + ':' + valeur.substring(2, 4) + ':' + valeur.substring(4, 6);
		// Hundredths get a zero added, so "12" gives ".120" and "123" stays ".123".
		return valeur.length() > 6 ? heure + '.' + (valeur.substring(6) + "0").substring(0, 3) : heure;
	}

	/**
	 * @return A date and time YYYYMMDDHHMMSS[mmm] as SQL writes it, YYYY-MM-DD HH:MM:SS[.mmm]; any other value as it is
	 */
	public static Object convertType34(String valeur)
	{
		// Each half goes through the method for its own kind, so both keep their rules.
		return valeur.matches("\\d{14}(\\d{2,3})?") ? convertType11(valeur.substring(0, 8)) + " " + convertType14(valeur.substring(8)) : valeur;
	}
}
