/*
 * Auto-cast threshold trigger whose threshold doubles when its owner is a Creep. The description
 * text is built from the same getThreshold, so it reports the doubled value for creep owners.
 */
package app.items;

import app.text.TextFormat;

import app.content.Creep;
import game.ability.ThresholdTrigger;

public strictfp class LightningStrike extends ThresholdTrigger {

    @Override
    protected float getThreshold() {
        // Example: a base threshold of 0.1 becomes 0.2 for a Creep owner and stays 0.1 for any
        // other owner.
        if (getOwner() instanceof Creep) {
            return super.getThreshold()*2;
        } else {
            return super.getThreshold();
        }
    }

    @Override
    public String getFlavorText() { return "Lightning Strike"; }

    @Override
    public boolean isAutoCast() { return true; }

    @Override
    public String getDescription() {
        return
            "If Mjoelnir leaves a damaged creep with less than "+TextFormat.toPercent(getThreshold())+"% health, it is killed.";
    }

}
