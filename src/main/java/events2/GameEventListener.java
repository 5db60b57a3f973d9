/*
 * Callback that receives each game event together with its event type.
 */
package events2;

import eventtypes.EventType;
import events.GameEvent;

public interface GameEventListener<T> {
    void onGameEvent(EventType type, GameEvent event);
}
