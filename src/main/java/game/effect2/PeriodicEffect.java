/*
 * Every 16 seconds of update time, extends the owner's HitStateEffect to at least 2 seconds and
 * has the wave spawner spawn an air bonus at the owner. t starts at 10, so the first trigger comes
 * after 6 seconds.
 */
package game.effect2;

import game.GameContext;
import game.WaveSpawner;
import game.ability.Ability;
import game.unit.Combatant;

import game.callback.UpdateListener;

public strictfp class PeriodicEffect extends Ability<Combatant> implements UpdateListener {
    private float t = 10;
    private final WaveSpawner spawner = GameContext.get().waveSpawner;

    @Override
    protected strictfp void onRemove(Combatant host) {
        host.speedController.remove(this);
        super.onRemove(host);
    }

    @Override
    protected strictfp void setOwner(Combatant host) {
        super.setOwner(host);
        host.speedController.add(this);
    }

    @Override
    public strictfp void onUpdate(float dt) {
        t += dt;

        if (t >= 16) {
            t -= 16;
            // The owner must carry a HitStateEffect when this fires, because the result is used
            // without a check.
            getOwner().findAbility(HitStateEffect.class).extend(2);
            spawner.spawnAirBonus(getOwner());
        }
    }
}
