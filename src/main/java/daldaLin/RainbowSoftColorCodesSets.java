package daldaLin;

import javafx.scene.paint.Color;

/**
 * Key colour sets of the basis images that have their own scheme.
 */
public class RainbowSoftColorCodesSets {
	/**
	 * The MagiElite keys: near white and near black, apart from each other and from VibrantColors.
	 */
	public record MagiEliteSchemeSet(Color white1, Color white2, Color white3, Color white4, Color black6) {
	}

	public MagiEliteSchemeSet magiEliteSchemeSet = new MagiEliteSchemeSet(Color.rgb(254, 254, 254),
			Color.rgb(253, 253, 253), Color.rgb(252, 252, 252), Color.rgb(251, 251, 251), Color.rgb(6, 6, 6));
}
