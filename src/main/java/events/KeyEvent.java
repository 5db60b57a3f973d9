/*
 * Event carrying a key code and character; copyTo copies both into a given instance and returns
 * it.
 */
package events;

public class KeyEvent extends Event {
    public int keyCode;
    public char character;

    public KeyEvent copyTo(KeyEvent event) {
        event.keyCode = keyCode;
        event.character = character;
        return event;
    }
}
