package fr.pcsoft.wdjava.ui.draw;

/**
 * Sizes, densities and bitmap transformations used to draw the controls and images.
 */
public final class ImageTransforms
{
}
