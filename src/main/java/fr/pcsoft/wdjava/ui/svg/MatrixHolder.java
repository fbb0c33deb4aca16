package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;

/**
 * Element SVG porteur d'une matrice
 */
interface MatrixHolder
		extends
		SvgMatrixBase
{
	void setMatrix(Matrix matrix);
}
