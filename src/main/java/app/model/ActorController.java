package app.model;

/**
 * What shows an actor on screen; the actor keeps it in its controller field.
 */
public interface ActorController {
}
