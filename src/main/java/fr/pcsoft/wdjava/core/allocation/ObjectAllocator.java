package fr.pcsoft.wdjava.core.allocation;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDDate;

/**
 * Makes the runtime's value objects.
 */
public final class ObjectAllocator
{
	public static WDObjet allocateDate()
	{
		// A new date on each call, with month 1 and day 1 until its setters run.
		return new WDDate();
	}
}
