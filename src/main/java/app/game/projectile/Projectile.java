package app.game.projectile;

import app.model.Actor;

public final strictfp class Projectile{
    /** current x, y of the projectile */
    public float x;
    public float y;
    /** speed in units per second */
    public float speed;
    /** starting origin */
    public float startX;
    public float startY;
    /** source this projectile came from */
    public Actor source;
    /** target this projectile is heading to */
    public Actor target;
    /** is this the first frame this projectile has been updated */
    public boolean firstFrame;
    /** set when the projectile has been spawned or has moved */
    public volatile boolean moved;
    /** the listener to call when this reaches its target */
    public ProjectileListener listener;
    /** type of the projectile */
    public ProjectileType type;
    /** projectile effect instance, for engine use */
    public transient Effect effect;

    /** called by projectilesystem to reset this instance, don't call directly */
    public void reset(){
        // Local copy so the field is read once before disposing.
        Effect effect = this.effect;
        if(effect != null){
            effect.finish();
            this.effect = null;
        }
        // Drops references so an idle pooled instance holds no actors or listener; type and
        // position are kept.
        source = null;
        target = null;
        listener = null;
    }

    /** update this projectile, return false if it has finished moving */
    public boolean update(float delta){
        // spawn sets this, so a new projectile stays at the source for one update.
        if(firstFrame){
            firstFrame = false;
            // first frame will be rendered with no speed
            return true;
        }

        float dx = target.getPosX() - x;
        float dy = target.getPosY() - y;
        float dst = (float)StrictMath.sqrt(dx * dx + dy * dy);

        float mspeed = speed * delta;

        // Steps toward the target's current position; e.g. speed 100 and delta 0.1 step 10 units.
        // Within one step it finishes without moving onto the target.
        if(dst > mspeed){
            float scaling = mspeed / dst;
            this.x += dx * scaling;
            this.y += dy * scaling;
            //is moving, checked during render
            this.moved = true;
        }else{
            // The listener must be non-null here; it runs before the system resets this instance.
            listener.onFinished(this);
            return false;
        }

        return true;
    }
}
