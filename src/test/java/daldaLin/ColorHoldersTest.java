/*
 * Checks the colour-holder logo classes: how they clamp or wrap channel and opacity values, and
 * how arrays and Colors convert to and from JavaFX colours. It also checks that a logo instance
 * drawing a text pixel leaves nothing behind that changes the next plain pixel it draws.
 */
package daldaLin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javafx.geometry.Dimension2D;
import javafx.scene.paint.Color;

import org.junit.jupiter.api.Test;

/**
 * The logo classes as colour holders, and a plain pixel after a text pixel.
 */
class ColorHoldersTest {

	@Test
	void ThreeEntryColourGetsFullOpacity() {
		assertEquals(Color.rgb(10, 20, 30), new FwaFlagSplashLogo(new double[] { 10, 20, 30 }).ToFXColor());
		// Out-of-range entries are clamped, not wrapped: 300 gives 255, -5 gives 0 and 127.5
		// rounds to 128. Three entries mean full opacity.
		assertEquals(Color.rgb(255, 0, 128), new FwaFlagSplashLogo().ToFXColor(new double[] { 300, -5, 127.5 }));
	}

	@Test
	void PlainPixelAfterTextIsStillPlain() {
		Color magenta = new VibrantColors().Magenta;
		Color plainFirst = Splash(new FwaSplashLogo(), magenta, Color.WHITE);
		FwaSplashLogo afterText = new FwaSplashLogo();
		// Drawing a black browser pixel first, which counts as text, must not change how this same
		// instance draws the following white one, compared with a fresh instance.
		Splash(afterText, magenta, Color.BLACK);
		assertEquals(plainFirst, Splash(afterText, magenta, Color.WHITE));
	}

	/** InvertTextAlways: only text pixels are inverted. */
	Color Splash(FwaSplashLogo Logo, Color Key, Color Browser) {
		return Logo.FwaLogoSplash(1, 10, 10, 100, 30, 20, 1, 80, 6, 4, 0, 0, 99999, 2, 1, 2, 111, 4, -1, 1, 1, 2, 2, 200,
				new RainbowOvalFitting[0], false, false, false, 1, 0, 1, 1, false, Key, Key, Browser,
				new Dimension2D(200, 100), "BasisDisplay", Color.WHITE, Color.BLACK, 40, false, false, false, false,
				false, false, true, false, false, Color.BLACK, Color.WHITE, Color.BLACK, Color.WHITE, false, false,
				false, false, false, false, false, false, new Color[][] { new VibrantColorCombos().ImperialFXcolors,
						new VibrantColorCombos().FwaClensing });
	}

	@Test
	void HoldersConvertAndFitAsTheirCommentsSay() {
		FwaFlagLogo flag = new FwaFlagLogo();
		assertEquals(0, flag.ColorValueFitterCapper(-3));
		assertEquals(255, flag.ColorValueFitterCapper(300));
		assertEquals(128, flag.ColorValueFitterCapper(127.5));
		// The fitters wrap modulo 255 rather than clamp: 300 - 255 = 45, -10 + 255 = 245, 4100 -
		// 16 × 255 = 20 and -5000 + 20 × 255 = 100. Opacity wraps modulo 1, so 1.25 gives 0.25 and
		// -0.25 gives 0.75.
		assertEquals(45, flag.ColorValueFitter(300));
		assertEquals(245, flag.ColorValueFitter(-10));
		assertEquals(20, flag.ColorValueFitter(4100));
		assertEquals(100, flag.ColorValueFitter(-5000));
		assertEquals(0.25, flag.OpacityValueFitter(1.25));
		assertEquals(0.75, flag.OpacityValueFitter(-0.25));
		assertEquals(1, flag.OpacityValueFitterCapper(1.4));
		assertEquals(0, flag.OpacityValueFitterCapper(-0.2));
		FwaSplashLogo splash = new FwaSplashLogo();
		assertEquals(155, splash.ColorValueFitter(5000));
		assertEquals(0.5, splash.OpacityValueFitter(17.5));
		assertEquals(90, new FwaFlagSplashLogo().ColorValueFitter(600));

		assertEquals(Color.rgb(255, 0, 128, 0.5), new FwaFlagLogo(new double[] { 300, -5, 127.5, 0.5 }).ToFXColor());
		assertEquals(Color.rgb(255, 0, 128), new FwaFlagLogo().ToFXColor(new double[] { 300, -5, 127.5 }));
		assertEquals(Color.rgb(1, 2, 3, 0.25), new FwaSplashLogo(new double[] { 1, 2, 3, 0.25 }).ToFXColor());
		assertEquals(Color.RED, new FwaFlagSplashLogo(Color.RED).ToFXColor());
		// set clamps: -20 gives 0, 400 gives 255, and the opacity 3 comes back as full opacity.
		flag.set(new double[] { -20, 400, 12, 3 });
		assertEquals(Color.rgb(0, 255, 12), flag.get());
		splash.set(new double[] { 300, 0, 0, 1 });
		assertEquals(Color.rgb(255, 0, 0), splash.get());
		flag.set(Color.TEAL);
		assertEquals(Color.TEAL, flag.ToFXColor());
	}
}
