/*
 * Particle with velocity and spin fields that an emitter advances each frame, drawn with Screen
 * blending.
 */
package effects;

import render.BlendMode;
import ui.layout.Widget;

public class Particle extends BaseParticle {

    public float velocityX;
    public float velocityY;
    public float spin;

    public Particle(Widget widget) {
        super(widget);
        setMode(BlendMode.Screen);
    }
}
