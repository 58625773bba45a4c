package daldaLin;

import javafx.scene.paint.Color;

/**
 * Tells whether two colours are too close to tell apart.
 */
public class ColorTooSimilar {
	/**
	 * True when the distance between the red, green and blue of A and B, on the 0-255 scale, is
	 * under ColorDifference. Opacity is not compared.
	 */
	public boolean ColorTooSimilarFunction(Color A, Color B, double ColorDifference) {
		return 255 * Math.sqrt(Math.pow(A.getRed() - B.getRed(), 2) + Math.pow(A.getGreen() - B.getGreen(), 2)
				+ Math.pow(A.getBlue() - B.getBlue(), 2)) < ColorDifference;
	}
}
