package daldaLin;

import javafx.scene.paint.Color;

/**
 * Reverses a row of colours once for each flag that is true, so two true flags cancel.
 */
public class ColorArrayReverser {
	/**
	 * Returns a new array; the given one is never changed.
	 */
	public Color[] ReverseArray(Color[] Colors, boolean FirstReverse, boolean SecondReverse, boolean ThirdReverse) {
		Color[] result = Colors.clone();
		if (FirstReverse ^ SecondReverse ^ ThirdReverse) {
			for (int z = 0; z < Colors.length; z++) {
				result[z] = Colors[Colors.length - 1 - z];
			}
		}
		return result;
	}
}
