/*
 * Event carrying a numeric command; copyTo writes it into another instance and returns that
 * instance.
 */
package events;

public class CommandEvent extends Event {
    public int command;

    public CommandEvent copyTo(CommandEvent event) {
        event.command = command;
        return event;
    }
}
