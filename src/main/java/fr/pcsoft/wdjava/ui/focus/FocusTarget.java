/*
 * Shared state for focus helpers: the component that focus moves relative to, and a switch that is
 * on by default.
 */
package fr.pcsoft.wdjava.ui.focus;

import fr.pcsoft.wdjava.ui.UIComponent;

public abstract class FocusTarget {
	public UIComponent							target					= null;
	protected boolean							enabled					= true;
}
