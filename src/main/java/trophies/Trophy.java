/*
 * Base trophy whose complete fires its callbacks once. Subclasses hook events in attach and unhook
 * them in detach, which also clears the callbacks.
 */
package trophies;

import app.events.SelectSignal;
import game.GameContext;
import rounds.RoundClock;
import wizard.Wizard;

public abstract strictfp class Trophy {
    public final SelectSignal callbacks = new SelectSignal();
    private boolean registered;
    protected final RoundClock timers = GameContext.get().clock;

    public void attach(Wizard wizard) {

    }

    public void complete() {
        // The flag is never reset, so repeated events fire the callbacks only once for each
        // instance.
        if (!registered) {
            registered = true;
            callbacks.fire(this);
        }
    }

    public void detach(Wizard wizard) {
        callbacks.clear();
    }
}
