package app.challenge;

import app.text.TextFormat;

import app.content.Adventurer;
import app.model.Actor;

public strictfp class MageBoxItem extends PlayerModifier {
    @Override protected void applyToTower(Adventurer p) {
        p.addBonusDamage(-0.20f);
        p.addExperience(-0.10f);
    }

    /**
     * Only the owner's wizard is changed, and by assignment, so repeated calls keep it at 3; every
     * other actor goes to the parent.
     */
    @Override public void onSubmit(final Actor m) {
        if (m == getOwner()) {
            // Transmuting needs only 3 items or towers.
            m.getWizard().spellSlots = 3;
        }
        else super.onSubmit(m);
    }

    @Override public String getDescription() {
        return TextFormat.percent(-0.20f) + " damage.\n" +
               TextFormat.percent(-0.10f) + " attack speed.\n" +
               "You only need 3 items or towers to transmute.";
    }

    @Override public String getFlavorText() { return "Mage in a Box!"; }

    @Override public boolean isAutoCast() { return true; }
}
