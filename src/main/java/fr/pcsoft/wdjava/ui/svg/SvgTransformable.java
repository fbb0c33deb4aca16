/*
 * Base for SVG elements that carry one optional matrix. setMatrix and getMatrix are final, so
 * every subclass shares this storage, and reset clears it.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;

/**
 * Preparation d'un element SVG ayant une transformation
 */
abstract class SvgTransformable
		extends
		SvgElement
		implements
		MatrixHolder
{
	private Matrix matrix;

	@Override
	public void reset()
	{
		super.reset();
		matrix = null;
	}

	@Override
	public final void setMatrix(final Matrix matrix)
	{
		this.matrix = matrix;
	}

	public final Matrix getMatrix()
	{
		return matrix;
	}

}
