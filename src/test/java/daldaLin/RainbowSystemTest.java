/*
 * Runs the whole RainbowSystem pipeline on the JavaFX thread with generated basis, background and
 * browser images, and waits for the thread it returns. It then reads the PNG frames that were
 * written and checks colours at chosen pixels. The key area must be patterned and moving, the
 * detail and outside page unchanged, and the text mark must stand out. In diagnostics mode the
 * rainbow must cover the whole screen, point-symmetric except at the text.
 */
package daldaLin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import javax.imageio.ImageIO;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.WritableImage;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.stage.Screen;
import javafx.stage.Stage;

import org.jcodec.api.awt.AWTSequenceEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.Rational;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * RainbowSystem called the way RainbowSetup calls it, with pictures made here: a key colour on the
 * left half, a standing-out detail in it, and a black text mark on a white screenshot. Needs a
 * display (xvfb-run in CI).
 */
class RainbowSystemTest {
	static final Color DETAIL = Color.rgb(10, 200, 30);
	/**
	 * Set once from the primary screen; every image and pixel position here is sized from them.
	 */
	static int width, height;

	@BeforeAll
	static void StartJavaFX() throws Exception {
		CompletableFuture<Void> started = new CompletableFuture<>();
		// Platform.startup may run only once per JVM, hence a static BeforeAll.
		// setImplicitExit(false) keeps the runtime alive when windows close, so later tests can
		// still post work to it.
		Platform.startup(() -> started.complete(null));
		started.get();
		Platform.setImplicitExit(false);
		width = (int) Screen.getPrimary().getBounds().getWidth();
		height = (int) Screen.getPrimary().getBounds().getHeight();
	}

	@AfterAll
	static void RemoveFrames() {
		// Where backslash is not a path separator, as on Linux, this string is a plain file name
		// in the working directory, so the frames are looked for there.
		for (File frame : new File(".").listFiles((d, name) -> name.startsWith("C:\\RainbowFirm\\RainbowFrame"))) {
			frame.delete();
		}
	}

	/** Runs System for one picture index and waits for its frames. */
	static void RunSystem(Color Key, int BasisImageViewIndex, boolean Diagnostics, AWTSequenceEncoder Encoder,
			SeekableByteChannel Output) throws Exception {
		WritableImage basis = new WritableImage(width, height), background = new WritableImage(width, height),
				browser = new WritableImage(width, height);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// The left half holds the key colour, with an 8 by 8 DETAIL square at its top-left
				// corner. The right half is transparent in both basis and background.
				boolean keyArea = x < width / 2, detail = keyArea && x < 8 && y < 8;
				basis.getPixelWriter().setColor(x, y, detail ? DETAIL : keyArea ? Key : Color.TRANSPARENT);
				background.getPixelWriter().setColor(x, y, keyArea ? Key : Color.TRANSPARENT);
				browser.getPixelWriter().setColor(x, y, TextMark(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		// Five copies, so any picture index from 0 to 4 finds an image.
		Image[] basisImages = { basis, basis, basis, basis, basis }, backgroundImages = { background, background,
				background, background, background };
		CompletableFuture<Thread> frames = new CompletableFuture<>();
		// A Stage may only be built on the JavaFX thread, so the call is posted there. get waits
		// for System to hand back its thread, and join waits for the frames.
		Platform.runLater(() -> {
			StackPane root = new StackPane();
			frames.complete(new RainbowSystem().System(new Stage(), backgroundImages, basisImages,
					new Image[] { basis, background }, new StackPane(), new StackPane(),
					new StackPane[] { new StackPane(), new StackPane() }, new StackPane(), new Scene(root),
					Screen.getPrimary(), 1, 1000, BasisImageViewIndex, new Label(), Encoder, Output, false, browser,
					root, Diagnostics));
		});
		frames.get().join();
	}

	static boolean TextMark(int x, int y) {
		return x >= width / 4 && x < width / 4 + 6 && y >= height / 2 && y < height / 2 + 6;
	}

	static BufferedImage Frame(int Number) throws Exception {
		return ImageIO.read(new File("C:\\RainbowFirm\\RainbowFrame" + Number + ".png"));
	}

	static int Argb(Color FXColor) {
		// Packs the colour into the ARGB int that BufferedImage.getRGB returns; opaque white, for
		// example, gives 0xFFFFFFFF.
		return (int) Math.round(FXColor.getOpacity() * 255) << 24 | (int) Math.round(FXColor.getRed() * 255) << 16
				| (int) Math.round(FXColor.getGreen() * 255) << 8 | (int) Math.round(FXColor.getBlue() * 255);
	}

	/** The key area is patterned and moves, the detail and the page outside the art show, text stands out. */
	static void AssertLogoFrames(Color Key) throws Exception {
		BufferedImage first = Frame(1), later = Frame(30);
		// A point in the key area, clear of both the detail square and the text mark.
		int keyX = width / 4 + 10, keyY = height / 2 - 10;
		assertNotEquals(Argb(Key), first.getRGB(keyX, keyY));
		assertNotEquals(first.getRGB(keyX, keyY), later.getRGB(keyX, keyY));
		assertEquals(Argb(DETAIL), first.getRGB(2, 2));
		assertEquals(Argb(Color.WHITE), first.getRGB(width - 3, height - 3));
		int textDiffers = 0;
		// Frames 1, 12, ..., 100 make ten samples. x + 3 lies inside the six-pixel mark, and x + 8
		// lies two pixels past its right edge.
		for (int frame = 1; frame <= 100; frame += 11) {
			BufferedImage image = Frame(frame);
			if (image.getRGB(width / 4 + 3, height / 2 + 3) != image.getRGB(width / 4 + 8, height / 2 + 3)) {
				textDiffers++;
			}
		}
		assertTrue(textDiffers >= 6, "text stands out in " + textDiffers + " of 10 frames");
	}

	@Test
	void WritesAHundredFramesAndTheVideo() throws Exception {
		Path video = Files.createTempFile("rainbow", ".mp4");
		SeekableByteChannel output = NIOUtils.writableFileChannel(video.toString());
		// Rational.R(4, 1) sets four frames a second; a video over 1000 bytes shows that frames
		// were encoded.
		RunSystem(new VibrantColors().Lime, 3, false, new AWTSequenceEncoder(output, Rational.R(4, 1)), output);
		assertTrue(new File("C:\\RainbowFirm\\RainbowFrame100.png").exists());
		assertTrue(Files.size(video) > 1000);
		AssertLogoFrames(new VibrantColors().Lime);
		Files.delete(video);
	}

	@Test
	void MagiEliteDrawsPictureZeroAndOne() throws Exception {
		RunSystem(new VibrantColors().NeonGreen, 1, false, null, null);
		AssertLogoFrames(new VibrantColors().NeonGreen);
	}

	@Test
	void FwaSplashLogoDrawsPictureTwo() throws Exception {
		RunSystem(new VibrantColors().Maroon, 2, false, null, null);
		AssertLogoFrames(new VibrantColors().Maroon);
	}

	@Test
	void FwaFlagSplashLogoDrawsPictureFour() throws Exception {
		RunSystem(new VibrantColors().Magenta, 4, false, null, null);
		AssertLogoFrames(new VibrantColors().Magenta);
	}

	@Test
	void DiagnosticsDrawTheRainbowOverTheWholeScreen() throws Exception {
		RunSystem(new VibrantColors().Maroon, 2, true, null, null);
		BufferedImage first = Frame(1), later = Frame(30);
		// The bottom-right corner, which stays white page outside the art in the other tests, must
		// now be coloured and change between frames 1 and 30.
		assertNotEquals(Argb(Color.WHITE), first.getRGB(width - 3, height - 3));
		assertNotEquals(first.getRGB(width - 3, height - 3), later.getRGB(width - 3, height - 3));
		int textX = width / 4 + 3, textY = height / 2 + 3, plainX = width / 4 + 10, plainY = height / 2 - 10;
		// Each point is compared with its mirror through the screen centre. The text point and its
		// mirror must differ, while the plain point and its mirror must match.
		assertNotEquals(first.getRGB(width - textX, height - textY), first.getRGB(textX, textY));
		assertEquals(first.getRGB(width - plainX, height - plainY), first.getRGB(plainX, plainY));
	}
}
