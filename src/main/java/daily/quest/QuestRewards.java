/*
 * Completes quests reported by a player and pays relics for them. completeDailyQuests loads the
 * quests by id and routes each one by visibility. Hidden quests pay only on their first completion
 * and may add linked foil cards. Other quests pay only while pending in the profile's daily
 * progress, or when their type id is 29. The sizes of the paid quests are added to relics, the
 * profile is saved, and the paying type ids are returned.
 */
package daily.quest;

import com.valdarix.ladder.entities.PlayerProfile;

import app.config.GameState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import app.challenge.Deity;

import app.items.AchievementId;

import achievement.Quest;
import achievement.QuestInfo;

import app.content.Monster;

import game.UnitHolder;

public class QuestRewards {
    private final QuestCatalog questService;

    public QuestRewards(QuestCatalog questService) {
        this.questService = questService;
    }

    /**
     * questIds is the key set of dailyQuestsProgress, and Map.keySet is a live view. Removing the
     * entry therefore also removes the id from the set, so a second quest with the same type id in
     * one request pays 0. Type id 29 pays its size whether or not it is pending.
     */
    private int completeDailyQuest(PlayerProfile profile, Quest quest, Set<Integer> questIds) {
        if (quest.typeId == 29 || questIds.contains(quest.typeId)) {
            profile.dailyQuestsProgress.remove(quest.typeId);
            return quest.size;
        }

        return 0;
    }

    private int completeQuestOfKind(PlayerProfile profile, Set<Integer> ids, Quest quest) {
        if (quest.isHidden()) {
            return completeHiddenQuest(profile, quest);
        } else {
            return completeDailyQuest(profile, quest, ids);
        }
    }

    /**
     * Adds one copy whenever the quest matches, with no ownership check; repeats are prevented
     * because completeHiddenQuest only calls this on a first completion.
     */
    private void grantFoilOnQuest(PlayerProfile profile, Quest quest, QuestInfo questInfo, UnitHolder<?> unit) {
        if (quest.typeId == questInfo.id) {
            profile.addFoilCard(unit, 1);
        }
    }

    private void grantQuestFoils(PlayerProfile profile, Quest quest) {
        grantFoilOnQuest(profile, quest, QuestInfo.Map3VictoryQuest, AchievementId.ScepterOfTime);
        grantFoilOnQuest(profile, quest, QuestInfo.Map5VictoryUnlockHeroQuest, Deity.ProphetLucien);

        grantFoilOnQuest(profile, quest, QuestInfo.KillCultistsOfDagonQuest, Deity.Dagon);
        grantFoilOnQuest(profile, quest, QuestInfo.KillCultistsOfYigQuest, Deity.Yig);
        grantFoilOnQuest(profile, quest, QuestInfo.KillCultistsOfCthulhuQuest, Deity.Cthulhu);
        grantFoilOnQuest(profile, quest, QuestInfo.KillCultistsOfAzathothQuest, Deity.Azathoth);
        grantFoilOnQuest(profile, quest, QuestInfo.UnlockThorQuest, Monster.Thor);
        // The same quest is matched twice, so completing it grants two different foil cards.
        grantFoilOnQuest(profile, quest, QuestInfo.UnlockThorQuest, AchievementId.Mjoelnir);
        grantFoilOnQuest(profile, quest, QuestInfo.UnlockLokiQuest, Monster.Loki);
        grantFoilOnQuest(profile, quest, QuestInfo.UnlockHelQuest, Monster.Hel);
        grantFoilOnQuest(profile, quest, QuestInfo.UnlockIdunQuest, Monster.Idun);
    }

    public int completeHiddenQuest(PlayerProfile profile, Quest quest) {
        // Set.add returns false when the id is already recorded, so a repeat completion pays 0 and
        // grants no foils.
        if (profile.completedHiddenQuestIds.add(quest.typeId)) {
            grantQuestFoils(profile, quest);
            return quest.size;
        }

        return 0;
    }

    public List<Integer> completeDailyQuests(PlayerProfile profile, Collection<Integer> ids) {
        int reward = 0;
        List<Integer> rewards = new ArrayList<>();

        List<Quest> quests = questService.getQuestsByIds(ids);
        Set<Integer> pendingDailyQuests = profile.dailyQuestsProgress.keySet();

        // Iterate over the requested quests
        for (Quest q : quests) {
            int completeReward = completeQuestOfKind(profile, pendingDailyQuests, q);
            // Only quests with a positive payout are listed; a completed quest of size 0 is left
            // out of the returned ids.
            if (completeReward > 0) {
                reward += completeReward;
                rewards.add(q.typeId);
            }
        }

        // The profile is saved even when nothing paid out, because pending entries may still have
        // been removed.
        profile.relics += reward;

        // Save the profile
        GameState.scenes.saveProfile(profile);

        return rewards;
    }
}
