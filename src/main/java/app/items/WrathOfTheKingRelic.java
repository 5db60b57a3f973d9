package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import app.content.KingAdventurer;
import game.ability.SplatterTrait;

/**
 * A SplatterTrait that scales with its owner. applyValue doubles every delta for a KingAdventurer.
 * While held, it adds chain factor and max targets: 0.5 and 4 for a king, and 0.25 and 2
 * otherwise.
 */
public class WrathOfTheKingRelic extends SplatterTrait {

    @Override
    protected void applyValue(float delta) {
        // Example: a delta of 0.5 is applied as 1.0 when the owner is a KingAdventurer.
        super.applyValue(getOwner() instanceof KingAdventurer ? 2*delta : delta);
    }

    @Override
    protected void onRemove(Adventurer owner) {

        // The owner type is checked again here, and the matching pair is subtracted, so removal
        // undoes exactly what setOwner added for that same owner.
        if(owner instanceof KingAdventurer) {
            owner.addChainFactor(-0.5f);
            owner.addMaxTargets(-4);
        }
        else {
            owner.addChainFactor(-0.25f);
            owner.addMaxTargets(-2);
        }

        super.onRemove(owner);
    }

    @Override
    protected void setOwner(Adventurer owner) {
        super.setOwner(owner);

        if(owner instanceof KingAdventurer) {
            owner.addChainFactor(0.5f);
            owner.addMaxTargets(4);
        }
        else {
            owner.addChainFactor(0.25f);
            owner.addMaxTargets(2);
        }
    }

    public WrathOfTheKingRelic() {
        super(0.5f, 0.01f);
    }

    @Override
    public String getTitle() {
        return TextFormat.percent(0.25f) + " crit damage.\n+2 multicrit.\n" + super.getTitle();
    }

    @Override
    public String getFlavorText() {
        return "Wrath of the King";
    }

    @Override
    public boolean isAutoCast() {
        return true;
    }
}
