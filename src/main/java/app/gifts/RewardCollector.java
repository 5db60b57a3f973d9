package app.gifts;

import app.config.GameState;
import app.screens.RewardsScreen;
import app.screens.WizardNameScreen;

import com.valdarix.ladder.entities.PlayerProfile;

import daily.quest.GameSubmitter;

import files.GameFile;

import saves.SaveFiles;

import ui.transition.PageFadeTransition;

import java.util.UUID;

/**
 * Ends a finished game: submits its save to the ladder, which validates it and pays the rewards,
 * then shows the result. A profile without a name is asked for one on top of the result.
 */
public class RewardCollector {
    public static void collect(UUID gameId) {
        PlayerProfile profile = GameState.scenes.getProfile();

        // Stopping closes the recording with its last frame, so the whole game can be validated.
        GameState.session.stopSimulation();

        // The submitted game lives on in the ladder's copy, so the local save is removed and can
        // no longer be resumed.
        GameFile saveFile = SaveFiles.forUuid(gameId);
        GameSubmitter.GameSubmission submission = new GameSubmitter.GameSubmission();
        submission.playerId = gameId;
        submission.ranked = GameState.session.isRanked();
        submission.gameData = saveFile.openInput(4096);
        GameSubmitter.ValidationResult result = GameState.achievements.submit(submission, profile);
        saveFile.release();

        GameState.renderer.push(new RewardsScreen(profile, result, true, profile.key), new PageFadeTransition());
        if (!profile.isRegisterd()) {
            GameState.renderer.push(new WizardNameScreen(() -> {}, () -> {}), new PageFadeTransition());
        }
    }
}
