/*
 * Validates a submitted game by replaying it and writes the outcome back onto the game record.
 * validate builds a ValidationInput from the record and the player's profile, including per-kind
 * sets of owned foil card ids. It runs ReplayValidator on that input. applyResult then sets the
 * record's state and error and copies each result statistic into a record field. The record is
 * changed in place, and nothing is persisted here.
 */
package daily.quest;

import com.valdarix.ladder.entities.FoilCardsResponse;
import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.ladder.entities.SubmittedGameState;
import com.valdarix.ladder.entities.ValidatorError;

import app.config.GameState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class GameValidationService {
    private final ReplayValidator validator = new ReplayValidator();

    /**
     * Fresh sets are made on every call; ids repeated within a foil list collapse into one entry,
     * which is enough for the validator's ownership lookups.
     */
    private void fillFoilCards(ValidationInput input, PlayerProfile profile) {
        input.foilHeroIds = new HashSet<Integer>();
        input.foilTowerIds = new HashSet<Integer>();
        input.foilItemIds = new HashSet<Integer>();
        input.foilPotionIds = new HashSet<Integer>();

        for (FoilCardsResponse.Card card : profile.foilHeroes) input.foilHeroIds.add(card.id);
        for (FoilCardsResponse.Card card : profile.foilTowers) input.foilTowerIds.add(card.id);
        for (FoilCardsResponse.Card card : profile.foilItems) input.foilItemIds.add(card.id);
        for (FoilCardsResponse.Card card : profile.foilPotions) input.foilPotionIds.add(card.id);
    }

    /**
     * An error marks the record Invalid and stores the exception message in replayHash, and
     * Unknown errors are also logged with the submission and profile ids. Otherwise a nonzero
     * partialCount means only frames up to that limit were checked, giving PartiallyValid; a full
     * run gives Valid.
     */
    private void applyResult(GameRecord game, ValidationResult result) {
        if (result.error != null) {
            game.state = SubmittedGameState.Invalid;
            game.error = result.error;
            if (result.exception != null) {
                game.replayHash = result.exception.getMessage();
            }
            if (result.error == ValidatorError.Unknown) {
                GameState.log.i("AllVersionsValidationPlugin", "An unknown error occured when validating game " + game.submissionId + "-" + game.profileId, result.exception);
            }
        } else {
            game.version = result.partialCount;
            if (game.version > 0) {
                game.state = SubmittedGameState.PartiallyValid;
            } else {
                game.state = SubmittedGameState.Valid;
            }
            game.error = null;
        }
        // Statistics are copied whatever the outcome, so an invalid game still receives any values
        // the replay filled before failing, with the rest left at 0 or false.
        game.cardsPlayed = result.unitCount;
        game.unitsPlayed = result.itemCount;
        game.goldSpent = result.potionCount;
        game.damageDealt = result.heroCount;
        game.experienceGained = result.experienceGain;
        game.enemiesKilled = result.finalLevel;
        game.wavesCleared = result.elapsedMillis;
        game.cheated = result.isPlayable;
        game.forfeited = result.isFinished;
        game.streak = result.gameTurns;

        // New collections are created so the record does not share the result's list and map.
        game.completedQuests = new ArrayList<Integer>();
        game.completedQuests.addAll(result.recruitedUnitIds);

        game.questProgress = new HashMap<Integer, Integer>();
        game.questProgress.putAll(result.remainingCounts);

        game.accuracy = result.goldStart;
        game.bonusCount = result.goldEnd;
        game.multiplier = result.manaStart;
        game.checksum = result.manaEnd;
        game.seed = result.timeStart;
        game.actions = result.timeEnd;
        game.efficiency = result.healthStart;
        game.startTime = result.healthEnd;
        game.endTime = result.seedValue;
    }

    private ValidationInput createInput(GameRecord game, PlayerProfile profile) {
        ValidationInput input = new ValidationInput();
        input.gameId = game.submissionId;
        input.playerId = game.profileId;
        // Record and input use different field names; this mapping decides which record value the
        // validator treats as replay version, wizard index and level.
        input.version = game.score;
        input.wizardIndex = game.heroType;
        input.level = game.turnCount;
        input.experience = profile.experience;

        fillFoilCards(input, profile);
        return input;
    }

    public void validate(GameRecord game, PlayerProfile profile) {
        final ValidationInput input = createInput(game, profile);
        final ValidationResult result = validator.validate(input);
        applyResult(game, result);
    }

}
