/*
 * Turns the inputs for one point (x, y) into a final JavaFX color for a splash logo, and keeps the
 * current color in linked forms: channel arrays in 0–255 with opacity in 0–1, a Color, and a
 * RainbowSoftColor. FwaFlagLogoSplash asks a DisplayType for a key color and returns it at once if
 * told to. Otherwise, the vibrant color that the key exactly equals picks a RainbowPostPattern2D
 * pattern or a Teal slider blend. That pattern color then goes through picture-versus-background
 * checks, DeterminerForBasisImageHit and ColorDecide, and the result is written back into
 * postPattern2D and rainbowSoftColor before it is returned. The fitter helpers clamp or wrap
 * channel and opacity values through shared scratch fields.
 */
package daldaLin;

import javafx.geometry.Dimension2D;
import javafx.scene.paint.Color;

public class FwaFlagSplashLogo {
	private VibrantColors vibrantColors = new VibrantColors();
	private VibrantColorCombos vibrantColorCombos = new VibrantColorCombos();
	/**
	 * Red, green and blue on a 0–255 scale; the constructors and set methods keep it in step with
	 * argb and fxColor.
	 */
	private double[] rgb = {0, 0, 0};
	/**
	 * Same channels as rgb plus opacity at index 3, which stays on a 0–1 scale rather than 0–255.
	 */
	private double[] argb = {0, 0, 0, 1};
	private Color fxColor = Color.BEIGE;
	private Color tempColor = Color.OLIVE;
	private ColorArrayReverser colorArrayReverser = new ColorArrayReverser();
	private TransparencySlider transparencySlider = new TransparencySlider(vibrantColors.Black);
	/**
	 * Scratch value for the color fitters; each call overwrites it, so those helpers change object
	 * state even though they only return a number.
	 */
	private double colorBeingChecked = 0;
	/**
	 * Scratch value for the opacity fitters, overwritten on every call in the same way.
	 */
	private double opacityBeingChecked = 1;
	private RainbowSoftColor rainbowSoftColor = new RainbowSoftColor(new double[] {0, 0, 0, 1});
	/**
	 * Holds the working color of FwaFlagLogoSplash between stages; each stage reads it with
	 * ToFXColor and replaces it with set.
	 */
	private RainbowPostPattern2D postPattern2D = new RainbowPostPattern2D(new double[] {0, 0, 0, 1});
	private DisplayType displayType = new DisplayType();
	private ColorDecide colorDecide = new ColorDecide();
	private DeterminerForBasisImageHit determinerForBasisImageHit = new DeterminerForBasisImageHit();
	/**
	 * Replaced on every FwaFlagLogoSplash call with half of the given dim, so this starting size
	 * is only seen before the first call.
	 */
	private Dimension2D halfedDim = new Dimension2D(1920, 1080);
	boolean returnImmediately = false;
	/**
	 * These four flags are recomputed on each FwaFlagLogoSplash call, and the later stages of that
	 * call read them.
	 */
	boolean laterReversed = false;
	boolean browserTextHit = false;
	boolean basisImageStandOutHit = false;
	boolean someTargetColorHit = true;

	public FwaFlagSplashLogo() {
		this.rgb = new double[] {0, 0, 0};
		this.argb = new double[] {0, 0, 0, 1};
		// The three-entry rgb array builds the soft color, and fxColor is read back from it so
		// that both forms agree on black.
		this.rainbowSoftColor = new RainbowSoftColor(this.rgb);
		this.fxColor = this.rainbowSoftColor.ToFXColor();
	}

	public FwaFlagSplashLogo(Color FXColor) {
		this.fxColor = FXColor;
		this.rainbowSoftColor = new RainbowSoftColor(FXColor);
		// JavaFX channels run from 0 to 1 and are scaled here without rounding, so a red of 0.5 is
		// stored as 127.5.
		this.rgb = new double[] {FXColor.getRed() * 255, FXColor.getGreen() * 255, FXColor.getBlue() * 255};
		this.argb = new double[] {FXColor.getRed() * 255, FXColor.getGreen() * 255, FXColor.getBlue() * 255, FXColor.getOpacity()};
	}

	public FwaFlagSplashLogo(double[] ARGB) {
		// Needs at least three entries and writes into the arrays created by the field
		// initializers; for example, {300, -5, 128} gives rgb {255, 0, 128}.
		for (int z = 0; z <= 2; ++z) {
			this.rgb[z] = ColorValueFitterCapper(ARGB[z]);
			this.argb[z] = ColorValueFitterCapper(ARGB[z]);
		}
		// With only three entries, opacity is set to 1 in a fresh array; a fourth entry is clamped
		// into 0–1 instead.
		if (ARGB.length == 3) {
			this.argb = new double[4];
			for (int z = 0; z <= 2; ++z) {
				this.argb[z] = ColorValueFitterCapper(this.rgb[z]);
			}
			this.argb[3] = 1;
		} else this.argb[3] = OpacityValueFitterCapper(ARGB[3]);
		rainbowSoftColor = new RainbowSoftColor(argb);
		fxColor = this.rainbowSoftColor.ToFXColor();
	}
	
	public Color ToFXColor(){
		return this.fxColor;
	}
	/**
	 * Same steps as the array constructor, but applied to an existing object: all stored forms are
	 * replaced and the new Color is returned.
	 */
	public Color ToFXColor(double[] ARGB){
		for (int z = 0; z <= 2; ++z) {
			this.rgb[z] = ColorValueFitterCapper(ARGB[z]);
			this.argb[z] = ColorValueFitterCapper(ARGB[z]);
		}
		if (ARGB.length == 3) {
			this.argb = new double[4];
			for (int z = 0; z <= 2; ++z) {
				this.argb[z] = ColorValueFitterCapper(this.rgb[z]);
			}
			this.argb[3] = 1;
		} else this.argb[3] = OpacityValueFitterCapper(ARGB[3]);
		rainbowSoftColor = new RainbowSoftColor(argb);
		fxColor = this.rainbowSoftColor.ToFXColor();
		return fxColor;
	}

	public Color FwaFlagLogoSplash(double colorsFactor, double LocationOfStillMovement, double LocationOfColorMovement,
			double fullSliderRunThrough, double x, double y, double repeatFactor, double rainbowWidth,
			double numberOfClockHands, double numberOfRingsVertically, double ringDisplacement,
			double innerCutOffRadius, double outerCutOffRadius, double spiralFactor, double shrunkenFactor,
			double numberOfSpirals, double halfScreenDiagionalLength, double exponentValue, double colorFlipper,
			double xScaleFactor, double yScaleFactor, double suckInExponentialness, double suckInDivisor,
			double lengthOfColorBar, RainbowOvalFitting[] rainbowovalfitting, boolean reversedColors,
			boolean reversedRainbow, boolean swapColorComboDuo, double brightnessMultiplyer, int gradations,
			double opacityBefore, double opacityAfter, boolean adjusted, Color BasisPRColor, Color BackgroundBasisPRColor,
			Color browserPRColor, Dimension2D dim, String typeOfDisplay, 
			Color initialColorContrastingChoice, Color colorTooSimilarReplacementColor, double colorDifference,
			boolean invertBasisFromBackground, boolean auxiliarySwitch, boolean invertInsteadOfReverse,
			boolean invertBasisPicture, boolean invertBoth, boolean invertJustOrigional, boolean invertTextAlways,
			boolean nextStepColorTooSimilarEffect, boolean textOutlineBlendingToBasisInvert, Color textColorToOverlay,
			Color backgroundColorToOverlay, Color basisOverlaySperateTextColor, Color basisOverlaySperateBackgroundColor,
			boolean textColorOverlay, boolean backgroundColorOverlay, boolean showBasisOverlayForText,
			boolean showBasisOverlayForBackground, boolean basisOverlaySeperateTextFade,
			boolean basisOverlaySeperateBackgroundFade, boolean useFadeAtAll, boolean overlayColorScheme,
			Color[][] colorSet) {
		// Resets both working colors to HalfGrey, so nothing left over from the previous point can
		// leak into this one.
		this.postPattern2D.set(vibrantColors.HalfGrey);
		this.rainbowSoftColor.set(vibrantColors.HalfGrey);
		int subSelection = 0;
		// The radius is half the screen height, for example 540 for a 1080-high dim.
		double fanOutRadius = dim.getHeight() / 2;
		this.halfedDim = new Dimension2D(dim.getWidth() / 2, dim.getHeight() / 2);
		// Assumes a pattern will match; only the final else branch clears this flag.
		someTargetColorHit = true;
		laterReversed = reversedColors;
		this.rainbowSoftColor.set(displayType.DisplayTypeDeterminer(typeOfDisplay,
				BasisPRColor,
				BackgroundBasisPRColor,
				browserPRColor,
				laterReversed,
				showBasisOverlayForText,
				showBasisOverlayForBackground));
				// The XOR is true exactly when DisplayType flipped the reversal it was given; for
				// example, reversedColors false and a reported true give browserTextHit true and
				// laterReversed true.
				browserTextHit = displayType.AccessLaterReversed() ^ laterReversed;
				laterReversed = displayType.AccessLaterReversed();
		rgb = this.rainbowSoftColor.ToRGB();
		argb = this.rainbowSoftColor.ToARGB();
		fxColor = this.rainbowSoftColor.ToFXColor();
		// Returns the key color with rgb, argb and fxColor already updated, and skips pattern
		// selection and every later stage.
		if (displayType.AccessReturnImmediately()) return this.fxColor;			

		// the color chosen by the display type selects which pattern is drawn
		if (fxColor.getOpacity() == vibrantColors.White.getOpacity() && fxColor.getRed() == vibrantColors.White.getRed()
			&& fxColor.getGreen() == vibrantColors.White.getGreen()
			&& fxColor.getBlue() == vibrantColors.White.getBlue()) {
			// Each branch compares all four components with one vibrant color by exact double
			// equality, and the first match in the order White, Maroon, Lime, Black, Magenta,
			// Teal, NonHotPink wins. White passes its inputs unchanged. Maroon shifts x left by
			// width*11.5/1920 (11.5 at width 1920). Lime maps x = 1927*w/3840 and y = 1093*h/2160
			// onto the screen centre. Black swaps in its own two reversed combos for colorSet.
			// Magenta divides the color position by fullSliderRunThrough and flips
			// reversedRainbow.
			postPattern2D.Selector("RainbowStrobe", subSelection, colorsFactor, LocationOfStillMovement,
				LocationOfColorMovement, x, y, repeatFactor, fullSliderRunThrough,
				rainbowWidth, numberOfClockHands, fanOutRadius, numberOfRingsVertically, ringDisplacement,
				innerCutOffRadius, outerCutOffRadius, spiralFactor, shrunkenFactor, numberOfSpirals,
				halfScreenDiagionalLength, exponentValue, colorFlipper, xScaleFactor, yScaleFactor, reversedColors,
				reversedRainbow, swapColorComboDuo, brightnessMultiplyer, gradations, opacityBefore, opacityAfter,
				adjusted, browserPRColor, dim, typeOfDisplay, 
				initialColorContrastingChoice, colorTooSimilarReplacementColor, colorDifference,
				invertBasisFromBackground, auxiliarySwitch, invertInsteadOfReverse, invertBasisPicture,
				invertBoth, invertJustOrigional, invertTextAlways, nextStepColorTooSimilarEffect,
				textColorToOverlay, backgroundColorToOverlay, textColorOverlay, backgroundColorOverlay,
				overlayColorScheme, colorSet);
		}

		else if (fxColor.getOpacity() == vibrantColors.Maroon.getOpacity()
			&& fxColor.getRed() == vibrantColors.Maroon.getRed()
			&& fxColor.getGreen() == vibrantColors.Maroon.getGreen()
			&& fxColor.getBlue() == vibrantColors.Maroon.getBlue())
			postPattern2D.Selector("RainbowHorizontal", subSelection, colorsFactor, -LocationOfStillMovement,
				-LocationOfColorMovement, x - (dim.getWidth() * 11.5 / 1920), y, repeatFactor, fullSliderRunThrough,
				dim.getWidth() * 1895 / 1920, numberOfClockHands, fanOutRadius, numberOfRingsVertically,
				ringDisplacement, innerCutOffRadius, outerCutOffRadius, spiralFactor, shrunkenFactor, numberOfSpirals,
				halfScreenDiagionalLength, exponentValue, colorFlipper, xScaleFactor, yScaleFactor, reversedColors,
				reversedRainbow, swapColorComboDuo, brightnessMultiplyer, gradations, opacityBefore, opacityAfter,
				adjusted, browserPRColor, dim, typeOfDisplay, 
				initialColorContrastingChoice, colorTooSimilarReplacementColor, colorDifference,
				invertBasisFromBackground, auxiliarySwitch, invertInsteadOfReverse, invertBasisPicture,
				invertBoth, invertJustOrigional, invertTextAlways, nextStepColorTooSimilarEffect,
				textColorToOverlay, backgroundColorToOverlay, textColorOverlay, backgroundColorOverlay,
				overlayColorScheme, colorSet);

		else if (fxColor.getOpacity() == vibrantColors.Lime.getOpacity()
			&& fxColor.getRed() == vibrantColors.Lime.getRed() 
			&& fxColor.getGreen() == vibrantColors.Lime.getGreen()
			&& fxColor.getBlue() == vibrantColors.Lime.getBlue())
			postPattern2D.Selector("RainbowRing", subSelection, colorsFactor, LocationOfStillMovement, LocationOfColorMovement,
					(x - 1927 * dim.getWidth() / 3840) / 2.2868117797695264 + halfedDim.getWidth(),
				  y - 1093 * dim.getHeight() / 2160 + halfedDim.getHeight(),
					repeatFactor, fullSliderRunThrough, rainbowWidth,
					numberOfClockHands, fanOutRadius, 8, (dim.getHeight()*29/2160), 0, 99999, spiralFactor, shrunkenFactor,
					numberOfSpirals, halfScreenDiagionalLength, exponentValue, colorFlipper, xScaleFactor, yScaleFactor,
					reversedColors, reversedRainbow, swapColorComboDuo, brightnessMultiplyer, gradations, opacityBefore, opacityAfter,
					adjusted, browserPRColor, dim, typeOfDisplay, 
					initialColorContrastingChoice, colorTooSimilarReplacementColor, colorDifference,
					invertBasisFromBackground, auxiliarySwitch, invertInsteadOfReverse, invertBasisPicture,
					invertBoth, invertJustOrigional, invertTextAlways, nextStepColorTooSimilarEffect,
					textColorToOverlay, backgroundColorToOverlay, textColorOverlay, backgroundColorOverlay,
					overlayColorScheme, colorSet);
		
		else if (fxColor.getOpacity() == vibrantColors.Black.getOpacity()
			&& fxColor.getRed() == vibrantColors.Black.getRed()
			&& fxColor.getGreen() == vibrantColors.Black.getGreen()
			&& fxColor.getBlue() == vibrantColors.Black.getBlue())
			postPattern2D.Selector("RainbowHorizontal", subSelection, colorsFactor, -LocationOfStillMovement,
				-LocationOfColorMovement, x - (dim.getWidth() * 438 / 1920), y, repeatFactor, fullSliderRunThrough,
				dim.getWidth() * 1074 / 1920, numberOfClockHands, fanOutRadius, numberOfRingsVertically,
				ringDisplacement, innerCutOffRadius, outerCutOffRadius, spiralFactor, shrunkenFactor, numberOfSpirals,
				halfScreenDiagionalLength, exponentValue, colorFlipper, xScaleFactor, yScaleFactor, reversedColors,
				reversedRainbow, swapColorComboDuo, brightnessMultiplyer, gradations, opacityBefore, opacityAfter,
				adjusted, browserPRColor, dim, typeOfDisplay, 
				initialColorContrastingChoice, colorTooSimilarReplacementColor, colorDifference,
				invertBasisFromBackground, auxiliarySwitch, invertInsteadOfReverse, invertBasisPicture,
				invertBoth, invertJustOrigional, invertTextAlways, nextStepColorTooSimilarEffect,
				textColorToOverlay, backgroundColorToOverlay, textColorOverlay, backgroundColorOverlay,
				overlayColorScheme, new Color[][] {
					colorArrayReverser.ReverseArray(vibrantColorCombos.BlackWhiteFX, true, false, reversedRainbow),
					colorArrayReverser.ReverseArray(vibrantColorCombos.WhiteNeonGreenBlackFX, true, false, reversedRainbow) });

		else if (fxColor.getOpacity() == vibrantColors.Magenta.getOpacity()
			&& fxColor.getRed() == vibrantColors.Magenta.getRed()
			&& fxColor.getGreen() == vibrantColors.Magenta.getGreen()
			&& fxColor.getBlue() == vibrantColors.Magenta.getBlue())
			postPattern2D.Selector("RainbowClock", subSelection, colorsFactor, LocationOfStillMovement,
				LocationOfColorMovement / fullSliderRunThrough, x, y, repeatFactor, fullSliderRunThrough,
				rainbowWidth, numberOfClockHands, fanOutRadius, numberOfRingsVertically, ringDisplacement,
				innerCutOffRadius, outerCutOffRadius, spiralFactor, shrunkenFactor, numberOfSpirals,
				halfScreenDiagionalLength, exponentValue, colorFlipper, xScaleFactor, yScaleFactor, reversedColors,
				!reversedRainbow, swapColorComboDuo, brightnessMultiplyer, gradations, opacityBefore, opacityAfter,
				adjusted, browserPRColor, dim, typeOfDisplay, 
				initialColorContrastingChoice, colorTooSimilarReplacementColor, colorDifference,
				invertBasisFromBackground, auxiliarySwitch, invertInsteadOfReverse, invertBasisPicture,
				invertBoth, invertJustOrigional, invertTextAlways, nextStepColorTooSimilarEffect,
				textColorToOverlay, backgroundColorToOverlay, textColorOverlay, backgroundColorOverlay,
				overlayColorScheme, colorSet);
		else if (fxColor.getOpacity() == vibrantColors.Teal.getOpacity()
			&& fxColor.getRed() == vibrantColors.Teal.getRed()
			&& fxColor.getGreen() == vibrantColors.Teal.getGreen()
			&& fxColor.getBlue() == vibrantColors.Teal.getBlue()) {
			// Teal draws no pattern; it slides between two fixed colors. Green/Pink is used when
			// no text was hit. On text, it uses White/NeonGreen or SkyBlue/Brown depending on
			// invertInsteadOfReverse, or BrightBlue/NeonGreen when overlayColorScheme is set.
			if(!overlayColorScheme){
				if(!browserTextHit){
			transparencySlider.TransparencySliderFunction(colorsFactor / repeatFactor,
					LocationOfStillMovement / fullSliderRunThrough, vibrantColors.Green, vibrantColors.Pink);
				} else
					if(!invertInsteadOfReverse){
					transparencySlider.TransparencySliderFunction(colorsFactor / repeatFactor,
							LocationOfStillMovement / fullSliderRunThrough, vibrantColors.White, vibrantColors.NeonGreen);
					}
				else
					transparencySlider.TransparencySliderFunction(colorsFactor / repeatFactor,
							LocationOfStillMovement / fullSliderRunThrough, vibrantColors.SkyBlue, vibrantColors.Brown);
			}
			else if(!browserTextHit)
			transparencySlider.TransparencySliderFunction(colorsFactor / repeatFactor,
				LocationOfStillMovement / fullSliderRunThrough, vibrantColors.Green, vibrantColors.Pink);
			else
				transparencySlider.TransparencySliderFunction(colorsFactor / repeatFactor,
					LocationOfStillMovement / fullSliderRunThrough, vibrantColors.BrightBlue, vibrantColors.NeonGreen);
			// The slider's color becomes the pattern color that the inversion and transition below
			// act on.
			postPattern2D.set(transparencySlider.ToFXColor());
			// Because browserTextHit is reversedColors XOR laterReversed, the test browserTextHit
			// != laterReversed is true exactly when reversedColors was passed in as true.
			if ((invertInsteadOfReverse && browserTextHit != laterReversed) || invertBoth || (invertJustOrigional && browserTextHit == laterReversed) || (invertTextAlways && browserTextHit != laterReversed)) 
				postPattern2D.set(postPattern2D.ToFXColor().invert());
			// fade from the current text colors toward the transition colors
			if(displayType.AccessTextTransitionFactor() > .001){
				// Holds the first slider result in fxColor so that the second pick can go into
				// tempColor.
				fxColor = postPattern2D.ToFXColor();
				// This pick is keyed on laterReversed rather than browserTextHit, which gives the
				// pair for the opposite text state; the two are then mixed by the transition
				// factor.
				if(!overlayColorScheme){
					if(!laterReversed)
						transparencySlider.TransparencySliderFunction(colorsFactor / repeatFactor,
							LocationOfStillMovement / fullSliderRunThrough, vibrantColors.White, vibrantColors.NeonGreen);
					else if(!invertInsteadOfReverse)
						transparencySlider.TransparencySliderFunction(colorsFactor / repeatFactor,
							LocationOfStillMovement / fullSliderRunThrough, vibrantColors.Green, vibrantColors.Pink);
					else
						transparencySlider.TransparencySliderFunction(colorsFactor / repeatFactor,
								LocationOfStillMovement / fullSliderRunThrough, vibrantColors.SkyBlue, vibrantColors.Brown);
				}
				else 
					if(!laterReversed)
						transparencySlider.TransparencySliderFunction(colorsFactor / repeatFactor,
								LocationOfStillMovement / fullSliderRunThrough, vibrantColors.White, vibrantColors.NeonGreen);
					else
						transparencySlider.TransparencySliderFunction(colorsFactor / repeatFactor,
							LocationOfStillMovement / fullSliderRunThrough, vibrantColors.Green, vibrantColors.Pink);
				tempColor = transparencySlider.ToFXColor();
				// Gives the slider the first and second picks as its two colors and the transition
				// factor as its position, then stores the outcome as the pattern color.
				transparencySlider.TransparencySliderFunction(1, displayType.AccessTextTransitionFactor(), fxColor, tempColor);
				postPattern2D.set(transparencySlider.ToFXColor());
			}
		}
			
		else if (fxColor.getOpacity() == vibrantColors.NonHotPink.getOpacity()
			&& fxColor.getRed() == vibrantColors.NonHotPink.getRed()
			&& fxColor.getGreen() == vibrantColors.NonHotPink.getGreen()
			&& fxColor.getBlue() == vibrantColors.NonHotPink.getBlue())
			postPattern2D.Selector("RainbowHorizontal", subSelection, colorsFactor, -LocationOfStillMovement,
				-LocationOfColorMovement, x, y, repeatFactor, fullSliderRunThrough, dim.getWidth(),
				numberOfClockHands, fanOutRadius, numberOfRingsVertically, ringDisplacement, innerCutOffRadius,
				outerCutOffRadius, spiralFactor, shrunkenFactor, numberOfSpirals, halfScreenDiagionalLength,
				exponentValue, colorFlipper, xScaleFactor, yScaleFactor, reversedColors, reversedRainbow,
				swapColorComboDuo, brightnessMultiplyer, gradations, opacityBefore, opacityAfter, adjusted, browserPRColor,
				dim, typeOfDisplay, 
				initialColorContrastingChoice, colorTooSimilarReplacementColor, colorDifference,
				invertBasisFromBackground, auxiliarySwitch, invertInsteadOfReverse, invertBasisPicture,
				invertBoth, invertJustOrigional, invertTextAlways, nextStepColorTooSimilarEffect,
				textColorToOverlay, backgroundColorToOverlay, textColorOverlay, backgroundColorOverlay,
				overlayColorScheme, colorSet);

		else {	someTargetColorHit = false;
			// No vibrant color matched, so the key color passes on unchanged; the cleared flag
			// tells the later stages that no pattern was drawn.
			postPattern2D.set(fxColor);
		}

		// a basis picture pixel stands out when it differs from the background picture pixel
		basisImageStandOutHit = (BasisPRColor.getOpacity() != BackgroundBasisPRColor.getOpacity() ||
				BasisPRColor.getRed() != BackgroundBasisPRColor.getRed() ||
				BasisPRColor.getGreen() != BackgroundBasisPRColor.getGreen() ||
				BasisPRColor.getBlue() != BackgroundBasisPRColor.getBlue())&&
				!"BackgroundToBasisFullDisplay".equals(typeOfDisplay);
		// Read once here and passed to both NextColorDecide calls below.
		boolean someTargetColorHitFromDisplayType = displayType.AccessSomeTargetColorHit();
		
		// Shortcut path: it returns early unless the point is standing-out picture under browser
		// text in the middle of a transition.
		if(auxiliarySwitch && (!useFadeAtAll)){
			
			// A local copy, so that the inversion below leaves BasisPRColor untouched for the
			// general path at the end.
			Color basisPRColor = BasisPRColor;
			// NextColorDecide below takes the pattern, or the color a branch picks in its place.
			fxColor = postPattern2D.ToFXColor();
			if(basisImageStandOutHit)
				if (invertBoth || invertBasisPicture) {
					// Inverted only where the picture stands out and inversion of the picture is
					// asked for.
					basisPRColor = basisPRColor.invert();
				}
			// Plain pattern case: no picture stands out and no text was hit.
			if (someTargetColorHit&&(!useFadeAtAll)&&(!basisImageStandOutHit)&&(!browserTextHit)) {
				if (!invertJustOrigional && !invertBoth) {
					fxColor = postPattern2D.ToFXColor();
					this.rainbowSoftColor.set(fxColor);
				} 
				else {
					// invertJustOrigional or invertBoth turns the pattern into its negative.
					fxColor = postPattern2D.ToFXColor().invert();
					this.rainbowSoftColor.set(fxColor);
				}
			}
			else if (someTargetColorHit&&(!useFadeAtAll)&&(basisImageStandOutHit)&&(!browserTextHit)) {
				// A standing-out picture under no text shows the picture color itself.
				if (!invertBasisPicture && !invertBoth) {
					fxColor = basisPRColor;
					this.rainbowSoftColor.set(fxColor);
				} 
				else {
					//inverted just basis pic
					fxColor = basisPRColor.invert();
					// With either flag set, basisPRColor was already inverted above, so inverting
					// it again gives back the picture's own color.
					this.rainbowSoftColor.set(fxColor);
				}
			}
			else if (someTargetColorHit&&(!useFadeAtAll)&&(basisImageStandOutHit)&&(browserTextHit)&&(displayType.AccessTextTransitionFactor() < .04) && showBasisOverlayForText) {
				// Text over a standing-out picture near the start of a transition, shown only when
				// showBasisOverlayForText is set.
				if (!invertBasisPicture && !invertBoth) {
					fxColor = basisPRColor.invert();
					this.rainbowSoftColor.set(fxColor);
				} 
				else {
					// Here basisPRColor is already inverted, so both branches show the inverted
					// picture color.
					fxColor = basisPRColor;
					this.rainbowSoftColor.set(fxColor);
				}
			}
		
			// The only way past this test is standing-out picture, text hit and a transition
			// factor from 0.04 to 0.96; for example, 0.5 falls through to the general path, while
			// 0.02 returns here.
			if((!basisImageStandOutHit)||(!browserTextHit)||(displayType.AccessTextTransitionFactor() < .04)||(displayType.AccessTextTransitionFactor() > .96)){
				// Takes the color chosen above, or the pattern when no branch applied; its tenth
				// argument is true when no browser text was hit.
				fxColor = this.colorDecide.NextColorDecide(basisPRColor, BackgroundBasisPRColor, fxColor, browserPRColor, initialColorContrastingChoice, colorTooSimilarReplacementColor, colorDifference, someTargetColorHitFromDisplayType, !browserTextHit, nextStepColorTooSimilarEffect, invertBasisFromBackground, "BackgroundToBasisFullDisplay".equals(typeOfDisplay));
				postPattern2D.set(fxColor);
				this.rainbowSoftColor.set(fxColor);
				return fxColor;
			}
		}
		
		// General path, reached when auxiliarySwitch is off, when useFadeAtAll is set, or in
		// mid-transition over standing-out text. It gets every flag and the current pattern color.
		determinerForBasisImageHit.PixelColorDetermine(BasisPRColor,
				BackgroundBasisPRColor,
				browserPRColor,
				initialColorContrastingChoice, 
				colorTooSimilarReplacementColor, 
				colorDifference, 
				invertBasisFromBackground, 
				auxiliarySwitch, 
				invertBasisPicture, 
				invertBoth, 
				nextStepColorTooSimilarEffect, 
				textOutlineBlendingToBasisInvert, 
				textColorToOverlay, 
				backgroundColorToOverlay, 
				basisOverlaySperateTextColor, 
				basisOverlaySperateBackgroundColor, 
				textColorOverlay, 
				backgroundColorOverlay, 
				showBasisOverlayForText, 
				showBasisOverlayForBackground, 
				basisOverlaySeperateTextFade, 
				basisOverlaySeperateBackgroundFade, 
				basisImageStandOutHit,
				someTargetColorHit,
				browserTextHit,
				displayType.AccessTextTransitionFactor(), 
				someTargetColorHitFromDisplayType, 
				laterReversed, 
				useFadeAtAll, 
				postPattern2D.ToFXColor());
		// The determiner's color replaces the pattern color before the early-return check.
		postPattern2D.set(determinerForBasisImageHit.ToFXColor());
				// When the determiner says its color is final, that color is stored in both
				// working colors and returned without NextColorDecide.
				if (determinerForBasisImageHit.ReturnImmediatly()) {
					fxColor = postPattern2D.ToFXColor();
					postPattern2D.set(fxColor);
					rainbowSoftColor.set(fxColor);
					return fxColor;
				}
				
				// Inverts the picture only for standing-out picture under text with a picture
				// inversion flag set; otherwise the raw picture color goes to NextColorDecide.
				if(basisImageStandOutHit && browserTextHit&&(invertBoth || invertBasisPicture))tempColor = BasisPRColor.invert();
				else tempColor = BasisPRColor;
				fxColor = colorDecide.NextColorDecide(tempColor, BackgroundBasisPRColor, postPattern2D.ToFXColor(), browserPRColor, 
						initialColorContrastingChoice, colorTooSimilarReplacementColor, colorDifference, someTargetColorHitFromDisplayType, 
						!browserTextHit, nextStepColorTooSimilarEffect, invertBasisFromBackground, "BackgroundToBasisFullDisplay".equals(typeOfDisplay));
				// The final color is stored in both working colors so that a later get or
				// ToFXColor returns it.
				postPattern2D.set(fxColor);
				this.rainbowSoftColor.set(fxColor);
				return fxColor;
	}
	
	
	/**
	 * Clamps to 0–255 and rounds; each loop body puts the value in range at once, so it runs at
	 * most once. For example, -3 gives 0, 300 gives 255 and 12.6 gives 13.
	 */
	public double ColorValueFitterCapper(double ColorToBeChecked) {
		this.colorBeingChecked = ColorToBeChecked;
		while (this.colorBeingChecked < 0)
			this.colorBeingChecked = 0;
		while (this.colorBeingChecked > 255)
			this.colorBeingChecked = 255;

		return Math.round(this.colorBeingChecked);
	}

	/**
	 * Clamps opacity to 0–1 without rounding; for example, 1.4 gives 1 and -0.2 gives 0.
	 */
	public double OpacityValueFitterCapper(double OpacityToBeChecked) {
		this.opacityBeingChecked = OpacityToBeChecked;
		while (this.opacityBeingChecked < 0)
			this.opacityBeingChecked = 0;
		while (this.opacityBeingChecked > 1)
			this.opacityBeingChecked = 1;

		return this.opacityBeingChecked;
	}

	/**
	 * Wraps instead of clamping: large values first drop by steps of 4080, then by steps of 255.
	 * For example, 300 becomes 45 and -10 becomes 245, while 255 stays 255 because only values
	 * above 255 are reduced.
	 */
	public double ColorValueFitter(double ColorToBeChecked) {

		this.colorBeingChecked = ColorToBeChecked;
		while (this.colorBeingChecked < -16 * 255)
			this.colorBeingChecked += 16 * 255;
		while (this.colorBeingChecked < 0)
			this.colorBeingChecked += 255;
		while (this.colorBeingChecked > 16 * 255)
			this.colorBeingChecked -= 16 * 255;
		while (this.colorBeingChecked > 255)
			this.colorBeingChecked -= 255;

		return Math.round(this.colorBeingChecked);
	}

	/**
	 * Wraps opacity the same way, first in steps of 16 and then in steps of 1; for example, 1.5
	 * gives 0.5, -0.25 gives 0.75 and 2 gives 1.
	 */
	public double OpacityValueFitter(double OpacityToBeChecked) {
		this.opacityBeingChecked = OpacityToBeChecked;
		while (this.opacityBeingChecked < -16)
			this.opacityBeingChecked += 16;
		while (this.opacityBeingChecked < 0)
			this.opacityBeingChecked += 1;
		while (this.opacityBeingChecked > 16)
			this.opacityBeingChecked -= 16;
		while (this.opacityBeingChecked > 1)
			this.opacityBeingChecked -= 1;

		return this.opacityBeingChecked;
	}

	/**
	 * Needs at least four entries. argb stores the given array itself, and rgb takes its first
	 * three values unclamped. Only fxColor is clamped, which keeps Color.rgb within its 0–255 and
	 * 0–1 ranges; for example, {300, 10, 20, 1.5} gives channels 255, 10, 20 at opacity 1 while
	 * rgb keeps 300.
	 */
	public void set(double[] ARGB) {
		this.argb = ARGB;
		this.rgb[0] = ARGB[0];
		this.rgb[1] = ARGB[1];
		this.rgb[2] = ARGB[2];
		this.fxColor = Color.rgb((int) ColorValueFitterCapper(ARGB[0]), 
				(int) ColorValueFitterCapper(ARGB[1]), 
				(int) ColorValueFitterCapper(ARGB[2]),
				OpacityValueFitterCapper(ARGB[3]));
		this.rainbowSoftColor = new RainbowSoftColor(ARGB);
	}

	public void set(Color FXColor) {

		this.fxColor = FXColor;
		// Scales each 0–1 channel to 0–255 without rounding, keeps opacity on 0–1, and rebuilds
		// the soft color from the result.
		this.argb = new double[] {FXColor.getRed() * 255, FXColor.getGreen() * 255, FXColor.getBlue() * 255, FXColor.getOpacity()};
		this.rgb = new double[] {FXColor.getRed() * 255, FXColor.getGreen() * 255, FXColor.getBlue() * 255};
		this.rainbowSoftColor = new RainbowSoftColor(this.argb);
	}

	/**
	 * Returns the same Color as ToFXColor(), that is, whatever the last constructor, set or
	 * FwaFlagLogoSplash call stored.
	 */
	public Color get() {
		return this.fxColor;
	}
}
