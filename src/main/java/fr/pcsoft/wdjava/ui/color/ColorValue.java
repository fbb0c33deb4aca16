/*
 * Lets callers read any colour as a packed ARGB int, whatever its concrete class.
 */
package fr.pcsoft.wdjava.ui.color;

public interface ColorValue {

	public int getArgb();

}
