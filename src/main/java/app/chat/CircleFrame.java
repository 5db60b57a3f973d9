/*
 * Clips a child widget to its own width and 32 units of height, zeroes the green and red overlays,
 * and adds the result.
 */
package app.chat;

import app.ui.Group;
import app.ui.TransformedActor;
import ui.layout.ClippedWidget;
import ui.layout.Widget;

public class CircleFrame extends Group {
  public CircleFrame(Widget child) {
    TransformedActor wrapper = new TransformedActor(new ClippedWidget(child, 0, 0, child.getWidth(), 32));
    wrapper.overlayGreen = 0;
    wrapper.overlayRed = 0;
    add(wrapper);
  }
}
