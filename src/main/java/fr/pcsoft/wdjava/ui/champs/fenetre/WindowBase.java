package fr.pcsoft.wdjava.ui.champs.fenetre;

import fr.pcsoft.wdjava.ui.champs.ChampBase;

/**
 * A window: a control that holds the others.
 */
public abstract class WindowBase extends ChampBase implements WDWindow
{
}
