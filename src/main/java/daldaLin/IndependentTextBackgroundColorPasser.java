package daldaLin;

import javafx.scene.paint.Color;

/**
 * Lays the text or the background overlay colour over a pixel's colour.
 */
public class IndependentTextBackgroundColorPasser {
	private TransparencySlider transparencySlider = new TransparencySlider(Color.BLACK);

	/**
	 * A browser-text pixel with TextColorOverlay gets the text colour laid over Current, any other
	 * pixel with BackgroundColorOverlay the background colour; else Current comes back.
	 */
	public Color IndependentTextBackgroundColorPasserFunction(Color Current, Color TextColorToOverlay,
			Color BackgroundColorToOverlay, boolean BackgroundColorOverlay, boolean TextColorOverlay,
			boolean BrowserTextHit) {
		if (BrowserTextHit && TextColorOverlay) {
			return transparencySlider.CombineColors(Current, TextColorToOverlay);
		} else if (BackgroundColorOverlay) {
			return transparencySlider.CombineColors(Current, BackgroundColorToOverlay);
		}
		return Current;
	}
}
