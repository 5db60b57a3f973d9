/*
 * Every 2 seconds of update time, sets the element of the owner's zone to the next of four fixed
 * colours, wrapping back to the first. It registers with the host's speedController on setOwner
 * and unregisters on removal.
 */
package game.effect2;

import game.ElementColor;
import game.ability.Ability;
import game.unit.Combatant;

import game.callback.UpdateListener;

public strictfp class ColorCycleEffect extends Ability<Combatant> implements UpdateListener {
    private int index;
    private final ElementColor[] colors = new ElementColor[] { ElementColor.Zod, ElementColor.Ber, ElementColor.Fal, ElementColor.Vex };
    private float elapsed;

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
        elapsed += dt;
        if (elapsed >= 2.0f) {
            // Subtracting keeps the overshoot, e.g. 2.3 becomes 0.3, so the timing doesn't drift.
            // index starts at 0, so the first change sets Ber.
            elapsed -= 2.0f;
            index++;
            if (index >= colors.length) {
                index = 0;
            }
            getOwner().getZone().element = colors[index];
        }
    }
}
