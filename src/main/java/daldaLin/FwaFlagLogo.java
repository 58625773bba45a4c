/*
 * Turns one sampled pixel color into a display color. FwaFlagLogoRaster asks DisplayType which
 * color to start from. It then checks whether that color exactly matches one of seven marker
 * colors; a match fills postPattern2D with a rainbow clock, ring, horizontal band or
 * transparency-slider blend, and any other color passes through. The result is then refined either
 * by the AuxiliarySwitch branch or by DeterminerForBasisImageHit, and ColorDecide usually settles
 * the final color. The fields fxColor, rgb, argb, rainbowSoftColor, postPattern2D and the four
 * flags are overwritten during each call, and later steps of the same call read them.
 */
package daldaLin;

import javafx.geometry.Dimension2D;
import javafx.scene.paint.Color;

public class FwaFlagLogo 
{
	private VibrantColors vibrantColors = new VibrantColors();
	private VibrantColorCombos vibrantColorCombos = new VibrantColorCombos();
	/**
	 * Red, green and blue on a 0 to 255 scale. argb keeps the same three values and adds opacity
	 * (0 to 1) at index 3, so the name does not match the order.
	 */
	private double[] rgb = {0,0,0};
	private double[] argb = {0,0,0,1};
	private Color fxColor = Color.BEIGE;
	private Color tempColor = Color.OLIVE;
	private TransparencySlider transparencySlider = new TransparencySlider(vibrantColors.Black);
	/**
	 * Scratch values for the fitter methods. Each call overwrites them, and they are only
	 * meaningful during that call.
	 */
	private double colorBeingChecked = 0, opacityBeingChecked = 1;
	private RainbowSoftColor rainbowSoftColor = new RainbowSoftColor(new double[] {0,0,0,1});
	private RainbowPostPattern2D postPattern2D = new RainbowPostPattern2D(new double[] {0,0,0,1});
	private DisplayType displayType = new DisplayType();
	private ColorDecide colorDecide = new ColorDecide();
	private DeterminerForBasisImageHit determinerForBasisImageHit = new DeterminerForBasisImageHit();
	/**
	 * Replaced on every FwaFlagLogoRaster call with half of the Dim it receives. The 1920 by 1080
	 * start value only lasts until the first call.
	 */
	private Dimension2D halfedDim = new Dimension2D(1920, 1080);
	
	//cascade between methods
	boolean laterReversed = false, browserTextHit = false, someTargetColorHit = true, basisImageStandOutHit = false;
	
	
	/**
	 * Starts as opaque black; fxColor comes from rainbowSoftColor rather than being built
	 * directly.
	 */
	public FwaFlagLogo()
	{
		rgb = new double[] {0,0,0};
		argb =  new double[] {0,0,0,1};
		rainbowSoftColor = new RainbowSoftColor(rgb);
		fxColor = rainbowSoftColor.ToFXColor();
	}
	
	
	/**
	 * Keeps the given Color as fxColor and scales its 0 to 1 channels by 255 without rounding, so
	 * a red of 0.5 is stored as 127.5.
	 */
	public FwaFlagLogo(Color FXColor)
	{
		fxColor = FXColor;
		rainbowSoftColor = new RainbowSoftColor(FXColor);
		rgb = new double[] {(FXColor.getRed() * 255) , (FXColor.getGreen() * 255) , (FXColor.getBlue() * 255)};
        argb = new double[] {(FXColor.getRed() * 255) , (FXColor.getGreen() * 255) , (FXColor.getBlue() * 255) , FXColor.getOpacity()};
	}
	
	
	/**
	 * Accepts three or four entries; fewer than three throws. Channels are clamped to 0..255 and
	 * rounded, and opacity is clamped to 0..1. For example, {300, -5, 12.6} becomes {255, 0, 13,
	 * 1}.
	 */
	public FwaFlagLogo(double[] ARGB)
	{
		for(int z=0; z <= 2; z++)
		{
			//values rgb
			rgb[z] = ColorValueFitterCapper(ARGB[z]);
			argb[z] = ColorValueFitterCapper(ARGB[z]);
		}
		// The loop above has already written into the field arrays. A three-entry input then
		// replaces argb with a fresh array and fixes opacity at 1.
		if(ARGB.length == 3)
		{
			argb = new double[4];
			for(int z=0; z <= 2; z++)
			{
				argb[z] = ColorValueFitterCapper(rgb[z]);
			}
			argb[3] = 1;
		}
		else
		{
			//value set opacity
			argb[3] = OpacityValueFitterCapper(ARGB[3]);
		}
		
		rainbowSoftColor = new RainbowSoftColor(argb);
		fxColor = rainbowSoftColor.ToFXColor();		
	}
	
	/**
	 * Returns the cached color without recomputing it.
	 */
	public Color ToFXColor()
	{
		return(fxColor);
	}
	
	/**
	 * Same clamping as the array constructor, but it updates this object and returns the new
	 * color. It writes into the current rgb and argb arrays in place before any replacement.
	 */
	public Color ToFXColor(double[] ARGB)
	{
		for(int z=0; z <= 2; z++)
		{
			//values rgb
			rgb[z] = ColorValueFitterCapper(ARGB[z]);
			argb[z] = ColorValueFitterCapper(ARGB[z]);
		}
		if(ARGB.length == 3)
		{
			argb = new double[4];
			for(int z=0; z <= 2; z++)
			{
				argb[z] = ColorValueFitterCapper(rgb[z]);
			}
			argb[3] = 1;
		}
		else
		{
			//value set opacity
			argb[3] = OpacityValueFitterCapper(ARGB[3]);
		}
		
		rainbowSoftColor = new RainbowSoftColor(argb);
		fxColor = rainbowSoftColor.ToFXColor();
		return(fxColor);
	}//close ToFXcolor with array param overload
	
	
	/**
	 * Runs in fixed order: pick a start color via DisplayType, map marker colors to patterns,
	 * optionally resolve through the AuxiliarySwitch branch, then run DeterminerForBasisImageHit
	 * and ColorDecide. It returns early if DisplayType, the auxiliary branch or the determiner
	 * asks for it. Every exit also leaves the returned color in postPattern2D and
	 * rainbowSoftColor, except the DisplayType exit, which leaves postPattern2D at HalfGrey.
	 */
	public Color FwaFlagLogoRaster(double ColorsFactor, double LocationOfStillMovement, double LocationOfColorMovement, 
			double FullSliderRunThrough, double x, double y, double RepeatFactor, double RainbowWidth, double NumberOfClockHands,
			double NumberOfRingsVertically, double RingDisplacement, double InnerCutOffRadius, double OuterCutOffRadius, double SpiralFactor, 
			double ShrunkenFactor, double NumberOfSpirals, double HalfScreenDiagionalLength, double ExponentValue, double ColorFlipper, 
			double XScaleFactor, double YScaleFactor, double SuckInExponentialness, double SuckInDivisor, double LengthOfColorBar,
			RainbowOvalFitting[] Rainbowovalfitting, boolean ReversedColors, boolean ReversedRainbow, boolean SwapColorComboDuo,
			double BrightnessMultiplyer, int Gradations, double OpacityBefore, double OpacityAfter, boolean Adjusted,
			Color BasisPRColor, Color BackgroundBasisPRColor, Color BrowserPRColor, Dimension2D Dim, String TypeOfDisplay, 
			Color InitialColorContrastingChoice, Color ColorTooSimilarReplacementColor, 
			double ColorDifference,
			boolean InvertBasisFromBackground, 
			boolean AuxiliarySwitch,
			boolean InvertInsteadOfReverse,
			boolean InvertBasisPicture, 
			boolean InvertBoth, 
			boolean InvertJustOrigional, 
			boolean InvertTextAlways, 
			boolean NextStepColorTooSimilarEffect,
			boolean TextOutlineBlendingToBasisInvert,
			Color TextColorToOverlay, 
			Color BackgroundColorToOverlay,
			Color BasisOverlaySperateTextColor,
			Color BasisOverlaySperateBackgroundColor,
			boolean TextColorOverlay, //Boolean to indicate if text color should overlay colors
			boolean BackgroundColorOverlay, //Boolean to indicate if background color should overlay colors
			boolean ShowBasisOverlayForText, 
			boolean ShowBasisOverlayForBackground,
			boolean BasisOverlaySeperateTextFade,
			boolean BasisOverlaySeperateBackgroundFade,
			boolean UseFadeAtAll,
			boolean OverlayColorScheme,
			Color[][] ColorSet
			)
	{
		//clear out what was here from previous without using constructor
		postPattern2D.set(vibrantColors.HalfGrey);
		// Both holders are reset to HalfGrey, so nothing from the previous pixel leaks into this
		// one.
		rainbowSoftColor.set(vibrantColors.HalfGrey);
		
		
		// Stays 0 here and is passed to every Selector call as is.
		int subSelection = 0;
		// Used as the fan-out radius by the horizontal and ring branches; the white and magenta
		// clocks pass the full width in that slot instead.
		double FanOutRadius = Dim.getHeight()/2;
		
		halfedDim = new Dimension2D((Dim.getWidth()/2) , (Dim.getHeight()/2));

		
		// Assumed true and cleared only in the final else, when the start color matches no marker.
		someTargetColorHit = true;
        laterReversed = ReversedColors;
        
		// DisplayType may flip the reversed state. XOR-ing its result with the incoming flag marks
		// the pixel as browser text exactly when a flip happened. For example, ReversedColors
		// false and a reported true gives browserTextHit true and laterReversed true.
		rainbowSoftColor.set(displayType.DisplayTypeDeterminer(TypeOfDisplay, BasisPRColor, BackgroundBasisPRColor, BrowserPRColor, laterReversed, ShowBasisOverlayForText, ShowBasisOverlayForBackground));
		browserTextHit = displayType.AccessLaterReversed() ^ laterReversed;
		laterReversed = displayType.AccessLaterReversed();					
		
		rgb = rainbowSoftColor.ToRGB();
		argb = rainbowSoftColor.ToARGB();
		
		fxColor = rainbowSoftColor.ToFXColor();
		
		
    	// DisplayType may already hold the final color; in that case the pattern and basis steps
    	// are skipped.
    	if (displayType.AccessReturnImmediately()) 
    	{
			return (fxColor);
		}
		
				
		// Compares all four components exactly. A color off by any amount from a marker falls
		// through to the pass-through else.
		if ((fxColor.getOpacity() == vibrantColors.White.getOpacity()) && (fxColor.getRed() == vibrantColors.White.getRed()) 
				&& (fxColor.getGreen() == vibrantColors.White.getGreen())
				&&(fxColor.getBlue() == vibrantColors.White.getBlue())) 
		{
			// White draws the rainbow clock. It passes 16 and the full width where other branches
			// pass NumberOfClockHands and FanOutRadius, shifts the color location back by half the
			// slider run, and flips ReversedRainbow.
			postPattern2D.Selector("RainbowClock", subSelection, ColorsFactor, LocationOfStillMovement, 
	        		LocationOfColorMovement-(FullSliderRunThrough/2), x, y ,
	        		RepeatFactor, FullSliderRunThrough, RainbowWidth, 16, Dim.getWidth(), 
	        		NumberOfRingsVertically, RingDisplacement, InnerCutOffRadius, OuterCutOffRadius, 
	        		SpiralFactor, ShrunkenFactor, NumberOfSpirals, HalfScreenDiagionalLength, ExponentValue, 
	        		ColorFlipper, XScaleFactor, YScaleFactor, ReversedColors, !ReversedRainbow, 
	        		SwapColorComboDuo, BrightnessMultiplyer, Gradations, OpacityBefore, OpacityAfter, 
	        		Adjusted, BrowserPRColor, 
	        		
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
		}//WHITE FULL SCREEN CLOCK			
		else if ((fxColor.getOpacity() == vibrantColors.Maroon.getOpacity()) && (fxColor.getRed() == vibrantColors.Maroon.getRed()) 
				&& (fxColor.getGreen() == vibrantColors.Maroon.getGreen())
				&&(fxColor.getBlue() == vibrantColors.Maroon.getBlue())) 
		{
			// Maroon draws the horizontal rainbow with both locations negated. x is shifted left
			// by 11.5/1920 of the width and the rainbow width becomes 1895/1920 of the width,
			// which is 11.5 and 1895 at 1920 wide, or 23 and 3790 at 3840.
			postPattern2D.Selector("RainbowHorizontal", subSelection, ColorsFactor, -LocationOfStillMovement, -LocationOfColorMovement, 
	        		x-((Dim.getWidth()*11.5)/1920), y ,
	        		RepeatFactor, FullSliderRunThrough, ((Dim.getWidth()*1895)/1920), NumberOfClockHands, FanOutRadius,
	        		NumberOfRingsVertically, RingDisplacement, InnerCutOffRadius, OuterCutOffRadius, SpiralFactor,
	        		ShrunkenFactor, NumberOfSpirals, HalfScreenDiagionalLength, ExponentValue, ColorFlipper, 
	        		XScaleFactor, YScaleFactor, ReversedColors, ReversedRainbow, 
	        		SwapColorComboDuo, BrightnessMultiplyer, Gradations, OpacityBefore, OpacityAfter, 
 	        		Adjusted, BrowserPRColor, 
 	        		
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
		}//MAROON HORIZONTAL TICK MARKS			
		else if ((fxColor.getOpacity() == vibrantColors.Lime.getOpacity()) && (fxColor.getRed() == vibrantColors.Lime.getRed()) 
				&& (fxColor.getGreen() == vibrantColors.Lime.getGreen())
				&&(fxColor.getBlue() == vibrantColors.Lime.getBlue())) 
		{

			// Lime re-centres the point for a fixed ring. At 1920 by 1080, x is reduced by 963.5
			// and y by 546.5, and each is then offset back by half the screen, so (963.5, 546.5)
			// maps to (960, 540). Horizontal distance is also divided by the fixed constant. Eight
			// rings, 14.5 pixel displacement, inner radius 0 and outer 99999 are fixed.
			postPattern2D.Selector("RainbowRing", subSelection, ColorsFactor,
	     				 LocationOfStillMovement, LocationOfColorMovement, 
	     				(((x-((1927*Dim.getWidth())/3840)))/2.2868117797695264)+halfedDim.getWidth() , (y-((1093*Dim.getHeight())/2160 ))+halfedDim.getHeight(),
	     				RepeatFactor, FullSliderRunThrough, RainbowWidth, NumberOfClockHands,
	     				FanOutRadius, 8,(29*Dim.getHeight())/2160 , 0, 99999, SpiralFactor, ShrunkenFactor, NumberOfSpirals, 
	     				HalfScreenDiagionalLength, ExponentValue, ColorFlipper,
	     				XScaleFactor, YScaleFactor, ReversedColors, ReversedRainbow, 
	        		SwapColorComboDuo, BrightnessMultiplyer, Gradations, OpacityBefore, OpacityAfter, 
 	        		Adjusted, BrowserPRColor, 
 	        		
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
		}//LIME FIXED RING			
		else if ((fxColor.getOpacity() == vibrantColors.Black.getOpacity()) && (fxColor.getRed() == vibrantColors.Black.getRed()) 
				&& (fxColor.getGreen() == vibrantColors.Black.getGreen())
				&&(fxColor.getBlue() == vibrantColors.Black.getBlue())) 
		{
			//black uses the horizontal ticker with the imperial color set
			postPattern2D.Selector("RainbowHorizontal", subSelection, ColorsFactor, -LocationOfStillMovement, -LocationOfColorMovement, 
	        		x-((Dim.getWidth()*438)/1920), y ,
	        		RepeatFactor, FullSliderRunThrough, ((Dim.getWidth()*1074)/1920), NumberOfClockHands, FanOutRadius,
	        		NumberOfRingsVertically, RingDisplacement, InnerCutOffRadius, OuterCutOffRadius, SpiralFactor,
	        		ShrunkenFactor, NumberOfSpirals, HalfScreenDiagionalLength, ExponentValue, ColorFlipper, 
	        		XScaleFactor, YScaleFactor, ReversedColors, ReversedRainbow, 
	        		SwapColorComboDuo, BrightnessMultiplyer, Gradations, OpacityBefore, OpacityAfter, 
 	        		Adjusted, BrowserPRColor, 
 	        		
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
  				new Color[][] {vibrantColorCombos.ImperialFXcolors,vibrantColorCombos.ImperialFXcolorsReverse});
		}			
		else if ((fxColor.getOpacity() == vibrantColors.Magenta.getOpacity()) && (fxColor.getRed() == vibrantColors.Magenta.getRed()) 
				&& (fxColor.getGreen() == vibrantColors.Magenta.getGreen())
				&&(fxColor.getBlue() == vibrantColors.Magenta.getBlue())) 
		{
			// Magenta is the clock with one hand and no location shift, with ReversedRainbow
			// flipped as in the white branch.
			postPattern2D.Selector("RainbowClock", subSelection, ColorsFactor, LocationOfStillMovement, LocationOfColorMovement, 
					x, y ,
	        		RepeatFactor, FullSliderRunThrough, RainbowWidth, 1, Dim.getWidth(), 
	        		NumberOfRingsVertically, RingDisplacement, InnerCutOffRadius, OuterCutOffRadius, 
	        		SpiralFactor, ShrunkenFactor, NumberOfSpirals, HalfScreenDiagionalLength, ExponentValue, 
	        		ColorFlipper, XScaleFactor, YScaleFactor, ReversedColors, !ReversedRainbow, 
	        		SwapColorComboDuo, BrightnessMultiplyer, Gradations, OpacityBefore, OpacityAfter, 
	        		Adjusted, BrowserPRColor, 
	        		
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
		}//MAGENTA SINGLE HAND CLOCK	
//TEAL USES TRANSPARENCY SLIDER~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
		else if ((fxColor.getOpacity() == vibrantColors.Teal.getOpacity()) && (fxColor.getRed() == vibrantColors.Teal.getRed()) 
				&& (fxColor.getGreen() == vibrantColors.Teal.getGreen())
				&& (fxColor.getBlue() == vibrantColors.Teal.getBlue())) 
		{	

			//selection for which color set to use for transparency slider
			if (!OverlayColorScheme) 
			{
				// Four pairs are possible: Green/Pink when not reversed, and otherwise
				// White/NeonGreen, SkyBlue/Brown or BrightBlue/NeonGreen depending on
				// InvertInsteadOfReverse and OverlayColorScheme. A zero RepeatFactor or
				// FullSliderRunThrough makes these double divisions infinite or NaN.
				if (!laterReversed) 
				{
					transparencySlider.TransparencySliderFunction(ColorsFactor / RepeatFactor,
							LocationOfStillMovement / FullSliderRunThrough, vibrantColors.Green, vibrantColors.Pink);
				}
				else 
				{
					if (!InvertInsteadOfReverse) 
					{
						transparencySlider.TransparencySliderFunction(ColorsFactor / RepeatFactor,
								LocationOfStillMovement / FullSliderRunThrough, vibrantColors.White, vibrantColors.NeonGreen);
					}
					else 
					{
						transparencySlider.TransparencySliderFunction(ColorsFactor / RepeatFactor,
								LocationOfStillMovement / FullSliderRunThrough, vibrantColors.SkyBlue, vibrantColors.Brown);
					}
				}
			}//close selection for color set of transparency slider
			else 
			{
				if (!laterReversed) 
				{
					transparencySlider.TransparencySliderFunction(ColorsFactor / RepeatFactor,
							LocationOfStillMovement / FullSliderRunThrough, vibrantColors.Green, vibrantColors.Pink);
				} 
				else 
				{
					transparencySlider.TransparencySliderFunction(ColorsFactor / RepeatFactor,
							LocationOfStillMovement / FullSliderRunThrough, vibrantColors.BrightBlue, vibrantColors.NeonGreen);
				}
			}//close color set selection OverlayColorScheme
			
			// The slider result becomes the pattern color that the later inversion and blending
			// steps start from.
			postPattern2D.set(transparencySlider.ToFXColor());

			//invert for on screen text
			if (InvertInsteadOfReverse && browserTextHit || InvertBoth
					|| InvertJustOrigional && !browserTextHit || InvertTextAlways && browserTextHit) 
			{
				// Since && binds tighter than ||, this inverts when any one holds: InvertBoth;
				// InvertInsteadOfReverse or InvertTextAlways on a text pixel; or
				// InvertJustOrigional on a non-text pixel.
				postPattern2D.set(postPattern2D.ToFXColor().invert());
			}
			//blend toward the swapped color pair by the text transition factor
			if (displayType.AccessTextTransitionFactor() > 0.001) 
			{
				// The first-pass color, possibly inverted, is saved as one end of the blend. Any
				// factor up to 0.001 keeps that color unchanged.
				fxColor = postPattern2D.ToFXColor();
				//recalculate with the color pair reversed
				if (!OverlayColorScheme) 
				{
					// Each branch here uses the pair from the matching branch of the first pass
					// with its choice swapped, so the second end is the alternate color set. This
					// end is never inverted.
					if (!laterReversed) 
					{
						transparencySlider.TransparencySliderFunction(ColorsFactor / RepeatFactor,
								LocationOfStillMovement / FullSliderRunThrough, vibrantColors.White, vibrantColors.NeonGreen);
					} 
					else 
					{
						if (!InvertInsteadOfReverse) 
						{
							transparencySlider.TransparencySliderFunction(ColorsFactor / RepeatFactor,
									LocationOfStillMovement / FullSliderRunThrough, vibrantColors.Green, vibrantColors.Pink);
						} 
						else 
						{
							transparencySlider.TransparencySliderFunction(ColorsFactor / RepeatFactor,
									LocationOfStillMovement / FullSliderRunThrough, vibrantColors.SkyBlue, vibrantColors.Brown);
						}
					}
				}//close OverlayColorScheme A
				//OverlayColorScheme B
				else 
				{
					if (!laterReversed) 
					{
						transparencySlider.TransparencySliderFunction(ColorsFactor / RepeatFactor,
								LocationOfStillMovement / FullSliderRunThrough, vibrantColors.White, vibrantColors.NeonGreen);
					} 
					else 
					{
						transparencySlider.TransparencySliderFunction(ColorsFactor / RepeatFactor,
								LocationOfStillMovement / FullSliderRunThrough, vibrantColors.Green, vibrantColors.Pink);
					}
				}//close OverlayColorScheme B
				
				// The slider object is reused, so its second-pass result must be copied out before
				// the blend call overwrites it.
				tempColor = transparencySlider.ToFXColor();
				// The blend runs with a factor of 1, the text transition factor as the slider
				// position, and the saved first-pass color and the swapped-pair color as its two
				// ends.
				transparencySlider.TransparencySliderFunction(1, displayType.AccessTextTransitionFactor(), fxColor, tempColor);
				postPattern2D.set(transparencySlider.ToFXColor());
			}//close text transition blend
		}//close TEAL tag		
		//NON-HOT PINK		
		else if ((fxColor.getOpacity() == vibrantColors.NonHotPink.getOpacity())
				&& (fxColor.getRed() == vibrantColors.NonHotPink.getRed())
				&& (fxColor.getGreen() == vibrantColors.NonHotPink.getGreen())
				&& (fxColor.getBlue() == vibrantColors.NonHotPink.getBlue())) 
		{
			// NonHotPink is the horizontal rainbow across the full width, with no x offset and
			// with negated locations.
			postPattern2D.Selector("RainbowHorizontal", subSelection, ColorsFactor, -LocationOfStillMovement, -LocationOfColorMovement, 
	        		x, y ,
	        		RepeatFactor, FullSliderRunThrough, Dim.getWidth(), NumberOfClockHands, FanOutRadius,
	        		NumberOfRingsVertically, RingDisplacement, InnerCutOffRadius, OuterCutOffRadius, SpiralFactor,
	        		ShrunkenFactor, NumberOfSpirals, HalfScreenDiagionalLength, ExponentValue, ColorFlipper, 
	        		XScaleFactor, YScaleFactor, ReversedColors, ReversedRainbow, 
	        		SwapColorComboDuo, BrightnessMultiplyer, Gradations, OpacityBefore, OpacityAfter, 
 	        		Adjusted, BrowserPRColor, 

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
		}//end NON-HOT PINK						
		else 
		{
			// The pattern becomes the start color itself, and the cleared flag changes which later
			// branches apply.
			someTargetColorHit = false;
			postPattern2D.set(fxColor);
		}//original color input not a target color
		
		
		// The basis image stands out wherever its color and its background version differ in any
		// component.
		basisImageStandOutHit = (BasisPRColor.getOpacity() != BackgroundBasisPRColor.getOpacity()) ||
    			(BasisPRColor.getRed() != BackgroundBasisPRColor.getRed()) ||
    			(BasisPRColor.getGreen() != BackgroundBasisPRColor.getGreen()) ||
    			(BasisPRColor.getBlue() != BackgroundBasisPRColor.getBlue()); 
		// In this display type the two basis images are not treated as differing at any pixel.
		if ("BackgroundToBasisFullDisplay".equals(TypeOfDisplay)) 
		{
			basisImageStandOutHit = false;
		}
		
		
		// Read once so both ColorDecide calls and the determiner see the same value.
		boolean someTargetColorHitFromDisplayType = displayType.AccessSomeTargetColorHit();
		
		// UseFadeAtAll is already false inside this block, so its repeated checks below always
		// pass.
		if (AuxiliarySwitch && !(UseFadeAtAll)) 
		{
			// A local copy lets the basis color be inverted for this branch without changing the
			// parameter used after the block.
			Color basisPRColor = BasisPRColor;			
			// NextColorDecide below takes the pattern, or the color a branch picks in its place.
			fxColor = postPattern2D.ToFXColor();
			if (basisImageStandOutHit && (InvertBoth || InvertBasisPicture)) 
			{
				basisPRColor = basisPRColor.invert();
			}
			
			// Three cases for matched markers: no basis and no text, basis without text, and basis
			// with text. Anything else keeps the pattern color from the line above.
			if (someTargetColorHit && !UseFadeAtAll && !basisImageStandOutHit && !browserTextHit) {				
				// Either invert flag turns the pattern color into its inverse.
				if(!InvertJustOrigional && !InvertBoth)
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
			//		basisImageStandOutHit determined above this pass
			else if (someTargetColorHit && !UseFadeAtAll && basisImageStandOutHit && !browserTextHit) 
			{				
				// The basis color replaces the pattern. It is inverted again when an invert flag
				// is set, which undoes the earlier inversion of the local copy.
				if (!InvertBasisPicture && !InvertBoth) 
				{
					fxColor = basisPRColor;
					rainbowSoftColor.set(fxColor);
				}
				else 
				{
					fxColor = basisPRColor.invert();
					rainbowSoftColor.set(fxColor);
				}
			}
			//		browser on screen text
			else if (someTargetColorHit && !UseFadeAtAll && basisImageStandOutHit && browserTextHit) 
			{				
				// nearly full transparancy slider, for checking invert of text color for ghost on screen test images
				if (displayType.AccessTextTransitionFactor() < 0.04 && ShowBasisOverlayForText) 
				{
					// The choice is the opposite of the non-text case: with no invert flag the
					// basis is inverted, and with one it is used as is.
					if (!InvertBasisPicture && !InvertBoth) 
					{
						fxColor = basisPRColor.invert();
						rainbowSoftColor.set(fxColor);
					}
					else 
					{
						fxColor = basisPRColor;
						rainbowSoftColor.set(fxColor);
					}
				}//close was extreme end of full slider
			}//close pass on browser image and text
			
			
			//skip this when the transparancy slider is partway through on basis image text
			if (!(basisImageStandOutHit && browserTextHit && 
					!(displayType.AccessTextTransitionFactor() < 0.04 || displayType.AccessTextTransitionFactor() > 0.96))) 
			{
				// Reached unless the basis stands out, the pixel is text and the transition factor
				// lies in 0.04..0.96. For example, a factor of 0.5 skips this and falls through to
				// the determiner, while 0.02 or 0.98 decides and returns here.
				fxColor = colorDecide.NextColorDecide(basisPRColor, BackgroundBasisPRColor, fxColor, BrowserPRColor,
						InitialColorContrastingChoice, ColorTooSimilarReplacementColor, ColorDifference, someTargetColorHitFromDisplayType,
						!browserTextHit, //handles screen switching front to back of invert preference toward the background when text
						NextStepColorTooSimilarEffect,
						InvertBasisFromBackground, "BackgroundToBasisFullDisplay".equals(TypeOfDisplay));
				// Both holders are kept in step with the returned color so get and ToFXColor
				// report it.
				postPattern2D.set(fxColor);
				rainbowSoftColor.set(fxColor);			
				return (fxColor);
			}
			
		}//close AuxiliarySwitch
		
		//basis imagery based transformations
		determinerForBasisImageHit.PixelColorDetermine(
				BasisPRColor, 				//Color of the initial preloaded image
				BackgroundBasisPRColor, 	//Color of the background version of the preloaded image
				BrowserPRColor, 			//input scrollable image color
				InitialColorContrastingChoice,
				ColorTooSimilarReplacementColor,
				ColorDifference,
				InvertBasisFromBackground,
				AuxiliarySwitch,
				InvertBasisPicture,
				InvertBoth,
				NextStepColorTooSimilarEffect,
				TextOutlineBlendingToBasisInvert,
				TextColorToOverlay,
				BackgroundColorToOverlay,
				BasisOverlaySperateTextColor,
				BasisOverlaySperateBackgroundColor,
				TextColorOverlay,
				BackgroundColorOverlay,
				ShowBasisOverlayForText,
				ShowBasisOverlayForBackground,
				BasisOverlaySeperateTextFade,
				BasisOverlaySeperateBackgroundFade,
				basisImageStandOutHit,
				someTargetColorHit,
				browserTextHit,
				displayType.AccessTextTransitionFactor(),
				someTargetColorHitFromDisplayType,
				laterReversed,
				UseFadeAtAll,
				postPattern2D.ToFXColor()
			);  
		
		// The determiner's color replaces the pattern and becomes the candidate for both the early
		// return and ColorDecide.
		postPattern2D.set(determinerForBasisImageHit.ToFXColor());
		
		
		// The determiner can declare its color final, skipping ColorDecide.
		if (determinerForBasisImageHit.ReturnImmediatly()) 
		{
			fxColor = postPattern2D.ToFXColor();
			postPattern2D.set(fxColor);
			rainbowSoftColor.set(fxColor);
			return (fxColor);
		}
		else
		{
			// Only a standing-out basis under text with an invert flag passes the inverted basis
			// to ColorDecide.
			if (basisImageStandOutHit && browserTextHit && (InvertBoth || InvertBasisPicture)) 
			{
				tempColor = BasisPRColor.invert();
			}
			else
			{
				tempColor = BasisPRColor;
			}
			// The last word on the pixel. The pattern or determiner color is weighed against the
			// basis, background and browser colors, with text pixels flipping the preference flag.
			fxColor = colorDecide.NextColorDecide(tempColor,
					BackgroundBasisPRColor, 
					postPattern2D.ToFXColor(),
					BrowserPRColor, 
					InitialColorContrastingChoice, 
					ColorTooSimilarReplacementColor, 
					ColorDifference, 
					someTargetColorHitFromDisplayType, 
					!browserTextHit,  
					NextStepColorTooSimilarEffect,
					InvertBasisFromBackground,  
					"BackgroundToBasisFullDisplay".equals(TypeOfDisplay));
			
			// Both holders mirror the returned color so later get calls match it.
			postPattern2D.set(fxColor);
			rainbowSoftColor.set(fxColor);					
			return (fxColor);
		}
	}
	
	
	//input value fitting 
	public double ColorValueFitterCapper(double ColorToBeChecked)
	{
		// The while loops act as single ifs: each body sets a bound that ends the loop at once.
		// The value is then rounded, so 255.6 gives 255, 12.5 gives 13 and -4 gives 0, while NaN
		// passes both tests and Math.round turns it into 0.
		colorBeingChecked = ColorToBeChecked;
		while (colorBeingChecked < 0) 
		{
			colorBeingChecked = 0;
		}
		while (colorBeingChecked > 255)
		{
			colorBeingChecked = 255;
		}
		return(Math.round(colorBeingChecked)) ;
	}
	
	/**
	 * Clamps opacity to 0..1 without rounding, so 0.37 stays 0.37 and 1.2 becomes 1. NaN is
	 * returned unchanged.
	 */
	public double OpacityValueFitterCapper(double OpacityToBeChecked)
	{
		opacityBeingChecked = OpacityToBeChecked;
		while (opacityBeingChecked < 0) 
		{
			opacityBeingChecked = 0;
		}
		while (opacityBeingChecked > 1)
		{
			opacityBeingChecked = 1;
		}
		return(opacityBeingChecked) ;
	}
	
	
	/**
	 * Wraps rather than clamps: large jumps go in steps of 4080 (255*16), then single steps of
	 * 255. For example, -300 becomes 210 and 4100 becomes 20. An infinite input never leaves its
	 * first loop.
	 */
	public double ColorValueFitter(double ColorToBeChecked)
	{
		colorBeingChecked = ColorToBeChecked;
		while (colorBeingChecked < -255*16) 
		{
			colorBeingChecked += 255*16;
		}
		while (colorBeingChecked < 0) 
		{
			colorBeingChecked += 255;
		}
		while (colorBeingChecked > 255*16) 
		{
			colorBeingChecked -= 255*16;
		}
		while (colorBeingChecked > 255)
		{
			colorBeingChecked -= 255;
		}
		return(Math.round(colorBeingChecked)) ;		
	}
	
	/**
	 * Wraps opacity into 0..1, in steps of 16 and then of 1. For example, -2.5 gives 0.5, 17 gives
	 * 1 and 1.75 gives 0.75.
	 */
	public double OpacityValueFitter(double OpacityToBeChecked)
	{
		opacityBeingChecked = OpacityToBeChecked;
		while (opacityBeingChecked < ((-1)*16)) 
		{
			opacityBeingChecked += 1*16;
		}
		while (opacityBeingChecked < 0) 
		{
			opacityBeingChecked += 1;
		}
		while (opacityBeingChecked > 1*16) 
		{
			opacityBeingChecked -= 1*16;
		}
		while (opacityBeingChecked > 1) 
		{
			opacityBeingChecked -= 1;
		}
		return(opacityBeingChecked) ;		
	}
	
	
	public void set(double[] ARGB)
	{
		// argb holds the caller's array itself, so later in-place writes by ToFXColor(double[])
		// change that array. The input needs at least four entries, because index 3 is read below.
		argb = ARGB;
		rgb[0] = ARGB[0];
		rgb[1] = ARGB[1];
		rgb[2] = ARGB[2];
		// Clamping before Color.rgb keeps out-of-range channels and opacity within the ranges
		// Color.rgb accepts. rgb and rainbowSoftColor still receive the unclamped values.
		fxColor = Color.rgb((int)ColorValueFitterCapper(ARGB[0]), (int)ColorValueFitterCapper(ARGB[1]), 
				(int)ColorValueFitterCapper(ARGB[2]), OpacityValueFitterCapper(ARGB[3]));
		rainbowSoftColor = new RainbowSoftColor(ARGB);
	}
	
	
	/**
	 * Builds fresh arrays from the 0 to 1 channels times 255 without rounding, matching the Color
	 * constructor.
	 */
	public void set(Color FXColor)
	{
		fxColor = FXColor;
		argb = new double[] {(FXColor.getRed() * 255) , (FXColor.getGreen() * 255) , (FXColor.getBlue() * 255) , FXColor.getOpacity()};
		rgb = new double[] {(FXColor.getRed() * 255) , (FXColor.getGreen() * 255) , (FXColor.getBlue() * 255)};
		rainbowSoftColor = new RainbowSoftColor(argb);
	}
	
	/**
	 * Same as ToFXColor(): the color cached by the last constructor, set or raster call.
	 */
	public Color get()
	{
		return(fxColor);
	}
	
}
