package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;

/**
 * Element SVG ayant une matrice de transformation
 */
interface SvgMatrixBase
{
	Matrix getMatrix();
}
