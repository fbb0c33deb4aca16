package fr.pcsoft.wdjava.core.marker;

/**
 * <p>
 * Interface représentant les marqueurs.
 * </p>
 */
public abstract interface Marker
{
}
