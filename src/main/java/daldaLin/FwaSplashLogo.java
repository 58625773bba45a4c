/*
 * Computes one colour per pixel for a splash logo. FwaLogoSplash asks DisplayType for a marker
 * colour from the basis, background and browser pixel colours. An exact match of that marker
 * against one of six named colours picks a rainbow pattern that postPattern2D draws. The pattern
 * colour then passes through inversion, overlay, DeterminerForBasisImageHit and ColorDecide steps
 * that weigh it against the basis picture and browser text. Fields such as fxColor,
 * rainbowSoftColor, postPattern2D and the hit flags are shared working state rewritten on every
 * call, so concurrent calls on one instance would overwrite each other's intermediate values.
 */
package daldaLin;

import javafx.geometry.Dimension2D;
import javafx.scene.paint.Color;

public class FwaSplashLogo
{
	
	/**
	 * Named colours: the six marker colours compared below, plus HalfGrey for resets and Black for
	 * the slider.
	 */
	private   VibrantColors vibrantColors = new VibrantColors();
	/**
	 * Supplies the fixed colour arrays that the Black, Magenta and Teal branches pass in place of
	 * the caller's ColorSet.
	 */
	private   VibrantColorCombos vibrantColorCombos = new VibrantColorCombos();
	/**
	 * Pattern drawer whose current colour (ToFXColor) is the working value that every later step
	 * of FwaLogoSplash reads and overwrites with set.
	 */
	private   RainbowPostPattern2D postPattern2D = new RainbowPostPattern2D();
	
	/**
	 * Last colour produced; ToFXColor and get return it without recomputing, and every path of
	 * FwaLogoSplash reassigns it before returning.
	 */
	private   Color fxColor = Color.BEIGE;
	/**
	 * Scratch holder for the basis colour, inverted or not, that is handed to NextColorDecide; it
	 * is reassigned right before each use.
	 */
	private   Color tempColor = Color.OLIVE;
	/**
	 * Applied with the flags true, false and ReversedRainbow to each fixed combo before the pair
	 * is passed as a two-row colour set.
	 */
	private   ColorArrayReverser colorArrayReverser = new ColorArrayReverser();
	
	/**
	 * Used only by the Magenta branch, which blends the pattern colour with Magenta.
	 */
	private   TransparencySlider transparencySlider = new TransparencySlider(vibrantColors.Black);
	
	/**
	 * Scratch values for the fitter methods; each fitter overwrites the one it uses at its start,
	 * so nothing carries over between calls.
	 */
	private   double colorBeingChecked = 0;
	private   double opacityBeingChecked = 1;
	
	/**
	 * Kept in step with fxColor: constructors and set methods replace the object, while the
	 * drawing methods update it through set.
	 */
	private   RainbowSoftColor rainbowSoftColor = new RainbowSoftColor(new double[]{0, 0, 0, 1});
	
	/**
	 * Draws for RainbowVideoTest only; FwaLogoSplash resets it to HalfGrey but draws through
	 * postPattern2D.
	 */
	private   RainbowPattern2D pattern2D = new RainbowPattern2D(new double[] {0,0,0,1});
	
	/**
	 * After DisplayTypeDeterminer runs, it exposes the later-reversed flag, a return-immediately
	 * flag, a target-hit flag and a text transition factor, which are read below.
	 */
	private   DisplayType displayType = new DisplayType();
	
	/**
	 * Produces the final colour from basis, background, pattern and browser colours plus the
	 * similarity settings.
	 */
	private   ColorDecide colorDecide = new ColorDecide();
	
	/**
	 * Replaces a pattern colour with the text or background overlay colour, depending on the
	 * enable flags and on whether the pixel counts as text.
	 */
	private   IndependentTextBackgroundColorPasser independentTextBackgroundColorPasser = new IndependentTextBackgroundColorPasser();
	
	/**
	 * Handles pixels whose basis colour stands out; its ReturnImmediatly flag ends FwaLogoSplash
	 * early with its colour.
	 */
	private   DeterminerForBasisImageHit determinerForBasisImageHit = new DeterminerForBasisImageHit();
	
	/**
	 * Half of the Dim last passed to FwaLogoSplash; the initial value is replaced at the start of
	 * every call.
	 */
	private   Dimension2D halfedDim = new Dimension2D(1920,1080);
	
	/**
	 * Fields set during each FwaLogoSplash call.
	 */
	boolean returnImmediately = false;
	/**
	 * Starts each call as ReversedColors and is then replaced by the display type's own
	 * later-reversed flag.
	 */
	boolean laterReversed = false;
	/**
	 * Set when the display type's later-reversed flag differs from the caller's ReversedColors;
	 * that difference is what marks a pixel as browser text.
	 */
	boolean browserTextHit = false;
	/**
	 * Set when basis and background differ in any channel, except in the
	 * "BackgroundToBasisFullDisplay" display type.
	 */
	boolean basisImageStandOutHit = false;
	/**
	 * Reset to true on each call and cleared only when the marker matches none of the six colours.
	 */
	boolean someTargetColorHit = true;
	
	/**
	 * Builds the soft colour from a three-element array and derives fxColor from it, so both
	 * fields start in agreement.
	 */
	public FwaSplashLogo() 
	{
		// Replaces the four-element value from the field initialiser.
		rainbowSoftColor = new RainbowSoftColor ( new double[]{0,0,0});
		fxColor = rainbowSoftColor.ToFXColor();
	}
	
	/**
	 * Keeps the given colour as is and builds the soft colour from the same value.
	 */
	public FwaSplashLogo(Color FXColor) 
	{
		fxColor = FXColor;
		rainbowSoftColor = new RainbowSoftColor (FXColor);
	}
	
	/**
	 * The array goes to RainbowSoftColor unchanged and fxColor is that object's conversion,
	 * whereas set(double[]) clamps the channels itself.
	 */
	public FwaSplashLogo(double[] ARGB) 
	{
		rainbowSoftColor = new RainbowSoftColor(ARGB);
		fxColor = rainbowSoftColor.ToFXColor();
	}
	
	
	/**
	 * Returns the colour from the last computation or set call, the same value as get.
	 */
	public Color ToFXColor()
	{
		return fxColor;
	}
	
	
	/**
	 * Returns this pixel's colour and leaves it in fxColor, postPattern2D and (on every path after
	 * the marker return) rainbowSoftColor. Dim must be non-null. Past the early marker return,
	 * BasisPRColor and BackgroundBasisPRColor are dereferenced, so null there throws
	 * NullPointerException. Order matters: the display type runs first because its marker picks
	 * the pattern, and its flags feed every later decision.
	 */
	public Color FwaLogoSplash
	(
		double ColorsFactor, double LocationOfStillMovement, double LocationOfColorMovement,
		double FullSliderRunThrough, double x, double y, double RepeatFactor, double RainbowWidth,
		double NumberOfClockHands, double NumberOfRingsVertically, double RingDisplacement, 
		double InnerCutOffRadius, double OuterCutOffRadius, double SpiralFactor,
		double ShrunkenFactor, double NumberOfSpirals, double HalfScreenDiagionalLength, 
		double ExponentValue, double ColorFlipper, 
		double XScaleFactor, double YScaleFactor, double SuckInExponentialness, double SuckInDivisor, double LengthOfColorBar,
		RainbowOvalFitting[] Rainbowovalfitting,
		boolean ReversedColors, boolean ReversedRainbow, boolean SwapColorComboDuo ,
		double BrightnessMultiplyer, int Gradations, double OpacityBefore, double OpacityAfter, boolean Adjusted,
		Color BasisPRColor, Color BackgroundBasisPRColor,Color BrowserPRColor,
		
		Dimension2D Dim, String TypeOfDisplay, Color InitialColorContrastingChoice, Color ColorTooSimilarReplacementColor, double ColorDifference, 
		boolean InvertBasisFromBackground, 
		boolean AuxiliarySwitch,
		boolean InvertInsteadOfReverse, boolean InvertBasisPicture,boolean InvertBoth,  boolean InvertJustOrigional, boolean InvertTextAlways,
		boolean NextStepColorTooSimilarEffect ,boolean TextOutlineBlendingToBasisInvert, Color TextColorToOverlay
		,Color BackgroundColorToOverlay, Color BasisOverlaySperateTextColor,Color BasisOverlaySperateBackgroundColor, 
		boolean TextColorOverlay, boolean BackgroundColorOverlay, boolean ShowBasisOverlayForText, boolean ShowBasisOverlayForBackground,
		boolean BasisOverlaySeperateTextFade, boolean BasisOverlaySeperateBackgroundFade, boolean UseFadeAtAll,
		
		boolean OverlayColorScheme,Color[][] ColorSet
	
	)
	{ 
		pattern2D.set(vibrantColors.HalfGrey);
		rainbowSoftColor.set(vibrantColors.HalfGrey);
		
		// Always 0 in this method and passed unchanged to every Selector call.
		int Selection = 0; 
		
		// Half the height, e.g. 540 for 1080, passed to every Selector call as the fan-out radius.
		double FanOutRadius = Dim.getHeight()/2;
		
		// For example, 1920x1080 gives 960x540.
		halfedDim = new Dimension2D(Dim.getWidth()/2,Dim.getHeight()/2);
		
		// Reset here because only the final else of the marker chain clears it.
		someTargetColorHit = true;
		laterReversed = ReversedColors;
		
		// The returned marker is compared channel by channel below to choose a pattern, or it is
		// returned directly.
		rainbowSoftColor.set(displayType.DisplayTypeDeterminer(TypeOfDisplay,BasisPRColor,BackgroundBasisPRColor,BrowserPRColor,laterReversed, ShowBasisOverlayForText, ShowBasisOverlayForBackground));
		// Must be computed before the next line overwrites laterReversed. For example,
		// ReversedColors false and a display type flag of true give true, while equal values give
		// false.
		browserTextHit = displayType.AccessLaterReversed() ^ laterReversed;
		laterReversed = displayType.AccessLaterReversed();
		fxColor = rainbowSoftColor.ToFXColor();
		
		// Returns the marker colour itself and skips the patterns and basis steps;
		// basisImageStandOutHit then keeps its value from the previous call.
		if(displayType.AccessReturnImmediately())
		{
			return fxColor;
		}
		
		// the marker colour from the display type picks which logo pattern is drawn
		if(fxColor.getOpacity() == vibrantColors.White.getOpacity()
		&& fxColor.getRed() == vibrantColors.White.getRed() 
		&& fxColor.getGreen() == vibrantColors.White.getGreen() 
		&& fxColor.getBlue() == vibrantColors.White.getBlue() ) 
		{
			// White marker selects the strobe with the caller's geometry unchanged. Each test is
			// exact double equality on all four channels, so a marker off by any amount falls
			// through to the final else.
			postPattern2D.Selector("RainbowStrobe", Selection,ColorsFactor,LocationOfStillMovement,LocationOfColorMovement, x, y,RepeatFactor,FullSliderRunThrough,RainbowWidth,NumberOfClockHands,FanOutRadius,
					NumberOfRingsVertically,RingDisplacement,InnerCutOffRadius, OuterCutOffRadius, SpiralFactor, ShrunkenFactor, NumberOfSpirals, HalfScreenDiagionalLength,
					ExponentValue,ColorFlipper,XScaleFactor,YScaleFactor,
					ReversedColors, ReversedRainbow, SwapColorComboDuo ,BrightnessMultiplyer, Gradations, OpacityBefore, OpacityAfter, Adjusted,
					BrowserPRColor, Dim, TypeOfDisplay, InitialColorContrastingChoice,
					ColorTooSimilarReplacementColor, ColorDifference,InvertBasisFromBackground,AuxiliarySwitch
					,InvertInsteadOfReverse, InvertBasisPicture,InvertBoth,  InvertJustOrigional, InvertTextAlways,
					NextStepColorTooSimilarEffect, TextColorToOverlay,BackgroundColorToOverlay, TextColorOverlay,BackgroundColorOverlay,
					
					OverlayColorScheme,ColorSet
					);
		}
		else if(fxColor.getOpacity() == vibrantColors.Maroon.getOpacity()
		&& fxColor.getRed() == vibrantColors.Maroon.getRed() 
		&& fxColor.getGreen() == vibrantColors.Maroon.getGreen() 
		&& fxColor.getBlue() == vibrantColors.Maroon.getBlue() ) 
		{
			// Maroon draws horizontal bars with both movement locations negated, x shifted left by
			// 11.5/1920 of the width, and a bar width of 1895/1920 of the width instead of
			// RainbowWidth. At 1920 wide that means x−11.5 and width 1895; at 3840 wide, x−23 and
			// width 3790.
			postPattern2D.Selector("RainbowHorizontal", Selection,ColorsFactor,-LocationOfStillMovement,-LocationOfColorMovement, x -Dim.getWidth()*11.5/1920.0, y,RepeatFactor,FullSliderRunThrough,Dim.getWidth()*1895.0/1920.0,NumberOfClockHands,FanOutRadius,
					NumberOfRingsVertically,RingDisplacement,InnerCutOffRadius, OuterCutOffRadius, SpiralFactor, ShrunkenFactor, NumberOfSpirals, HalfScreenDiagionalLength,
					ExponentValue,ColorFlipper,XScaleFactor,YScaleFactor,
					ReversedColors, ReversedRainbow, SwapColorComboDuo ,BrightnessMultiplyer, Gradations, OpacityBefore, OpacityAfter, Adjusted,
					BrowserPRColor, Dim, TypeOfDisplay, InitialColorContrastingChoice,
					ColorTooSimilarReplacementColor, ColorDifference,InvertBasisFromBackground,AuxiliarySwitch
					,InvertInsteadOfReverse, InvertBasisPicture,InvertBoth,  InvertJustOrigional, InvertTextAlways,
					NextStepColorTooSimilarEffect, TextColorToOverlay,BackgroundColorToOverlay, TextColorOverlay,BackgroundColorOverlay,
					
					OverlayColorScheme,ColorSet
					);
		}
		else if(fxColor.getOpacity() == vibrantColors.Lime.getOpacity()
		&& fxColor.getRed() == vibrantColors.Lime.getRed() 
		&& fxColor.getGreen() == vibrantColors.Lime.getGreen() 
		&& fxColor.getBlue() == vibrantColors.Lime.getBlue() ) 
		{
			// eight rings with a fixed spacing and no effective cut-off
			postPattern2D.Selector("RainbowRing", Selection,ColorsFactor,LocationOfStillMovement,LocationOfColorMovement, (x - 1927.0*Dim.getWidth()/3840)/2.2868117797695264 +halfedDim.getWidth(), y -1093.0*Dim.getHeight()/2160.0 +halfedDim.getHeight(),RepeatFactor,FullSliderRunThrough,
					RainbowWidth ,NumberOfClockHands,FanOutRadius,
					8,29*Dim.getHeight()/2160.0,0,99999
					,SpiralFactor, ShrunkenFactor, NumberOfSpirals, HalfScreenDiagionalLength,
					ExponentValue,ColorFlipper,XScaleFactor,YScaleFactor,
					ReversedColors, ReversedRainbow, SwapColorComboDuo ,BrightnessMultiplyer, Gradations, OpacityBefore, OpacityAfter, Adjusted,
					BrowserPRColor, Dim, TypeOfDisplay, InitialColorContrastingChoice,
					ColorTooSimilarReplacementColor, ColorDifference,InvertBasisFromBackground,AuxiliarySwitch
					,InvertInsteadOfReverse, InvertBasisPicture,InvertBoth,  InvertJustOrigional, InvertTextAlways,
					NextStepColorTooSimilarEffect, TextColorToOverlay,BackgroundColorToOverlay, TextColorOverlay,BackgroundColorOverlay,
					
					OverlayColorScheme,ColorSet
					);
		}
		else if(fxColor.getOpacity() == vibrantColors.Black.getOpacity()
		&& fxColor.getRed() == vibrantColors.Black.getRed() 
		&& fxColor.getGreen() == vibrantColors.Black.getGreen() 
		&& fxColor.getBlue() == vibrantColors.Black.getBlue() ) 
		{
			// Black is like Maroon with a shift of 243.5/1920 and a width of 1434.5/1920 of the
			// width (x−243.5 and width 1434.5 at 1920 wide). ColorSet is replaced by two fixed
			// combos.
			postPattern2D.Selector("RainbowHorizontal", Selection,ColorsFactor,-LocationOfStillMovement,-LocationOfColorMovement, x -Dim.getWidth()*243.5/1920.0, y,RepeatFactor,FullSliderRunThrough,Dim.getWidth()*1434.5/1920.0,NumberOfClockHands,FanOutRadius,
					NumberOfRingsVertically,RingDisplacement,InnerCutOffRadius, OuterCutOffRadius, SpiralFactor, ShrunkenFactor, NumberOfSpirals, HalfScreenDiagionalLength,
					ExponentValue,ColorFlipper,XScaleFactor,YScaleFactor,
					ReversedColors, ReversedRainbow, SwapColorComboDuo ,BrightnessMultiplyer, Gradations, OpacityBefore, OpacityAfter, Adjusted,
					BrowserPRColor, Dim, TypeOfDisplay, InitialColorContrastingChoice,
					ColorTooSimilarReplacementColor, ColorDifference,InvertBasisFromBackground,AuxiliarySwitch
					,InvertInsteadOfReverse, InvertBasisPicture,InvertBoth,  InvertJustOrigional, InvertTextAlways,
					NextStepColorTooSimilarEffect, TextColorToOverlay,BackgroundColorToOverlay, TextColorOverlay,BackgroundColorOverlay,
					
					OverlayColorScheme,

				new Color[][] {colorArrayReverser.ReverseArray( vibrantColorCombos.BlackWhiteFX,true,false, ReversedRainbow),colorArrayReverser.ReverseArray( vibrantColorCombos.WhiteNeonGreenBlackFX,true,false, ReversedRainbow)}				 
			);
		}
		else if(fxColor.getOpacity() == vibrantColors.Magenta.getOpacity()
		&& fxColor.getRed() == vibrantColors.Magenta.getRed()
		&& fxColor.getGreen() == vibrantColors.Magenta.getGreen() 
		&& fxColor.getBlue() == vibrantColors.Magenta.getBlue() ) 
		{
			// Magenta uses a shift of 400/1920 and a width of 1125/1920 of the width (x−400 and
			// width 1125 at 1920 wide), with the same fixed combos as Black. It then adds the
			// blend, inversion and overlay steps below.
			postPattern2D.Selector("RainbowHorizontal", Selection,ColorsFactor,-LocationOfStillMovement,-LocationOfColorMovement, x -Dim.getWidth()*400/1920.0, y,RepeatFactor,FullSliderRunThrough,Dim.getWidth()*1125.0/1920.0,NumberOfClockHands,FanOutRadius,
					NumberOfRingsVertically,RingDisplacement,InnerCutOffRadius, OuterCutOffRadius, SpiralFactor, ShrunkenFactor, NumberOfSpirals, HalfScreenDiagionalLength,
					ExponentValue,ColorFlipper,XScaleFactor,YScaleFactor,
					ReversedColors, ReversedRainbow, SwapColorComboDuo ,BrightnessMultiplyer, Gradations, OpacityBefore, OpacityAfter, Adjusted,
					BrowserPRColor, Dim, TypeOfDisplay, InitialColorContrastingChoice,
					ColorTooSimilarReplacementColor, ColorDifference,InvertBasisFromBackground,AuxiliarySwitch
					,InvertInsteadOfReverse, InvertBasisPicture,InvertBoth,  InvertJustOrigional, InvertTextAlways,
					NextStepColorTooSimilarEffect, TextColorToOverlay,BackgroundColorToOverlay, TextColorOverlay,BackgroundColorOverlay,
					
					OverlayColorScheme,
					
					new Color[][] {colorArrayReverser.ReverseArray( vibrantColorCombos.BlackWhiteFX,true,false, ReversedRainbow),colorArrayReverser.ReverseArray( vibrantColorCombos.WhiteNeonGreenBlackFX,true,false, ReversedRainbow)}
			);
			
			// Blends the drawn colour with Magenta using the arguments 1 and 0.5, and the slider's
			// result replaces the pattern colour.
			transparencySlider.TransparencySliderFunction(1, 0.5, postPattern2D.ToFXColor(), vibrantColors.Magenta);
			postPattern2D.set(transparencySlider.ToFXColor());
			
			// Inverts when InvertBoth is set, when a text pixel has InvertInsteadOfReverse or
			// InvertTextAlways, or when a non-text pixel has InvertJustOrigional.
			if( (InvertInsteadOfReverse && browserTextHit)||InvertBoth|| (InvertJustOrigional && browserTextHit == false)||(InvertTextAlways && browserTextHit))
			{
				postPattern2D.set(postPattern2D.ToFXColor().invert());
			}
			
			// browserTextHit tells the passer whether the text or the background overlay applies
			// to this pixel.
			postPattern2D.set( independentTextBackgroundColorPasser.IndependentTextBackgroundColorPasserFunction(postPattern2D.ToFXColor(),
					TextColorToOverlay, BackgroundColorToOverlay,BackgroundColorOverlay, TextColorOverlay, browserTextHit));
		}
		else if(fxColor.getOpacity() == vibrantColors.Teal.getOpacity()
		&& fxColor.getRed() == vibrantColors.Teal.getRed()
		&& fxColor.getGreen() == vibrantColors.Teal.getGreen() 
		&& fxColor.getBlue() == vibrantColors.Teal.getBlue() ) 
		{
			// Teal selects the flasher, passing FullSliderRunThrough both in its own slot and in
			// the slot where the other branches pass a width. ColorSet is replaced by the
			// FwaClensing pair.
			postPattern2D.Selector("RainbowFlasher", Selection,ColorsFactor,LocationOfStillMovement,LocationOfColorMovement, x ,y,RepeatFactor,FullSliderRunThrough,FullSliderRunThrough,NumberOfClockHands,FanOutRadius,
					NumberOfRingsVertically,RingDisplacement,InnerCutOffRadius, OuterCutOffRadius, SpiralFactor, ShrunkenFactor, NumberOfSpirals, HalfScreenDiagionalLength,
					ExponentValue,ColorFlipper,XScaleFactor,YScaleFactor,
					ReversedColors, ReversedRainbow, SwapColorComboDuo ,BrightnessMultiplyer, Gradations, OpacityBefore, OpacityAfter, Adjusted,
					BrowserPRColor, Dim, TypeOfDisplay, InitialColorContrastingChoice,
					ColorTooSimilarReplacementColor, ColorDifference,InvertBasisFromBackground,AuxiliarySwitch
					,InvertInsteadOfReverse, InvertBasisPicture,InvertBoth,  InvertJustOrigional, InvertTextAlways,
					NextStepColorTooSimilarEffect, TextColorToOverlay,BackgroundColorToOverlay, TextColorOverlay,BackgroundColorOverlay,
					
					OverlayColorScheme,

					new Color[][] {colorArrayReverser.ReverseArray( vibrantColorCombos.FwaClensing,true,false, ReversedRainbow),colorArrayReverser.ReverseArray( vibrantColorCombos.FwaClensingReverse,true,false, ReversedRainbow)}
			);
		}
		else
		{
			someTargetColorHit = false;
			// The unmatched marker becomes the working colour, so later steps see the display
			// type's colour.
			postPattern2D.set(fxColor); //no color calculation from last step detected, so set this value to be returned
		}
		
		// Any single channel differing counts. For example, equal RGB with opacity 1 against 0.5
		// gives true unless the display type is "BackgroundToBasisFullDisplay".
		basisImageStandOutHit = (BasisPRColor.getOpacity() != BackgroundBasisPRColor.getOpacity() || 
				BasisPRColor.getRed() != BackgroundBasisPRColor.getRed() ||
				BasisPRColor.getGreen() != BackgroundBasisPRColor.getGreen() || 
				BasisPRColor.getBlue() != BackgroundBasisPRColor.getBlue()) && !"BackgroundToBasisFullDisplay".equals(TypeOfDisplay);
		
		
		// Read once so that every determiner and NextColorDecide call below gets the same value.
		boolean someTargetColorHitFromDisplayType = displayType.AccessSomeTargetColorHit();
		
		// With AuxiliarySwitch on and fading off, the code first chooses a colour from pattern or
		// basis, then either enters the determiner step (mid-transition text on a standing-out
		// basis) or returns NextColorDecide's result. Every other case takes the determiner path
		// in the final else.
		if(AuxiliarySwitch && UseFadeAtAll == false)
		{
			// invert returns a new Color, so replacing this local leaves the BasisPRColor
			// parameter unchanged for the determiner calls below.
			Color basisPRColor = BasisPRColor;
			// NextColorDecide below takes the pattern, or the color a branch picks in its place.
			fxColor = postPattern2D.ToFXColor();
			if (basisImageStandOutHit && (InvertBoth || InvertBasisPicture))
			{
				basisPRColor = BasisPRColor.invert();
			}
		
			// Non-text pixel on a basis that doesn't stand out takes the pattern colour, inverted
			// when InvertJustOrigional or InvertBoth is set.
			if (someTargetColorHit && UseFadeAtAll == false && basisImageStandOutHit == false && browserTextHit == false)
			{	
				// pattern pixel without a standing-out basis pixel
				if (InvertJustOrigional == false && InvertBoth == false)
				{
					fxColor = postPattern2D.ToFXColor();
					rainbowSoftColor.set(fxColor);
				}
				else
				{
					fxColor = postPattern2D.ToFXColor().invert();
					rainbowSoftColor.set(fxColor);
				}
			
			}
			else if (someTargetColorHit && UseFadeAtAll == false && basisImageStandOutHit && browserTextHit == false)
			{
				// basis pixel colour returned
				if(InvertBasisPicture == false && InvertBoth == false)
				{
					// Non-text pixel on a standing-out basis takes the basis colour.
					fxColor = basisPRColor;
					rainbowSoftColor.set(fxColor);	
				}
				else
				{
					fxColor = basisPRColor.invert();
					rainbowSoftColor.set(fxColor);
				}
			}
			else if (someTargetColorHit && UseFadeAtAll == false && basisImageStandOutHit && browserTextHit == true && displayType.AccessTextTransitionFactor() < 0.04 && ShowBasisOverlayForText )
			{
				// basis pixel colour on the text part, inverted the other way round
				if(InvertBasisPicture == false && InvertBoth == false)
				{
					// Text pixel with a transition factor below 0.04 and ShowBasisOverlayForText
					// set takes the basis colour with the invert choice swapped relative to the
					// non-text case.
					fxColor = basisPRColor.invert();
					rainbowSoftColor.set(fxColor);	
				}
				else
				{
					fxColor = basisPRColor;
					rainbowSoftColor.set(fxColor);
				}
			}
			
			// text over a standing-out basis pixel in the middle of its transition
			if( basisImageStandOutHit && browserTextHit && !(displayType.AccessTextTransitionFactor() < 0.04 || displayType.AccessTextTransitionFactor() > 0.96))
			{
				// Runs only when the text transition factor lies between 0.04 and 0.96 inclusive.
				// For example, 0.5 enters here, while 0.02 and 0.98 go to the else. The determiner
				// gets the current pattern colour and every flag computed so far.
				determinerForBasisImageHit.PixelColorDetermine
				(BasisPRColor,BackgroundBasisPRColor,BrowserPRColor,InitialColorContrastingChoice, ColorTooSimilarReplacementColor, ColorDifference,
				InvertBasisFromBackground,  AuxiliarySwitch,InvertBasisPicture, InvertBoth,
				NextStepColorTooSimilarEffect, TextOutlineBlendingToBasisInvert, TextColorToOverlay, BackgroundColorToOverlay,
				BasisOverlaySperateTextColor,BasisOverlaySperateBackgroundColor, TextColorOverlay,BackgroundColorOverlay,
				ShowBasisOverlayForText, ShowBasisOverlayForBackground,BasisOverlaySeperateTextFade, BasisOverlaySeperateBackgroundFade,
				basisImageStandOutHit, someTargetColorHit, browserTextHit, displayType.AccessTextTransitionFactor()
				, someTargetColorHitFromDisplayType, laterReversed, UseFadeAtAll,postPattern2D.ToFXColor() );
			
			
				postPattern2D.set(determinerForBasisImageHit.ToFXColor());
				// When the determiner asks for it, its colour is returned as is, without
				// NextColorDecide.
				if(determinerForBasisImageHit.ReturnImmediatly() == true)
				{
					fxColor = postPattern2D.ToFXColor();
					postPattern2D.set(fxColor);
					rainbowSoftColor.set(fxColor);
					return fxColor;
				}
				
				// The basis colour given to NextColorDecide is inverted only for text on a
				// standing-out basis with InvertBoth or InvertBasisPicture set.
				if(basisImageStandOutHit && browserTextHit && (InvertBoth || InvertBasisPicture))
				{
					tempColor = BasisPRColor.invert();
				}
				else 
				{tempColor = BasisPRColor;}
				
				// The ninth argument is true for non-text pixels, and the last is true only for
				// the "BackgroundToBasisFullDisplay" display type.
				fxColor = colorDecide.NextColorDecide(tempColor, BackgroundBasisPRColor,postPattern2D.ToFXColor(),
						BrowserPRColor, InitialColorContrastingChoice,
						ColorTooSimilarReplacementColor, ColorDifference, someTargetColorHitFromDisplayType, browserTextHit == false,
						NextStepColorTooSimilarEffect, InvertBasisFromBackground, "BackgroundToBasisFullDisplay".equals(TypeOfDisplay));
				postPattern2D.set(fxColor);
				rainbowSoftColor.set(fxColor);
			}
			else
			{
			
				// The pattern argument here is fxColor, which holds whichever colour the cases
				// above chose. This path returns directly, so the final return is reached only
				// from the determiner branches.
				fxColor = colorDecide.NextColorDecide(basisPRColor, BackgroundBasisPRColor,fxColor,
						BrowserPRColor, InitialColorContrastingChoice,
						ColorTooSimilarReplacementColor, ColorDifference, someTargetColorHitFromDisplayType, browserTextHit == false,
						NextStepColorTooSimilarEffect, InvertBasisFromBackground, "BackgroundToBasisFullDisplay".equals(TypeOfDisplay));
				postPattern2D.set(fxColor);
				rainbowSoftColor.set(fxColor);
				return fxColor;
			}
		}
		else
		{
			// Same sequence as the mid-transition branch: the determiner may return early,
			// otherwise NextColorDecide gets the determiner's colour.
			determinerForBasisImageHit.PixelColorDetermine
			(BasisPRColor,BackgroundBasisPRColor,BrowserPRColor,InitialColorContrastingChoice, ColorTooSimilarReplacementColor, ColorDifference,
			InvertBasisFromBackground,  AuxiliarySwitch,InvertBasisPicture, InvertBoth,
			NextStepColorTooSimilarEffect, TextOutlineBlendingToBasisInvert, TextColorToOverlay, BackgroundColorToOverlay,
			BasisOverlaySperateTextColor,BasisOverlaySperateBackgroundColor, TextColorOverlay,BackgroundColorOverlay,
			ShowBasisOverlayForText, ShowBasisOverlayForBackground,BasisOverlaySeperateTextFade, BasisOverlaySeperateBackgroundFade,
			basisImageStandOutHit, someTargetColorHit, browserTextHit, displayType.AccessTextTransitionFactor()
			, someTargetColorHitFromDisplayType, laterReversed, UseFadeAtAll,postPattern2D.ToFXColor() );
			
			postPattern2D.set(determinerForBasisImageHit.ToFXColor());
			if(determinerForBasisImageHit.ReturnImmediatly() == true)
			{
				fxColor = postPattern2D.ToFXColor();
				postPattern2D.set(fxColor);
				rainbowSoftColor.set(fxColor);
				return fxColor;
			}
			
			if(basisImageStandOutHit && browserTextHit && (InvertBoth || InvertBasisPicture))
			{
				tempColor = BasisPRColor.invert();
			}
			else 
			{tempColor = BasisPRColor;}
			
			fxColor = colorDecide.NextColorDecide(tempColor, BackgroundBasisPRColor,postPattern2D.ToFXColor(),
					BrowserPRColor, InitialColorContrastingChoice,
					ColorTooSimilarReplacementColor, ColorDifference, someTargetColorHitFromDisplayType, browserTextHit == false,
					NextStepColorTooSimilarEffect, InvertBasisFromBackground, "BackgroundToBasisFullDisplay".equals(TypeOfDisplay));
			postPattern2D.set(fxColor);
			rainbowSoftColor.set(fxColor);
		}
		
		// Holds NextColorDecide's result from one of the two determiner branches.
		return fxColor;
		
	}
	
	
	/**
	 * Draws one double-exponent pattern into pattern2D without any marker selection or basis step,
	 * then applies the same inversion and overlay rules as the Magenta branch. It does not call
	 * DisplayTypeDeterminer, so the later-reversed flag it reads is whatever the most recent
	 * FwaLogoSplash call on this instance left in displayType.
	 */
	public Color RainbowVideoTest(double ColorsFactor, double LocationOfStillMovement, double LocationOfColorMovement, 
			double FullSliderRunThrough, int x, int y, double RepeatFactor, double SpiralFactor,
			double ShrunkenFactor, double NumberOfSpirals, double HalfScreenDiagionalLength, 
			boolean ReversedColors, boolean ReversedRainbow, boolean SwapColorComboDuo ,
			double BrightnessMultiplyer, int Gradations, double OpacityBefore, double OpacityAfter, boolean Adjusted,
			Color BasisPRColor, Color BackgroundBasisPRColor,Color BrowserPRColor,
			
			Dimension2D Dim, String TypeOfDisplay, Color InitialColorContrastingChoice, Color ColorTooSimilarReplacementColor, double ColorDifference, 
			boolean InvertBasisFromBackground, 
			boolean InvertInsteadOfReverse, boolean InvertBasisPicture, boolean InvertBoth, boolean InvertJustOrigional, boolean InvertTextAlways,
			boolean NextStepColorTooSimilarEffect 
			, Color TextColorToOverlay, Color BackgroundColorToOverlay,boolean TextColorOverlay, boolean BackgroundColorOverlay,
			boolean UseFadeAtAll, boolean OverlayColorScheme)
	{
		pattern2D.set(vibrantColors.HalfGrey);
		rainbowSoftColor.set(vibrantColors.HalfGrey);
		// First argument example: ColorsFactor 2, FullSliderRunThrough 100 and RepeatFactor 4 give
		// −50. A RepeatFactor of 0 makes it infinite or NaN. The reverse flag is passed only when
		// InvertInsteadOfReverse is off.
		pattern2D.RainbowDoubleExponentiator(-ColorsFactor*FullSliderRunThrough/RepeatFactor,LocationOfStillMovement,LocationOfColorMovement, x, y,FullSliderRunThrough,FullSliderRunThrough
				,Dim,4,-1,  displayType.AccessLaterReversed() && !InvertInsteadOfReverse, BrightnessMultiplyer, Gradations, OpacityBefore,  OpacityAfter, Adjusted);
		
				// Same four-way inversion rule as the Magenta branch, with "later-reversed differs
				// from ReversedColors" standing in for browserTextHit.
				if((InvertInsteadOfReverse && displayType.AccessLaterReversed() != ReversedColors)//same as browserText
				|| InvertBoth|| (InvertJustOrigional && displayType.AccessLaterReversed() == ReversedColors)||  (InvertTextAlways && displayType.AccessLaterReversed() != ReversedColors)
						)
				{
					pattern2D.set(pattern2D.ToFXColor().invert());
				}
				
				// For booleans, XOR is true exactly when the two flags differ, so the text test
				// matches the condition above.
				pattern2D.set( independentTextBackgroundColorPasser.IndependentTextBackgroundColorPasserFunction(pattern2D.ToFXColor(),
						TextColorToOverlay, BackgroundColorToOverlay,BackgroundColorOverlay, TextColorOverlay, displayType.AccessLaterReversed() ^ ReversedColors ));
		
		// Routed through rainbowSoftColor so the returned fxColor is that object's conversion of
		// the pattern colour.
		rainbowSoftColor.set(pattern2D.ToFXColor());
		fxColor = rainbowSoftColor.ToFXColor();
		
		return fxColor;
		
	}
	
	
	/**
	 * Clamps to 0..255, then rounds. For example, −3 gives 0, 300.4 gives 255 and 12.6 gives 13.
	 * Each loop runs at most once because its body lands on the bound, and NaN passes both tests
	 * and rounds to 0.
	 */
	public double ColorValueFitterCapper(double ColorToBeChecked)
	{
		colorBeingChecked = ColorToBeChecked;
		while (colorBeingChecked < 0)
		{
			colorBeingChecked = 0;               // clamp to 0..255
		}
		
		while (colorBeingChecked > 255)
		{
			colorBeingChecked = 255;
		}
		
		return Math.round(colorBeingChecked);
	}
	/**
	 * Clamps to 0..1 without rounding. For example, −0.2 gives 0, 1.7 gives 1 and 0.35 stays 0.35.
	 */
	public double OpacityValueFitterCapper(double OpacityToBeChecked)
	{
		opacityBeingChecked = OpacityToBeChecked;
		while (opacityBeingChecked < 0)
		{
			opacityBeingChecked = 0;                          // clamp to 0..1
		}
		
		while (opacityBeingChecked > 1)
		{
			opacityBeingChecked = 1;
		}
		
		return opacityBeingChecked;
	}
	
	/**
	 * Wraps instead of clamping, in steps of 255, then rounds. Traces: −300 goes to −45 and then
	 * 210; 5000 goes to 920 (one 4080 step) and then 665, 410, 155. 256 gives 1, while 0 and 255
	 * stay as they are.
	 */
	public double ColorValueFitter(double ColorToBeChecked)
	{
		colorBeingChecked = ColorToBeChecked;
		while (colorBeingChecked < -4080)
		{
			colorBeingChecked += 4080;               // coarse steps of 16 * 255
		}
		while (colorBeingChecked < 0)
		{
			colorBeingChecked += 255;                // mod of 255
		}
		
		while (colorBeingChecked > 4080)
		{
			colorBeingChecked -= 4080;               // coarse steps of 16 * 255
		}
		while (colorBeingChecked > 255)
		{
			colorBeingChecked -= 255;                // mod of 255
		}
		
		return Math.round(colorBeingChecked);
	}
	
	/**
	 * Same wrapping with a step of 1, without rounding. Traces: −0.25 gives 0.75; 2.5 goes to 1.5
	 * and then 0.5; 2 gives 1 and 1 stays 1.
	 */
	public double OpacityValueFitter(double OpacityToBeChecked)
	{
		opacityBeingChecked = OpacityToBeChecked;
		while (opacityBeingChecked < -16)
		{
			opacityBeingChecked += 16;                          // coarse steps of 16
		}
		while (opacityBeingChecked < 0)
		{
			opacityBeingChecked += 1;                // mod of 1
		}
		
		while (opacityBeingChecked > 16)
		{
			opacityBeingChecked -= 16;                   // coarse steps of 16
		}
		while (opacityBeingChecked > 1)
		{
			opacityBeingChecked -= 1;            // mod of 1
		}
		
		return opacityBeingChecked;
		
	}
	
	/**
	 * Needs at least four elements, with indexes 0–2 as red, green and blue in 0..255 and index 3
	 * as opacity. Clamping keeps Color.rgb from rejecting out-of-range values. For example, {300,
	 * −5, 127.6, 1.2} becomes rgb(255, 0, 128, 1.0). The soft colour is built from the raw,
	 * unclamped array.
	 */
	public void set(double[] ARGB)
	{
		fxColor = Color.rgb
		(
				(int)ColorValueFitterCapper(ARGB[0]),
				(int)ColorValueFitterCapper(ARGB[1]),
				(int)ColorValueFitterCapper(ARGB[2]),
				OpacityValueFitterCapper(ARGB[3])
				);
		
		rainbowSoftColor = new RainbowSoftColor(ARGB);
	}
	
	/**
	 * Replaces both representations so ToFXColor, get and the soft colour stay in agreement.
	 */
	public void set(Color FXColor)
	{
		fxColor = FXColor;
		rainbowSoftColor = new RainbowSoftColor(FXColor);
	}
	
	/**
	 * Returns the same field as ToFXColor.
	 */
	public Color get()
	{
		return fxColor;
	}
	
}
