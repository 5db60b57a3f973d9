/*
 * Trophy step that completes on the first key event. It joins the config's keyListeners after the
 * base attach and leaves them before the base detach clears callbacks, and it ignores the key
 * delta.
 */
package trophies;

import app.events.KeyListener;
import game.GameConfig;
import game.GameContext;
import wizard.Wizard;

public strictfp class KeyTrophy extends Trophy implements KeyListener {

    private final GameConfig eventBus = GameContext.get().config;

    @Override
    public void detach(Wizard wizard) {
        eventBus.keyListeners.remove(this);
        super.detach(wizard);
    }

    @Override
    public void attach(Wizard wizard) {
        super.attach(wizard);
        eventBus.keyListeners.add(this);
    }

    @Override
    public void onKey(int delta) {
        complete();
    }

}
