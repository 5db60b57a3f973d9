/*
 * Spawns particles at random points in a rectangle set by setOrigin. Each particle drifts in a
 * random direction at speed 30 while spinning, and fades in and out over half a second at each end
 * of a life of two to four seconds. initParticle reads the origin and spread at the moment it
 * runs, so setOrigin must come before the particles it should affect. updateParticle moves a
 * particle by its velocity and rotates it by its spin, both scaled by delta.
 */
package effects;

import app.config.GameState;
import ui.layout.Widget;

public class SnowEmitter extends ParticleEmitter<Particle> {

    private final Widget widget;
    private float originX;
    private float originY;
    private float spreadX;
    private float spreadY;

    public SnowEmitter(Widget widget) {
        super(10, 100, Particle.class);
        this.widget = widget;
    }

    @Override
    protected void initParticle(Particle particle) {
        // The spread is one-sided: x falls in [originX, originX + spreadX), so the rectangle is
        // not centred on the origin.
        particle.setX(originX + (GameState.random.nextFloat() * spreadX));
        particle.setY(originY + (GameState.random.nextFloat() * spreadY));

        particle.age = 0;
        particle.lifetime = GameState.random.nextFloatInRange(2.0f, 4.0f);

        // A random angle with a fixed magnitude of 30 gives a constant speed; t = pi/2 gives a
        // velocity of (0, 30).
        float t = GameState.random.nextFloatInRange(0, (float) Math.PI * 2);
        particle.velocityX = (float)Math.cos(t) * 30.0f;
        particle.velocityY = (float)Math.sin(t) * 30.0f;
        particle.setRotation(GameState.random.nextFloatInRange(0, 360));

        // The signed random value times 9 is added to rotation per unit of delta in
        // updateParticle.
        particle.spin = GameState.random.nextSignedFloat() * 9;

        particle.setScale(GameState.random.nextFloatInRange(2.0f, 4.0f));

        // The particle starts invisible, and updateParticle sets the real alpha from its age.
        particle.setAlpha(0);
    }

    public void setOrigin(float px, float py, float sx, float sy) {
        originX = px;
        originY = py;
        spreadX = sx;
        spreadY = sy;
    }

    @Override
    protected void updateParticle(Particle particle, float delta) {
        float fade = 0.5f;
        float alpha;
        // With lifetime 3, age 0.25 gives alpha 0.5 and age 2.8 gives (3 - 2.8) / 0.5 = 0.4.
        if (particle.age < fade) {
            alpha = particle.age / fade;
        } else if (particle.lifetime - particle.age < fade) {
            alpha = (particle.lifetime - particle.age) / fade;
        } else {
            alpha = 1;
        }
        particle.setAlpha(alpha);

        particle.setX(particle.getX() + (particle.velocityX * delta));
        particle.setY(particle.getY() + (particle.velocityY * delta));

        particle.setRotation(particle.getRotation() + (particle.spin * delta));

        // Age advances after alpha is computed, so the first update of a new particle still draws
        // it at alpha 0.
        particle.age += delta;
    }

    @Override
    protected Particle createParticle() {
        return new Particle(widget);
    }
}
