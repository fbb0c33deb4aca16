package fr.pcsoft.wdjava.core.ressources;

/**
 * Finds the application's resources: files, drawables, fonts, styles.
 */
public final class ResourceLoader
{
}
