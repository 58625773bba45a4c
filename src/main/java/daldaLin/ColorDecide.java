/*
 * Picks the color to show for one pixel from the basis, background-basis and pattern colors and a
 * set of flags, and keeps the choice in fxColor so ToFXColor returns the latest decision. Usually
 * the pattern or the basis is returned as is. Only when the too-similar flag is set and the
 * pattern is judged too close to the basis does it search for a contrasting color: it tries the
 * inverted pattern when inversion is requested, then the caller's two choices, then fixed blue and
 * red.
 */
package daldaLin;

import javafx.scene.paint.Color;

public class ColorDecide {
	/**
	 * Last-resort candidates, tried blue first and then red.
	 */
	private final Color simpleBlue = Color.rgb(0, 0, 255);
	private final Color simpleRed = Color.rgb(255, 0, 0);
	/**
	 * Result of the most recent NextColorDecide call; it stays BEIGE until the first call.
	 */
	private Color fxColor = Color.BEIGE;
	private TransparencySlider transparencySlider = new TransparencySlider(new double[] { 0.0, 0.0, 0.0, 1.0 });
	private ColorTooSimilar colorTooSimilarFunction = new ColorTooSimilar();

	public Color ToFXColor() {
		return fxColor;
	}

	/**
	 * Every path stores its result in fxColor before returning it, so ToFXColor and the return
	 * value always agree.
	 */
	public Color NextColorDecide(Color BasisColor, Color BackgroundBasisColor, Color PatternColor, Color BrowserColor,
			Color InitialColorContrastingChoice, Color ColorTooSimilarReplacementColor, double ColorDifference,
			boolean SomeTargetColorHit, boolean FinalNotReversed, boolean NextStepColorTooSimilarEffect,
			boolean InvertBasisFromBackground, boolean BackgroundToBasisFullDisplayOn) {
		// The four-channel match is grouped before the ||, so BackgroundToBasisFullDisplayOn alone
		// also selects the pattern, e.g. a red basis over a blue background with the flag on still
		// returns PatternColor.
		if ((((BasisColor.getOpacity() == BackgroundBasisColor.getOpacity())
				&& (BasisColor.getRed() == BackgroundBasisColor.getRed()))
				&& (BasisColor.getGreen() == BackgroundBasisColor.getGreen()))
				&& (BasisColor.getBlue() == BackgroundBasisColor.getBlue()) || BackgroundToBasisFullDisplayOn) {
			fxColor = PatternColor;
			return PatternColor;
		}
		if (!SomeTargetColorHit && FinalNotReversed) {
			fxColor = BasisColor;
			return fxColor;
		} else if ((!SomeTargetColorHit && !FinalNotReversed)
				|| (SomeTargetColorHit && !FinalNotReversed && InvertBasisFromBackground)) {
			// Reached when no target is hit and the final is reversed, or when a target is hit,
			// the final is reversed and inversion is requested.
			if (!NextStepColorTooSimilarEffect) {
				fxColor = PatternColor;
				return fxColor;
			} else {
				if (!transparencySlider.ColorTooSimilarFunction(BasisColor, PatternColor, ColorDifference)) {
					fxColor = PatternColor;
					return fxColor;
				} else {
					// the basis is only modified here to display a strong contrast
					fxColor = BasisColor;
					if (InvertBasisFromBackground) {
						fxColor = PatternColor.invert();
						// The inverted pattern is accepted only if it is not itself too similar to
						// the pattern; otherwise it becomes the input of the blend below.
						if (!colorTooSimilarFunction.ColorTooSimilarFunction(fxColor, PatternColor, ColorDifference)) {
							return fxColor;
						}
					}

					// fxColor here is the inverted pattern, or the basis when no inversion ran.
					// Candidates are tested against this blend in order; red is returned
					// unchecked.
					transparencySlider.TransparencySliderFunction(2.0, 1.0, fxColor, PatternColor);

					if (!colorTooSimilarFunction.ColorTooSimilarFunction(InitialColorContrastingChoice,
							transparencySlider.ToFXColor(), ColorDifference)) {
						fxColor = InitialColorContrastingChoice;
						return fxColor;
					} else if (!colorTooSimilarFunction.ColorTooSimilarFunction(ColorTooSimilarReplacementColor,
							transparencySlider.ToFXColor(), ColorDifference)) {
						fxColor = ColorTooSimilarReplacementColor;
						return fxColor;
					}
					// fall back to blue, and to red if blue is too similar as well
					else if (!colorTooSimilarFunction.ColorTooSimilarFunction(simpleBlue,
							transparencySlider.ToFXColor(), ColorDifference)) {
						fxColor = simpleBlue;
						return fxColor;
					} else {
						fxColor = simpleRed;
						return fxColor;
					}
				}
			}
		} else {
			// Remaining cases are a target hit with FinalNotReversed true, or with it false and no
			// inversion; both show the pattern.
			fxColor = PatternColor;
			return fxColor;
		}
	}
}
