/*
 * Contract for an image that reports alpha, encodes itself to bytes in a named format and exposes
 * its underlying object.
 */
package fr.pcsoft.wdjava.ui.dessin.image;

import fr.pcsoft.wdjava.ui.UIException;

public interface ImageSource {
	abstract boolean hasAlpha();
	abstract byte[]  encode(String format) throws UIException;
	abstract Object  getSource();
}
