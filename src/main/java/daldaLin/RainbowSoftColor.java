package daldaLin;

import javafx.scene.paint.Color;

/**
 * A colour kept as doubles: red, green and blue on 0-255 and opacity on 0-1. Values out of range
 * are kept as given and only clamped when a JavaFX Color is made from them.
 */
public class RainbowSoftColor {
	private double[] argb = { 0, 0, 0, 1 };

	/**
	 * Three entries give an opaque colour; a fourth entry is the opacity.
	 */
	public RainbowSoftColor(double[] ARGB) {
		argb = new double[] { ARGB[0], ARGB[1], ARGB[2], ARGB.length == 3 ? 1 : ARGB[3] };
	}

	public RainbowSoftColor(Color FXColor) {
		set(FXColor);
	}

	public void set(Color FXColor) {
		argb = new double[] { FXColor.getRed() * 255, FXColor.getGreen() * 255, FXColor.getBlue() * 255,
				FXColor.getOpacity() };
	}

	/**
	 * Channels are clamped to 0-255 and rounded, so a colour read from an image comes back equal
	 * to itself; opacity is clamped to 0-1.
	 */
	public Color ToFXColor() {
		return Color.rgb(Channel(argb[0]), Channel(argb[1]), Channel(argb[2]), Math.min(1, Math.max(0, argb[3])));
	}

	public double[] ToRGB() {
		return new double[] { argb[0], argb[1], argb[2] };
	}

	public double[] ToARGB() {
		return argb.clone();
	}

	private int Channel(double Value) {
		return (int) Math.round(Math.min(255, Math.max(0, Value)));
	}
}
