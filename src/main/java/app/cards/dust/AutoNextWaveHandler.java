/*
 * Sets the session's auto-next-wave flag from a player's toggle. When notices are enabled it tells
 * the wizard, then fires the autoNext event with the player id and the new value.
 */
package app.cards.dust;

import game.GameConfig;
import game.GameContext;
import game.entities.FlagComponent;
import game.world.EntityManager;
import game.world.SessionHolder;
import controls.InputManager;
import wizard.Wizard;

public class AutoNextWaveHandler implements EventHandler<FlagComponent> {

    private final EntityManager entityManager = GameContext.get().entityManager;
    private final SessionHolder sessionHolder = GameContext.get().sessionHolder;
    private final GameConfig config = GameContext.get().config;
    private final InputManager describer = GameContext.get().formatter;

    @Override
    public strictfp void handle(FlagComponent attr) {
        Wizard wizard = entityManager.findHero(attr.baseValue);
        if (wizard == null) {
            return;
        }

        // Returning when the value is unchanged keeps a repeated toggle from sending another
        // notice or firing autoNext again.
        if (sessionHolder.getSession().autoNextWave == attr.enabled) {
            return;
        }

        sessionHolder.getSession().autoNextWave = attr.enabled;

        if(config.isEnabled()) {
            // The text reads, for example, "<wizard> turned on auto next wave."
            String s = attr.enabled ? "on" : "off";
            config.notifyWizard(wizard, describer.describeWizard(wizard) + " turned " + s + " auto next wave.");
        }

        config.autoNext.fire(attr.baseValue, attr.enabled);
    }
}
