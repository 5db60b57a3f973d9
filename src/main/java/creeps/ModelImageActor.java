/*
 * Model actor that shows a single texture image and is sized to that image.
 */
package creeps;

import app.trap.StatefulMob;
import app.ui.TextureImage;

public class ModelImageActor extends ModelActor<StatefulMob> {
    public ModelImageActor(StatefulMob model, TextureImage image) {
        super(model);
        add(image);
        setSize(image);
    }
}
