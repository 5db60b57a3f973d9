/*
 * A multi-target ability whose readiness check can be switched off through setEnabled.
 */
package app.content;

import game.ability.MultiTargetAbility;

public strictfp class ToggleablePerk extends MultiTargetAbility {
    private boolean enabled = true;

    @Override
    protected boolean isReady () {
        // When enabled it defers to the base check, and when disabled it always reports ready.
        if (enabled)
            return super.isReady();
        return true;
    }

    public void setEnabled (final boolean enabled) {
        this.enabled = enabled;
    }
}
