/*
 * Touch or pointer event holding a pointer id, position, size and TouchPhase. copyTo fills a given
 * instance and returns it. equals and hashCode use all six fields, so two events are equal only
 * when id, geometry and phase all match.
 */
package events;

public class TouchEvent extends Event {
    public long id;
    public float x;
    public float y;
    public float width;
    public float height;
    public TouchPhase phase;

    public TouchEvent copyTo(TouchEvent event) {
        event.id = id;
        event.x = x;
        event.y = y;
        event.width = width;
        event.height = height;
        event.phase = phase;
        return event;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TouchEvent that = (TouchEvent) o;

        if (id != that.id) return false;
        // Float.compare treats NaN as equal to itself, unlike ==, so events with NaN coordinates
        // can still compare equal.
        if (Float.compare(that.x, x) != 0) return false;
        if (Float.compare(that.y, y) != 0) return false;
        if (Float.compare(that.width, width) != 0) return false;
        if (Float.compare(that.height, height) != 0) return false;
        return phase == that.phase;

    }

    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        // -0.0f != +0.0f is false, so both zeros hash to 0. floatToIntBits maps every NaN to one
        // bit pattern, which keeps hashes consistent with equals.
        result = 31 * result + (x != +0.0f ? Float.floatToIntBits(x) : 0);
        result = 31 * result + (y != +0.0f ? Float.floatToIntBits(y) : 0);
        result = 31 * result + (width != +0.0f ? Float.floatToIntBits(width) : 0);
        result = 31 * result + (height != +0.0f ? Float.floatToIntBits(height) : 0);
        result = 31 * result + phase.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // width and height are left out of the text form.
        return "TouchEvent{" +
                "id=" + id +
                ", x=" + x +
                ", y=" + y +
                ", phase=" + phase +
                '}';
    }
}
