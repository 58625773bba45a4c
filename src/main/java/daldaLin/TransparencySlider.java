package daldaLin;

import javafx.scene.paint.Color;

/**
 * Blends one colour into another, opacity included, and keeps the result for ToFXColor().
 */
public class TransparencySlider extends ColorTooSimilar {
	private RainbowSoftColor rainbowSoftColor;

	public TransparencySlider(double[] ARGB) {
		rainbowSoftColor = new RainbowSoftColor(ARGB);
	}

	public TransparencySlider(Color FXColor) {
		rainbowSoftColor = new RainbowSoftColor(FXColor);
	}

	public void set(Color FXColor) {
		rainbowSoftColor.set(FXColor);
	}

	public Color ToFXColor() {
		return rainbowSoftColor.ToFXColor();
	}

	/**
	 * Position times RepeatFactor runs From to To over each whole unit and back over the next, so
	 * with RepeatFactor 1 the Position is the blend amount: 0 gives From, 0.5 the halfway colour
	 * and 1 To. RepeatFactor 2 runs From, To and back to From over Position 0 to 1.
	 */
	public Color TransparencySliderFunction(double RepeatFactor, double Position, Color From, Color To) {
		double run = Position * RepeatFactor;
		double amount = run - 2 * Math.floor(run / 2);
		if (amount > 1) {
			amount = 2 - amount;
		}
		rainbowSoftColor.set(From.interpolate(To, amount));
		return ToFXColor();
	}

	/**
	 * Keeps Over laid on Under by Over's opacity.
	 */
	public Color CombineColors(Color Under, Color Over) {
		double over = Over.getOpacity();
		double under = Under.getOpacity() * (1 - over);
		double opacity = over + under;
		Color laid = Under.interpolate(Over, opacity == 0 ? 0 : over / opacity);
		rainbowSoftColor.set(Color.color(laid.getRed(), laid.getGreen(), laid.getBlue(), opacity));
		return ToFXColor();
	}
}
