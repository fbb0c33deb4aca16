/*
 * Marker interface with no methods; DessinContext holds two references of this type.
 */
package fr.pcsoft.wdjava.ui.dessin.image;

public interface Layer {
}
