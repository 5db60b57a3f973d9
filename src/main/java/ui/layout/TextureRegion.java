/*
 * Immutable rectangle in fractions of an owner's size; FULL_REGION covers all of it, with top 1
 * and bottom 0 in the same order ClippedWidget uses.
 */
package ui.layout;

public class TextureRegion
{
   public static final TextureRegion FULL_REGION = new TextureRegion(0.0f, 1.0f, 1.0f, 0.0f);

   public TextureRegion(float left, float top, float right, float bottom)
   {
      this.left   = left;
      this.top    = top;
      this.right  = right;
      this.bottom = bottom;
   }
   
   public final float left;
   public final float top;
   public final float right;
   public final float bottom;
}
