package daldaLin;

import javafx.geometry.Dimension2D;
import javafx.scene.paint.Color;

/**
 * Holds the current pattern colour and draws the patterns into it: a phase found from the pixel
 * and the two movements picks the colour.
 */
public class RainbowPattern2D {
	private RainbowSoftColor rainbowSoftColor;

	public RainbowPattern2D(double[] ARGB) {
		rainbowSoftColor = new RainbowSoftColor(ARGB);
	}

	public void set(Color FXColor) {
		rainbowSoftColor.set(FXColor);
	}

	public Color ToFXColor() {
		return rainbowSoftColor.ToFXColor();
	}

	/**
	 * A hue-wheel rainbow over the super-ellipse distance (|dx/halfW|^E + |dy/halfH|^E)^(1/E) from
	 * the middle of Dim, E being ExponentValue. ColorFlipper gives the direction, ColorsFactor /
	 * RainbowWidth the hue cycles from the middle to the edge, and the movements turn the wheel.
	 */
	public Color RainbowDoubleExponentiator(double ColorsFactor, double LocationOfStillMovement,
			double LocationOfColorMovement, double x, double y, double FullSliderRunThrough, double RainbowWidth,
			Dimension2D Dim, double ExponentValue, double ColorFlipper, boolean ReversedColors,
			double BrightnessMultiplyer, int Gradations, double OpacityBefore, double OpacityAfter, boolean Adjusted) {
		double halfWidth = Dim.getWidth() / 2, halfHeight = Dim.getHeight() / 2;
		double distance = Math.pow(Math.pow(Math.abs((x - halfWidth) / halfWidth), ExponentValue)
				+ Math.pow(Math.abs((y - halfHeight) / halfHeight), ExponentValue), 1 / ExponentValue);
		double phase = Math.signum(ColorFlipper) * distance * ColorsFactor / RainbowWidth
				+ (LocationOfStillMovement + LocationOfColorMovement) / FullSliderRunThrough;
		double amount = Graded(Fraction(ReversedColors ? -phase : phase), Gradations);
		Paint(Color.hsb(amount * 360, 1, 1), OpacityBefore + (OpacityAfter - OpacityBefore) * amount,
				BrightnessMultiplyer, Adjusted);
		return ToFXColor();
	}

	/**
	 * Walks the row cyclically by the fraction of Phase, blending neighbours, in Gradations steps
	 * when Gradations is over 0, or landing on the row's colours alone when Stepped. Opacity goes
	 * from OpacityBefore to OpacityAfter across each blend.
	 */
	protected Color PhaseColor(Color[] Row, double Phase, boolean Stepped, double BrightnessMultiplyer,
			int Gradations, double OpacityBefore, double OpacityAfter, boolean Adjusted) {
		double position = Fraction(Phase) * Row.length;
		int index = (int) Math.floor(position) % Row.length;
		double amount = Stepped ? 0 : Graded(position - Math.floor(position), Gradations);
		Color from = Row[index], to = Row[(index + 1) % Row.length];
		Paint(from.interpolate(to, amount), OpacityBefore + (OpacityAfter - OpacityBefore) * amount,
				BrightnessMultiplyer, Adjusted);
		return ToFXColor();
	}

	private void Paint(Color FXColor, double Opacity, double BrightnessMultiplyer, boolean Adjusted) {
		double brightness = Adjusted ? BrightnessMultiplyer * 255 : 255;
		rainbowSoftColor = new RainbowSoftColor(new double[] { FXColor.getRed() * brightness,
				FXColor.getGreen() * brightness, FXColor.getBlue() * brightness, Opacity });
	}

	private double Fraction(double Phase) {
		return Phase - Math.floor(Phase);
	}

	private double Graded(double Amount, int Gradations) {
		return Gradations > 0 ? Math.floor(Amount * Gradations) / Gradations : Amount;
	}
}
