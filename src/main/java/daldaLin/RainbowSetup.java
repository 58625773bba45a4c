/*
 * Prepares and starts one production run. It opens Firefox through Selenium on a local HTML page
 * at a fixed window size and zoom, sets the JavaFX stage to fill the primary screen in full-screen
 * mode, waits for the user to arrange the browser and saves a browser screenshot to disk. It then
 * loads the basis, background and measurement images, reads the screenshot back as an Image, opens
 * a video encoder only when fRateDivisor allows it, quits the browser and passes everything to the
 * shared RainbowSystem. The screenshot must be written before it is read back, and the browser
 * must still be open when it is taken.
 */
package daldaLin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javafx.application.Platform;
import javafx.geometry.Rectangle2D;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.SnapshotParameters;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.stage.Screen;
import javafx.stage.Stage;

import javax.swing.JFileChooser;

import org.apache.commons.io.FileUtils;
import org.jcodec.api.awt.AWTSequenceEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.Rational;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.firefox.FirefoxOptions;

public class RainbowSetup {
	/**
	 * Static, so every RainbowSetup instance shares one RainbowSystem.
	 */
	private static RainbowSystem rainbowSystem = new RainbowSystem();
	public String browserURL = "C:\\Dev\\RainbowFirm\\WebPages\\WhyToGetHighForProductionUHD.html";
	// time the user has to arrange the browser before the screenshot is taken
	private long browserUserWaitTime = 64780;
	/**
	 * Passed to Firefox as the --width and --height arguments; Setup sets them again to the same
	 * values.
	 */
	private int browserInitialWidth = 3840;
	private int browserInitialHeight = 2245;
	/**
	 * Used as a CSS zoom percentage, e.g. 100.0 becomes zoom='100.0%'.
	 */
	double browserTransFormPercentageScale = 100.0;

	private FirefoxOptions firefoxOptions = new FirefoxOptions();
	public WebDriver firefoxDriver;

	String rainbowFirmOrderPage;
	String filePathToRainbowFirmOrderPage;
	HtmlScriptWriter htmlScriptWriter = new HtmlScriptWriter();

	public void Setup(Stage primaryStage, Parent primaryRoot) throws IOException, FileNotFoundException {
		System.out.println("Got To Setup");
		// Platform.runLater only queues this sleep for the JavaFX Application Thread, so Setup
		// itself does not wait for it; the same holds for the two later runLater sleeps.
		Platform.runLater(() -> {
			try {
			  Thread.sleep(3689);
			} 
			catch (InterruptedException e1) {
			  System.out.println("Interrupted.");
			}
		 });
		browserURL = "C:\\Dev\\RainbowFirm\\WebPages\\GuideToBecomeAMagi.html";
		browserInitialWidth = 3840;
		browserInitialHeight = 2245;
		browserTransFormPercentageScale = 100.0;
		// a video is only encoded when fRateDivisor is at least 6
		double fRateDivisor = 1;
		int basisImageViewIndex = 1;
		int framesPerSecond = 4;
		boolean useRainbowPattern2Ddiagnostics = false;
		// Fixes Firefox's device-pixel ratio at 1.0 so the page layout is not scaled by the
		// system's display scaling.
		firefoxOptions.addPreference("layout.css.devPixelsPerPx", "1.0");
		firefoxOptions.addArguments("--width=" + browserInitialWidth);
		firefoxOptions.addArguments("--height=" + browserInitialHeight);
		firefoxDriver = new FirefoxDriver(firefoxOptions);

		firefoxDriver.get(browserURL);
		JavascriptExecutor javaScript = (JavascriptExecutor) firefoxDriver;
		// The transform scale and origin are reset before the zoom is applied at
		// browserTransFormPercentageScale percent.
		javaScript.executeScript("document.body.style.MozTransform = 'scale(1.0)';");
		javaScript.executeScript("document.body.style.MozTransformOrigin = '0 0';");
		javaScript
				.executeScript("document.body.style.zoom='" + browserTransFormPercentageScale + "%'");

		primaryStage.setTitle("www.spectraworks.example");
		Image iconImage = new Image("PentagramRainbow.png");
		primaryStage.getIcons().add(iconImage);
		Screen primaryScreen = Screen.getPrimary();

		Rectangle2D primaryBounds = primaryScreen.getBounds();

		System.out.println("primaryBounds: " + primaryBounds);
		// Minimum, maximum and current size are all pinned to the primary screen's bounds and
		// resizing is disabled, so the stage keeps exactly the screen size.
		primaryStage.setMinWidth(primaryBounds.getWidth());
		primaryStage.setMinHeight(primaryBounds.getHeight());
		primaryStage.setMaxWidth(primaryBounds.getWidth());
		primaryStage.setMaxHeight(primaryBounds.getHeight());
		primaryStage.setWidth(primaryBounds.getWidth());
		primaryStage.setHeight(primaryBounds.getHeight());
		boolean primaryIsFullScreened = true;
		primaryStage.setFullScreen(primaryIsFullScreened);
		primaryStage.setResizable(false);
		// Alt+Enter is registered as the full-screen exit key and is also matched by the
		// KEY_PRESSED handler added below, which toggles full screen.
		KeyCodeCombination fullScreenedKeyCodeCombination = new KeyCodeCombination(KeyCode.ENTER,
			KeyCombination.ALT_DOWN);
		primaryStage.setFullScreenExitHint("Alt-Enter To Toggle Full-Screened Mode");
		primaryStage.setFullScreenExitKeyCombination(fullScreenedKeyCodeCombination);
		String vid_path = "C:\\RainbowFirm\\TestVideo.mp4";
		File selectedFile = new File(vid_path);
		final JFileChooser fileChooser = new JFileChooser();
		// With fRateDivisor at 1 this save dialog is skipped, and vid_path keeps its default; a
		// cancelled dialog also keeps the default.
		if (fRateDivisor >= 6) {
			fileChooser.setSelectedFile(selectedFile);
			int retVal = fileChooser.showSaveDialog(null);
			if (retVal == JFileChooser.APPROVE_OPTION) {
				selectedFile = fileChooser.getSelectedFile();
				vid_path = selectedFile.getPath();
				System.out.println(selectedFile.getName());
				System.out.println(selectedFile.getPath());
			}
		}

		try {
			// Unlike the runLater sleeps, this one blocks the calling thread.
			Thread.sleep(4400);
		} catch (InterruptedException e) {
			System.out.println("Interrupted.");
		}
		primaryStage.addEventHandler(KeyEvent.KEY_PRESSED, event -> {
			if (fullScreenedKeyCodeCombination.match(event)) {
				primaryStage.setFullScreen(!primaryStage.isFullScreen());
			}
		});

		// Five screen-sized panes, one each for the basis, background and browser layers and two
		// for measurement; none gets children here before being passed to RainbowSystem.
		StackPane primaryStackPaneForBasis = new StackPane();
		StackPane primaryStackPaneForBackground = new StackPane();
		StackPane primaryStackPaneForBrowser = new StackPane();
		StackPane[] primaryStackPaneForMeasurement = new StackPane[2];
		primaryStackPaneForMeasurement[0] = new StackPane();
		primaryStackPaneForMeasurement[1] = new StackPane();
		primaryStackPaneForBasis.setPrefSize(primaryBounds.getWidth(), primaryBounds.getHeight());
		primaryStackPaneForBackground.setPrefSize(primaryBounds.getWidth(), primaryBounds.getHeight());
		primaryStackPaneForBrowser.setPrefSize(primaryBounds.getWidth(), primaryBounds.getHeight());
		primaryStackPaneForMeasurement[0].setPrefSize(primaryBounds.getWidth(), primaryBounds.getHeight());
		primaryStackPaneForMeasurement[1].setPrefSize(primaryBounds.getWidth(), primaryBounds.getHeight());

		Scene primaryScene = new Scene(primaryRoot);
		Label stateLabel = new Label();
		System.out.println(
			"Got To Browser Initialization. User Has A Minute To Get Browser Window Configured For Varyated SpectraWorks(F)(Fwa) Batch Production Of ~100 .png files Genertated In C:\\RainbowFirm\\");
		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
			System.out.println("Interrupted.");
		}
		try {
			// Together with the 1.5 s sleep above, this waits about 66 s (1500 + 64780 ms) before
			// the screenshot is taken.
			Thread.sleep(browserUserWaitTime);
		} catch (InterruptedException e) {
			System.out.println("Interrupted.");
		}

		try {
			// The screenshot is copied to a fixed path that is read back below; only
			// FileNotFoundException is caught here, so other IOExceptions from the copy leave
			// Setup.
			File screenShotFile = ((TakesScreenshot) firefoxDriver).getScreenshotAs(OutputType.FILE);
			File destinationFile = new File("C:\\RainbowFirm\\BrowserScreenShot.png");
			FileUtils.copyFile(screenShotFile, destinationFile);
			System.out.println("Screenshot saved successfully: " + destinationFile.getAbsolutePath());
		} catch (FileNotFoundException eFireFoxScreenShot1) {
			eFireFoxScreenShot1.printStackTrace();
		}
		try {
			Thread.sleep(3458);
		} catch (InterruptedException e) {
			System.out.println("Interrupted.");
		}
		System.out.println("Got Past WebEngine Load");

		// The basis and background arrays are parallel, five entries each, loaded from the
		// classpath; entries 3 and 4 share one background image.
		Image[] origionalBasisImage = new Image[5];
		origionalBasisImage[0] = new Image("BuddhismTemplateHD.png");
		origionalBasisImage[1] = new Image("SciMagOrderBasisUHD.png");
		origionalBasisImage[2] = new Image("FwaLogoBasisImage.png");
		origionalBasisImage[3] = new Image("FwaUHDFlagLogoBasisImage.png");
		origionalBasisImage[4] = new Image("FwaUHDFlagLogoBasisImageReversed.png");
		Image[] backgroundBasisImage = new Image[5];
		backgroundBasisImage[0] = new Image("BuddhismTemplateHD.png");
		backgroundBasisImage[1] = new Image("SciMagOrderBackGroundBasisUHD.png");
		backgroundBasisImage[2] = new Image("FwaLogoBasisBackground.png");
		backgroundBasisImage[3] = new Image("FwaUHDFlagLogoBasisBackground.png");
		backgroundBasisImage[4] = new Image("FwaUHDFlagLogoBasisBackground.png");
		Image[] measurementBasisImage = new Image[2];
		measurementBasisImage[0] = new Image("FwaUHDFlagLogoBasisForMeasurementImage.png");
		measurementBasisImage[1] = new Image("FwaUHDFlagLogoBasisForMeasurementImage2.png");
		System.out.println("Downloaded Basis Pictures For SpectraWorks Productions");

		SnapshotParameters params = new SnapshotParameters();
		params.setFill(Color.TRANSPARENT);
		params.setViewport(new Rectangle2D(0, 0, primaryBounds.getWidth(), primaryBounds.getHeight()));
		// Reads back the file written above; if that file is absent, the FileNotFoundException
		// propagates out of Setup.
		FileInputStream inputForScreenShot = new FileInputStream("C:\\RainbowFirm\\BrowserScreenShot.png");
		Image firstBrowserScreenShot = new Image(inputForScreenShot);
		inputForScreenShot.close();
		System.out.println("Saved firstFireFoxScreenShot");

		SeekableByteChannel primaryOutput = null;
		AWTSequenceEncoder primaryEncoder = null;
		// Encoder and channel stay null unless fRateDivisor is at least 6; on an IOException the
		// error is only printed, leaving the encoder null and the channel possibly open.
		// Rational.R(4, 1) sets 4 frames per second.
		if (fRateDivisor >= 6) {
			try {
				primaryOutput = NIOUtils.writableFileChannel(vid_path);
				primaryEncoder = new AWTSequenceEncoder(primaryOutput, Rational.R(framesPerSecond, 1));
			} catch (IOException ie) {
				ie.printStackTrace();
			}
		}
		System.out.println("Encoder Initialized");
		Platform.runLater(() -> {
			try {
			  Thread.sleep(1999);
			} 
			catch (InterruptedException e1) {
			  System.out.println("Interrupted.");
			}
		 });


		// The browser is closed before RainbowSystem starts; after this only its saved screenshot
		// is used.
		firefoxDriver.quit();
		System.out.println("Browser Closed, Got To RainbowSystem");
		Platform.runLater(() -> {
			try {
			  Thread.sleep(2599);
			} 
			catch (InterruptedException e1) {
			  System.out.println("Interrupted.");
			}
		 });


		// Only IndexOutOfBoundsException from RainbowSystem.System is caught and printed; any
		// other exception propagates out of Setup.
		try {
			rainbowSystem.System(primaryStage, backgroundBasisImage, origionalBasisImage, measurementBasisImage,
				primaryStackPaneForBackground, primaryStackPaneForBasis, primaryStackPaneForMeasurement,
				primaryStackPaneForBrowser,
				primaryScene, primaryScreen, fRateDivisor, framesPerSecond, basisImageViewIndex, stateLabel,
				primaryEncoder, primaryOutput, primaryIsFullScreened, firstBrowserScreenShot, primaryRoot,
				useRainbowPattern2Ddiagnostics);
		} catch (IndexOutOfBoundsException e) {
			System.err.println("IndexOutOfBoundsException: " + e.getMessage());
		}
	}
}
