package fr.pcsoft.wdjava.core.display;

/**
 * <p>
 * La session à laquelle un affichage est associé.
 * </p>
 */
public interface DisplaySession
{
}
