/*
 * Checks the colour helpers that the logo classes use: the from-to fade with its repeat,
 * overlaying by opacity and the similarity limit. It also covers the text/background passer, array
 * reversal, the display-type switch with its state accessors, the contrast fallback chain and the
 * text fade from a basis colour's inverse.
 */
package daldaLin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.paint.Color;

import org.junit.jupiter.api.Test;

/**
 * The colour rules that the logo classes rest on.
 */
class ColorRulesTest {
	/**
	 * A mid grey that serves as both basis and pattern colour in the contrast checks, so the
	 * contrast search has to step in.
	 */
	final Color grey = Color.rgb(128, 128, 128);

	@Test
	void SliderBlendsFromToAndBackWithItsRepeat() {
		TransparencySlider slider = new TransparencySlider(Color.BLACK);
		Color from = Color.rgb(0, 0, 0, 1.0), to = Color.rgb(200, 100, 50, 0.0);
		assertEquals(from, slider.TransparencySliderFunction(1, 0, from, to));
		assertEquals(to, slider.TransparencySliderFunction(1, 1, from, to));
		// Halfway from opaque black to transparent (200, 100, 50), each channel and the opacity
		// move by half: 100, 50, 25 and 0.5.
		assertEquals(Color.rgb(100, 50, 25, 0.5), slider.TransparencySliderFunction(1, 0.5, from, to));
		// With a repeat of 2 the fade reaches the target at 0.5 and returns to the start at 1, so
		// 0.75 is again the midpoint.
		assertEquals(to, slider.TransparencySliderFunction(2, 0.5, from, to));
		assertEquals(from, slider.TransparencySliderFunction(2, 1, from, to));
		assertEquals(Color.rgb(100, 50, 25, 0.5), slider.TransparencySliderFunction(2, 0.75, from, to));
	}

	@Test
	void CombineColorsLaysOverByItsOpacity() {
		TransparencySlider slider = new TransparencySlider(Color.BLACK);
		assertEquals(Color.rgb(200, 0, 0), slider.CombineColors(Color.rgb(0, 0, 200), Color.rgb(200, 0, 0)));
		// A half-opaque red over opaque blue gives the average of each channel, (100, 0, 100), and
		// the result is opaque.
		assertEquals(Color.rgb(100, 0, 100), slider.CombineColors(Color.rgb(0, 0, 200), Color.rgb(200, 0, 0, 0.5)));
	}

	@Test
	void TooSimilarIsADistanceUnderTheLimit() {
		ColorTooSimilar tooSimilar = new ColorTooSimilar();
		Color a = Color.rgb(0, 0, 0), b = Color.rgb(30, 40, 0);
		// (30, 40, 0) lies exactly 50 from black, a 3-4-5 triangle, so only a limit above 50
		// counts it as too similar.
		assertTrue(tooSimilar.ColorTooSimilarFunction(a, b, 50.1));
		assertFalse(tooSimilar.ColorTooSimilarFunction(a, b, 50));
	}

	@Test
	void PasserOverlaysTextOrBackgroundOrNeither() {
		IndependentTextBackgroundColorPasser passer = new IndependentTextBackgroundColorPasser();
		Color current = Color.rgb(0, 0, 200), text = Color.rgb(200, 0, 0), background = Color.rgb(0, 200, 0);
		assertEquals(text, passer.IndependentTextBackgroundColorPasserFunction(current, text, background, true, true, true));
		assertEquals(background,
				passer.IndependentTextBackgroundColorPasserFunction(current, text, background, true, true, false));
		// With the first flag false the current colour passes through, even though the second flag
		// is set.
		assertEquals(current,
				passer.IndependentTextBackgroundColorPasserFunction(current, text, background, false, true, false));
	}

	@Test
	void ReverseArrayLeavesItsInputAndTwoFlagsCancel() {
		VibrantColorCombos combos = new VibrantColorCombos();
		Color[] row = combos.FwaClensing.clone();
		ColorArrayReverser reverser = new ColorArrayReverser();
		assertArrayEquals(combos.FwaClensingReverse, reverser.ReverseArray(combos.FwaClensing, true, false, false));
		// Setting the third flag as well as the first gives the row back in its original order.
		// The last assertion proves that the input array itself was not reversed in place.
		assertArrayEquals(row, reverser.ReverseArray(combos.FwaClensing, true, false, true));
		assertArrayEquals(row, combos.FwaClensing);
	}

	@Test
	void DisplayTypePicksTheKeyAndFlipsForText() {
		DisplayType displayType = new DisplayType();
		Color basis = Color.rgb(128, 0, 0), background = Color.rgb(0, 128, 128);
		assertEquals(basis, displayType.DisplayTypeDeterminer("BasisDisplay", basis, background, Color.BLACK, false,
				false, false));
		// The accessors report state left by the last DisplayTypeDeterminer call, so each check
		// must follow the call it belongs to.
		assertTrue(displayType.AccessLaterReversed());
		assertEquals(0, displayType.AccessTextTransitionFactor());
		assertTrue(displayType.AccessSomeTargetColorHit());
		assertFalse(displayType.AccessReturnImmediately());
		displayType.DisplayTypeDeterminer("BasisDisplay", basis, background, Color.WHITE, true, true, false);
		assertTrue(displayType.AccessLaterReversed());
		assertEquals(1, displayType.AccessTextTransitionFactor());
		assertTrue(displayType.AccessSomeTargetColorHit());
		assertEquals(background, displayType.DisplayTypeDeterminer("BackgroundToBasisFullDisplay", basis, background,
				Color.WHITE, false, false, true));
		assertFalse(displayType.AccessSomeTargetColorHit());
		displayType.DisplayTypeDeterminer("BasisDisplay", basis, background, Color.BLACK, false, true, false);
		assertFalse(displayType.AccessSomeTargetColorHit());
		// A transparent basis pixel yields the browser colour and sets the flag that tells the
		// caller to return it at once.
		assertEquals(grey, displayType.DisplayTypeDeterminer("BasisDisplay", Color.TRANSPARENT, background, grey,
				false, false, false));
		assertTrue(displayType.AccessReturnImmediately());
	}

	@Test
	void ColorDecideFallsBackDownToRed() {
		ColorDecide colorDecide = new ColorDecide();
		Color close = Color.rgb(150, 150, 150), closeToo = Color.rgb(100, 100, 100);
		assertEquals(Color.WHITE, Decide(colorDecide, Color.WHITE, Color.BLACK, 100));
		assertEquals(Color.BLACK, Decide(colorDecide, close, Color.BLACK, 100));
		// In 0-255 Euclidean terms, (150, 150, 150) lies about 38 and (100, 100, 100) about 48
		// from the grey, both under 100, so blue is the next fallback. Blue lies about 221 away,
		// which is under 250, so with that limit only red is left.
		assertEquals(Color.rgb(0, 0, 255), Decide(colorDecide, close, closeToo, 100));
		assertEquals(Color.rgb(255, 0, 0), Decide(colorDecide, close, closeToo, 250));
		// With the second colour grey instead of teal, the grey comes back unchanged.
		assertEquals(grey, colorDecide.NextColorDecide(grey, grey, grey, Color.WHITE, close, closeToo, 100, false,
				false, true, true, false));
	}

	@Test
	void ContrastWithoutInversionDoesNotHangOnTheLastPixel() {
		ColorDecide colorDecide = new ColorDecide();
		// This first call leaves whatever state the instance keeps. The next call, whose white
		// initial colour stands far from grey, must still get white.
		colorDecide.NextColorDecide(Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, grey, grey, 100, false, false,
				true, false, false);
		assertEquals(Color.WHITE, colorDecide.NextColorDecide(grey, Color.rgb(0, 128, 128), grey, Color.WHITE,
				Color.WHITE, Color.BLACK, 100, false, false, true, false, false));
	}

	/** Basis and pattern are the same grey, so only a contrasting colour can show the pattern. */
	Color Decide(ColorDecide ColorDecide, Color Initial, Color Replacement, double ColorDifference) {
		return ColorDecide.NextColorDecide(grey, Color.rgb(0, 128, 128), grey, Color.WHITE, Initial, Replacement,
				ColorDifference, false, false, true, true, false);
	}

	@Test
	void TextOverTheBasisFadesFromItsInverseToIt() {
		Color basis = Color.rgb(200, 100, 0);
		// Near 0 the result is the inverse of the basis, 255 minus each channel: (55, 155, 255).
		// At 0.5 each channel averages to 127.5, which comes out as 128.
		assertEquals(Color.rgb(55, 155, 255), Determine(basis, 0.001));
		assertEquals(basis, Determine(basis, 0.999));
		assertEquals(Color.rgb(128, 128, 128), Determine(basis, 0.5));
	}

	Color Determine(Color Basis, double TextTransitionFactor) {
		return new DeterminerForBasisImageHit().PixelColorDetermine(Basis, Color.rgb(0, 128, 128), Color.BLACK,
				Color.WHITE, Color.BLACK, 40, false, false, false, false, false, false, Color.BLACK, Color.WHITE,
				Color.BLACK, Color.WHITE, false, false, true, false, false, false, true, true, true,
				TextTransitionFactor, true, false, false, Color.rgb(0, 0, 255));
	}
}
