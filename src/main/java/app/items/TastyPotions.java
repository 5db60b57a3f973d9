/*
 * Auto-cast ability that tracks Adventurer targets through TargetTracker. It adds 0.1 to each
 * tracked Adventurer's experience when tracking starts and removes it when tracking ends. The
 * title text reports this figure as attack speed within the tracker's range.
 */
package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import game.Kind;
import game.ability.TargetTracker;

public class TastyPotions extends TargetTracker<Adventurer, Adventurer> {

    public TastyPotions() {
        super(Kind.Item, Adventurer.class, 1.0f);
    }

    @Override
    public strictfp String getTitle() {
        // The cast to int truncates the range for display, so a range of 1.5 would read as 1.
        return TextFormat.percent(0.1f)+" attack speed for towers in "+(int)getRange()+
            " range.";
    }

    @Override
    public strictfp String getFlavorText() { return "Tasty Potions"; }

    @Override
    public strictfp boolean isAutoCast() { return true; }

    @Override
    protected strictfp void onTrackAdded(Adventurer a) {
        // onTrackRemoved subtracts exactly this amount, so totals return to their earlier value.
        a.addExperience(0.1f);
    }

    @Override
    protected strictfp void onTrackRemoved(Adventurer a) {
        a.addExperience(-0.1f);
    }

}
