package game;

/**
 * Changes the speed of a bowling ball; its physics runs the ball's speed through every modifier
 * added to it, in the order they were added.
 */
public interface Modifier {
    float modify(float speed);
}
