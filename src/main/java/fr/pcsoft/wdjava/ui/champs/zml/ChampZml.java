package fr.pcsoft.wdjava.ui.champs.zml;

import fr.pcsoft.wdjava.ui.champs.ChampBase;

/**
 * A multiline zone: a control whose rows each hold controls.
 */
public abstract class ChampZml extends ChampBase
{
}
