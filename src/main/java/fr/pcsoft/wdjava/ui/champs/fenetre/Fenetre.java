package fr.pcsoft.wdjava.ui.champs.fenetre;

/**
 * A window shown by its own activity.
 */
public abstract class Fenetre extends WindowBase
{
}
