package fr.pcsoft.wdjava.core.util;

/**
 * The devices that need special care.
 */
public enum DeviceModel
{
	/**
	 * Each constant names one device model; the enum carries no other data.
	 */
	GALAXY_SII, ARCHOS_101_IT, KINDLE_FIRE, COOLPIX_S800C
}
