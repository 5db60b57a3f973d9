package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import app.content.Monster;
import app.content.MummyAdventurer;
import game.ability.Ability;
import game.ability.MultiTargetAbility;

/**
 * Adds three targets to the owner's MultiTargetAbility only when the owner is a MummyAdventurer
 * that has such an ability. The boosted ability is remembered so that removal subtracts from that
 * same instance and no other.
 */
public class MummyPreparedRelic extends Ability<Adventurer> {

    private final int bonusTargets;

    /**
     * Compared by identity in onRemove, so if the owner's MultiTargetAbility was replaced in the
     * meantime, the new one is left unchanged.
     */
    private MultiTargetAbility boostedMulti;

    public MummyPreparedRelic() {
        this.bonusTargets = 3;
    }

    @Override
    protected void onRemove(Adventurer owner) {

        // Only the ability that setOwner added to is reduced. If nothing was added there,
        // nothing is subtracted.
        MultiTargetAbility multi = owner.findAbility(MultiTargetAbility.class);

        if (multi != null && multi == boostedMulti) {
            multi.setTargetCount(multi.getTargetCount() - bonusTargets);
        }
        // Cleared so that a repeated onRemove without a new setOwner subtracts nothing.
        boostedMulti = null;

        super.onRemove(owner);
    }

    @Override
    protected void setOwner(Adventurer owner) {

        super.setOwner(owner);

        MultiTargetAbility multi = owner.findAbility(MultiTargetAbility.class);

        // Example: a Mummy owner with a 2-target ability ends at 5. A non-Mummy owner stays at 2,
        // and boostedMulti stays null.
        if (multi != null && owner instanceof MummyAdventurer) {
            multi.setTargetCount(multi.getTargetCount() + bonusTargets);
            boostedMulti = multi;
        }
    }

    @Override
    public String getTitle() {
        return "+" + bonusTargets + " targets when carried by " + TextFormat.name(Monster.Mummy) + ".";
    }

    @Override
    public String getFlavorText() {
        return "Mummy's Always Prepared";
    }

    @Override
    public boolean isAutoCast() {
        return true;
    }
}
