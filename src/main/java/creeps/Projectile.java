/*
 * Draws a projectile that moves across the grid toward its target's current position, with its
 * height following an arc from source to target. setTarget must run before update, because it sets
 * the start point, starting height, starting distance and arc peak. Each update moves one
 * speed-scaled step. After finish, the next update frees its sound and removes it.
 */
package creeps;

import app.config.GameState;
import app.game.projectile.Effect;
import app.game.projectile.ProjectileType;

public class Projectile extends IsoActor implements Effect {
    private app.game.projectile.Projectile targetInfo;
    protected float dirX;
    protected float dirY;

    private float initialDistance;
    private float arcHeight;

    private ProjectileType targetType;
    private boolean arrived;

    /**
     * t is the remaining fraction of the initial distance, clamped to [0,1]. The base height
     * slides from the source's height (t=1) to the target's (t=0). The arc term adds arcHeight at
     * t=0.5 and nothing at either end; with arcHeight 4 that is +4 midway and 0 at the ends.
     * If either controller is null, the height is unchanged.
     */
    private float computeArcHeight(float distanceToTarget) {
        if (targetInfo.target.controller == null || targetInfo.source.controller == null) {
            return height;
        }
        float t = distanceToTarget / initialDistance;
        if (t < 0.0f) {
            t = 0.0f;
        }
        if (t > 1.0f) {
            t = 1.0f;
        }
        float baseZ = ((ModelActor)targetInfo.target.controller).height * t +
                ((ModelActor)targetInfo.source.controller).height * (1.0f - t);
        return baseZ + arcHeight * (1.0f - 4.0f *
                (t - 0.5f) * (t - 0.5f));
    }

    /**
     * The peak is half the starting distance: 6 grid units apart gives an arc of 3.
     */
    private float computeMaxHeight() {
        return 0.5f * initialDistance;
    }

    @Override
    public void update() {
        if (arrived) {
            GameState.sound.free(this);
            removeFromParent();
            return;
        }
        // Picks up position changes written to the shared projectile data, then clears the flag so
        // each change applies once.
        if (targetInfo.moved) {
            gridX = targetInfo.x;
            gridY = targetInfo.y;
            targetInfo.moved = false;
        }
        float deltaX = targetInfo.target.getPosX() - gridX;
        float deltaY = targetInfo.target.getPosY() - gridY;
        float distance = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);

        // Once within one step, the projectile stops moving and waits for finish; direction and
        // height keep their last values.
        float step = targetInfo.speed * GameState.session.getScale();
        if (distance > step) {
            dirX = deltaX / distance;
            dirY = deltaY / distance;
            gridX += dirX * step;
            gridY += dirY * step;
            height = computeArcHeight(distance);
        }
    }

    public ProjectileType getTargetType() {
        return targetType;
    }

    private float distanceToTarget() {
        final float dx = targetInfo.target.getPosX() - targetInfo.x;
        final float dy = targetInfo.target.getPosY() - targetInfo.y;

        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public void setTarget(app.game.projectile.Projectile projectile) {
        targetInfo = projectile;
        gridX = targetInfo.x;
        gridY = targetInfo.y;
        // Without a source controller, the flight starts at height 0.
        if (targetInfo.source.controller != null) {
            height = ((ModelActor)targetInfo.source.controller).height;
        } else {
            height = 0.0f;
        }
        // Measured from the data's start point before any movement, so t in computeArcHeight
        // starts near 1.
        initialDistance = distanceToTarget();
        arcHeight = computeMaxHeight();
        targetType = targetInfo.type;
        arrived = false;
    }

    @Override
    public void finish() {
        arrived = true;
    }
}
