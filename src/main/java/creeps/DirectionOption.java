/*
 * Animation config whose frame prefix is its label, a space and the current direction's code. It
 * starts facing NorthEast and rebuilds the prefix only when the direction changes.
 */
package creeps;

import app.ui.AnimatedSprite;

public class DirectionOption extends AnimatedSprite.AnimationConfig {
    private Direction direction;
    public final String label;

    public DirectionOption(String name) {
        this.label = name;
        setDirection(Direction.NorthEast);
    }

    public void setDirection(Direction direction) {
        if(this.direction != direction) {
            this.direction = direction;
            this.framePrefix = label + " " + direction.code;
        }
    }
}
