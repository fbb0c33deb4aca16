/*
 * Holds a signed duration in milliseconds and splits it into days, hours, minutes, seconds and
 * hundredths by integer division and remainder.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A duration in milliseconds; its parts carry its sign.
 */
public class WDDuree extends WDObjet
{
	private final long duree;

	public WDDuree(long duree)
	{
		this.duree = duree;
	}

	public long getDuree()
	{
		return duree;
	}

	public boolean isNegative()
	{
		return duree < 0;
	}

	public int getDays()
	{
		return (int) (duree / 86400000L);
	}

	public int getHours()
	{
		// Java's / and % truncate toward zero, so a negative duration gives negative parts:
		// -3,700,000 ms gives 0 days, -1 hour and -1 minute.
		return (int) (duree / 3600000L % 24);
	}

	public int getMinutes()
	{
		return (int) (duree / 60000L % 60);
	}

	public int getSeconds()
	{
		return (int) (duree / 1000L % 60);
	}

	public int getHundredths()
	{
		return (int) (duree / 10L % 100);
	}
}
