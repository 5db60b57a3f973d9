package events;

/**
 * Base of the input events (touch, scroll, key, mouse command) that TouchDispatcher routes.
 */
public abstract class Event {
}
