/*
 * Ends the current round on each tick and adds its gold reward. Fast mode and bonus mode each end
 * their own round and return early. Otherwise the standard wave takes priority over the treasure
 * wave, and with neither present a sound cue plays.
 */
package app.cards.dust;

import game.GameContext;
import rounds.TimedRoundBase;
import game.entities.EmptyComponent;
import game.world.SessionHolder;
import game.GameConfig;

public class WaveTickHandler implements EventHandler<EmptyComponent> {

    private final GameConfig config = GameContext.get().config;
    private final SessionHolder sessionHolder = GameContext.get().sessionHolder;
    /**
     * The version is read once, when the handler is built. The last check reads it fresh from the
     * context.
     */
    private final int version = GameContext.get().version;

    /**
     * Adds the round's gold to the context, ends the round, then refreshes the UI.
     */
    public static strictfp void applyRound(GameContext context, TimedRoundBase roundBase) {
        int reward = roundBase.getGoldReward();
        context.gold += reward;
        roundBase.end();
        context.config.ui.fire();
    }

    @Override
    public strictfp void handle(EmptyComponent attr) {
        GameContext context = GameContext.get();

        // While the toggle tracker is active the tick does nothing.
        if(context.toggleTracker.isActive()) {
            return;
        }

        if(sessionHolder.getSession().fastMode) {
            if(context.fastRound != null) {
                // In fast mode the reward is also added to fastGold, and applyRound then adds it
                // to context gold as well.
                int reward = context.fastRound.getGoldReward();
                sessionHolder.getSession().fastGold += reward;
                applyRound(context, context.fastRound);
            }
            return;
        }

        if(sessionHolder.getSession().bonusMode) {
            if(context.bonusRound != null) {
                applyRound(context, context.bonusRound);
            }
            return;
        }

        if(context.standardWave != null) {
            applyRound(context, context.standardWave);
        } else if(context.treasureWave != null) {
            applyRound(context, context.treasureWave);
        } else {
            // Only versions 12 to 15 grant a flat 5 gold when no wave is running.
            if (version > 11 && version < 16) {
                context.gold += 5.0f;
                context.config.ui.fire();
            }

            config.soundCues.fire(5);
        }

        // From version 18 the tick turns the player's toggle off. Fast and bonus modes return
        // before reaching this.
        if(GameContext.get().version >= 18) {
            GameContext.get().toggleTracker.setActive(attr.baseValue, false);
        }
    }
}
