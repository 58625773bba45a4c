/*
 * Computes the displayed color of one pixel for the stand-out basis image, starting from the
 * splash color and mixing in the basis, its inverse, overlay colors and a text transition factor
 * according to many flags. Results are built up in the TransparencySlider, and ToFXColor reads
 * from it, so the color is read after PixelColorDetermine has run. The call also sets
 * returnImmediatly, readable through ReturnImmediatly. It starts true on every call and is cleared
 * on several of the blending paths, so it must be read after the call, not before.
 */
package daldaLin;

import javafx.scene.paint.Color;

public class DeterminerForBasisImageHit {

	private ColorTooSimilar colorTooSimilarFunction = new ColorTooSimilar();
	/**
	 * fxColor, tempColor and basisPRColor are per-call scratch values; each is assigned before it
	 * is read, so their initial colors never reach a result.
	 */
	private Color fxColor = Color.BEIGE;
	private Color tempColor = Color.OLIVE;
	private Color basisPRColor = Color.INDIANRED;
	/**
	 * Holds the pixel result; ToFXColor reads this, not fxColor.
	 */
	private TransparencySlider transparencySlider = new TransparencySlider(Color.BLACK);
	private IndependentTextBackgroundColorPasser independentTextBackgroundColorPasser = new IndependentTextBackgroundColorPasser();
	private boolean returnImmediatly = false;

	public Color ToFXColor() {
		return transparencySlider.ToFXColor();
	}

	public boolean ReturnImmediatly() {
		return returnImmediatly;
	}

	public Color PixelColorDetermine(Color BasisPRColor, Color BackgroundBasisPRColor, Color BrowserPRColor,
			Color InitialColorContrastingChoice, Color ColorTooSimilarReplacementColor, double ColorDifference,
			boolean InvertBasisFromBackground, boolean AuxiliarySwitch, boolean InvertBasisPicture, boolean InvertBoth,
			boolean NextStepColorTooSimilarEffect, boolean TextOutlineBlendingToBasisInvert, Color TextColorToOverlay,
			Color BackgroundColorToOverlay, Color BasisOverlaySperateTextColor,
			Color BasisOverlaySperateBackgroundColor, boolean TextColorOverlay, boolean BackgroundColorOverlay,
			boolean ShowBasisOverlayForText, boolean ShowBasisOverlayForBackground,
			boolean BasisOverlaySeperateTextFade, boolean BasisOverlaySeperateBackgroundFade,
			boolean BasisImageStandOutHit, boolean SomeTargetColorHit, boolean BrowserTextHit,
			double TextTransitionFactor, boolean SomeTargetColorHitFromDisplayType, boolean LaterReversed,
			boolean UseFadeAtAll, Color ColorFromSplash2D) {

		// Reset on each call so a value left over from the previous pixel cannot leak into this
		// one.
		returnImmediatly = true;
		basisPRColor = BasisPRColor;
		fxColor = ColorFromSplash2D;

		// The slider starts each call holding the splash color, so a path that never changes it
		// returns ColorFromSplash2D unchanged.
		transparencySlider.set(ColorFromSplash2D);

		// basisPRColor is inverted at most once here, and every later use works on this copy, so a
		// later basisPRColor.invert() gives back the original basis.
		if ((BasisImageStandOutHit && (InvertBoth || InvertBasisPicture))) {
			basisPRColor = basisPRColor.invert();
		}
		if (!UseFadeAtAll) {
			if ((BasisImageStandOutHit && !TextOutlineBlendingToBasisInvert && !ShowBasisOverlayForText
					&& BrowserTextHit)) {
				if (!SomeTargetColorHit) {
					tempColor = fxColor;
				} else {
					tempColor = basisPRColor;// may already have been inverted above
				}
				// When the splash color is too close to the basis, its inverse is faded toward
				// tempColor instead of the splash color itself.
				if (colorTooSimilarFunction.ColorTooSimilarFunction(fxColor, basisPRColor, ColorDifference)) {
					transparencySlider.TransparencySliderFunction(1.0, TextTransitionFactor, fxColor.invert(), tempColor);
				} else {
					transparencySlider.TransparencySliderFunction(1.0, TextTransitionFactor, fxColor, tempColor);
				}
			} else if (!ShowBasisOverlayForText && SomeTargetColorHit) {
				// we say immediatly false
				returnImmediatly = false;
			} else if (BasisImageStandOutHit) {
				// indenpedent basis display already determined for this pixel
				if (!BrowserTextHit && SomeTargetColorHit && ShowBasisOverlayForBackground) {
					// A background pixel on a target with the basis overlay shows the basis
					// outright and returns with returnImmediatly still true.
					transparencySlider.set(basisPRColor);
					return transparencySlider.ToFXColor();
				} else if (!BrowserTextHit && SomeTargetColorHit) {
					// Without the background overlay the splash color is returned as is.
					return transparencySlider.ToFXColor();
				} else if (BrowserTextHit && SomeTargetColorHit) {
					fxColor = basisPRColor.invert();
					// At a near-zero transition factor the inverted basis is shown directly.
					if (ShowBasisOverlayForText && TextTransitionFactor < 0.004) {
						transparencySlider.set(fxColor);
						return transparencySlider.ToFXColor();
					}
				} else if (BrowserTextHit && ShowBasisOverlayForText && !SomeTargetColorHit) {
					fxColor = transparencySlider.ToFXColor().invert();
				}
				returnImmediatly = false;
				// near the ends of the transition the colors are used directly instead of blended
				if (TextTransitionFactor < 0.004) {
					transparencySlider.set(fxColor);
				} else if (TextTransitionFactor > 0.996) {
					// E.g. a factor of 0.002 shows fxColor, 0.998 shows basisPRColor, and 0.5 is
					// passed to the slider to blend the two.
					transparencySlider.set(basisPRColor);
				} else {
					transparencySlider.TransparencySliderFunction(1.0, TextTransitionFactor, fxColor, basisPRColor);
				}
			}

			// This step runs after every branch above that did not return, so for non-target
			// pixels it replaces their blend: text pixels get the inverted basis unless
			// InvertBasisPicture is set, and then they get the basis itself. Non-text pixels get
			// the inverted basis only when InvertBasisPicture is set, and otherwise keep the
			// splash color.
			if (!SomeTargetColorHit) {
				if ((InvertBasisPicture && !BrowserTextHit) || (!InvertBasisPicture && BrowserTextHit)) {
					fxColor = basisPRColor.invert();
				} else if (BrowserTextHit) {
					fxColor = basisPRColor;
				}
				// we have now filled fxColor
				transparencySlider.set(fxColor);

			}
			return transparencySlider.ToFXColor();
		} else {// UseFadeAtAll
			if (SomeTargetColorHit) {
				if (!BasisImageStandOutHit) {
					// Not a stand-out pixel, so either overlay flag replaces the slider with the
					// color chosen by the passer for text or background.
					if (BackgroundColorOverlay || TextColorOverlay) {
						transparencySlider.set(independentTextBackgroundColorPasser
								.IndependentTextBackgroundColorPasserFunction(fxColor, TextColorToOverlay,
										BackgroundColorToOverlay, BackgroundColorOverlay, TextColorOverlay,
										BrowserTextHit));
					}
					if (!BrowserTextHit) {
						return transparencySlider.ToFXColor();// immediatly, returnImmediatly stays true
					}
				} else {
					if (!BrowserTextHit) {
						// The separate background fade combines the overlay color with the basis
						// when the basis overlay is shown, or else with the splash color.
						if (BasisOverlaySeperateBackgroundFade) {
							if (ShowBasisOverlayForBackground) {
								transparencySlider.CombineColors(basisPRColor, BasisOverlaySperateBackgroundColor);
							} else {
								transparencySlider.CombineColors(fxColor, BasisOverlaySperateBackgroundColor);
							}
						}
						fxColor = transparencySlider.ToFXColor();
						// The background overlay is combined on top of the faded color; failing
						// that, the basis overlay replaces it entirely.
						if (BackgroundColorOverlay) {
							transparencySlider.CombineColors(fxColor, BackgroundColorToOverlay);
						} else if (ShowBasisOverlayForBackground) {
							transparencySlider.set(basisPRColor);
						}
						return transparencySlider.ToFXColor();
					}

					// For text pixels the text overlay makes the inverted basis the starting
					// color.
					if (ShowBasisOverlayForText) {
						fxColor = basisPRColor.invert();
						transparencySlider.set(fxColor);
					}
					if (BasisOverlaySeperateTextFade) {
						if (!ShowBasisOverlayForText) {
							transparencySlider.CombineColors(basisPRColor, BasisOverlaySperateTextColor);
						} else {
							transparencySlider.CombineColors(fxColor, BasisOverlaySperateTextColor);
						}
					}

					fxColor = transparencySlider.ToFXColor();
					if (TextColorOverlay) {
						transparencySlider.CombineColors(fxColor, TextColorToOverlay);
					}

					// The last fade toward the basis is skipped at factors of 0.004 or less; with
					// ShowBasisOverlayForText it starts from fxColor as read before
					// TextColorToOverlay was combined.
					if (!TextOutlineBlendingToBasisInvert && !ShowBasisOverlayForText
							&& TextTransitionFactor > 0.004) {
						transparencySlider.TransparencySliderFunction(1.0, TextTransitionFactor,
								transparencySlider.ToFXColor(), basisPRColor);// fade to the basis
					} else if (ShowBasisOverlayForText && TextTransitionFactor > 0.004) {
						transparencySlider.TransparencySliderFunction(1.0, TextTransitionFactor, fxColor, basisPRColor);
					}
				}
				returnImmediatly = false;
				return transparencySlider.ToFXColor();
			} else {
				// Non-target pixels follow the same inversion rule as the no-fade path and keep
				// returnImmediatly true.
				if ((InvertBasisPicture && !BrowserTextHit) || (!InvertBasisPicture && BrowserTextHit)) {
					fxColor = basisPRColor.invert();
				} else if (BrowserTextHit) {
					fxColor = basisPRColor;
				}

				// we have now filled fxColor
				transparencySlider.set(fxColor);
				return transparencySlider.ToFXColor();
			}
		}
	}
}
