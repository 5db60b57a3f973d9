/*
 * Applies a speed reduction to each tile, scaled at 0.4 per Gem entity, and later takes it off
 * again. initialize must run first: it sets an 18-second delay and a 180-second span and registers
 * the timer for updates. In versions above 10 the reduction is removed when the delay ends, and
 * the timer keeps running until the span ends. In older versions the timer removes the reduction
 * and unregisters as soon as the delay ends.
 */
package damage;

import game.GameConfig;
import game.GameContext;
import game.world.EntityManager;

import app.content.Adventurer;
import app.content.Gem;
import app.content.SpeedReduction;

import game.callback.UpdateListener;

public class ProgressTimer implements UpdateListener {
    private final GameConfig config = GameContext.get().config;
    private final EntityManager resources = GameContext.get().entityManager;
    private final int gameVersion = GameContext.get().version;
    private float remaining;
    private float delay;

    public strictfp void initialize() {
        // Computed once before the tile pass, e.g. 5 gems give 2.0 for every tile.
        float impact = this.resources.countEntitiesOfType(Gem.class) * 0.4F;
        this.resources.forEachTile(tile -> applyBuff(impact, tile));
        this.delay = 18.0F;
        this.remaining = 180.0F;
        this.config.updatables.add(this);
    }

    @Override
    public strictfp void onUpdate(float dt) {
        if (this.gameVersion > 10) {
            this.remaining -= dt;
            // The delay > 0 guard makes the removal run once, and setting 0 afterwards stops the
            // delay from counting below zero.
            if (this.delay > 0.0F && (this.delay -= dt) <= 0.0F) {
                this.resources.forEachTile(ProgressTimer::removeBuff);
                this.delay = 0.0F;
            }

            if (this.remaining <= 0.0F) {
                this.config.updatables.remove(this);
            }
        } else if ((this.delay -= dt) <= 0.0F) {
            this.resources.forEachTile(ProgressTimer::clearBuffOnExpire);
            this.delay = 0.0F;
            this.config.updatables.remove(this);
        }
    }

    private static strictfp void applyBuff(float impact, Adventurer tile) {
        tile.addAbility(new SpeedReduction(impact));
    }

    private static strictfp void removeBuff(Adventurer tile) {
        SpeedReduction moved = tile.takeAbility(SpeedReduction.class);
    }

    private static strictfp void clearBuffOnExpire(Adventurer tile) {
        SpeedReduction removed = tile.takeAbility(SpeedReduction.class);
    }

    /**
     * Fraction of the 180-second span that has passed: 0 right after initialize, 0.5 with 90
     * seconds left. In versions 10 and below remaining never decreases, so this stays 0.
     */
    public strictfp float getProgress() {
        return (180.0F - this.remaining) / 180.0F;
    }
}
