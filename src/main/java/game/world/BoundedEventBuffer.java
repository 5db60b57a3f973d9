/*
 * Collects components from concurrent callers into a list capped at 15 entries, and reset hands
 * out the whole batch and empties the buffer, so each stored component is returned by at most one
 * reset.
 */
package game.world;

import game.entities.Component;
import java.util.ArrayList;
import java.util.List;

public strictfp class BoundedEventBuffer implements EventBuffer {
  private final List<Component> events;

  public BoundedEventBuffer() {
    this.events = new ArrayList<>();
  }

  @Override
  public void add(Component component) {
    synchronized (this.events) {
      // At most 15 events are buffered until the next reset; further ones are dropped.
      if (this.events.size() < 15) {
        this.events.add(component);
      }
    }
  }

  @Override
  public List<Component> reset() {
    synchronized (this.events) {
      // The copy and the clear happen under the same lock, so an add cannot land between them and
      // be lost.
      List<Component> copy = new ArrayList<>(this.events);
      this.events.clear();
      return copy;
    }
  }
}
