/*
 * Decides whether a Challenge-difficulty save has met its win condition, and adjusts wizard
 * achievement progress around that attempt. isChallengeComplete first finds the wizard whose slot
 * holds the RagNarRog prophecy item. It uses that wizard's shape size as an id to find a
 * RagnarokHero and, for each of four actor types, one actor holding the matching Yggdrasil branch.
 * Only then does it try to fulfill the prophecy on the board. applyRecoilToAll runs applyRecoil
 * for each hero the entity manager visits.
 */
package damage;

import app.content.Adventurer;
import app.content.Creep;
import app.content.DarknessHero;
import app.content.IdunHero;
import app.content.MetropolisHero;
import app.content.RagnarokHero;
import app.items.AchievementId;
import app.model.Actor;
import achievement.DefeatNaglfarAchievement;
import achievement.NaglfarAttemptAchievement;
import achievement.Quest;
import game.Cultist;
import game.GameContext;
import game.SaveData;
import game.world.EntityManager;
import wizard.Wizard;

public class ChallengeRules {

    public static strictfp boolean isChallengeComplete(SaveData save) {
        // No other difficulty can count, and returning here leaves the prophecy board untouched.
        if (save.difficulty != Cultist.Challenge) return false;
        ProphecyBoard board = GameContext.get().prophecyBoard;
        AchievementId playableType = AchievementId.RagNarRogProphecy;
        Actor fulfillCandidate = board.findFulfiller(playableType);
        if (fulfillCandidate == null) return false;
        EntityManager skill = GameContext.get().entityManager;
        Class<RagnarokHero> heroType = RagnarokHero.class;
        int shapeSize = fulfillCandidate.getShapeSize();
        RagnarokHero ragnarok = skill.findFirstOfTypeWithId(heroType, shapeSize);
        if (ragnarok == null) return false;
        // Every branch of Yggdrasil has to be held as well
        if (hasBranch(skill, Creep.class, shapeSize, AchievementId.BranchOfYggdrasilLight)
                && hasBranch(skill, MetropolisHero.class, shapeSize, AchievementId.BranchOfYggdrasilMetropolis)
                && hasBranch(skill, IdunHero.class, shapeSize, AchievementId.BranchOfYggdrasilNature)
                && hasBranch(skill, DarknessHero.class, shapeSize, AchievementId.BranchOfYggdrasilDarkness)) {
            // Reached only when all four branch checks pass; anyFulfilled removes the prophecy
            // item from the first slot that succeeds, so this check has side effects.
            return board.anyFulfilled(playableType);
        }
        return false;
    }

    private static strictfp boolean hasBranch(EntityManager skill, Class<? extends Adventurer> entityType, int shapeSize, AchievementId achievement) {
        // The same shape-size id ties every branch holder to the fulfilling wizard; an absent
        // actor fails the whole check.
        Adventurer ent = skill.findFirstOfTypeWithId(entityType, shapeSize);
        if (ent == null) return false;
        return ent.hasSlotWith(achievement);
    }

    private static strictfp void applyRecoil(Wizard wizard) {
        float progress = wizard.progress;
        // Passes minus twice a positive progress, e.g. 3 is passed as -6; zero or negative
        // progress is not passed at all.
        if (progress > 0.0F) {
            wizard.addProgress(progress * -2.0F);
        }

        // The attempt achievement is counted even when progress was not positive.
        Quest reward = (NaglfarAttemptAchievement)wizard.findAbility(NaglfarAttemptAchievement.class);
        if (reward != null) {
            reward.addProgress(1);
        }
    }

    public static strictfp void applyBoost(Wizard wizard) {
        Quest scaledReward = (DefeatNaglfarAchievement)wizard.findAbility(DefeatNaglfarAchievement.class);
        if (scaledReward != null) {
            scaledReward.addProgress(1);
        }
    }

    public static strictfp void applyRecoilToAll() {
        EntityManager wizards = GameContext.get().entityManager;
        wizards.forEachHero(ChallengeRules::applyRecoil);
    }
}
