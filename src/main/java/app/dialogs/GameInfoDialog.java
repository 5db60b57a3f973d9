package app.dialogs;

import app.config.GameState;
import app.screens.ChoiceDialog;
import app.screens.GameLoadingScreen;
import app.screens.MainMenuScreen;

import com.valdarix.ladder.entities.GameInfo;

import ui.transition.FadeTransition;
import ui.transition.HorizontalSlideTransition;
import ui.transition.Transition;

/**
 * Tells what a saved game is (map, rounds, difficulty, time played and other players) and resumes
 * it on Resume.
 */
public class GameInfoDialog extends ChoiceDialog {
    private GameInfoDialog(GameInfo gameInfo) {
        super("Resume game", describe(gameInfo), "Resume", "Cancel");
        // The main menu fades out itself; over GameSelectScreen the loading screen slides in.
        Transition transition = GameState.renderer.current() instanceof MainMenuScreen
                ? FadeTransition.INSTANCE : HorizontalSlideTransition.INSTANCE;
        addFirstClickListener(element -> resume(gameInfo, transition));
    }

    public static void show(GameInfo gameInfo) {
        GameState.renderer.pushDialog(new GameInfoDialog(gameInfo));
    }

    private static String describe(GameInfo gameInfo) {
        String text = gameInfo.map + ", " + gameInfo.rounds + " rounds on " + gameInfo.difficulty
                + "\nPlayed for " + GameState.input.formatDuration(gameInfo.playTimeInSeconds);
        if (gameInfo.playerCount > 1) {
            text += "\nwith " + gameInfo.getOtherPlayerNames();
        }
        return text;
    }

    /**
     * The dialog pops itself first, so the loading screen is pushed once the pop has finished.
     */
    private static void resume(GameInfo gameInfo, Transition transition) {
        GameState.renderer.push(new GameLoadingScreen(gameInfo, gameInfo.file), transition);
    }
}
