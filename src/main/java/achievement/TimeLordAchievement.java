/*
 * Hidden Fortune-size quest with a goal of 1 that adds one progress per onTick. setOwner adds it
 * to the config's tick listeners and onRemove takes it out before the base cleanup.
 */
package achievement;

import app.events.TickListener;

import game.GameContext;
import wizard.Wizard;

public class TimeLordAchievement extends Quest implements TickListener {
    public TimeLordAchievement() {
        super(QuestSize.Fortune, 1);
    }

    @Override
    public String getFlavorText() {
        return "Time Lord";
    }

    @Override
    public boolean isHidden() {
        return true;
    }

    @Override
    public void onTick() {
        // With a goal of 1, a single delivered tick already supplies the full goal.
        addProgress(1);
    }

    @Override
    public String getDescription() {
        return "Fight Vir, the time itself!";
    }

    @Override
    protected void setOwner(Wizard wizard) {
        super.setOwner(wizard);
        // The listener list comes from the shared config, fetched through GameContext.get() on each
        // call.
        GameContext.get().config.tickListeners.add(this);
    }

    @Override
    protected void onRemove(Wizard wizard) {
        GameContext.get().config.tickListeners.remove(this);
        super.onRemove(wizard);
    }
}
