package app.game.projectile;

import app.model.Actor;
import app.util.Pool;

public final strictfp class ProjectileSystem{
    /**
     * Starts with room for 10 pooled projectiles.
     */
    private final Pool<Projectile> pool = new Pool<>(Projectile::new, Projectile.class, 10);

    /** create effects with the factory for all projectile instances that don't have an attached effect */
    public void attachEffects(EffectFactory factory){
        Projectile[] projectiles = pool.getItems();
        int cap = pool.getSize();
        for(int i = 0; i < cap; i++){
            Projectile proj = projectiles[i];
            // Projectiles that already have an effect keep it; reset clears it, so reused ones get
            // a new one.
            if(proj.effect == null){
                proj.effect = factory.createEffect(proj);
            }
        }
    }

    /** spawn a new projectile from source to target at the projectile speed in world units per second */
    public void spawn(ProjectileType type, Actor source, Actor target, float speed, ProjectileListener listener){
        // A pooled instance keeps old values, so every field update reads is set here.
        Projectile projectile = pool.obtain();
        projectile.x = projectile.startX = source.getPosX();
        projectile.y = projectile.startY = source.getPosY();
        projectile.speed = speed;
        projectile.source = source;
        projectile.target = target;
        projectile.firstFrame = true;
        projectile.type = type;
        projectile.moved = true;
        projectile.listener = listener;
    }

    /** advances all projectiles by delta and releases those that reached their target */
    public void update(float delta){
        Projectile[] projectiles = pool.getItems();
        int cap = pool.getSize();
        for(int i = 0; i < cap; i++){
            // update returns false once the projectile has reached its target
            if(!projectiles[i].update(delta)){
                // Reset disposes the effect and drops references before the instance goes back to
                // the pool.
                projectiles[i].reset();
                pool.free(projectiles[i]);
                // Re-checks slot i and shrinks cap by one, relying on free moving another live
                // projectile into that slot.
                i--;
                cap--;
            }
        }
    }

    public interface EffectFactory{
        Effect createEffect(Projectile projectile);
    }
}
