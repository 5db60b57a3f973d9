package daily.quest;

import com.valdarix.ladder.entities.PlayerProfile;

import app.config.GameState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.items.AchievementId;

import achievement.Quest;
import achievement.QuestInfo;

/**
 * Manages the player's daily quests.
 * <p>
 * <b>Daily Quest Limits:</b>
 * A player holds at most 3 daily quests. A new quest may be created when
 * <ul>
 *   <li>no quest was created in the last 24 hours, or</li>
 *   <li>the last quest was created on a different weekday.</li>
 * </ul>
 */
public class DailyQuestManager {

    private final QuestCatalog catalog;

    /**
     * Quest candidates are always read from this catalog, so its contents decide which daily
     * quests can be handed out.
     */
    public DailyQuestManager(QuestCatalog catalog) {
        this.catalog = catalog;
    }

    /**
     * Checks if a quest is available based on the player's foil cards.
     *
     * @param q The quest to check
     * @param p The player's profile
     * @return true if the quest is available
     */
    private boolean isAvailable(Quest q, PlayerProfile p) {
        // quest 20 requires the Bowling Ball foil card
        if (q.typeId == 20) {
            // Quest type 20 is offered only to players who own the BowlingBall foil card. Every
            // other type passes this check.
            return p.isFoilCard(AchievementId.BowlingBall);
        }
        return true;
    }

    /**
     * Checks if a quest exists in the given list.
     *
     * @param quests The list of quests to search
     * @param quest  The quest to find
     * @return true if a quest with the same typeId exists in the list
     */
    private boolean containsQuest(List<Quest> quests, Quest quest) {
        // Matching is by typeId only, so two different Quest objects of the same type count as the
        // same quest.
        for (Quest q : quests) {
            if (q.typeId == quest.typeId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks a random valid quest for the player.
     *
     * @param profile The player's profile
     * @param quests  The current active quests (to avoid duplicates)
     * @return A new quest, or null if no valid quests are available
     */
    private Quest pickQuest(PlayerProfile profile, List<Quest> quests) {
        // The candidate list is rebuilt on every call. Filtering against the active quests keeps
        // the player from holding the same type twice.
        List<Quest> allQuests = catalog.getAllQuests();

        List<Quest> validQuests = new ArrayList<>();
        for (Quest quest : allQuests) {
            if (isQuestValid(quest, profile, quests)) {
                validQuests.add(quest);
            }
        }

        // When no candidate is left this returns null, and callers then leave the profile
        // unchanged.
        return validQuests.size() > 0 ?
                validQuests.get(GameState.random.nextIntInRange(0, validQuests.size() - 1)) : null;
    }

    /**
     * Assigns a new quest to the player and saves the profile.
     *
     * @param profile The player's profile
     * @param quests  The current active quests
     * @return The newly assigned quest, or null if no valid quests were available
     */
    private Quest assignQuest(PlayerProfile profile, List<Quest> quests) {
        // Progress starts at 0, and the creation time is stamped only when a quest was picked. A
        // null pick leaves the timing rule untouched, so the player can try again.
        Quest quest = pickQuest(profile, quests);
        if (quest != null) {
            profile.dailyQuestsProgress.put(quest.typeId, 0);
            profile.lastQuestCreation = System.currentTimeMillis();
            GameState.scenes.saveProfile(profile);
        }
        return quest;
    }

    /**
     * Checks if two dates fall on the same weekday in the given timezone.
     *
     * @param a         First date
     * @param b         Second date
     * @param timeZone The timezone for interpretation
     * @return true if both dates are on the same weekday
     */
    private boolean isSameWeekday(Date a, Date b, TimeZone timeZone) {
        // The weekday is read in the given zone, because one instant can fall on different
        // weekdays in different zones.
        final Calendar cal = Calendar.getInstance(timeZone);

        cal.setTime(a);
        int weekday1 = cal.get(Calendar.DAY_OF_WEEK);

        cal.setTime(b);
        int weekday2 = cal.get(Calendar.DAY_OF_WEEK);

        return weekday1 == weekday2;
    }

    /**
     * Checks if a new quest can be created based on timing restrictions.
     *
     * @param profile The player's profile
     * @return true if a new quest can be created
     */
    private boolean canCreateQuest(PlayerProfile profile) {
        long currentTime = System.currentTimeMillis();
        long lastCreation = profile.lastQuestCreation;

        // within 24 hours of the last creation only a different weekday allows a new quest
        if (lastCreation != 0 && currentTime - lastCreation < 86400000L) { // 24 hours in ms
            // A lastQuestCreation of 0 means no quest was ever created, and the 24-hour window is
            // skipped. Example: created Monday 23:00, now Tuesday 01:00 is inside 24 hours but on
            // another weekday, so a quest is allowed. From Monday 01:00 to Monday 23:00 it is not.
            // The JVM default zone decides the weekday.
            return !isSameWeekday(new Date(currentTime), new Date(lastCreation), TimeZone.getDefault());
        }
        return true;
    }

    /**
     * Checks if a new quest can be added to the player's active quests.
     *
     * @param profile The player's profile
     * @param quests  The current active quests
     * @return true if a new quest can be added
     */
    private boolean canAddQuest(PlayerProfile profile, List<Quest> quests) {
        // A player holds at most 3 active quests. At 3 or more, no new quest is drawn whatever the
        // timing.
        if (quests.size() >= 3) {
            return false;
        }
        return canCreateQuest(profile);
    }

    /**
     * Checks if a specific quest is valid for the player.
     *
     * @param quest     The quest to validate
     * @param profile The player's profile
     * @param quests  The current active quests
     * @return true if the quest is valid
     */
    private boolean isQuestValid(Quest quest, PlayerProfile profile, List<Quest> quests) {
        // Hidden quests and the co-op quest are never handed out as daily quests.
        if (quest.isHidden()) return false;
        if (containsQuest(quests, quest)) return false;
        if (quest.typeId == QuestInfo.CoopQuest.id) return false;
        return isAvailable(quest, profile);
    }

    /**
     * Replaces a quest with a new one.
     *
     * @param profile The player's profile
     * @param quests  The current active quests
     * @param typeId  The type ID of the quest to replace
     * @return The replacement quest, or null if no valid quest was available
     */
    private Quest replaceQuest(PlayerProfile profile, List<Quest> quests, int typeId) {
        // The quest being replaced is still in quests, so the pick cannot return the same type.
        // The old entry is removed only after a replacement was found, so a null pick keeps the
        // current quest.
        Quest quest = pickQuest(profile, quests);
        if (quest != null) {
            profile.dailyQuestsProgress.remove(typeId);
            profile.dailyQuestsProgress.put(quest.typeId, 0);
            profile.lastQuestCreation = System.currentTimeMillis();
            GameState.scenes.saveProfile(profile);
        }
        return quest;
    }

    // ========== Public API ==========

    /**
     * Checks if existing quests can be replaced.
     *
     * @param profile The player's profile
     * @param quests  The current active quests
     * @return true if quests can be replaced
     */
    public boolean canReplaceQuest(PlayerProfile profile, List<Quest> quests) {
        if (quests.size() < 3) {
            return false;
        }
        return canCreateQuest(profile);
    }

    /**
     * Draws a new quest for the player if conditions are met.
     *
     * @param profile The player's profile
     * @return The new quest, or null if none can be drawn
     */
    public Quest drawDailyQuest(PlayerProfile profile) {
        // The list is read once and used both for the limit check and for filtering out
        // duplicates.
        List<Quest> quests = profile.getDailyQuests();
        if (canAddQuest(profile, quests)) {
            Quest quest = assignQuest(profile, quests);
            return quest;
        } else {
            return null;
        }
    }

    /**
     * Replaces a quest if conditions are met.
     *
     * @param p        The player's profile
     * @param typeId The type ID of the quest to replace
     * @return The replacement quest, or null if replacement is not allowed
     */
    public Quest replaceDailyQuest(PlayerProfile p, int typeId) {
        List<Quest> quests = p.getDailyQuests();
        if (canReplaceQuest(p, quests)) {
            return replaceQuest(p, quests, typeId);
        }
        return null;
    }

}
