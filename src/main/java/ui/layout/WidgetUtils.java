/*
 * Two widgets share an owner when getOwner() returns the identical object; a null b never does.
 */
package ui.layout;

public final class WidgetUtils
{
   public static boolean sharesOwner(Widget a, Widget b)
   {
      if (b == null) return false;
      return a.getOwner() == b.getOwner();
   }
}
