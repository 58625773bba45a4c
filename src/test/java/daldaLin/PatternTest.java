/*
 * Checks the figures that RainbowPostPattern2D.Selector draws by name, comparing pixels that each
 * figure's geometry says must match or differ. It also checks which colour row text pixels take,
 * and RainbowDoubleExponentiator.
 */
package daldaLin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import javafx.geometry.Dimension2D;
import javafx.scene.paint.Color;

import org.junit.jupiter.api.Test;

/**
 * What makes each figure that figure, on a 200 by 100 area centred at (100, 50).
 */
class PatternTest {
	final Dimension2D dim = new Dimension2D(200, 100);
	final Color page = Color.rgb(240, 240, 240);
	final Color[][] colorSet = { { Color.rgb(255, 0, 0), Color.rgb(0, 255, 0), Color.rgb(0, 0, 255) },
			{ Color.rgb(255, 255, 0), Color.rgb(0, 255, 255), Color.rgb(255, 0, 255) } };

	Color Draw(String Name, double Still, double ColorMovement, double x, double y) {
		return Draw(Name, Still, ColorMovement, x, y, page, false, false);
	}

	/** RainbowWidth 40, 6 clock hands, 4 rings over a fan-out of 50 cut off outside 5 to 45, 2 spirals. */
	Color Draw(String Name, double Still, double ColorMovement, double x, double y, Color Browser,
			boolean ReversedColors, boolean InvertInsteadOfReverse) {
		// Math.hypot(100, 50), about 111.8, is the distance from the centre to a corner of the
		// area.
		return new RainbowPostPattern2D().Selector(Name, 0, 1, Still, ColorMovement, x, y, 1, 100, 40, 6, 50, 4, 0, 5,
				45, 2, 1, 2, Math.hypot(100, 50), 4, -1, 1, 1, ReversedColors, false, false, 1, 0, 1, 1, false, Browser,
				dim, "BasisDisplay", Color.WHITE, Color.BLACK, 40, false, false, InvertInsteadOfReverse, false, false,
				false, false, false, Color.BLACK, Color.WHITE, false, false, false, colorSet);
	}

	@Test
	void HorizontalBandsRepeatAlongXAndMoveWithTheColours() {
		assertEquals(Draw("RainbowHorizontal", 0, 0, 10, 20), Draw("RainbowHorizontal", 0, 0, 50, 20));
		// Bands repeat every 40 pixels along x and ignore y, so x 10 and x 50 match, while x 30,
		// half a band on, does not.
		assertEquals(Draw("RainbowHorizontal", 0, 0, 10, 20), Draw("RainbowHorizontal", 0, 0, 10, 90));
		assertNotEquals(Draw("RainbowHorizontal", 0, 0, 10, 20), Draw("RainbowHorizontal", 0, 0, 30, 20));
		// A colour movement of 25 at x 10 matches x 20 with no movement: a shift of 10 pixels, a
		// quarter of the 40-pixel band width.
		assertEquals(Draw("RainbowHorizontal", 0, 0, 20, 20), Draw("RainbowHorizontal", 0, 25, 10, 20));
	}

	@Test
	void RingsDependOnTheRadiusAndAreCutOff() {
		// Both points lie 20 from the centre, while 130 lies 30 away. The point at 148 lies 48
		// away, beyond the 45 cut-off, and 102 lies 2 away, inside 5, so those two show the page.
		assertEquals(Draw("RainbowRing", 0, 0, 120, 50), Draw("RainbowRing", 0, 0, 100, 70));
		assertNotEquals(Draw("RainbowRing", 0, 0, 120, 50), Draw("RainbowRing", 0, 0, 130, 50));
		assertEquals(page, Draw("RainbowRing", 0, 0, 148, 50));
		assertEquals(page, Draw("RainbowRing", 0, 0, 102, 50));
	}

	@Test
	void ClockAndSpiralTurnWithTheStillMovement() {
		// (100, 70) is a quarter turn from (120, 50) about the centre, and a still movement of 25
		// turns the figure by that quarter.
		assertEquals(Draw("RainbowClock", 0, 0, 100, 70), Draw("RainbowClock", 25, 0, 120, 50));
		assertNotEquals(Draw("RainbowClock", 0, 0, 120, 50), Draw("RainbowClock", 25, 0, 120, 50));
		// With two spirals a half turn maps the figure onto itself, so opposite points match while
		// a quarter-turn point does not.
		assertEquals(Draw("RainbowSpiral", 0, 0, 120, 50), Draw("RainbowSpiral", 0, 0, 80, 50));
		assertNotEquals(Draw("RainbowSpiral", 0, 0, 120, 50), Draw("RainbowSpiral", 0, 0, 100, 70));
		assertEquals(Draw("RainbowSpiral", 0, 0, 100, 70), Draw("RainbowSpiral", 25, 0, 120, 50));
	}

	@Test
	void CheapFractalFollowsTheBitsOfXAndY() {
		// The expected matches fit x XOR y: 6 ^ 0, 5 ^ 3 and 2 ^ 4 are all 6, while 5 ^ 0 is 5.
		assertEquals(Draw("RainbowCheapFractal", 0, 0, 6, 0), Draw("RainbowCheapFractal", 0, 0, 5, 3));
		assertEquals(Draw("RainbowCheapFractal", 0, 0, 6, 0), Draw("RainbowCheapFractal", 0, 0, 2, 4));
		assertNotEquals(Draw("RainbowCheapFractal", 0, 0, 5, 0), Draw("RainbowCheapFractal", 0, 0, 5, 3));
	}

	@Test
	void StrobeAndFlasherFillTheWholeArea() {
		// Strobe and flasher ignore position; only the still value picks which colour of the first
		// row fills the area.
		assertEquals(Draw("RainbowStrobe", 10, 0, 5, 5), Draw("RainbowStrobe", 10, 0, 150, 90));
		assertEquals(colorSet[0][0], Draw("RainbowStrobe", 10, 0, 5, 5));
		assertEquals(colorSet[0][1], Draw("RainbowStrobe", 40, 0, 5, 5));
		assertEquals(colorSet[0][0], Draw("RainbowFlasher", 10, 0, 5, 5));
		assertEquals(colorSet[0][2], Draw("RainbowFlasher", 30, 0, 150, 90));
	}

	@Test
	void TextTakesTheReversedRowUnlessInverted() {
		// A black browser pixel counts as text and gets the result of the reversed flag. When
		// InvertInsteadOfReverse is set, it matches the plain page pixel instead.
		assertEquals(Draw("RainbowHorizontal", 0, 0, 10, 20, page, true, false),
				Draw("RainbowHorizontal", 0, 0, 10, 20, Color.BLACK, false, false));
		assertEquals(Draw("RainbowHorizontal", 0, 0, 10, 20, page, false, false),
				Draw("RainbowHorizontal", 0, 0, 10, 20, Color.BLACK, false, true));
		assertNotEquals(Draw("RainbowHorizontal", 0, 0, 10, 20, page, false, false),
				Draw("RainbowHorizontal", 0, 0, 10, 20, Color.BLACK, false, false));
	}

	@Test
	void DoubleExponentiatorRingsTheSuperEllipse() {
		RainbowPattern2D pattern = new RainbowPattern2D(new double[] { 0, 0, 0 });
		Color side = pattern.RainbowDoubleExponentiator(-30, 0, 0, 200, 50, 100, 100, dim, 4, -1, false, 1, 0, 1, 1,
				false);
		assertEquals(side, pattern.RainbowDoubleExponentiator(-30, 0, 0, 100, 100, 100, 100, dim, 4, -1, false, 1, 0,
				1, 1, false));
		assertNotEquals(side, pattern.RainbowDoubleExponentiator(-30, 0, 0, 150, 50, 100, 100, dim, 4, -1, false, 1, 0,
				1, 1, false));
		assertNotEquals(side, pattern.RainbowDoubleExponentiator(-30, 10, 0, 200, 50, 100, 100, dim, 4, -1, false, 1,
				0, 1, 1, false));
	}
}
