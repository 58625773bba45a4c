/*
 * Fixed rows of colours taken from one VibrantColors instance. PhaseColor walks a row cyclically,
 * so the last colour blends back into the first.
 */
package daldaLin;

import javafx.scene.paint.Color;

/**
 * Rows of colours that the patterns walk through. Each ...Reverse row holds its partner's colours
 * in reverse order.
 */
public class VibrantColorCombos {
	private VibrantColors vibrantColors = new VibrantColors();

	/**
	 * This row and its reverse form the colour set that RainbowSystem passes as rows 0 and 1.
	 */
	public Color[] ImperialFXcolors = { vibrantColors.Maroon, vibrantColors.DarkPink, vibrantColors.White,
			vibrantColors.Brown, vibrantColors.Black };
	public Color[] ImperialFXcolorsReverse = { vibrantColors.Black, vibrantColors.Brown, vibrantColors.White,
			vibrantColors.DarkPink, vibrantColors.Maroon };
	/**
	 * Walked cyclically, this two-colour row runs from black to white and back to black.
	 */
	public Color[] BlackWhiteFX = { vibrantColors.Black, vibrantColors.White };
	public Color[] WhiteNeonGreenBlackFX = { vibrantColors.White, vibrantColors.NeonGreen, vibrantColors.Black };
	public Color[] FwaClensing = { vibrantColors.White, vibrantColors.SkyBlue, vibrantColors.BrightBlue,
			vibrantColors.SimpleBlue };
	public Color[] FwaClensingReverse = { vibrantColors.SimpleBlue, vibrantColors.BrightBlue, vibrantColors.SkyBlue,
			vibrantColors.White };
	public Color[] GreenBlueGreenFXcolors = { vibrantColors.Green, vibrantColors.SimpleBlue, vibrantColors.NeonGreen };
	public Color[] GreenBlueGreenFXcolorsReverse = { vibrantColors.NeonGreen, vibrantColors.SimpleBlue,
			vibrantColors.Green };
}
