package app.ui;

import ui.layout.ClippedWidget;
import ui.layout.Widget;

/** an image whose drawable is cropped to the actor's size
 * when that size differs from the wrapped texture's size */
public class ScaledActor extends TextureImage{
    /**
     * Built lazily by getTexture and cleared whenever the width or height changes.
     */
    private Widget cachedDrawable;

    public ScaledActor(Widget tex){
        super(tex);
    }

    /** sets the width to the texture width times the given scale */
    public void setScale(float scale){
        // Rounds to whole units and leaves height unchanged; e.g. texture width 30 at scale 1.5
        // gives 45.
        setWidth(Math.round(super.getTexture().getWidth() * scale));
    }

    @Override
    public Widget getTexture() {
        if(cachedDrawable == null){
            Widget wrapped = super.getTexture();
            // An exact size match reuses the texture; otherwise it is clipped from the origin to
            // the current size, truncated to int.
            if(getWidth() == wrapped.getWidth() && getHeight() == wrapped.getHeight()){
                cachedDrawable = wrapped;
            }else{
                cachedDrawable = new ClippedWidget(wrapped, 0, 0, (int)getWidth(), (int)getHeight());
            }
        }
        return cachedDrawable;
    }

    @Override
    public Group setHeight(float height) {
        // Dropped before resizing so the next getTexture rebuilds the clip.
        cachedDrawable = null;
        return super.setHeight(height);
    }

    @Override
    public Group setWidth(float width) {
        cachedDrawable = null;
        return super.setWidth(width);
    }
}
