/*
 * Turns a pixel position and the two slider locations into a colour from one row of a colour set.
 * Selector chooses the row, works out a figure value for the named pattern, scales it into a phase
 * and hands it to the inherited PhaseColor. PhaseColor walks the row and repaints the colour held
 * in the parent. Every call overwrites that held colour, so ToFXColor afterwards returns the last
 * pixel drawn.
 */
package daldaLin;

import javafx.geometry.Dimension2D;
import javafx.scene.paint.Color;

/**
 * Draws a pattern chosen by name. The result is the raw pattern colour: inversion and overlays are
 * left to the callers.
 */
public class RainbowPostPattern2D extends RainbowPattern2D {

	/**
	 * Starts as opaque black until the first Selector call repaints it.
	 */
	public RainbowPostPattern2D() {
		this(new double[] { 0, 0, 0, 1 });
	}

	public RainbowPostPattern2D(double[] ARGB) {
		super(ARGB);
	}

	/**
	 * Draws the named pattern at (x, y) into this colour. Row ColorSet[0] is walked, or ColorSet[1]
	 * when ReversedColors, flipped for browser text unless InvertInsteadOfReverse and flipped again
	 * by SwapColorComboDuo, holds. ColorsFactor / RepeatFactor colour cycles fit in each figure
	 * period; LocationOfStillMovement / FullSliderRunThrough moves the figure and
	 * LocationOfColorMovement / FullSliderRunThrough the colours along it. The centre is the
	 * middle of Dim.
	 */
	public Color Selector(String Name, int SubSelection, double ColorsFactor, double LocationOfStillMovement,
			double LocationOfColorMovement, double x, double y, double RepeatFactor, double FullSliderRunThrough,
			double RainbowWidth, double NumberOfClockHands, double FanOutRadius, double NumberOfRingsVertically,
			double RingDisplacement, double InnerCutOffRadius, double OuterCutOffRadius, double SpiralFactor,
			double ShrunkenFactor, double NumberOfSpirals, double HalfScreenDiagionalLength, double ExponentValue,
			double ColorFlipper, double XScaleFactor, double YScaleFactor, boolean ReversedColors,
			boolean ReversedRainbow, boolean SwapColorComboDuo, double BrightnessMultiplyer, int Gradations,
			double OpacityBefore, double OpacityAfter, boolean Adjusted, Color BrowserPRColor, Dimension2D Dim,
			String TypeOfDisplay, Color InitialColorContrastingChoice, Color ColorTooSimilarReplacementColor,
			double ColorDifference, boolean InvertBasisFromBackground, boolean AuxiliarySwitch,
			boolean InvertInsteadOfReverse, boolean InvertBasisPicture, boolean InvertBoth, boolean InvertJustOrigional,
			boolean InvertTextAlways, boolean NextStepColorTooSimilarEffect, Color TextColorToOverlay,
			Color BackgroundColorToOverlay, boolean TextColorOverlay, boolean BackgroundColorOverlay,
			boolean OverlayColorScheme, Color[][] ColorSet) {
		// The three flips combine by XOR, so an even number of true ones keeps row 0. For example,
		// ReversedColors true over a browser pixel darker than mid grey, with
		// InvertInsteadOfReverse false and SwapColorComboDuo false, gives false and so row 0.
		boolean reversed = ReversedColors ^ (DisplayType.BrowserTextHit(BrowserPRColor) && !InvertInsteadOfReverse)
				^ SwapColorComboDuo;
		// Only rows 0 and 1 are ever read, so ColorSet needs at least two rows.
		Color[] row = ColorSet[reversed ? 1 : 0];
		// Both movements are fractions of one full run: with FullSliderRunThrough 100, a location
		// of 25 adds 0.25.
		double stillMovement = LocationOfStillMovement / FullSliderRunThrough;
		double colorMovement = LocationOfColorMovement / FullSliderRunThrough;
		double colorCycles = ColorsFactor / RepeatFactor;
		// Coordinates about the middle of Dim; turns is the angle as a fraction of a circle, from
		// -0.5 to 0.5.
		double dx = x - Dim.getWidth() / 2, dy = y - Dim.getHeight() / 2;
		double radius = Math.hypot(dx, dy);
		double turns = Math.atan2(dy, dx) / (2 * Math.PI);
		double figure;
		switch (Name) {
		case "RainbowHorizontal":
			figure = x / RainbowWidth + stillMovement;
			break;
		case "RainbowRing":
			// Outside the ring band the browser pixel is copied through unchanged and the row is
			// not walked.
			if (radius < InnerCutOffRadius || radius > OuterCutOffRadius) {
				set(BrowserPRColor);
				return ToFXColor();
			}
			// With FanOutRadius 100 and NumberOfRingsVertically 10, every 10 pixels of radius add
			// one to figure, giving one colour cycle each.
			figure = (radius - RingDisplacement) * NumberOfRingsVertically / FanOutRadius + stillMovement;
			break;
		case "RainbowClock":
			figure = NumberOfClockHands * (turns + stillMovement) + radius / FanOutRadius;
			break;
		case "RainbowSpiral":
			figure = NumberOfSpirals * (turns + stillMovement)
					+ SpiralFactor * Math.pow(radius / HalfScreenDiagionalLength, 1 / (1 + ShrunkenFactor));
			break;
		case "RainbowCheapFractal":
			// XOR of the truncated, scaled coordinates gives a blocky repeating figure, e.g. x 3
			// and y 5 give 6.
			figure = (((long) (x * XScaleFactor)) ^ ((long) (y * YScaleFactor))) / RainbowWidth + stillMovement;
			break;
		case "RainbowStrobe":
			// Strobe ignores the pixel, so the whole frame takes one row colour; Stepped lands on
			// row colours without blending.
			double strobe = (stillMovement + colorMovement) * colorCycles;
			return PhaseColor(row, ReversedRainbow ? -strobe : strobe, true, BrightnessMultiplyer, Gradations,
					OpacityBefore, OpacityAfter, Adjusted);
		case "RainbowFlasher":
			// Toggles between 0 and 1 every RainbowWidth / 2 of still location. With RainbowWidth
			// 480, locations 0 to 239 give 0 (the first row colour) and 240 to 479 give 1, whose
			// phase (n-1)/n is the last row colour.
			double flash = Math.floorMod((long) Math.floor(LocationOfStillMovement / (RainbowWidth / 2)), 2);
			return PhaseColor(row, flash * (row.length - 1) / row.length, true, BrightnessMultiplyer, Gradations,
					OpacityBefore, OpacityAfter, Adjusted);
		default:
			// An unknown name fails at once instead of falling back to a pattern.
			throw new IllegalArgumentException("No pattern is named " + Name);
		}
		// E.g. figure 2.3, colorCycles 1 and colorMovement 0.25 give phase 2.55; PhaseColor keeps
		// only 0.55 of it.
		double phase = figure * colorCycles + colorMovement;
		return PhaseColor(row, ReversedRainbow ? -phase : phase, false, BrightnessMultiplyer, Gradations,
				OpacityBefore, OpacityAfter, Adjusted);
	}
}
