package app.items;

import app.model.Actor;
import game.GameContext;
import game.ability.Ability;

public strictfp class AncientPerception extends Ability<Actor> {


    @Override
    protected void setOwner(Actor owner) {
        super.setOwner(owner);
        // Sets an absolute rate on the shared context clock, not a per-owner value: 2 on attach,
        // 1 on removal.
        GameContext.get().clock.setRate(2f);
    }

    @Override
    protected void onRemove(Actor owner) {
        GameContext.get().clock.setRate(1f);
        super.onRemove(owner);
    }

    @Override
    public String getFlavorText() {
        return "Ancient perception";
    }

    @Override
    public boolean isAutoCast() {
        return true;
    }

    @Override
    public String getDescription() {
        return "Time passes 2x faster.";
    }
}
