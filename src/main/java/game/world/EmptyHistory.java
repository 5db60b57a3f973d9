/*
 * An event buffer that keeps nothing: add drops each component, and reset returns an empty,
 * immutable list.
 */
package game.world;

import java.util.Collections;
import java.util.List;

import game.entities.Component;

public strictfp class EmptyHistory implements EventBuffer {
    @Override
    public void add (Component component) {
        // no-op
    }

    @Override
    public List<Component> reset () {
        return Collections.emptyList();
    }
}
