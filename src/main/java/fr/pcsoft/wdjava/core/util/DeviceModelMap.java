/*
 * Maps each DeviceModel ordinal to a fixed number from 1 to 4, leaving 0 for other constants. Each
 * entry catches NoSuchFieldError, so an absent constant just stays 0.
 */
package fr.pcsoft.wdjava.core.util;

final class DeviceModelMap
{
	static final int[] ordinalMap = new int[DeviceModel.values().length];
	static 
	{
		try
		{
			ordinalMap[DeviceModel.ARCHOS_101_IT.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			ordinalMap[DeviceModel.KINDLE_FIRE.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			ordinalMap[DeviceModel.GALAXY_SII.ordinal()] = 3;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			ordinalMap[DeviceModel.COOLPIX_S800C.ordinal()] = 4;
		}
		catch (NoSuchFieldError e)
		{
		}
	}
}
