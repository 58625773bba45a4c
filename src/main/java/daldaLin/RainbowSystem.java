/*
 * Builds a screen-sized view of each input picture, then renders an animation frame by frame on a
 * separate thread. System runs first on the JavaFX thread: Fitted snapshots each picture into a
 * PixelReader, the panes are stacked under an empty ImageView, and the stage is shown. Frames then
 * loops over every frame and every pixel, reading the basis, background and browser colours at
 * that spot and handing them, with settings fixed for the run, to the renderer chosen by
 * BasisImageViewIndex. Each finished frame is saved as a PNG, encoded when an encoder is given,
 * and posted back to the JavaFX thread for display.
 */
package daldaLin;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import javafx.application.Platform;
import javafx.embed.swing.SwingFXUtils;
import javafx.geometry.Dimension2D;
import javafx.geometry.Rectangle2D;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.SnapshotParameters;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.image.PixelReader;
import javafx.scene.image.PixelWriter;
import javafx.scene.image.WritableImage;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.stage.Screen;
import javafx.stage.Stage;

import org.jcodec.api.awt.AWTSequenceEncoder;
import org.jcodec.common.io.SeekableByteChannel;

/**
 * Fits the pictures to the screen, shows the window, and on a worker thread colours every pixel of
 * one full run of frames through the logo class for the picture, showing each frame and writing it
 * as a PNG file and, with an encoder, into the video.
 */
public class RainbowSystem {
	/**
	 * Each renderer object is created once and reused for every pixel of every frame, so any state
	 * it keeps carries over from one call to the next.
	 */
	private VibrantColors vibrantColors = new VibrantColors();
	private VibrantColorCombos vibrantColorCombos = new VibrantColorCombos();
	private MagiElite magiElite = new MagiElite();
	private FwaSplashLogo fwaSplashLogo = new FwaSplashLogo();
	private FwaFlagLogo fwaFlagLogo = new FwaFlagLogo();
	private FwaFlagSplashLogo fwaFlagSplashLogo = new FwaFlagSplashLogo();

	/**
	 * Runs on the JavaFX thread: it fits and reads the pictures, shows the stage and returns the
	 * started worker thread that makes the frames.
	 */
	public Thread System(Stage PrimaryStage, Image[] BackgroundBasisImage, Image[] OrigionalBasisImage,
			Image[] MeasurementBasisImage, StackPane PrimaryStackPaneForBackground, StackPane PrimaryStackPaneForBasis,
			StackPane[] PrimaryStackPaneForMeasurement, StackPane PrimaryStackPaneForBrowser, Scene PrimaryScene,
			Screen PrimaryScreen, double FRateDivisor, int FramesPerSecond, int BasisImageViewIndex, Label StateLabel,
			AWTSequenceEncoder PrimaryEncoder, SeekableByteChannel PrimaryOutput, boolean PrimaryIsFullScreened,
			Image FirstBrowserScreenShot, Parent PrimaryRoot, boolean UseRainbowPattern2Ddiagnostics) {
		// The frame size is the screen bounds truncated to whole pixels; every reader and every
		// output frame use it, so (x, y) means the same spot in all of them.
		int width = (int) PrimaryScreen.getBounds().getWidth();
		int height = (int) PrimaryScreen.getBounds().getHeight();
		// Only the picture at BasisImageViewIndex is used for both basis and background, so that
		// index has to be valid in both arrays.
		PixelReader basisReader = Fitted(PrimaryStackPaneForBasis, OrigionalBasisImage[BasisImageViewIndex], width,
				height);
		PixelReader backgroundReader = Fitted(PrimaryStackPaneForBackground, BackgroundBasisImage[BasisImageViewIndex],
				width, height);
		// The two measurement pictures are fitted and shown, but their pixels are not read in this
		// class.
		Fitted(PrimaryStackPaneForMeasurement[0], MeasurementBasisImage[0], width, height);
		Fitted(PrimaryStackPaneForMeasurement[1], MeasurementBasisImage[1], width, height);
		PixelReader browserReader = Fitted(PrimaryStackPaneForBrowser, FirstBrowserScreenShot, width, height);

		// The view starts empty and receives each frame from the worker. Children of a StackPane
		// are drawn in list order, later ones on top, so the frame view covers the pictures and
		// the label sits above everything. PrimaryRoot has to be a Pane, or the cast fails.
		ImageView frameView = new ImageView();
		((Pane) PrimaryRoot).getChildren().addAll(PrimaryStackPaneForMeasurement[0], PrimaryStackPaneForMeasurement[1],
				PrimaryStackPaneForBackground, PrimaryStackPaneForBasis, PrimaryStackPaneForBrowser, frameView,
				StateLabel);
		PrimaryStage.setScene(PrimaryScene);
		PrimaryStage.setFullScreen(PrimaryIsFullScreened);
		PrimaryStage.show();

		// The pixel loop runs off the JavaFX thread so the window stays responsive; it reaches the
		// scene only through Platform.runLater.
		Thread frameThread = new Thread(() -> Frames(width, height, basisReader, backgroundReader, browserReader,
				frameView, StateLabel, FRateDivisor, FramesPerSecond, BasisImageViewIndex, PrimaryEncoder, PrimaryOutput,
				UseRainbowPattern2Ddiagnostics));
		// The thread is returned so the caller can join or interrupt it; an interrupt during a
		// frame's sleep ends the run.
		frameThread.start();
		return frameThread;
	}

	/**
	 * Puts the picture into the pane at the screen size, without smoothing so that key colours
	 * stay exact, and reads its pixels from a snapshot.
	 */
	private PixelReader Fitted(StackPane PicturePane, Image Picture, int Width, int Height) {
		// Without preserveRatio the picture is stretched to exactly Width by Height, and turning
		// off smoothing keeps neighbouring key colours from blending.
		ImageView pictureView = new ImageView(Picture);
		pictureView.setFitWidth(Width);
		pictureView.setFitHeight(Height);
		pictureView.setSmooth(false);
		PicturePane.getChildren().add(pictureView);
		// The pane is sized and laid out by hand, so the snapshot has the fitted size even before
		// the stage is shown.
		PicturePane.resize(Width, Height);
		PicturePane.layout();
		SnapshotParameters params = new SnapshotParameters();
		// A transparent fill keeps spots the picture does not cover at opacity 0 instead of
		// painting them with a fill colour.
		params.setFill(Color.TRANSPARENT);
		// The viewport crops the snapshot to the screen rectangle from the top-left corner;
		// passing null lets JavaFX allocate the image.
		params.setViewport(new Rectangle2D(0, 0, Width, Height));
		return PicturePane.snapshot(params, null).getPixelReader();
	}

	/**
	 * Every setting below stays fixed for the whole run; only location changes from frame to
	 * frame. Several values are only passed through to the renderers.
	 */
	private void Frames(int Width, int Height, PixelReader BasisReader, PixelReader BackgroundReader,
			PixelReader BrowserReader, ImageView FrameView, Label StateLabel, double FRateDivisor, int FramesPerSecond,
			int BasisImageViewIndex, AWTSequenceEncoder PrimaryEncoder, SeekableByteChannel PrimaryOutput,
			boolean UseRainbowPattern2Ddiagnostics) {
		// one full run of the movement, about a hundred frames for an fRateDivisor of 1
		double fullSliderRunThrough = 100;
		// E.g. FRateDivisor 2.5 gives 250 frames, and location then runs 0, 0.4, up to 99.6, so a
		// run ends just short of 100 whatever the divisor.
		int numberOfFrames = (int) Math.round(fullSliderRunThrough * FRateDivisor);
		Dimension2D dim = new Dimension2D(Width, Height);
		double colorsFactor = 1;
		double repeatFactor = 1;
		// In a pattern that divides x by it, such as RainbowHorizontal, a 1920-pixel screen gives
		// 480 and so four colour cycles across.
		double rainbowWidth = Width / 4.0;
		double numberOfClockHands = 6;
		double numberOfRingsVertically = 10;
		double ringDisplacement = 0;
		// Half the diagonal is the farthest any pixel lies from the centre, so an outer cut-off
		// equal to it, with an inner one of 0, keeps every pixel inside the ring.
		double halfScreenDiagionalLength = Math.hypot(Width, Height) / 2;
		double innerCutOffRadius = 0;
		double outerCutOffRadius = halfScreenDiagionalLength;
		double spiralFactor = 3;
		double shrunkenFactor = 1;
		double numberOfSpirals = 4;
		double exponentValue = 4;
		// RainbowDoubleExponentiator uses only the sign of this value, so -1 runs its rainbow in
		// the opposite direction.
		double colorFlipper = -1;
		double xScaleFactor = 1;
		double yScaleFactor = 1;
		double suckInExponentialness = 2;
		double suckInDivisor = 2;
		double lengthOfColorBar = Width;
		// An empty array, so no oval fittings are passed on.
		RainbowOvalFitting[] rainbowOvalFitting = new RainbowOvalFitting[0];
		boolean reversedColors = false;
		boolean reversedRainbow = false;
		boolean swapColorComboDuo = false;
		double brightnessMultiplyer = 1;
		// 0 means smooth blending; a positive count steps the blend, e.g. 4 allows only 0, 0.25,
		// 0.5 and 0.75.
		int gradations = 0;
		double opacityBefore = 1;
		double opacityAfter = 1;
		// With adjusted false, Paint uses full 255 brightness and brightnessMultiplyer has no
		// effect.
		boolean adjusted = false;
		String typeOfDisplay = "BasisDisplay";
		Color initialColorContrastingChoice = vibrantColors.White;
		Color colorTooSimilarReplacementColor = vibrantColors.Black;
		// This is a distance on the 0-255 scale that ColorTooSimilar compares against.
		double colorDifference = 40;
		boolean invertBasisFromBackground = false;
		boolean auxiliarySwitch = false;
		boolean invertInsteadOfReverse = false;
		boolean invertBasisPicture = false;
		boolean invertBoth = false;
		boolean invertJustOrigional = false;
		boolean invertTextAlways = false;
		boolean nextStepColorTooSimilarEffect = false;
		boolean textOutlineBlendingToBasisInvert = false;
		Color textColorToOverlay = vibrantColors.Black;
		Color backgroundColorToOverlay = vibrantColors.White;
		Color basisOverlaySperateTextColor = vibrantColors.Black;
		Color basisOverlaySperateBackgroundColor = vibrantColors.White;
		boolean textColorOverlay = false;
		boolean backgroundColorOverlay = false;
		boolean showBasisOverlayForText = false;
		boolean showBasisOverlayForBackground = false;
		boolean basisOverlaySeperateTextFade = false;
		boolean basisOverlaySeperateBackgroundFade = false;
		boolean useFadeAtAll = false;
		boolean overlayColorScheme = false;
		// Row 0 and its reverse as row 1: the pair that Selector chooses between.
		Color[][] colorSet = { vibrantColorCombos.ImperialFXcolors, vibrantColorCombos.ImperialFXcolorsReverse };

		try {
			// Frames are numbered from 1 for the file names and the state label.
			for (int frame = 1; frame <= numberOfFrames; frame++) {
				// Taken before rendering, so the sleep below counts the rendering time as part of
				// the frame.
				long frameStart = System.nanoTime();
				double location = (frame - 1) / FRateDivisor;
				// A fresh image is made for each frame because the previous one has been handed to
				// the JavaFX thread for display.
				WritableImage frameImage = new WritableImage(Width, Height);
				PixelWriter frameWriter = frameImage.getPixelWriter();
				for (int y = 0; y < Height; y++) {
					for (int x = 0; x < Width; x++) {
						// All three readers have the screen size, so any (x, y) in the loop is in
						// range for each of them.
						Color basisPRColor = BasisReader.getColor(x, y);
						Color backgroundBasisPRColor = BackgroundReader.getColor(x, y);
						Color browserPRColor = BrowserReader.getColor(x, y);
						Color pixelColor;
						// Index 0, 1 or lower goes to MagiElite; 2, or any index in diagnostic
						// mode, goes to FwaSplashLogo; 3 goes to FwaFlagLogo; anything above 3
						// goes to FwaFlagSplashLogo. The same location is passed for both
						// movements, so the figure and its colours move together.
						if (BasisImageViewIndex <= 1 && !UseRainbowPattern2Ddiagnostics) {
							pixelColor = magiElite.MagiEliteForRaster(colorsFactor, location, location,
									fullSliderRunThrough, x, y, repeatFactor, rainbowWidth, numberOfClockHands,
									numberOfRingsVertically, ringDisplacement, innerCutOffRadius, outerCutOffRadius,
									spiralFactor, shrunkenFactor, numberOfSpirals, halfScreenDiagionalLength,
									exponentValue, colorFlipper, xScaleFactor, yScaleFactor, suckInExponentialness,
									suckInDivisor, lengthOfColorBar, reversedColors, reversedRainbow, swapColorComboDuo,
									brightnessMultiplyer, gradations, opacityBefore, opacityAfter, adjusted,
									basisPRColor, backgroundBasisPRColor, browserPRColor, dim, typeOfDisplay,
									initialColorContrastingChoice, colorTooSimilarReplacementColor, colorDifference,
									invertBasisFromBackground, auxiliarySwitch, invertInsteadOfReverse,
									invertBasisPicture, invertBoth, invertJustOrigional, invertTextAlways,
									nextStepColorTooSimilarEffect, textOutlineBlendingToBasisInvert, textColorToOverlay,
									backgroundColorToOverlay, basisOverlaySperateTextColor,
									basisOverlaySperateBackgroundColor, textColorOverlay, backgroundColorOverlay,
									showBasisOverlayForText, showBasisOverlayForBackground, basisOverlaySeperateTextFade,
									basisOverlaySeperateBackgroundFade, useFadeAtAll, overlayColorScheme, colorSet);
						} else if (BasisImageViewIndex == 2 || UseRainbowPattern2Ddiagnostics) {
							pixelColor = fwaSplashLogo.FwaLogoSplash(colorsFactor, location, location,
									fullSliderRunThrough, x, y, repeatFactor, rainbowWidth, numberOfClockHands,
									numberOfRingsVertically, ringDisplacement, innerCutOffRadius, outerCutOffRadius,
									spiralFactor, shrunkenFactor, numberOfSpirals, halfScreenDiagionalLength,
									exponentValue, colorFlipper, xScaleFactor, yScaleFactor, suckInExponentialness,
									suckInDivisor, lengthOfColorBar, rainbowOvalFitting, reversedColors,
									reversedRainbow, swapColorComboDuo, brightnessMultiplyer, gradations,
									opacityBefore, opacityAfter, adjusted, basisPRColor, backgroundBasisPRColor,
									browserPRColor, dim, typeOfDisplay, initialColorContrastingChoice,
									colorTooSimilarReplacementColor, colorDifference, invertBasisFromBackground,
									auxiliarySwitch, invertInsteadOfReverse, invertBasisPicture, invertBoth,
									invertJustOrigional, invertTextAlways, nextStepColorTooSimilarEffect,
									textOutlineBlendingToBasisInvert, textColorToOverlay, backgroundColorToOverlay,
									basisOverlaySperateTextColor, basisOverlaySperateBackgroundColor, textColorOverlay,
									backgroundColorOverlay, showBasisOverlayForText, showBasisOverlayForBackground,
									basisOverlaySeperateTextFade, basisOverlaySeperateBackgroundFade, useFadeAtAll,
									overlayColorScheme, colorSet);
						} else if (BasisImageViewIndex == 3) {
							pixelColor = fwaFlagLogo.FwaFlagLogoRaster(colorsFactor, location, location,
									fullSliderRunThrough, x, y, repeatFactor, rainbowWidth, numberOfClockHands,
									numberOfRingsVertically, ringDisplacement, innerCutOffRadius, outerCutOffRadius,
									spiralFactor, shrunkenFactor, numberOfSpirals, halfScreenDiagionalLength,
									exponentValue, colorFlipper, xScaleFactor, yScaleFactor, suckInExponentialness,
									suckInDivisor, lengthOfColorBar, rainbowOvalFitting, reversedColors,
									reversedRainbow, swapColorComboDuo, brightnessMultiplyer, gradations,
									opacityBefore, opacityAfter, adjusted, basisPRColor, backgroundBasisPRColor,
									browserPRColor, dim, typeOfDisplay, initialColorContrastingChoice,
									colorTooSimilarReplacementColor, colorDifference, invertBasisFromBackground,
									auxiliarySwitch, invertInsteadOfReverse, invertBasisPicture, invertBoth,
									invertJustOrigional, invertTextAlways, nextStepColorTooSimilarEffect,
									textOutlineBlendingToBasisInvert, textColorToOverlay, backgroundColorToOverlay,
									basisOverlaySperateTextColor, basisOverlaySperateBackgroundColor, textColorOverlay,
									backgroundColorOverlay, showBasisOverlayForText, showBasisOverlayForBackground,
									basisOverlaySeperateTextFade, basisOverlaySeperateBackgroundFade, useFadeAtAll,
									overlayColorScheme, colorSet);
						} else {
							pixelColor = fwaFlagSplashLogo.FwaFlagLogoSplash(colorsFactor, location, location,
									fullSliderRunThrough, x, y, repeatFactor, rainbowWidth, numberOfClockHands,
									numberOfRingsVertically, ringDisplacement, innerCutOffRadius, outerCutOffRadius,
									spiralFactor, shrunkenFactor, numberOfSpirals, halfScreenDiagionalLength,
									exponentValue, colorFlipper, xScaleFactor, yScaleFactor, suckInExponentialness,
									suckInDivisor, lengthOfColorBar, rainbowOvalFitting, reversedColors,
									reversedRainbow, swapColorComboDuo, brightnessMultiplyer, gradations,
									opacityBefore, opacityAfter, adjusted, basisPRColor, backgroundBasisPRColor,
									browserPRColor, dim, typeOfDisplay, initialColorContrastingChoice,
									colorTooSimilarReplacementColor, colorDifference, invertBasisFromBackground,
									auxiliarySwitch, invertInsteadOfReverse, invertBasisPicture, invertBoth,
									invertJustOrigional, invertTextAlways, nextStepColorTooSimilarEffect,
									textOutlineBlendingToBasisInvert, textColorToOverlay, backgroundColorToOverlay,
									basisOverlaySperateTextColor, basisOverlaySperateBackgroundColor, textColorOverlay,
									backgroundColorOverlay, showBasisOverlayForText, showBasisOverlayForBackground,
									basisOverlaySeperateTextFade, basisOverlaySeperateBackgroundFade, useFadeAtAll,
									overlayColorScheme, colorSet);
						}
						// the diagnostic rainbow reads the text state that FwaLogoSplash left for this pixel
						if (UseRainbowPattern2Ddiagnostics) {
							pixelColor = fwaSplashLogo.RainbowVideoTest(colorsFactor, location, location,
									fullSliderRunThrough, x, y, repeatFactor, spiralFactor, shrunkenFactor,
									numberOfSpirals, halfScreenDiagionalLength, reversedColors, reversedRainbow,
									swapColorComboDuo, brightnessMultiplyer, gradations, opacityBefore, opacityAfter,
									adjusted, basisPRColor, backgroundBasisPRColor, browserPRColor, dim, typeOfDisplay,
									initialColorContrastingChoice, colorTooSimilarReplacementColor, colorDifference,
									invertBasisFromBackground, invertInsteadOfReverse, invertBasisPicture, invertBoth,
									invertJustOrigional, invertTextAlways, nextStepColorTooSimilarEffect,
									textColorToOverlay, backgroundColorToOverlay, textColorOverlay,
									backgroundColorOverlay, useFadeAtAll, overlayColorScheme);
						}
						frameWriter.setColor(x, y, pixelColor);
					}
				}
				// Converted once and used for both the PNG file and the encoder.
				BufferedImage frameForFiles = SwingFXUtils.fromFXImage(frameImage, null);
				// Files are numbered by frame, so a later run overwrites files with the same
				// numbers.
				ImageIO.write(frameForFiles, "png", new File("C:\\RainbowFirm\\RainbowFrame" + frame + ".png"));
				// A null encoder means the frames are written only as PNG files.
				if (PrimaryEncoder != null) {
					PrimaryEncoder.encodeImage(frameForFiles);
				}
				// The text is built here, so the lambda captures a fixed string for this frame.
				String state = "Frame " + frame + " of " + numberOfFrames;
				// Scene nodes may only be changed on the JavaFX thread. This loop does not touch
				// frameImage again after posting it.
				Platform.runLater(() -> {
					FrameView.setImage(frameImage);
					StateLabel.setText(state);
				});
				// each frame stays on screen for at least 1 / framesPerSecond seconds
				long restOfFrame = 1000 / FramesPerSecond - (System.nanoTime() - frameStart) / 1000000;
				// E.g. 25 frames per second gives 40 ms; a frame rendered in 15 ms sleeps 25 ms,
				// and one that took over 40 ms does not sleep at all.
				if (restOfFrame > 0) {
					Thread.sleep(restOfFrame);
				}
			}
			// finish completes the video before its output channel is closed; closing the channel
			// first would cut the video short.
			if (PrimaryEncoder != null) {
				PrimaryEncoder.finish();
				PrimaryOutput.close();
			}
		} catch (IOException e) {
			// An I/O failure on any frame ends the whole run after printing its trace.
			e.printStackTrace();
		} catch (InterruptedException e) {
			// An interrupt during a frame's sleep ends the run early.
			System.out.println("Interrupted.");
		}
		// Printed however the loop ended, including after an error.
		System.out.println("Frames Done In C:\\RainbowFirm\\");
	}
}
