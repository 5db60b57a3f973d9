package app.items;

import app.content.Adventurer;
import game.Kind;
import game.ability.TargetTracker;

public class TastyPotions extends TargetTracker<Adventurer, Adventurer> {

    public TastyPotions() {
        // Targets are Adventurers of kind Item within range 1.0. The title prints this range
        // truncated to an int.
        super(Kind.Item, Adventurer.class, 1.0f);
    }

    @Override
    public strictfp String getTitle() {
        return TextFormat.formatBonus(0.1f)+" attack speed for towers in "+(int)getRange()+
            " range.";
    }

    @Override
    public strictfp String getFlavorText() { return "Tasty Potions"; }

    @Override
    public strictfp boolean isAutoCast() { return true; }

    @Override
    protected strictfp void applyBonus(Adventurer a) {
        // removeBonus subtracts exactly this amount, so totals return to their earlier value.
        a.addExperience(0.1f);
    }

    @Override
    protected strictfp void removeBonus(Adventurer a) {
        a.addExperience(-0.1f);
    }

}
