/*
 * Completes on either a key event, inherited from KeyTrophy, or a level event whose visits flag is
 * false. It does this by joining both listener lists, and because it calls super in attach and
 * detach, both registrations start and end together.
 */
package trophies;

import app.events.LevelListener;
import game.GameContext;
import wizard.Wizard;

public strictfp class KeyOrLevelTrophy extends KeyTrophy implements LevelListener {
    @Override
    public void detach(Wizard wizard) {
        GameContext.get().config.playerSettings.remove(this);
        super.detach(wizard);
    }

    @Override
    public void attach(Wizard wizard) {
        super.attach(wizard);
        GameContext.get().config.playerSettings.add(this);
    }

    @Override
    public void onLevel(int level, boolean visits) {
        if (!visits) {
            complete();
        }
    }
}
