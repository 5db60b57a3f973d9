/*
 * Implements UpdateReceiver with both methods empty, so any update passed to it is discarded.
 */
package game.world;

import net.ixvevel.Update;

public strictfp class NullUpdateReceiver
implements UpdateReceiver {
    @Override
    public void receive(Update addition) {
    }

    @Override
    public void receiveAt(int index, Update payload) {
    }
}
