package app.game.projectile;

/**
 * effect attached to a projectile,
 * disposed when the projectile is reset
 */
public interface Effect{
    /**
     * Called from Projectile.reset, which then drops its reference.
     */
    void finish();
}
