/*
 * Scroll event with a pointer id, scroll deltas and the InteractiveElement it targets. copyTo
 * copies all four fields into a given instance and returns it.
 */
package events;

import com.valdarix.scenegraph.ui.InteractiveElement;

public class ScrollEvent extends Event {
    public long id;
    public float deltaX;
    public float deltaY;
    public InteractiveElement target;

    public ScrollEvent copyTo(ScrollEvent event) {
        event.id = id;
        event.deltaX = deltaX;
        event.deltaY = deltaY;
        event.target = target;
        return event;
    }

    @Override
    public String toString() {
        // target is left out of the text form.
        return "ScrollEvent{" +
                "id=" + id +
                ", deltaX=" + deltaX +
                ", deltaY=" + deltaY +
                '}';
    }
}
