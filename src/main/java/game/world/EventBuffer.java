/*
 * Declares adding a component and a reset that returns a list of components.
 */
package game.world;

import game.entities.Component;
import java.util.List;

public interface EventBuffer {
  void add(Component component);

  List<Component> reset();
}
