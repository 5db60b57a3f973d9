/*
 * Texture image carrying public transform and color fields (offset, scale, rotation, shear, tint
 * and overlay) that callers read and write directly; its constructors only forward to
 * TextureImage.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;
import ui.layout.Widget;

public class TransformedActor extends TextureImage{
    public float offsetX = 0f, offsetY = 0f;
    public float scaleX = 1f;
    public float rotation = 0f;
    public float shearX = 0f;
    public float scaleY = 1f;
    public float tintRed = 1f, tintGreen = 1f, tintBlue = 1f, tintAlpha = 1f;
    public float overlayRed = 1f, overlayGreen = 1f;

    public TransformedActor(){
        super();
    }

    public TransformedActor(Texture tex){
        super(tex);
    }

    public TransformedActor(Widget tex){
        super(tex);
    }
}
