package app.cards.dust;

import game.entities.Component;

/**
 * Represents an object which performs some effect for a component message.
 */
public interface EventHandler<C extends Component>
{
    /**
     * Main processing method for the EventHandler
     *
     * @param message
     *          Data structure which represents the object to be processed
     */
    void handle(C message);
}
