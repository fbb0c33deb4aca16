package fr.pcsoft.wdjava.core.util;

/**
 * Appareils reconnus par DeviceInfo.isDeviceModel.
 */
public enum DeviceModel
{
	ARCHOS_101_IT,
	KINDLE_FIRE,
	GALAXY_SII,
	COOLPIX_S800C
}
