/*
 * Scene actor bound to one game model. Construction points the model's controller at this actor
 * and copies its grid position, and dispose disposes the children before clearing that link.
 */
package creeps;

import app.model.Actor;
import app.model.ActorController;

public class ModelActor<U extends Actor> extends IsoActor implements ActorController {
    public final U model;

    public ModelActor(U model) {
        this.model = model;
        model.controller = this;
        gridX = model.getPosX();
        gridY = model.getPosY();
    }

    @Override
    public void dispose() {
        this.removeAllAndDispose();
        this.model.controller = null;
        super.dispose();
    }

    public float getActorHeight() {
        return getHeight();
    }
}
