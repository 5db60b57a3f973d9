package app.items;

import app.content.Adventurer;
import game.ability.Ability;

/**
 * An auto-cast ability that gives its owner +1 reach while held. setOwner adds 1.0 after the
 * parent records the owner, and onRemove subtracts the same amount before the parent's removal.
 */
public class TrueSightRelic extends Ability<Adventurer>{

    @Override
    protected void onRemove(Adventurer owner) {

        owner.addReachBonus(-1.0f);

        super.onRemove(owner);
    }

    @Override
    protected void setOwner(Adventurer owner) {

        super.setOwner(owner);

        owner.addReachBonus(1.0f);
    }

    @Override
    public String getTitle() {
        return "+1 range.";
    }

    @Override
    public String getFlavorText() {
        return "True Sight";
    }

    @Override
    public boolean isAutoCast() {
        return true;
    }
}
