/*
 * Declares two update callbacks, one taking the update alone and one tying it to an index.
 */
package game.world;

import net.ixvevel.Update;

public interface UpdateReceiver {
  void receive(Update update);

  void receiveAt(int index, Update update);
}
