package fr.pcsoft.wdjava.ui.champs.bouton;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import fr.pcsoft.wdjava.ui.champs.ChampBase;

/**
 * A button: its word, or an image with a word on it, and the code run when it is tapped.
 */
public class WDBouton extends ChampBase
{
	/**
	 * The event of a tap on the button
	 */
	public static final int PCODE_CLIC = 18;

	@Override
	protected View creerVue(Context contexte)
	{
		Button bouton = new Button(contexte);
		bouton.setAllCaps(false);
		bouton.setPadding(0, 0, 0, 0);
		return bouton;
	}

	/**
	 * Runs clicSurBoutonGauche when the button is tapped
	 */
	public void activerEcouteurClic()
	{
		vue.setOnClickListener(v -> appelPCode(PCODE_CLIC));
	}

	/**
	 * Overridden by the generated code of the button's tap
	 */
	public void clicSurBoutonGauche()
	{
	}

	@Override
	protected void executerPCode(int nPCode)
	{
		if (nPCode == PCODE_CLIC)
			clicSurBoutonGauche();
	}
}
