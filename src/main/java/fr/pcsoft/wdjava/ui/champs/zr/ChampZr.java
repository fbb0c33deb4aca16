package fr.pcsoft.wdjava.ui.champs.zr;

import fr.pcsoft.wdjava.ui.champs.ChampBase;

/**
 * A looper: a control that repeats its row for each element.
 */
public abstract class ChampZr extends ChampBase
{
}
