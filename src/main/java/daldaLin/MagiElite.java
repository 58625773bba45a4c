/*
 * Turns one pixel's basis, background and browser colors into one output color. A display type
 * helper first reduces the inputs to a key color, or returns a finished color at once. The key
 * color and whether the pixel lies in a small circle just above the screen center pick a rainbow
 * pattern and its tuned arguments; unmatched colors pass through as they are. The result is then
 * blended with the basis and browser colors through a color decider, with or without the basis
 * image hit determiner first. Between steps the working color lives in the pattern object and is
 * read back with ToFXColor, so each set or Selector call must come before the read that follows
 * it. The flag fields and fxColor carry over from one call to the next, so one instance should
 * handle one pixel at a time.
 */
package daldaLin;

import javafx.geometry.Dimension2D;
import javafx.scene.paint.Color;

/**
 * Keeps the last computed color in fxColor, together with the helper objects and flags that
 * MagiEliteForRaster reuses on every call.
 */
public class MagiElite 
{
	/**
	 * Source of the key colors that are compared channel by channel against the display type
	 * result, and of the black used by the empty constructor.
	 */
	private VibrantColors vibrantColors=new VibrantColors();
	/**
	 * Only used for the fixed green and blue color set pair that the DarkPink branch passes in
	 * place of the caller's ColorSet.
	 */
	private VibrantColorCombos vibrantColorCombos=new VibrantColorCombos();
	/**
	 * Supplies the black6 and white1 to white4 key colors, which are tested only for pixels inside
	 * the center circle.
	 */
	private RainbowSoftColorCodesSets rainbowSoftColorCodesSets=new RainbowSoftColorCodesSets();
	/**
	 * Holds the working color across the steps of a raster call: a Selector call, set in the
	 * pass-through branches, then the determiner's result and finally the decided color.
	 */
	private RainbowPostPattern2D postPattern2D=new RainbowPostPattern2D();
	/**
	 * fxColor is what get and ToFXColor return; tempColor holds the basis color, inverted in one
	 * case, that is handed to the last NextColorDecide.
	 */
	private Color fxColor=Color.BEIGE, tempColor=Color.OLIVE;
	/**
	 * Set to the same color as fxColor on every return path after the display type's early exit;
	 * that early exit leaves it unchanged.
	 */
	private RainbowSoftColor rainbowSoftColor=new RainbowSoftColor(new double[] {0,0,0,1});
	private DisplayType displayType=new DisplayType();
	private ColorDecide colorDecide=new ColorDecide();
	private DeterminerForBasisImageHit determinerForBasisImageHit=new DeterminerForBasisImageHit();
	/**
	 * Replaced with half of Dim at the start of each raster call, so it holds the screen center,
	 * for example (960, 540) for a 1920 by 1080 Dim.
	 */
	private Dimension2D halfedDim=new Dimension2D(1920,1080);
	/**
	 * Set true when the pixel falls inside the center circle and cleared only by the inner
	 * fallback branch, so after a pixel outside the circle it keeps the value from the previous
	 * call.
	 */
	boolean someTargetColorInTheCenterHit=false;
	int colorBarIndex=0;
	int colorBarCheck=0;
	int colorBarDistance=0;
	boolean returnImmediately=false;
	/**
	 * Starts each call as ReversedColors and then takes the value the display type reports, which
	 * may be toggled; it is passed on to the determiner.
	 */
	boolean laterReversed=false;
	/**
	 * browserTextHit marks that the display type flipped the reversed flag, basisImageStandOutHit
	 * that the basis pixel differs from its background, and someTargetColorHit that the key color
	 * chose a pattern rather than passing through.
	 */
	boolean browserTextHit=false, basisImageStandOutHit=false, someTargetColorHit=true, browserHit=false;

	/**
	 * An empty Constructor
	 */
	public MagiElite()
	{
		// Starts at the vibrant black rather than the BEIGE the field declaration gives.
		fxColor=vibrantColors.Black;
	}

	/**
	 * A constructor that has parameters
	 * @param FXColor the starting color
	 */
	public MagiElite(Color FXColor)
	{
		// Stores the color given as it is; a later raster call overwrites it.
		fxColor=FXColor;
	}

	/**
	 * Turns the MagiElite to it's fxColor field value
	 * @return the current color
	 */
	public Color ToFXColor() 
	{
		return fxColor;
	}

	/**
	 * Picks a pattern from the color given by the display type at this pixel and blends it
	 * with the basis image and browser colors.
	 * @return the resulting pixel color
	 */
	public Color MagiEliteForRaster(double ColorsFactor, double LocationOfStillMovement, double LocationOfColorMovement, 
			double FullSliderRunThrough, double x, double y, double RepeatFactor, double RainbowWidth, double NumberOfClockHands, 
			double NumberOfRingsVertically, double RingDisplacement, double InnerCutOffRadius, double OuterCutOffRadius, 
			double SpiralFactor, double ShrunkenFactor, double NumberOfSpirals, double HalfScreenDiagionalLength, double ExponentValue, 
			double ColorFlipper, double XScaleFactor, double YScaleFactor, double SuckInExponentialness, double SuckInDivisor, double LengthOfColorBar, 
			boolean ReversedColors, boolean ReversedRainbow, boolean SwapColorComboDuo, double BrightnessMultiplyer, int Gradations,
			double OpacityBefore, double OpacityAfter, boolean Adjusted, Color BasisPRColor, Color BackgroundBasisPRColor, Color BrowserPRColor, Dimension2D Dim, String TypeOfDisplay,
			Color InitialColorContrastingChoice, Color ColorTooSimilarReplacementColor, double ColorDifference, boolean InvertBasisFromBackground, boolean AuxiliarySwitch,
			boolean InvertInsteadOfReverse, boolean InvertBasisPicture, boolean InvertBoth, boolean InvertJustOrigional, boolean InvertTextAlways, boolean NextStepColorTooSimilarEffect, boolean TextOutlineBlendingToBasisInvert,
			Color TextColorToOverlay, Color BackgroundColorToOverlay, Color BasisOverlaySperateTextColor, Color BasisOverlaySperateBackgroundColor,
			boolean TextColorOverlay, boolean BackgroundColorOverlay, boolean ShowBasisOverlayForText, boolean ShowBasisOverlayForBackground, boolean BasisOverlaySeperateTextFade, 
			boolean BasisOverlaySeperateBackgroundFade, boolean UseFadeAtAll, boolean OverlayColorScheme, Color[][] ColorSet)
	{	
		// The center is taken from the Dim of this call, so one instance can render frames of
		// different sizes.
		halfedDim=new Dimension2D(Dim.getWidth()/2,Dim.getHeight()/2);
		// All sizes scale with the height. For a 1080 high Dim the radius is about 60, the inner
		// radius 9, the Y displacement 25 and the ridge altitude about 10.56.
		double 	chrysanthemumRadius=(0.055555555555555)*Dim.getHeight(), chrysanthemumInnerRadius=(0.0083333333333333)*Dim.getHeight(),
				chrysanthemumYDisplacement=(0.0231481481481481)*Dim.getHeight(), chrysanthemumRidgeAltitude=(0.175979734764)*chrysanthemumRadius;
		// Stays 0 here, so every Selector call gets the same sub-selection.
		int subSelection=0;
		// Half the height, 540 for a 1080 high Dim; it fills the fan-out slot of most Selector
		// calls.
		double FanOutRadius=Dim.getHeight()/2;

		// Reset on every call. Only the fallback branches for a non-key color clear it, and the
		// early display type return leaves it true.
		someTargetColorHit=true;
		// The display type can toggle the reversed flag, so the value is set before the call and
		// compared after it.
		laterReversed=ReversedColors;
		fxColor=displayType.DisplayTypeDeterminer(TypeOfDisplay, BasisPRColor, BackgroundBasisPRColor, BrowserPRColor, laterReversed, ShowBasisOverlayForText, ShowBasisOverlayForBackground);
		// The XOR is true only when the display type changed the flag. It must run before the next
		// line overwrites laterReversed, or it would always give false.
		browserTextHit=displayType.AccessLaterReversed() ^ laterReversed;
		laterReversed=displayType.AccessLaterReversed();
		// This exit skips the patterns and blending, leaves someTargetColorHit true and keeps
		// basisImageStandOutHit, the pattern object and rainbowSoftColor as the previous call left
		// them.
		if(displayType.AccessReturnImmediately())
		{
			return fxColor;
		}
		// pixel lies inside the chrysanthemum circle near the screen center
		if(Math.pow(Math.pow(x-halfedDim.getWidth(),2)+Math.pow(y-halfedDim.getHeight()+chrysanthemumYDisplacement, 2), 0.5) <= chrysanthemumRadius)
		{
			someTargetColorInTheCenterHit=true;
			// Every key test compares opacity and the three channels with exact double equality,
			// so a color that differs in any channel by even a rounding step matches no branch and
			// falls to pass-through.
			if(fxColor.getOpacity()==rainbowSoftColorCodesSets.magiEliteSchemeSet.black6().getOpacity() &&
			fxColor.getRed()==rainbowSoftColorCodesSets.magiEliteSchemeSet.black6().getRed() &&
			fxColor.getGreen()==rainbowSoftColorCodesSets.magiEliteSchemeSet.black6().getGreen() &&
			fxColor.getBlue()==rainbowSoftColorCodesSets.magiEliteSchemeSet.black6().getBlue())
			{
				// y is not shifted here, unlike the other circle branches. The width, about 51.14,
				// 0, 0 and 99999 fill the slots the spiral calls use for fan-out radius, width,
				// rings, displacement and outer cut-off. 540 over 10.56 gives about 51.14, the
				// same at any height because both terms scale with it.
				postPattern2D.Selector("RainbowRing", subSelection, ColorsFactor, LocationOfStillMovement, LocationOfColorMovement, x, y, RepeatFactor, 
						FullSliderRunThrough, RainbowWidth, NumberOfClockHands, Dim.getWidth(), (halfedDim.getHeight())/(chrysanthemumRidgeAltitude), 0, 
						0, 99999, SpiralFactor, ShrunkenFactor, NumberOfSpirals, HalfScreenDiagionalLength, ExponentValue, ColorFlipper, XScaleFactor, 
						YScaleFactor, ReversedColors, ReversedRainbow, SwapColorComboDuo, BrightnessMultiplyer, Gradations, OpacityBefore, 
						OpacityAfter, Adjusted, BrowserPRColor, Dim, TypeOfDisplay, InitialColorContrastingChoice, ColorTooSimilarReplacementColor, 
						ColorDifference, InvertBasisFromBackground, AuxiliarySwitch, InvertInsteadOfReverse, InvertBasisPicture, InvertBoth,
						InvertJustOrigional, InvertTextAlways, NextStepColorTooSimilarEffect, TextColorToOverlay, BackgroundColorToOverlay,
						TextColorOverlay, BackgroundColorOverlay, OverlayColorScheme, ColorSet);
			}
			else if(fxColor.getOpacity()==rainbowSoftColorCodesSets.magiEliteSchemeSet.white1().getOpacity() &&
					fxColor.getRed()==rainbowSoftColorCodesSets.magiEliteSchemeSet.white1().getRed() &&
					fxColor.getGreen()==rainbowSoftColorCodesSets.magiEliteSchemeSet.white1().getGreen() &&
					fxColor.getBlue()==rainbowSoftColorCodesSets.magiEliteSchemeSet.white1().getBlue())
			{
				// y is shifted by the displacement so the spiral is centered on the circle. The
				// spiral factor is scaled by half the height over the radius, 540 over 60 gives 9,
				// a ratio that does not depend on Dim.
				postPattern2D.Selector("RainbowSpiral", subSelection, ColorsFactor, LocationOfStillMovement, LocationOfColorMovement, x, 
						y+chrysanthemumYDisplacement, RepeatFactor, FullSliderRunThrough, RainbowWidth, NumberOfClockHands, FanOutRadius, 
						Dim.getWidth(), NumberOfRingsVertically, RingDisplacement, OuterCutOffRadius, (SpiralFactor)*(halfedDim.getHeight())/(chrysanthemumRadius), 
						ShrunkenFactor, NumberOfSpirals, HalfScreenDiagionalLength, ExponentValue, ColorFlipper, XScaleFactor, YScaleFactor, 
						ReversedColors, ReversedRainbow, SwapColorComboDuo, BrightnessMultiplyer, Gradations, OpacityBefore, OpacityAfter, Adjusted, 
						BrowserPRColor, Dim, TypeOfDisplay, InitialColorContrastingChoice, ColorTooSimilarReplacementColor, ColorDifference, 
						InvertBasisFromBackground, AuxiliarySwitch, InvertInsteadOfReverse, InvertBasisPicture, InvertBoth,
						InvertJustOrigional, InvertTextAlways, NextStepColorTooSimilarEffect, TextColorToOverlay, BackgroundColorToOverlay,
						TextColorOverlay, BackgroundColorOverlay, OverlayColorScheme, ColorSet);
			}
			else if(fxColor.getOpacity()==rainbowSoftColorCodesSets.magiEliteSchemeSet.white2().getOpacity() &&
					fxColor.getRed()==rainbowSoftColorCodesSets.magiEliteSchemeSet.white2().getRed() &&
					fxColor.getGreen()==rainbowSoftColorCodesSets.magiEliteSchemeSet.white2().getGreen() &&
					fxColor.getBlue()==rainbowSoftColorCodesSets.magiEliteSchemeSet.white2().getBlue())
			{
				// Negated movement runs this pattern the other way. x is shifted by about 0.47 of
				// the width, 902 at 1920, so the circle's x range 900 to 1020 maps to about -2 to
				// 118, and the width slot gets the circle diameter, 120.
				postPattern2D.Selector("RainbowHorizontal", subSelection, ColorsFactor, -LocationOfStillMovement, -LocationOfColorMovement, 
						x-(0.469791666666666)*Dim.getWidth(), y, RepeatFactor, FullSliderRunThrough, (2*chrysanthemumRadius), NumberOfClockHands, 
						FanOutRadius, Dim.getWidth(), NumberOfRingsVertically, RingDisplacement, 
						OuterCutOffRadius, SpiralFactor, ShrunkenFactor, NumberOfSpirals, HalfScreenDiagionalLength, ExponentValue, 
						ColorFlipper, XScaleFactor, YScaleFactor, ReversedColors, ReversedRainbow, SwapColorComboDuo, BrightnessMultiplyer, 
						Gradations, OpacityBefore, OpacityAfter, Adjusted, BrowserPRColor, Dim, TypeOfDisplay, InitialColorContrastingChoice, 
						ColorTooSimilarReplacementColor, ColorDifference, InvertBasisFromBackground, AuxiliarySwitch, InvertInsteadOfReverse, 
						InvertBasisPicture, InvertBoth, InvertJustOrigional, InvertTextAlways, NextStepColorTooSimilarEffect, TextColorToOverlay, 
						BackgroundColorToOverlay, TextColorOverlay, BackgroundColorOverlay, OverlayColorScheme, ColorSet);
			}
			else if(fxColor.getOpacity()==rainbowSoftColorCodesSets.magiEliteSchemeSet.white3().getOpacity() &&
					fxColor.getRed()==rainbowSoftColorCodesSets.magiEliteSchemeSet.white3().getRed() &&
					fxColor.getGreen()==rainbowSoftColorCodesSets.magiEliteSchemeSet.white3().getGreen() &&
					fxColor.getBlue()==rainbowSoftColorCodesSets.magiEliteSchemeSet.white3().getBlue())
			{
				// Both movement values are scaled by a thousandth of the radius, 0.06 at 1080
				// high, which slows them greatly compared with the other branches.
				postPattern2D.Selector("RainbowCheapFractal", subSelection, ColorsFactor, 0.001*chrysanthemumRadius*LocationOfStillMovement, 
						0.001*chrysanthemumRadius*LocationOfColorMovement, x, y+chrysanthemumYDisplacement, RepeatFactor, 
						FullSliderRunThrough, Dim.getWidth(), NumberOfClockHands, FanOutRadius, Dim.getWidth(), NumberOfRingsVertically, 
						RingDisplacement, OuterCutOffRadius, SpiralFactor, ShrunkenFactor, NumberOfSpirals, HalfScreenDiagionalLength, 
						ExponentValue, ColorFlipper, XScaleFactor, YScaleFactor, ReversedColors, ReversedRainbow, SwapColorComboDuo, BrightnessMultiplyer, 
						Gradations, OpacityBefore, OpacityAfter, Adjusted, BrowserPRColor, Dim, TypeOfDisplay, InitialColorContrastingChoice, 
						ColorTooSimilarReplacementColor, ColorDifference, InvertBasisFromBackground, AuxiliarySwitch, InvertInsteadOfReverse, 
						InvertBasisPicture, InvertBoth, InvertJustOrigional, InvertTextAlways, NextStepColorTooSimilarEffect, TextColorToOverlay, 
						BackgroundColorToOverlay, TextColorOverlay, BackgroundColorOverlay, OverlayColorScheme, ColorSet);
			}
			else if(fxColor.getOpacity()==rainbowSoftColorCodesSets.magiEliteSchemeSet.white4().getOpacity() &&
					fxColor.getRed()==rainbowSoftColorCodesSets.magiEliteSchemeSet.white4().getRed() &&
					fxColor.getGreen()==rainbowSoftColorCodesSets.magiEliteSchemeSet.white4().getGreen() && 
					fxColor.getBlue()==rainbowSoftColorCodesSets.magiEliteSchemeSet.white4().getBlue())
			{
				// Coordinates are divided by 10 and the spiral count multiplied by 10. The spiral
				// and shrunken factors trade slots, and the shrunken one is scaled by the same
				// ratio of 9 as the white1 branch.
				postPattern2D.Selector("RainbowSpiral", subSelection, ColorsFactor, LocationOfStillMovement, LocationOfColorMovement, x/10, 
						(y+chrysanthemumYDisplacement)/10, RepeatFactor, FullSliderRunThrough, RainbowWidth, NumberOfClockHands, FanOutRadius, 
						Dim.getWidth(), NumberOfRingsVertically, RingDisplacement, OuterCutOffRadius, (ShrunkenFactor)*(halfedDim.getHeight())/(chrysanthemumRadius), 
						SpiralFactor, NumberOfSpirals*10, HalfScreenDiagionalLength, ExponentValue, ColorFlipper, XScaleFactor, YScaleFactor, 
						ReversedColors, ReversedRainbow, SwapColorComboDuo, BrightnessMultiplyer, Gradations, OpacityBefore, OpacityAfter, Adjusted, 
						BrowserPRColor, Dim, TypeOfDisplay, InitialColorContrastingChoice, ColorTooSimilarReplacementColor, ColorDifference, 
						InvertBasisFromBackground, AuxiliarySwitch, InvertInsteadOfReverse, InvertBasisPicture, InvertBoth,
						InvertJustOrigional, InvertTextAlways, NextStepColorTooSimilarEffect, TextColorToOverlay, BackgroundColorToOverlay,
						TextColorOverlay, BackgroundColorOverlay, OverlayColorScheme, ColorSet);
			}
			else if(fxColor.getOpacity()==vibrantColors.SimpleBlue.getOpacity() &&
					fxColor.getRed()==vibrantColors.SimpleBlue.getRed() &&
					fxColor.getGreen()==vibrantColors.SimpleBlue.getGreen() && 
					fxColor.getBlue()==vibrantColors.SimpleBlue.getBlue())
			{
				// Movement is sped up 8.8 times. The value 540 over 9 gives 60, again independent
				// of height, and fills the slot the white key's ring gets 51.14 in.
				postPattern2D.Selector("RainbowRing", subSelection, ColorsFactor, 8.8*LocationOfStillMovement, 8.8*LocationOfColorMovement, x, 
						y+chrysanthemumYDisplacement, RepeatFactor, FullSliderRunThrough, RainbowWidth, NumberOfClockHands, Dim.getWidth()
						, (halfedDim.getHeight())/(chrysanthemumInnerRadius), 0, 0, 99999, 
						SpiralFactor, ShrunkenFactor, NumberOfSpirals, HalfScreenDiagionalLength, ExponentValue, ColorFlipper, XScaleFactor, 
						YScaleFactor, ReversedColors, ReversedRainbow, SwapColorComboDuo, BrightnessMultiplyer, Gradations, OpacityBefore, 
						OpacityAfter, Adjusted, BrowserPRColor, Dim, TypeOfDisplay, InitialColorContrastingChoice, ColorTooSimilarReplacementColor, 
						ColorDifference, InvertBasisFromBackground, AuxiliarySwitch, InvertInsteadOfReverse, InvertBasisPicture, InvertBoth,
						InvertJustOrigional, InvertTextAlways, NextStepColorTooSimilarEffect, TextColorToOverlay, BackgroundColorToOverlay,
						TextColorOverlay, BackgroundColorOverlay, OverlayColorScheme, ColorSet);
			}
			else
			{
				// Cleared before the SkyBlue test, so a SkyBlue pixel inside the circle gets the
				// same spiral call, with unshifted x and y, as one outside it. Any other color on
				// this path is not a key color here, as in the last branch below.
				someTargetColorInTheCenterHit=false;
				// SkyBlue is the only key color from the outside list that is also tried inside
				// the circle. OxylBlue, Magenta, NeonGreen, HalfGrey, DarkPink and Pink inside it
				// reach pass-through.
				if(fxColor.getOpacity()==vibrantColors.SkyBlue.getOpacity() &&
						fxColor.getRed()==vibrantColors.SkyBlue.getRed() &&
						fxColor.getGreen()==vibrantColors.SkyBlue.getGreen() && 
						fxColor.getBlue()==vibrantColors.SkyBlue.getBlue())
				{
					postPattern2D.Selector("RainbowSpiral", subSelection, ColorsFactor, LocationOfStillMovement, LocationOfColorMovement, x, y, RepeatFactor, 
										FullSliderRunThrough, RainbowWidth, NumberOfClockHands, FanOutRadius, Dim.getWidth(), NumberOfRingsVertically, 
										RingDisplacement, OuterCutOffRadius, SpiralFactor, ShrunkenFactor, NumberOfSpirals, HalfScreenDiagionalLength, 
										ExponentValue, ColorFlipper, XScaleFactor, YScaleFactor, ReversedColors, ReversedRainbow, SwapColorComboDuo, 
										BrightnessMultiplyer, Gradations, OpacityBefore, OpacityAfter, Adjusted, BrowserPRColor, Dim, TypeOfDisplay, 
										InitialColorContrastingChoice, ColorTooSimilarReplacementColor, ColorDifference, InvertBasisFromBackground, AuxiliarySwitch, 
										InvertInsteadOfReverse, InvertBasisPicture, InvertBoth, InvertJustOrigional, InvertTextAlways, NextStepColorTooSimilarEffect,
										TextColorToOverlay, BackgroundColorToOverlay, TextColorOverlay, BackgroundColorOverlay,
										OverlayColorScheme, ColorSet);
				}
				else
				{
					// Pass-through: the pattern object keeps the key color itself, and the cleared
					// flag tells the blending steps that no pattern was drawn.
					someTargetColorHit=false;
					postPattern2D.set(fxColor);
				}
			}
		}
		else if(fxColor.getOpacity()==vibrantColors.OxylBlue.getOpacity() &&
				fxColor.getRed()==vibrantColors.OxylBlue.getRed() &&
				fxColor.getGreen()==vibrantColors.OxylBlue.getGreen() && 
				fxColor.getBlue()==vibrantColors.OxylBlue.getBlue())
		{
			// Reached only for pixels outside the circle; from here on the key color alone picks
			// the pattern.
			postPattern2D.Selector("RainbowStrobe", 
									subSelection, 
									ColorsFactor, 
									LocationOfStillMovement, 
									LocationOfColorMovement, 
									x, 
									y, 
									RepeatFactor,
									FullSliderRunThrough,
									RainbowWidth, 
									NumberOfClockHands,
									FanOutRadius,
									Dim.getWidth(),
									NumberOfRingsVertically,
									RingDisplacement,
									OuterCutOffRadius,
									SpiralFactor,
									ShrunkenFactor,
									NumberOfSpirals,
									HalfScreenDiagionalLength,
									ExponentValue,
									ColorFlipper,
									XScaleFactor,
									YScaleFactor,
									ReversedColors, 
									ReversedRainbow, 
									SwapColorComboDuo, 
									BrightnessMultiplyer, 
									Gradations, 
									OpacityBefore, 
									OpacityAfter, 
									Adjusted, 
									BrowserPRColor, 
									Dim, 
									TypeOfDisplay, 
									InitialColorContrastingChoice, 
									ColorTooSimilarReplacementColor, 
									ColorDifference, 
									InvertBasisFromBackground, 
									AuxiliarySwitch, 
									InvertInsteadOfReverse, 
									InvertBasisPicture, 
									InvertBoth,
									InvertJustOrigional,
									InvertTextAlways,
									NextStepColorTooSimilarEffect,
									TextColorToOverlay,
									BackgroundColorToOverlay,
									TextColorOverlay,
									BackgroundColorOverlay,
									OverlayColorScheme,
									ColorSet);
		}
		else if(fxColor.getOpacity()==vibrantColors.SkyBlue.getOpacity() &&
				fxColor.getRed()==vibrantColors.SkyBlue.getRed() &&
				fxColor.getGreen()==vibrantColors.SkyBlue.getGreen() && 
				fxColor.getBlue()==vibrantColors.SkyBlue.getBlue())
		{
			// The same call as the SkyBlue case inside the circle, so SkyBlue renders the same
			// everywhere.
			postPattern2D.Selector("RainbowSpiral", subSelection, ColorsFactor, LocationOfStillMovement, LocationOfColorMovement, x, y, RepeatFactor, 
									FullSliderRunThrough, RainbowWidth, NumberOfClockHands, FanOutRadius, Dim.getWidth(), NumberOfRingsVertically, 
									RingDisplacement, OuterCutOffRadius, SpiralFactor, ShrunkenFactor, NumberOfSpirals, HalfScreenDiagionalLength, 
									ExponentValue, ColorFlipper, XScaleFactor, YScaleFactor, ReversedColors, ReversedRainbow, SwapColorComboDuo, 
									BrightnessMultiplyer, Gradations, OpacityBefore, OpacityAfter, Adjusted, BrowserPRColor, Dim, TypeOfDisplay, 
									InitialColorContrastingChoice, ColorTooSimilarReplacementColor, ColorDifference, InvertBasisFromBackground, AuxiliarySwitch, 
									InvertInsteadOfReverse, InvertBasisPicture, InvertBoth, InvertJustOrigional, InvertTextAlways, NextStepColorTooSimilarEffect,
									TextColorToOverlay, BackgroundColorToOverlay, TextColorOverlay, BackgroundColorOverlay,
									OverlayColorScheme, ColorSet);
		}
		else if(fxColor.getOpacity()==vibrantColors.Magenta.getOpacity() &&
				fxColor.getRed()==vibrantColors.Magenta.getRed() &&
				fxColor.getGreen()==vibrantColors.Magenta.getGreen() && 
				fxColor.getBlue()==vibrantColors.Magenta.getBlue())
		{
			// Ring with a fixed 5.625, and 226.25 scaled by height over 1080 (226.25 at 1080,
			// about 113 at 540). The rainbow direction is flipped.
			postPattern2D.Selector("RainbowRing", subSelection, ColorsFactor, LocationOfStillMovement, LocationOfColorMovement, x, y, RepeatFactor, 
									FullSliderRunThrough, RainbowWidth, NumberOfClockHands, Dim.getWidth(), (5.625),
									226.25*Dim.getHeight()/1080, (0), (999999), SpiralFactor, ShrunkenFactor, NumberOfSpirals, HalfScreenDiagionalLength, 
									ExponentValue, ColorFlipper, XScaleFactor, YScaleFactor, ReversedColors, !ReversedRainbow, SwapColorComboDuo, 
									BrightnessMultiplyer, Gradations, OpacityBefore, OpacityAfter, Adjusted, BrowserPRColor, Dim, TypeOfDisplay, 
									InitialColorContrastingChoice, ColorTooSimilarReplacementColor, ColorDifference, InvertBasisFromBackground, AuxiliarySwitch, 
									InvertInsteadOfReverse, InvertBasisPicture, InvertBoth, InvertJustOrigional, InvertTextAlways, NextStepColorTooSimilarEffect,
									TextColorToOverlay, BackgroundColorToOverlay, TextColorOverlay, BackgroundColorOverlay,
									OverlayColorScheme, ColorSet);
		}
		else if(fxColor.getOpacity()==vibrantColors.NeonGreen.getOpacity() &&
				fxColor.getRed()==vibrantColors.NeonGreen.getRed() &&
				fxColor.getGreen()==vibrantColors.NeonGreen.getGreen() && 
				fxColor.getBlue()==vibrantColors.NeonGreen.getBlue())
		{
			// A 1 sits in the clock-hands slot and NumberOfClockHands moves to the fan-out slot,
			// unlike the HalfGrey and DarkPink clocks.
			postPattern2D.Selector("RainbowClock", subSelection, ColorsFactor, LocationOfStillMovement, LocationOfColorMovement, x, y, RepeatFactor,
									FullSliderRunThrough, RainbowWidth, 1, NumberOfClockHands,  Dim.getWidth(), NumberOfRingsVertically, RingDisplacement, 
									OuterCutOffRadius, SpiralFactor, ShrunkenFactor, NumberOfSpirals, HalfScreenDiagionalLength, ExponentValue, ColorFlipper, 
									XScaleFactor, YScaleFactor, ReversedColors, ReversedRainbow, SwapColorComboDuo, BrightnessMultiplyer, Gradations, OpacityBefore, 
									OpacityAfter, Adjusted, BrowserPRColor, Dim, TypeOfDisplay, InitialColorContrastingChoice, ColorTooSimilarReplacementColor, ColorDifference, 
									InvertBasisFromBackground, AuxiliarySwitch, InvertInsteadOfReverse, InvertBasisPicture, InvertBoth,
									InvertJustOrigional, InvertTextAlways, NextStepColorTooSimilarEffect,
									TextColorToOverlay, BackgroundColorToOverlay, TextColorOverlay, BackgroundColorOverlay,
									OverlayColorScheme, ColorSet);
		}
		else if(fxColor.getOpacity()==vibrantColors.HalfGrey.getOpacity() &&
				fxColor.getRed()==vibrantColors.HalfGrey.getRed() &&
				fxColor.getGreen()==vibrantColors.HalfGrey.getGreen() && 
				fxColor.getBlue()==vibrantColors.HalfGrey.getBlue())
		{
			// Negated movement and a flipped rainbow make this clock the mirror of the DarkPink
			// one, apart from the hand count.
			postPattern2D.Selector("RainbowClock", subSelection, ColorsFactor, -LocationOfStillMovement, -LocationOfColorMovement, x, y, RepeatFactor,
						FullSliderRunThrough, RainbowWidth, NumberOfClockHands, FanOutRadius, Dim.getWidth(), NumberOfRingsVertically, RingDisplacement,
						OuterCutOffRadius, SpiralFactor, ShrunkenFactor, NumberOfSpirals, HalfScreenDiagionalLength, ExponentValue, ColorFlipper,
						XScaleFactor, YScaleFactor, ReversedColors, !ReversedRainbow, SwapColorComboDuo, BrightnessMultiplyer, Gradations, OpacityBefore,
						OpacityAfter, Adjusted, BrowserPRColor, Dim, TypeOfDisplay, InitialColorContrastingChoice, ColorTooSimilarReplacementColor, 
						ColorDifference, InvertBasisFromBackground, AuxiliarySwitch, InvertInsteadOfReverse, InvertBasisPicture, InvertBoth,
						InvertJustOrigional, InvertTextAlways, NextStepColorTooSimilarEffect,
						TextColorToOverlay, BackgroundColorToOverlay, TextColorOverlay, BackgroundColorOverlay,
						OverlayColorScheme, ColorSet);

		}
		else if(fxColor.getOpacity()==vibrantColors.DarkPink.getOpacity() &&
				fxColor.getRed()==vibrantColors.DarkPink.getRed() &&
				fxColor.getGreen()==vibrantColors.DarkPink.getGreen() && 
				fxColor.getBlue()==vibrantColors.DarkPink.getBlue())
		{
			// Sixteen times the hands, with a fixed green and blue color set pair replacing the
			// caller's ColorSet.
			postPattern2D.Selector("RainbowClock", subSelection, ColorsFactor, LocationOfStillMovement, LocationOfColorMovement, x, 
					y, RepeatFactor, FullSliderRunThrough, RainbowWidth, 16*NumberOfClockHands, FanOutRadius, Dim.getWidth(), NumberOfRingsVertically, 
					RingDisplacement, OuterCutOffRadius, SpiralFactor, ShrunkenFactor, NumberOfSpirals, HalfScreenDiagionalLength, ExponentValue, 
					ColorFlipper, XScaleFactor, YScaleFactor, ReversedColors, ReversedRainbow, SwapColorComboDuo, BrightnessMultiplyer, Gradations, 
					OpacityBefore, OpacityAfter, Adjusted, BrowserPRColor, Dim, TypeOfDisplay, InitialColorContrastingChoice, ColorTooSimilarReplacementColor, 
					ColorDifference, InvertBasisFromBackground, AuxiliarySwitch, InvertInsteadOfReverse, InvertBasisPicture, InvertBoth,
					InvertJustOrigional, InvertTextAlways, NextStepColorTooSimilarEffect,
					TextColorToOverlay, BackgroundColorToOverlay, TextColorOverlay, BackgroundColorOverlay,
					OverlayColorScheme,
					new Color[][] {vibrantColorCombos.GreenBlueGreenFXcolors, vibrantColorCombos.GreenBlueGreenFXcolorsReverse});
		}
		else if(fxColor.getOpacity()==vibrantColors.Pink.getOpacity() &&
				fxColor.getRed()==vibrantColors.Pink.getRed() &&
				fxColor.getGreen()==vibrantColors.Pink.getGreen() && 
				fxColor.getBlue()==vibrantColors.Pink.getBlue())
		{
			// At 1920 wide, x is shifted by 656, and both the y slot and the width slot get the
			// constant 628, so the result here never depends on the pixel's y.
			postPattern2D.Selector("RainbowHorizontal", subSelection, ColorsFactor, -LocationOfStillMovement, -LocationOfColorMovement, x-(0.341666666666666)*Dim.getWidth(), 
									(0.3270833333333333)*Dim.getWidth(), RepeatFactor, FullSliderRunThrough, (0.3270833333333333)*Dim.getWidth(), NumberOfClockHands, FanOutRadius, Dim.getWidth(),
									NumberOfRingsVertically, RingDisplacement, OuterCutOffRadius, SpiralFactor, ShrunkenFactor, NumberOfSpirals, HalfScreenDiagionalLength,
									ExponentValue, ColorFlipper, XScaleFactor, YScaleFactor, ReversedColors, ReversedRainbow, SwapColorComboDuo, BrightnessMultiplyer, Gradations,
									OpacityBefore, OpacityAfter, Adjusted, BrowserPRColor, Dim, TypeOfDisplay, InitialColorContrastingChoice, ColorTooSimilarReplacementColor,
									ColorDifference, InvertBasisFromBackground, AuxiliarySwitch, InvertInsteadOfReverse, InvertBasisPicture, InvertBoth,
									InvertJustOrigional, InvertTextAlways, NextStepColorTooSimilarEffect, TextColorToOverlay, BackgroundColorToOverlay,
									TextColorOverlay, BackgroundColorOverlay,
									OverlayColorScheme, ColorSet);

		}
		else
		{
			// Same pass-through as inside the circle.
			someTargetColorHit=false;
			postPattern2D.set(fxColor);

		}

		// True when the basis pixel differs from its background pixel in any channel, except in
		// BackgroundToBasisFullDisplay mode, where it is always false. Equal basis and background
		// colors give false.
		basisImageStandOutHit=!(BasisPRColor.getOpacity()==BackgroundBasisPRColor.getOpacity() &&
								BasisPRColor.getRed()==BackgroundBasisPRColor.getRed() &&
								BasisPRColor.getGreen()==BackgroundBasisPRColor.getGreen() &&
								BasisPRColor.getBlue()==BackgroundBasisPRColor.getBlue()) &&
								!"BackgroundToBasisFullDisplay".equals(TypeOfDisplay);
		// Read after DisplayTypeDeterminer ran, so it reflects this pixel and not the previous
		// one.
		boolean someTargetColorHitFromDisplayType=displayType.AccessSomeTargetColorHit();
		// A shortcut used only when AuxiliarySwitch is set and fading is off; inside the block
		// UseFadeAtAll is therefore false.
		if(AuxiliarySwitch && !UseFadeAtAll)
		{
			// A local copy, so the inversions below change neither the parameter nor the basis
			// color the determiner path gets.
			Color basisPRColor=BasisPRColor;
			// NextColorDecide below takes the pattern, or the color a branch picks in its place.
			fxColor=postPattern2D.ToFXColor();

			// Inverted once here whenever the basis stands out and a basis inversion flag is set,
			// before any of the three cases below use it.
			if(basisImageStandOutHit && (InvertBoth || InvertBasisPicture))
			{
				basisPRColor=basisPRColor.invert();
			}

			// Case one: a pattern was picked, the basis does not stand out and the display type
			// left the reversed flag alone, so the pattern color is kept, inverted when
			// InvertJustOrigional or InvertBoth is set.
			if(someTargetColorHit && !UseFadeAtAll && !basisImageStandOutHit && !browserTextHit)
			{
				if((InvertJustOrigional || InvertBoth))
				{
					fxColor=postPattern2D.ToFXColor().invert();
					rainbowSoftColor.set(fxColor);
				}
				else
				{
					fxColor=postPattern2D.ToFXColor();
					rainbowSoftColor.set(fxColor);
				}
			}
			else if(someTargetColorHit && !UseFadeAtAll && basisImageStandOutHit && !browserTextHit)
			{
				// Case two: the basis stands out but no browser text, so the basis color replaces
				// the pattern.
				if(!(InvertBasisPicture || InvertBoth))
				{
					fxColor=basisPRColor;
					rainbowSoftColor.set(fxColor);
				}
				else
				{
					fxColor=basisPRColor.invert();
					rainbowSoftColor.set(fxColor);
				}
			}
			else if(someTargetColorHit && !UseFadeAtAll && basisImageStandOutHit && browserTextHit && displayType.AccessTextTransitionFactor() < 0.04 && ShowBasisOverlayForText)
			{
				if(!(InvertBasisPicture || InvertBoth))
				{
					fxColor=basisPRColor.invert();
					rainbowSoftColor.set(fxColor);
				}
				else
				{
					fxColor=basisPRColor;
					rainbowSoftColor.set(fxColor);
				}
			}

			// Returns now unless the basis stands out, browser text is hit and the transition
			// factor is strictly between 0.04 and 0.96. A factor of 0.5 with both hits falls
			// through to the determiner; 0.97 returns here.
			if(!basisImageStandOutHit || !browserTextHit || displayType.AccessTextTransitionFactor() < 0.04 || displayType.AccessTextTransitionFactor() > 0.96)
			{
				// The decider gets the fifth argument as the pattern or chosen color. The ninth is
				// the negated browser-text flag and the last is whether the mode is
				// BackgroundToBasisFullDisplay.
				fxColor=colorDecide.NextColorDecide(basisPRColor, BackgroundBasisPRColor, fxColor, BrowserPRColor, 
						InitialColorContrastingChoice, ColorTooSimilarReplacementColor, ColorDifference, someTargetColorHitFromDisplayType, 
						!browserTextHit, NextStepColorTooSimilarEffect, InvertBasisFromBackground, "BackgroundToBasisFullDisplay".equals(TypeOfDisplay));
				postPattern2D.set(fxColor);
				rainbowSoftColor.set(fxColor);
				return fxColor;
			}
		}

		// Gets every flag worked out above plus the current pattern or pass-through color, and
		// uses the original BasisPRColor, not the inverted local copy.
		determinerForBasisImageHit.PixelColorDetermine(BasisPRColor, BackgroundBasisPRColor, BrowserPRColor, InitialColorContrastingChoice, ColorTooSimilarReplacementColor,
			ColorDifference, InvertBasisFromBackground, AuxiliarySwitch, InvertBasisPicture, InvertBoth, NextStepColorTooSimilarEffect, TextOutlineBlendingToBasisInvert, TextColorToOverlay,
			BackgroundColorToOverlay, BasisOverlaySperateTextColor, BasisOverlaySperateBackgroundColor, TextColorOverlay, BackgroundColorOverlay,
			ShowBasisOverlayForText, ShowBasisOverlayForBackground, BasisOverlaySeperateTextFade, BasisOverlaySeperateBackgroundFade, basisImageStandOutHit, 
			someTargetColorHit, browserTextHit, displayType.AccessTextTransitionFactor(), someTargetColorHitFromDisplayType, laterReversed, UseFadeAtAll, 
			postPattern2D.ToFXColor());
		// From here the determiner's color is the working color, whether or not it ends the call.
		postPattern2D.set(determinerForBasisImageHit.ToFXColor());
		// When the determiner says its color is final, the color decider is skipped.
		if(determinerForBasisImageHit.ReturnImmediatly())
		{
			fxColor=postPattern2D.ToFXColor();
			postPattern2D.set(fxColor);
			rainbowSoftColor.set(fxColor);
			return fxColor;	 
		}

		// Unlike the shortcut path, the basis is inverted here only when browser text is also hit.
		if(basisImageStandOutHit && browserTextHit && (InvertBoth || InvertBasisPicture))
		{
			tempColor=BasisPRColor.invert();
		}
		else
		{
			tempColor=BasisPRColor;
		}

		// The last step always goes through the decider, with the determiner's color in the
		// pattern slot and the same flag arguments as the shortcut path.
		fxColor=colorDecide.NextColorDecide(tempColor, BackgroundBasisPRColor, postPattern2D.ToFXColor(), BrowserPRColor, 
				InitialColorContrastingChoice, ColorTooSimilarReplacementColor, ColorDifference, someTargetColorHitFromDisplayType, 
				!browserTextHit, NextStepColorTooSimilarEffect, InvertBasisFromBackground, "BackgroundToBasisFullDisplay".equals(TypeOfDisplay));

		postPattern2D.set(fxColor);
		rainbowSoftColor.set(fxColor);
		return fxColor;
	}
	
	/**
	 * A setter function that takes in a Color object
	 * @param FXColor the new color
	 */
	public void set(Color FXColor)
	{
		// Changes only fxColor; the next raster call overwrites it with its own result.
		fxColor=FXColor;
	}

	/**
	 * A getter function that returns it's organic FXColor from within
	 * @return the current color
	 */
	public Color get()
	{
		// Returns the same field as ToFXColor.
		return fxColor;
	}
}
