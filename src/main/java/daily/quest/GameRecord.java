/*
 * Holds one submitted game: its identifiers and validation state, header values read from the
 * uploaded data, and its statistics. It also holds transient quest results, which RewardCalculator
 * fills in and GameSubmitter copies into its result.
 */
package daily.quest;

import com.valdarix.ladder.entities.SubmittedGameState;
import com.valdarix.ladder.entities.ValidatorError;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GameRecord {
    public UUID submissionId;
    public long profileId;
    public SubmittedGameState state;
    public ValidatorError error;
    public int version;
    public Date submittedAt;
    public Date processedAt;

    // header
    public int score;
    /**
     * GameSubmitter fills these from the header chunk's localId and playerCount, and score from
     * the chunk's version.
     */
    public int heroType;
    public int turnCount;

    public int cardsPlayed;
    public int unitsPlayed;
    public int goldSpent;
    public int damageDealt;
    public long experienceGained;
    public int enemiesKilled;
    public int wavesCleared;

    public boolean cheated;
    public boolean forfeited;
    public int streak;
    public boolean ranked;

    public double accuracy;
    public int bonusCount;
    public double multiplier;
    public int checksum;
    public long seed;

    /**
     * Total number of bytes copied from the upload.
     */
    public int dataSize;
    public int actions;
    public double efficiency;
    public long startTime;
    public long endTime;

    /**
     * Stays null unless RewardCalculator processes a Valid or PartiallyValid game.
     */
    public transient List<Integer> completedQuests;
    public transient Map<Integer, Integer> questProgress;
    public transient List<Integer> updatedQuestProgress; // [questId, progressNew]
    public transient String replayHash;

    @Override
    public String toString() {
        return submissionId + "-" + profileId;
    }
}
