package app.cards.dust;

import game.GameConfig;
import game.GameContext2;
import game.entities.PlayerStatusComponent;

public class PlayerStatusHandler implements EventHandler<PlayerStatusComponent> {

    private final GameConfig config = GameContext2.get().config;

    @Override
    public strictfp void handle(PlayerStatusComponent attr) {
        // Forwards the status without looking up the wizard.
        config.playerStatus.fire(attr.wizardId, attr.status);
    }
}
