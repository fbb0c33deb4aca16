package fr.pcsoft.wdjava.ui.champs.saisie;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.champs.TextInputField;

/**
 * An edit field: the text typed, its value, and the code run each time it changes.
 */
public class WDChampSaisie extends ChampBase implements TextInputField
{
	/**
	 * The event of a change of the text
	 */
	public static final int PCODE_MODIFICATION = 16;

	@Override
	protected View creerVue(Context contexte)
	{
		EditText saisie = new EditText(contexte);
		// One line: no line breaks can be typed.
		saisie.setSingleLine(true);
		return saisie;
	}

	/**
	 * Runs modification each time the text changes
	 */
	public void activerEcouteurModification()
	{
		((EditText) vue).addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int debut, int nombre, int apres)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int debut, int avant, int nombre)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Runs after every change, including setText from setValeur once the listener is
				// set.
				appelPCode(PCODE_MODIFICATION);
			}
		});
	}

	/**
	 * Overridden by the generated code of a change of the text
	 */
	public void modification()
	{
	}

	@Override
	protected void executerPCode(int nPCode)
	{
		if (nPCode == PCODE_MODIFICATION)
			modification();
		else
			super.executerPCode(nPCode);
	}

	@Override
	public String getString()
	{
		// The value is the text as shown.
		return getTexteAffiche();
	}

	@Override
	public void setValeur(String valeur)
	{
		((EditText) vue).setText(valeur);
	}

	@Override
	public String getTexteAffiche()
	{
		return ((EditText) vue).getText().toString();
	}

	@Override
	public int getDebutSelection()
	{
		return ((EditText) vue).getSelectionStart();
	}

	@Override
	public int getFinSelection()
	{
		return ((EditText) vue).getSelectionEnd();
	}
}
