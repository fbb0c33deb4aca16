package fr.pcsoft.wdjava.ui.champs.libelle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.ui.champs.ChampBase;

/**
 * A label: text shown in the window.
 */
public class WDLibelle extends ChampBase
{
	@Override
	protected View creerVue(Context contexte)
	{
		// A plain TextView, so ChampBase's text setters can cast the view.
		return new TextView(contexte);
	}
}
