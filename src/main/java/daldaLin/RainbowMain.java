package daldaLin;

import javafx.application.Application;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

/**
 * The start: hands the stage and a StackPane root to RainbowSetup.
 */
public class RainbowMain extends Application {
	@Override
	public void start(Stage primaryStage) throws Exception {
		StackPane primaryRoot = new StackPane();
		new RainbowSetup().Setup(primaryStage, primaryRoot);
	}

	public static void main(String[] args) {
		launch(args);
	}
}
