package fr.pcsoft.wdjava.core.utils;

import fr.pcsoft.wdjava.ui.utils.UIUpdater;

/**
 * Display helpers of the code.
 */
public final class UIHelper
{
	/**
	 * Before a control is shown anew: the updates asked before are done first
	 */
	public static void prepareUpdate()
	{
		UIUpdater.flush();
	}
}
