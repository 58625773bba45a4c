package daldaLin;

import javafx.scene.paint.Color;

/**
 * The key colours of the basis images and the colours the patterns are built from. Each is made
 * from whole 0-255 channels, so it equals the colour a PixelReader reads from the same pixel, and
 * no two of them are equal.
 */
public class VibrantColors {
	public Color Black = Color.rgb(0, 0, 0);
	public Color White = Color.rgb(255, 255, 255);
	public Color Maroon = Color.rgb(128, 0, 0);
	public Color Lime = Color.rgb(0, 255, 0);
	public Color Magenta = Color.rgb(255, 0, 255);
	public Color Teal = Color.rgb(0, 128, 128);
	public Color NonHotPink = Color.rgb(255, 182, 193);
	public Color HalfGrey = Color.rgb(128, 128, 128);
	public Color Green = Color.rgb(0, 128, 0);
	public Color Pink = Color.rgb(255, 192, 203);
	public Color NeonGreen = Color.rgb(57, 255, 20);
	public Color SkyBlue = Color.rgb(135, 206, 235);
	public Color Brown = Color.rgb(165, 42, 42);
	public Color BrightBlue = Color.rgb(0, 150, 255);
	public Color SimpleBlue = Color.rgb(0, 0, 255);
	public Color OxylBlue = Color.rgb(0, 71, 171);
	public Color DarkPink = Color.rgb(231, 84, 128);
}
