/*
 * Moves an elite card from one player's stash to another's. It refuses self-transfers, players
 * with no actions left, missing stashes and cards the receiver already holds. It may spend an
 * action, triggers an achievement spell, and when notices are enabled tells every hero.
 */
package app.cards.dust;

import game.GameContext;
import game.GameConfig;
import game.Unit;
import game.entities.LinkComponent;
import game.world.EntityManager;
import achievement.BestFriendAchievement;
import achievement.FriendSupportAchievement;
import wizard.Wizard;
import inventory.Stash;
import controls.InputManager;

public class UnitTransferHandler implements EventHandler<LinkComponent> {

    private final GameConfig config = GameContext.get().config;
    private final EntityManager entityManager = GameContext.get().entityManager;
    private final InputManager describer = GameContext.get().formatter;

    @Override
    public strictfp void handle(LinkComponent attr) {
        // A player cannot transfer to itself.
        if (attr.baseValue == attr.count) {
            return;
        }

        Wizard source = entityManager.findHero(attr.baseValue);
        if (source == null) {
            return;
        }

        // A source with no actions left is refused before the target is looked up.
        if (source.availableActions <= 0) {
            return;
        }

        Wizard target = entityManager.findHero(attr.count);
        if (target == null) {
            return;
        }

        Stash sourceSlot = source.collectionFor(attr.source);
        if (sourceSlot == null) {
            return;
        }

        Stash targetSlot = target.collectionFor(attr.source);
        if (targetSlot == null) {
            return;
        }

        // Only cards whose leader is elite can be transferred.
        if (!attr.target.getLeader().isElite()) {
            return;
        }

        // if card is already held
        if (targetSlot.isHeld(attr.target)) {
            return;
        }

        // A null result means the source stash gave nothing, so no action is spent and no spell
        // fires.
        Unit transferred = sourceSlot.transferTo(targetSlot, attr.target);
        if (transferred == null) {
            return;
        }

        // From version 25 the transfer uses one of the source's actions. Older versions only check
        // that one is available.
        if (GameContext.get().version >= 25) {
            source.spendAction();
        }

        // A dead card triggers BestFriendAchievement, and a living one triggers
        // FriendSupportAchievement.
        if (transferred.isDead()) {
            source.triggerSpell(BestFriendAchievement.class);
        } else {
            source.triggerSpell(FriendSupportAchievement.class);
        }

        // broadcast transfer event chat message
        if(config.isEnabled()) {
            String message = describer.describeWizard(source) + " transferred " + describer.nameOf(attr.target) + " to " + describer.describeWizard(target) + ".";
            // Every hero is notified, including the source and the target.
            entityManager.forEachHero(target1 -> notifyPlayer(message, target1));
        }
    }

    private strictfp void notifyPlayer(String message, Wizard target) {
        config.notifyWizard(target, message);
    }
}
