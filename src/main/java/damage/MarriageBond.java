/*
 * Pairs two adventurers and, once both are set, counts down twenty seconds on the update loop,
 * then registers itself as a status listener on both. While counting, it broadcasts each new whole
 * second to both spouses if the config is enabled. After the countdown, input on one spouse makes
 * the given hero affect the other. Each setSpouse call unbinds first, so reassigning a spouse
 * restarts the countdown.
 */
package damage;

import game.GameConfig;
import game.GameContext;

import hero.Hero;

import app.content.Adventurer;

import app.events.InputListener;
import game.callback.UpdateListener;

public strictfp class MarriageBond implements InputListener, UpdateListener {
    private final GameConfig config = GameContext.get().config;
    private final Adventurer[] spouses = new Adventurer[2];
    private float timeRemaining = 20.0F;
    private int lastShownSeconds;

    private void unbind() {
        this.config.updatables.remove(this);

        for (Adventurer member : this.spouses) {
            if (member != null) {
                member.statusEvents.remove(this);
            }
        }
    }

    private void broadcast(String message) {
        this.config.showColoredMessage(this.spouses[0], message, 16746666);
        this.config.showColoredMessage(this.spouses[1], message, 16746666);
    }

    public void setSpouse(int slotIndex, Adventurer wizard) {
        // Unbinding first keeps the bond from being added to the updatables twice and drops
        // listener links left from an earlier pairing.
        this.unbind();
        this.spouses[slotIndex] = wizard;
        if (this.spouses[0] != null && this.spouses[1] != null) {
            this.config.updatables.add(this);
            this.timeRemaining = 20.0F;
            // 21 is above ceil(20.0), so the first update broadcasts 20, e.g. 20 minus 0.016 has a
            // ceiling of 20.
            this.lastShownSeconds = 21;
        }
    }

    @Override
    public void onInput(Adventurer input, Hero hero) {
        Adventurer other = this.findOtherSpouse(input);
        if (other != null) {
            hero.affect(other);
        }
    }

    @Override
    public void onUpdate(float dt) {
        this.timeRemaining -= dt;
        if (this.timeRemaining <= 0.0F) {
            this.spouses[0].statusEvents.add(this);
            this.spouses[1].statusEvents.add(this);
            if (this.config.isEnabled()) this.broadcast("Just married!");
            this.config.updatables.remove(this);
        } else if (this.config.isEnabled() && StrictMath.ceil(this.timeRemaining) < this.lastShownSeconds) {
            this.lastShownSeconds = (int)StrictMath.ceil(this.timeRemaining);
            this.broadcast("" + this.lastShownSeconds);
        }

    }

    /**
     * Returns the first slot that is not the same object as the argument, which is null if that
     * slot is empty.
     */
    private Adventurer findOtherSpouse(Adventurer notThis) {
        for (Adventurer member : this.spouses) {
            if (member != notThis) return member;
        }

        return null;
    }
}
