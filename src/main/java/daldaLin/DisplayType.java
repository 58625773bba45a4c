package daldaLin;

import javafx.scene.paint.Color;

/**
 * Picks the key colour for one pixel and keeps what the logo classes read right after it: the
 * browser pixel's grey level, the reversal flag flipped for browser text, whether the pixel lies
 * outside the art and whether the basis is to be shown there.
 */
public class DisplayType {
	private double textTransitionFactor = 1;
	private boolean laterReversed = false;
	private boolean returnImmediately = false;
	private boolean someTargetColorHit = true;

	/**
	 * Returns BackgroundBasisPRColor for "BackgroundToBasisFullDisplay" and BasisPRColor for any
	 * other display, or BrowserPRColor where that key colour is fully transparent.
	 */
	public Color DisplayTypeDeterminer(String TypeOfDisplay, Color BasisPRColor, Color BackgroundBasisPRColor,
			Color BrowserPRColor, boolean LaterReversed, boolean ShowBasisOverlayForText,
			boolean ShowBasisOverlayForBackground) {
		boolean browserTextHit = BrowserTextHit(BrowserPRColor);
		textTransitionFactor = GreyLevel(BrowserPRColor);
		laterReversed = LaterReversed ^ browserTextHit;
		someTargetColorHit = !(browserTextHit ? ShowBasisOverlayForText : ShowBasisOverlayForBackground);
		Color keyColor = "BackgroundToBasisFullDisplay".equals(TypeOfDisplay) ? BackgroundBasisPRColor : BasisPRColor;
		returnImmediately = keyColor.getOpacity() == 0;
		return returnImmediately ? BrowserPRColor : keyColor;
	}

	/**
	 * Browser text is a browser pixel darker than mid grey.
	 */
	static boolean BrowserTextHit(Color BrowserPRColor) {
		return GreyLevel(BrowserPRColor) < 0.5;
	}

	/**
	 * The grey level against white's, so that white is 1.
	 */
	private static double GreyLevel(Color FXColor) {
		return FXColor.grayscale().getRed() / Color.WHITE.grayscale().getRed();
	}

	/**
	 * The browser pixel's grey level: 0 for black text, 1 for a white page, in between on text
	 * edges.
	 */
	public double AccessTextTransitionFactor() {
		return textTransitionFactor;
	}

	public boolean AccessLaterReversed() {
		return laterReversed;
	}

	public boolean AccessReturnImmediately() {
		return returnImmediately;
	}

	public boolean AccessSomeTargetColorHit() {
		return someTargetColorHit;
	}
}
