/*
 * Contract for a sized UI element with an optional clip, hit testing, owner identity and the
 * texture region it draws from.
 */
package ui.layout;

public interface Widget
{
   int getHeight();
   
   int getWidth();
   
   void refresh();
   
   Clip getClip();
   
   boolean hitTest(float x, float y);
   
   Object getOwner();
   
   TextureRegion getRegion();

   boolean sharesOwnerWith(Widget b);

}
