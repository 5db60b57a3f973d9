/*
 * Names rectangles cut from one root widget. Each add builds a ClippedWidget on the root and
 * stores it under the name, replacing any earlier widget of that name. find returns null for
 * unknown names.
 */
package ui.layout;

import java.util.HashMap;
import java.util.Map;

public class WidgetRegistry
{
   public WidgetRegistry(Widget root)
   {
      this.root = root;
   }
   
   public Widget find(String name)
   {
      return widgets.get(name);
   }
   
   public void addWidget(String name, int x, int y, int width, int height)
   {
      addClippedWidget(name, x, y, width, height, null);
   }
   
   public void addClippedWidget(String name, int x, int y, int width, int height, Clip clip)
   {
      ClippedWidget widget = new ClippedWidget(root, x, y, width, height, clip);
   
      widgets.put(name, widget);
   }
   
   private final Widget root;
   private final Map<String, ClippedWidget> widgets = new HashMap<>();
}
