package app.dialogs;

import app.config.GameState;
import app.screens.ChoiceDialog;
import app.screens.GameLoadingScreen;

import com.valdarix.ladder.entities.GameInfo;

import ui.transition.FadeTransition;

/**
 * Tells what a saved game is (map, rounds, difficulty, time played and other players) and resumes
 * it on Resume.
 */
public class GameInfoDialog extends ChoiceDialog {
    private GameInfoDialog(GameInfo gameInfo) {
        super("Resume game", describe(gameInfo), "Resume", "Cancel");
        addFirstClickListener(element -> resume(gameInfo));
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
    private static void resume(GameInfo gameInfo) {
        GameState.renderer.push(new GameLoadingScreen(gameInfo, gameInfo.file), FadeTransition.INSTANCE);
    }
}
