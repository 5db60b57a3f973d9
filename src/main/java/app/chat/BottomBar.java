/*
 * Builds a bar from the bottom height rows of a source image, plus the 32 rows just above that
 * slice placed at y -32, and covers the bar with an interactive element sized to it.
 */
package app.chat;

import com.valdarix.scenegraph.ui.InteractiveElement;
import app.ui.Group;
import app.ui.TextureImage;
import app.ui.TransformedActor;
import ui.layout.ClippedWidget;
import ui.layout.Widget;

public class BottomBar extends Group {
    public BottomBar(Widget image, int height) {
        // The clip starts at image height minus height minus 32, so an image 200 high with height
        // 64 gives rows 104 to 136.
        Widget top = new ClippedWidget(image, 0, image.getHeight() - height - 32, image.getWidth(), 32);
        TransformedActor topArrow = new TransformedActor(top);
        topArrow.tintAlpha = 0;
        topArrow.tintBlue = 0f;
        topArrow.setY(-32f);
        add(topArrow);

        Widget clipped = new ClippedWidget(image, 0, image.getHeight() - height, image.getWidth(), height);

        TextureImage background = new TextureImage(clipped);
        add(background);

        InteractiveElement bar = new InteractiveElement();
        bar.setSize(background);
        add(bar);

        setHeight(height);
    }
}
