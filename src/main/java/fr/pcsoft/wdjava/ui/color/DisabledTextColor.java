package fr.pcsoft.wdjava.ui.color;

import android.content.res.ColorStateList;

/**
 * Text colours of a control: one when it is enabled, one when it is grayed.
 */
public final class DisabledTextColor extends ColorStateList
{
	private static final int GRIS = 0xFF808080;

	public DisabledTextColor(int couleur)
	{
		this(couleur, GRIS);
	}

	public DisabledTextColor(int couleur, int couleurGrisee)
	{
		// States are tried in order: the disabled one first, then the empty set, which matches any
		// other state.
		super(new int[][] { { -android.R.attr.state_enabled }, {} }, new int[] { couleurGrisee, couleur });
	}
}
