/*
 * Lets a player buy a foil card with relics and then hands out bonus foil cards tied to particular
 * purchases. buyFoilCard checks the relic balance, deducts the price and adds one copy of the
 * bought unit. It then runs every grant check against that unit's count and kind. A matching check
 * adds its linked cards only when the profile lacks them, so repeat purchases grant nothing new.
 * If relics are short, the profile is unchanged and onError receives the message.
 */
package daily.quest;

import com.valdarix.ladder.entities.PlayerProfile;

import game.Kind;
import game.UnitHolder;

import app.items.AchievementId;

import app.content.Monster;

import util.Handler;

public class FoilCardRules {

    private static void grantBloodDemonBlade(PlayerProfile profile, UnitHolder<?> unit) {
        if (unit.getCount() == 35 && unit.getKind() == Kind.Tower) {
            profile.addFoilCardIfMissing(AchievementId.BloodDemonBlade);
        }
    }

    /**
     * The count/kind pairs tested below are all distinct, so one purchase can satisfy at most one
     * check, though some checks add several cards.
     */
    private static void grantFoilRewards(PlayerProfile profile, UnitHolder<?> unit) {
        grantKiwi(profile, unit);
        grantBloodDemonBlade(profile, unit);
        grantLuciferFallen(profile, unit);
        grantSnowGlobe(profile, unit);
        grantBranchesOfYggdrasil(profile, unit);
        grantMjoelnir(profile, unit);
    }

    private static void grantKiwi(PlayerProfile profile, UnitHolder<?> unit) {
        if (unit.getCount() == 39 && unit.getKind() == Kind.Tower) {
            profile.addFoilCardIfMissing(Monster.Kiwi);
        }
    }

    /**
     * A single match here adds two different foil cards.
     */
    private static void grantLuciferFallen(PlayerProfile profile, UnitHolder<?> unit) {
        if (unit.getCount() == 54 && unit.getKind() == Kind.Tower) {
            profile.addFoilCardIfMissing(Monster.LuciferFallen);
            profile.addFoilCardIfMissing(AchievementId.Lightbringer);
        }
    }

    /**
     * The two branches test different kinds, so count 53 only matters for towers and count 71 only
     * for items.
     */
    private static void grantSnowGlobe(PlayerProfile profile, UnitHolder<?> unit) {
        if (unit.getCount() == 53 && unit.getKind() == Kind.Tower) {
            profile.addFoilCardIfMissing(AchievementId.SnowGlobe);
        } else if (unit.getCount() == 71 && unit.getKind() == Kind.Item) {
            profile.addFoilCardIfMissing(Monster.SnowGlobe);
        }
    }

    private static void grantMjoelnir(PlayerProfile profile, UnitHolder<?> unit) {
        if (unit.getCount() == 60 && unit.getKind() == Kind.Tower) {
            profile.addFoilCardIfMissing(AchievementId.Mjoelnir);
        }
    }

    /**
     * One match adds all four branch cards, each skipped individually if already owned.
     */
    private static void grantBranchesOfYggdrasil(PlayerProfile profile, UnitHolder<?> unit) {
        if (unit.getCount() == 42 && unit.getKind() == Kind.Tower) {
            profile.addFoilCardIfMissing(AchievementId.BranchOfYggdrasilNature);
            profile.addFoilCardIfMissing(AchievementId.BranchOfYggdrasilMetropolis);
            profile.addFoilCardIfMissing(AchievementId.BranchOfYggdrasilDarkness);
            profile.addFoilCardIfMissing(AchievementId.BranchOfYggdrasilLight);
        }
    }

    public static boolean buyFoilCard(PlayerProfile profile, UnitHolder<?> unit, int price, Handler<String> onError) {
        int playerRelics = profile.relics;
        // An exact balance is enough: 200 relics against a price of 200 leaves 0.
        if (playerRelics >= price) {
            profile.relics = playerRelics - price;
            profile.addFoilCard(unit, 1);
            // Bonus grants run after the bought card is added and only on a successful purchase.
            grantFoilRewards(profile, unit);
            return true;
        } else {
            onError.accept("Come back later when you have enough relics.");
            return false;
        }
    }
}
