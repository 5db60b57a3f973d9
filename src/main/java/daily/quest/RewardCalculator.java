/*
 * Applies a processed game's rewards to the player's profile, for Valid or PartiallyValid records
 * only. It adds experience, recomputes the level, advances the won-games counter and grants relics
 * when that counter reaches three. It then turns the record's quest progress into completed quests
 * and stored progress. Results for the caller go back into the record as completedQuests and
 * updatedQuestProgress.
 */
package daily.quest;

import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.ladder.entities.SubmittedGameState;

import app.experience.ExperienceTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import achievement.Quest;

public class RewardCalculator {

    private final ExperienceTable levelCalculator;
    private final QuestRewards questManager;

    public RewardCalculator(QuestRewards questManager) {
        levelCalculator = new ExperienceTable();
        this.questManager = questManager;
    }

    private void applyRewards(GameRecord gameRecord, PlayerProfile profile) {
        profile.experience += gameRecord.experienceGained;
        profile.level = levelCalculator.getLevel(profile.experience);

        // A rewarded win counts 1, 2, 3 and then wraps: 3 plus 1 gives 4, which resets to 1.
        if (isRewardedWin(gameRecord)) {
            profile.wonGamesProgress += 1;
            if (profile.wonGamesProgress > 3) {
                profile.wonGamesProgress = 1;
            }
        }

        // This is checked after the increment, so relics come on the win that moves the counter
        // from 2 to 3, not on the one that wraps it back to 1.
        if (isStreakCompleted(gameRecord, profile)) {
            profile.relics += 20;
        }
    }

    private void updateQuestProgress(GameRecord gameRecord, PlayerProfile profile) {
        if (gameRecord.completedQuests == null) gameRecord.completedQuests = new ArrayList<>();
        if (gameRecord.questProgress == null) gameRecord.questProgress = new HashMap<>();

        // Hidden quests are added after daily ones, so a hidden quest replaces a daily one with
        // the same typeId.
        final var quests = getQuestsById(profile);
        for (Quest q : quests.values()) {
            checkQuestCompletion(gameRecord, q);
        }

        if (!gameRecord.completedQuests.isEmpty()) {
            // The list is replaced by what completeDailyQuests returns.
            gameRecord.completedQuests = questManager.completeDailyQuests(profile, gameRecord.completedQuests);
        }

        if (!gameRecord.questProgress.isEmpty()) {
            for (var entry : gameRecord.questProgress.entrySet()) {
                // checkQuestCompletion has already removed completed quests from questProgress, so
                // only partial gains reach the profile here.
                profile.addQuestProgress(entry.getKey(), entry.getValue());
            }

            // Stored as flat pairs, two entries per quest. A quest at 4 with a gain of 3 adds [id,
            // 7]; an id with no known quest adds only the gain.
            gameRecord.updatedQuestProgress = new ArrayList<>(gameRecord.questProgress.size() * 2);
            for (var entry : gameRecord.questProgress.entrySet()) {
                final Integer questId = entry.getKey();
                final Quest q = quests.get(questId);
                if (q != null) {
                    gameRecord.updatedQuestProgress.add(questId);
                    gameRecord.updatedQuestProgress.add(q.getProgress() + entry.getValue());
                } else {
                    gameRecord.updatedQuestProgress.add(questId);
                    gameRecord.updatedQuestProgress.add(entry.getValue());
                }
            }
        }
    }

    private Map<Integer, Quest> getQuestsById(PlayerProfile profile) {
        final List<Quest> dailyQuests = profile.getDailyQuests();
        final List<Quest> hiddenQuests = profile.getHiddenQuests();
        final var quests = new HashMap<Integer, Quest>(dailyQuests.size() + hiddenQuests.size());
        for (Quest quest : dailyQuests) {
            quests.put(quest.typeId, quest);
        }
        for (Quest quest : hiddenQuests) {
            quests.put(quest.typeId, quest);
        }
        return quests;
    }

    private void checkQuestCompletion(GameRecord gameRecord, Quest quest) {
        // quest already completed
        if (gameRecord.completedQuests.contains(quest.typeId)) {
            return;
        }

        // no progress for this quest
        Integer progress = gameRecord.questProgress.get(quest.typeId);
        if (progress == null) {
            return;
        }

        int progressSoFar = quest.getProgress();
        // Example: progress 4 plus 1 gained, against a goal of 5, completes the quest and moves it
        // from questProgress to completedQuests.
        int totalProgress = progressSoFar + progress;

        if (totalProgress < quest.getGoal()) {
            return;
        }

        gameRecord.questProgress.remove(quest.typeId);
        gameRecord.completedQuests.add(quest.typeId);
    }

    public void processResult(GameRecord gameRecord, PlayerProfile profile) {
        SubmittedGameState state = gameRecord.state;

        if (state == SubmittedGameState.Valid || state == SubmittedGameState.PartiallyValid) {
            applyRewards(gameRecord, profile);
            updateQuestProgress(gameRecord, profile);

            // processedAt stays null for other states, and neither the profile nor the quests
            // change then.
            gameRecord.processedAt = new Date();
        }
    }

    public boolean isWin(GameRecord info) {
        // Reaching round 20 or more counts as a win. Cheated games still pass isWin but never
        // isRewardedWin.
        return info.streak >= 20;
    }

    public boolean isRewardedWin(GameRecord info) {
        return !info.cheated && isWin(info);
    }

    public boolean isStreakCompleted(GameRecord gameRecord, PlayerProfile profile) {
        return isRewardedWin(gameRecord) && profile.wonGamesProgress == 3;
    }
}
