/*
 * Passes a player's label to the playerStatus event, keyed by the player id.
 */
package app.cards.dust;

import game.GameConfig;
import game.GameContext;
import game.entities.NameComponent;

public class PlayerStatusHandler implements EventHandler<NameComponent> {

    private final GameConfig config = GameContext.get().config;

    @Override
    public strictfp void handle(NameComponent attr) {
        config.playerStatus.fire(attr.baseValue, attr.label);
    }
}
