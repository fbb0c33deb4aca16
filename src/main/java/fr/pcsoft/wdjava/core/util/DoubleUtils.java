/*
 * Treats two doubles as equal when they differ by less than 0.000001.
 */
package fr.pcsoft.wdjava.core.util;

public final class DoubleUtils
{
	private static double EPSILON = 0.000001;
	public static boolean isEqual( double value1, double value2 )
	{
		return Math.abs(value1 - value2) < EPSILON;
	}
}
