/*
 * Processes one uploaded game. The raw stream is copied into a game file while its first nine
 * bytes are parsed as a header. The resulting GameRecord goes through GameValidationService and
 * then RewardCalculator, and the outcome is packed into a ValidationResult. The won-games counter
 * is read before and after rewards, so the result can show both values, adjusted for the wrap at
 * three. An exception from reading or header parsing ends submit without a result and releases the
 * game file.
 */
package daily.quest;

import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.ladder.entities.SubmittedGameState;
import com.valdarix.ladder.entities.ValidatorError;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import app.config.GameState;

import files.GameFile;

import frames.Chunk;

import io.codecs.GameFormatCodec;

import app.buffer.ByteBufferReader;

public class GameSubmitter {

    private final GameValidationService questUpdater;
    private final RewardCalculator rewardCalculator;

    public GameSubmitter(RewardCalculator rewardCalculator) {
        this.questUpdater = new GameValidationService();
        this.rewardCalculator = rewardCalculator;
    }

    /**
     * result.wonGamesProgress still holds the value captured before rewards. It moves into
     * previousWonGames, and the profile's updated count becomes the new value.
     */
    private void applyProgress(PlayerProfile profile, GameRecord gameRecord, ValidationResult result) {
        result.previousWonGames = result.wonGamesProgress;
        result.wonGamesProgress = profile.wonGamesProgress;
        normalizeProgress(result);

        // This uses isWin, not isRewardedWin, so a cheated game that reached the round still gets
        // these targets; otherwise both stay 0.
        if (rewardCalculator.isWin(gameRecord)) {
            result.wonGamesTarget = 3;
            result.minimumScore = 20;
        }
    }

    /**
     * Example: 2 before and 3 after a win shows 2 and 3. 3 before and 1 after shows 0 before and 1
     * after. 3 and 3 with no win shows 0 and 0.
     */
    private void normalizeProgress(ValidationResult r) {
        if (r.wonGamesProgress != r.previousWonGames) {
            // если был выигрыш, то прогресс 3/3 показываем даже если он сброшен
            r.previousWonGames = wrapWonGames(r.previousWonGames);
        } else {
            // если не было выигрыша, но прогресс 3/3 - показываем как 0/3
            r.wonGamesProgress = wrapWonGames(r.wonGamesProgress);
            r.previousWonGames = wrapWonGames(r.previousWonGames);
        }
    }

    private void copyAndValidate(InputStream input, OutputStream stream, GameRecord info) throws IOException {
        // Starts at -1 so the read fails at end of stream if the stream ends before nine bytes
        // arrive or the header's version is 0 or less.
        info.score = -1;
        byte[] buffer = new byte[4096];
        byte[] header = new byte[9];
        long size = 0;

        for (; ; ) {
            int read = input.read(buffer);

            if (read == -1) {
                if (info.score > 0) {
                    break;
                } else {
                    throw new IllegalStateException("The data is not a valid game format.");
                }
            }

            if (size < header.length) {
                // Header bytes may arrive over several reads. A first read of 5 bytes fills
                // header[0..4]; the next read supplies the remaining 4, size + read reaches 9, and
                // the header is parsed exactly once.
                System.arraycopy(buffer, 0, header, (int) size, Math.min(read, header.length - (int) size));
                if (size + read >= header.length) {
                    ByteBufferReader reader = new ByteBufferReader(null, ByteBuffer.wrap(header));

                    Chunk chunk = new Chunk();
                    final var codec = new GameFormatCodec();
                    try {
                        codec.readHeader(reader, chunk);
                        info.score = chunk.version;
                        info.heroType = chunk.localId;
                        info.turnCount = chunk.playerCount;
                    } catch (IllegalStateException e) {
                        throw new IllegalStateException("The data is not a valid game format.");
                    }
                }
            }

            size += read;
            // Every chunk read is written to the game file, including the header bytes.
            stream.write(buffer, 0, read);
        }

        info.dataSize = (int) size;
    }

    private GameRecord createRecord(GameSubmission submission, long profileId) {
        final GameRecord newGameInfo = new GameRecord();
        // The submission's playerId becomes the record's submissionId and also keys the game file.
        newGameInfo.submissionId = submission.playerId;
        newGameInfo.profileId = profileId;
        newGameInfo.state = SubmittedGameState.Pending;
        newGameInfo.submittedAt = new Date();
        newGameInfo.ranked = submission.ranked;
        validateGame(submission.playerId, profileId, newGameInfo, submission.gameData);
        return newGameInfo;
    }

    // the game file is only released when the validation fails
    private void validateGame(UUID submissionId, long profileId, GameRecord info, InputStream gameData) {
        final GameFile gameFile = GameState.hud.getGameFile(submissionId, profileId);
        try {
            // Both the caller's gameData stream and the file's output are closed here, whether
            // copying succeeds or not.
            try (InputStream input = gameData; OutputStream output = gameFile.openOutput(false)) {
                copyAndValidate(input, output, info);
            } catch (IOException ignored) {
                throw new IllegalStateException("Oh no! The game validation failed because of a technical error.");
            }
        } catch (Exception e) {
            gameFile.release();
            throw e;
        }
    }

    public ValidationResult submit(GameSubmission submission, PlayerProfile profile) {
        ValidationResult result = new ValidationResult();
        result.wonGamesProgress = profile.wonGamesProgress;

        GameRecord gameRecord = createRecord(submission, profile.id);
        updateQuests(gameRecord, profile);
        // Rewards run after validation because processResult acts only when the record's state is
        // Valid or PartiallyValid.
        calculateRewards(gameRecord, profile);

        result.state = gameRecord.state;
        result.error = gameRecord.error;
        result.cheated = gameRecord.cheated;
        result.experienceGained = gameRecord.experienceGained;
        result.experience = profile.experience;
        result.level = profile.level;
        result.completedQuests = gameRecord.completedQuests;
        // questProgress stays null unless RewardCalculator recorded progress for quests that did
        // not complete.
        if (gameRecord.updatedQuestProgress != null) {
            result.questProgress = gameRecord.updatedQuestProgress;
        }

        applyProgress(profile, gameRecord, result);
        return result;
    }

    private int wrapWonGames(int wonGamesProgress) {
        // Maps 3 or more to 0 and leaves smaller counts unchanged, e.g. 2 stays 2.
        return wonGamesProgress >= 3 ? 0 : wonGamesProgress;
    }

    private void calculateRewards(GameRecord gameRecord, PlayerProfile profile) {
        rewardCalculator.processResult(gameRecord, profile);
    }

    private void updateQuests(GameRecord gameRecord, PlayerProfile profile) {
        questUpdater.validate(gameRecord, profile);
    }

    public static class ValidationResult {
        public SubmittedGameState state;
        public ValidatorError error;
        public boolean cheated;

        public int level;
        public long experience;
        public long experienceGained;

        // quests
        public int wonGamesProgress;
        public int previousWonGames;

        public int wonGamesTarget;
        public int minimumScore;

        public List<Integer> completedQuests;
        public List<Integer> questProgress;
    }

    public static class GameSubmission {
        public UUID playerId;
        public boolean ranked;
        public InputStream gameData;
    }
}
