/*
 * Holds one marriage bond for each player slot, all created up front, and sends each spouse
 * assignment to the bond for a 1-based slot number.
 */
package damage;

import game.GameContext;

import app.content.Adventurer;

public strictfp class BondManager {
    private final MarriageBond[] bonds = new MarriageBond[GameContext.MAX_PLAYERS];

    public BondManager() {
        for (int i = 0; i < this.bonds.length; ++i) {
            this.bonds[i] = new MarriageBond();
        }

    }

    public void assignSpouse(int bondSlot, int memberSlot, Adventurer wizard) {
        this.bonds[bondSlot - 1].setSpouse(memberSlot, wizard);
    }
}
