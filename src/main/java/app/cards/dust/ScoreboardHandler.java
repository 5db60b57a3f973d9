/*
 * Sets the toggle tracker's active state for the given player.
 */
package app.cards.dust;

import game.GameContext;
import game.entities.ToggleComponent;

public class ScoreboardHandler implements EventHandler<ToggleComponent> {

    @Override
    public strictfp void handle(ToggleComponent attr) {
        GameContext.get().toggleTracker.setActive(attr.baseValue, attr.active);
    }
}
