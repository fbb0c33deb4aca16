/*
 * A container that also carries one matrix, set by setMatrix and cleared together with the
 * container lists on reset.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;

/**
 * Conteneur d'elements SVG porteur d'une matrice
 */
final class SvgGroup
		extends
		SvgContainer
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
	public void setMatrix(Matrix matrix)
	{
		this.matrix = matrix;
	}

	public Matrix getMatrix()
	{
		return matrix;
	}

}
