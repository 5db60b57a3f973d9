package app.game.projectile;

/**
 * Called from Projectile.update during ProjectileSystem.update, before that projectile is reset
 * and freed.
 */
public interface ProjectileListener{
    /** called when the projectile has touched its target */
    void onFinished(Projectile projectile);
}
