/*
 * Runs the same pixel checks against all four logo classes through one lambda interface. Each
 * adapter fixes every pattern setting and leaves only position, colours, display type and three
 * switches free. The checks cover comparing the display type by its text, inverting the pattern on
 * request, and a plain pixel drawn after a key pixel.
 */
package daldaLin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import javafx.geometry.Dimension2D;
import javafx.scene.paint.Color;

import org.junit.jupiter.api.Test;

/**
 * The rules the four logo classes share, one pixel at a time on a 200 by 100 screen, with a white
 * page and fades off.
 */
class LogoRulesTest {
	/**
	 * A colour that is not among the VibrantColors keys, so a basis pixel of it stands out.
	 */
	static final Color DETAIL = Color.rgb(10, 200, 30);
	final Color magenta = new VibrantColors().Magenta;
	final Dimension2D dim = new Dimension2D(200, 100);
	final Color[][] colorSet = { new VibrantColorCombos().ImperialFXcolors,
			new VibrantColorCombos().ImperialFXcolorsReverse };

	/**
	 * Lets each test loop over the four logo classes with one call shape.
	 */
	interface Logo {
		Color Draw(double x, double y, Color Basis, Color Background, Color Browser, String TypeOfDisplay,
				boolean AuxiliarySwitch, boolean InvertJustOrigional, boolean ShowBasisOverlayForBackground);
	}

	/**
	 * Magi's call differs from the other three in taking no RainbowOvalFitting array. Every other
	 * fixed value is the same in all four adapters.
	 */
	Logo Magi(MagiElite Logo) {
		return (x, y, basis, background, browser, type, aux, invert, overlay) -> Logo
				.MagiEliteForRaster(1, 10, 10, 100, x, y, 1, 80, 6,
				4, 0, 0, 99999, 2, 1, 2, 111, 4, -1, 1, 1, 2, 2, 200, false, false, false, 1, 0, 1, 1, false, basis,
				background, browser, dim, type, Color.WHITE, Color.BLACK, 40, false, aux, false, false, false,
				invert, false, false, false, Color.BLACK, Color.WHITE, Color.BLACK, Color.WHITE, false, false, false,
				overlay, false, false, false, false, colorSet);
	}

	Logo Splash(FwaSplashLogo Logo) {
		return (x, y, basis, background, browser, type, aux, invert, overlay) -> Logo
				.FwaLogoSplash(1, 10, 10, 100, x, y, 1, 80, 6, 4, 0,
				0, 99999, 2, 1, 2, 111, 4, -1, 1, 1, 2, 2, 200, new RainbowOvalFitting[0], false, false, false, 1, 0, 1,
				1, false, basis, background, browser, dim, type, Color.WHITE, Color.BLACK, 40, false, aux, false,
				false, false, invert, false, false, false, Color.BLACK, Color.WHITE, Color.BLACK, Color.WHITE, false,
				false, false, overlay, false, false, false, false, colorSet);
	}

	Logo Flag(FwaFlagLogo Logo) {
		return (x, y, basis, background, browser, type, aux, invert, overlay) -> Logo
				.FwaFlagLogoRaster(1, 10, 10, 100, x, y, 1, 80, 6, 4,
				0, 0, 99999, 2, 1, 2, 111, 4, -1, 1, 1, 2, 2, 200, new RainbowOvalFitting[0], false, false, false, 1, 0,
				1, 1, false, basis, background, browser, dim, type, Color.WHITE, Color.BLACK, 40, false, aux, false,
				false, false, invert, false, false, false, Color.BLACK, Color.WHITE, Color.BLACK, Color.WHITE, false,
				false, false, overlay, false, false, false, false, colorSet);
	}

	Logo FlagSplash(FwaFlagSplashLogo Logo) {
		return (x, y, basis, background, browser, type, aux, invert, overlay) -> Logo
				.FwaFlagLogoSplash(1, 10, 10, 100, x, y, 1, 80, 6, 4,
				0, 0, 99999, 2, 1, 2, 111, 4, -1, 1, 1, 2, 2, 200, new RainbowOvalFitting[0], false, false, false, 1, 0,
				1, 1, false, basis, background, browser, dim, type, Color.WHITE, Color.BLACK, 40, false, aux, false,
				false, false, invert, false, false, false, Color.BLACK, Color.WHITE, Color.BLACK, Color.WHITE, false,
				false, false, overlay, false, false, false, false, colorSet);
	}

	/**
	 * A standing-out basis pixel would blend into the pattern on a text edge, and with the basis
	 * overlay on the background the contrast rule would show the basis.
	 */
	@Test
	void FullDisplayIsKnownByItsTextNotItsInstance() {
		// toString gives a new String object that equals the literal in content but is not the
		// same reference. Matching results therefore show that the display type is compared by
		// content.
		String builtAtRunTime = new StringBuilder("BackgroundToBasis").append("FullDisplay").toString();
		for (boolean aux : new boolean[] { false, true }) {
			for (Color browser : new Color[] { Color.gray(0.3), Color.WHITE }) {
				// The identity comparison works here because the loop uses the Color.WHITE
				// constant itself. The overlay is on only with a white browser pixel.
				boolean overlay = browser == Color.WHITE;
				assertEquals(
						Flag(new FwaFlagLogo()).Draw(30, 20, DETAIL, magenta, browser, "BackgroundToBasisFullDisplay",
								aux, false, overlay),
						Flag(new FwaFlagLogo()).Draw(30, 20, DETAIL, magenta, browser, builtAtRunTime, aux, false,
								overlay));
				assertEquals(
						FlagSplash(new FwaFlagSplashLogo()).Draw(30, 20, DETAIL, magenta, browser,
								"BackgroundToBasisFullDisplay", aux, false, overlay),
						FlagSplash(new FwaFlagSplashLogo()).Draw(30, 20, DETAIL, magenta, browser, builtAtRunTime,
								aux, false, overlay));
			}
		}
	}

	/** Keys whose pattern step inverts nothing itself. */
	@Test
	void AuxiliaryPathShowsThePatternInvertedWhenAsked() {
		Logo[] logos = { Magi(new MagiElite()), Splash(new FwaSplashLogo()), Flag(new FwaFlagLogo()),
				FlagSplash(new FwaFlagSplashLogo()) };
		// The splash logo uses maroon as its key; the others use magenta.
		Color[] keys = { magenta, new VibrantColors().Maroon, magenta, magenta };
		for (int i = 0; i < logos.length; i++) {
			Color pattern = logos[i].Draw(30, 20, keys[i], keys[i], Color.WHITE, "BasisDisplay", true, false, false);
			assertNotEquals(keys[i], pattern);
			// Asking for the inverse must give exactly the inverted pattern colour, channel by
			// channel.
			assertEquals(pattern.invert(),
					logos[i].Draw(30, 20, keys[i], keys[i], Color.WHITE, "BasisDisplay", true, true, false));
		}
	}

	@Test
	void PlainPixelInTheCentreCircleShowsItselfAfterAKeyPixel() {
		Logo magiElite = Magi(new MagiElite());
		Color blue = new VibrantColors().SimpleBlue;
		// The same instance draws a key pixel first. The second call checks that the state it left
		// does not stop a non-key pixel near the centre from showing itself.
		assertNotEquals(DETAIL, magiElite.Draw(100, 48, blue, blue, Color.WHITE, "BasisDisplay", false, false, false));
		assertEquals(DETAIL, magiElite.Draw(100, 48, DETAIL, DETAIL, Color.WHITE, "BasisDisplay", false, false, false));
	}
}
