/*
 * Contract for anything that can hand out the Surface it draws on.
 */
package fr.pcsoft.wdjava.ui.dessin.image;

public interface Renderable {
	abstract Surface getSurface();
}
