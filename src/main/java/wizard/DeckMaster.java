package wizard;

import app.content.Monster;
import game.Rarity;

/**
 * The deck master skill: every game starts with the tower the player picked for it in the starting
 * hand. Each level raises the rarity of the tower it lets the player pick.
 */
public class DeckMaster extends WizardClass
{
    /**
     * The picked tower; null until the player has picked one.
     */
    private Monster deckMaster;

    @Override
    protected strictfp void setOwner(final Wizard wizard) {
        super.setOwner(wizard);
        if (this.deckMaster != null) {
            wizard.towers.add2(this.deckMaster, true);
        }
    }

    /**
     * One level per rarity.
     */
    @Override
    public strictfp int maxSlots() {
        return Rarity.VALUES.length;
    }

    /**
     * The rarity of tower the player picks at this level: Common at level 1, Legendary at 5.
     */
    public strictfp Rarity getPickCount() {
        return Rarity.VALUES[StrictMath.max(1, this.getLevel()) - 1];
    }

    public Monster getDeckMaster() {
        return this.deckMaster;
    }

    public void setDeckMaster(final Monster tower) {
        this.deckMaster = tower;
    }

    @Override
    public strictfp String getFlavorText() {
        return "Deck Master";
    }

    @Override
    public strictfp String getDescription() {
        return "Every game starts with a " + this.getPickCount().displayName + " tower\n" + "of your choice";
    }

    @Override
    public strictfp String getIconName() {
        return "missive_512";
    }
}
