/*
 * An auto-cast ability that adds 0.2 bonus chance to its owner and registers in the owner's
 * hitEvents. On each refresh it rolls to gain a stack, and each stack gives the owner one extra
 * max target. Switching target clears every stack and takes back the targets it added. setOwner
 * must run before any refresh, because both the stat changes and the listener are set up there.
 */
package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import app.events.RefreshListener;
import game.GameConfig;
import game.GameContext;
import game.ability.Ability;
import game.unit.Combatant;

public class FocusStackRelic extends Ability<Adventurer> implements RefreshListener {

    /**
     * Kept equal to the max-target bonus this relic currently adds to its owner, so resetStacks
     * can subtract exactly that amount.
     */
    private int stacks;
    private Combatant target;

    private final GameConfig config = GameContext.get().config;

    /**
     * Defaults to 4, and setMaxStacks can change it. The cap is only checked before adding a
     * stack, so lowering it does not remove stacks already gained.
     */
    private int maxStacks = 4;

    private void addStack() {
        stacks += 1;
        getOwner().addMaxTargets(1);
    }

    private void resetStacks() {
        getOwner().addMaxTargets(-stacks);
        stacks = 0;
    }

    @Override
    protected void onRemove(Adventurer owner) {

        owner.hitEvents.remove(this);

        owner.addBonusChance(-0.2f);

        // Runs before super.onRemove because resetStacks reads getOwner to take back the added max
        // targets.
        resetStacks();

        target = null;

        super.onRemove(owner);
    }

    @Override
    protected void setOwner(Adventurer owner) {

        super.setOwner(owner);

        owner.hitEvents.add(this);

        owner.addBonusChance(0.2f);
    }

    @Override
    public void onRefresh(Combatant newTarget) {

        // Switching targets drops all accumulated stacks
        if(target != newTarget) {

            target = newTarget;

            if(stacks > 0) {

                resetStacks();

                if (config.isEnabled()) {
                    config.showFloatingText(getOwner(), "Focus lost!", 754433);
                }
            }
        }

        // Example: with a cap of 4, a fifth successful roll adds nothing. A target change first
        // clears, say, 3 stacks by subtracting 3 max targets, and then this roll may add one back.
        if(getOwner().rollDodge(0.8f)) {

            if(stacks < maxStacks) {
                addStack();
            }
        }
    }

    @Override
    public String getTitle() {
        return TextFormat.percent(0.2f) + " crit chance.";
    }

    @Override
    public String getFlavorText() {
        return "";
    }

    @Override
    public boolean isAutoCast() {
        return true;
    }

    public void setMaxStacks(int maxStacks) {
        this.maxStacks = maxStacks;
    }

    @Override
    public String getDescription() {
        return TextFormat.toPercent(0.8f) + "% chance to gain +1 multicrit upon attack. Stacks up to 4 times, but stacks are lost upon changing target.";
    }
}
