package ui.layout;

/**
 * Transparent margins around a widget's drawn content, in pixels.
 */
public class Clip
{
   public Clip(int left, int bottom, int right, int top)
   {
      this.left   = left;
      this.bottom = bottom;
      this.right  = right;
      this.top    = top;
   }

   public final int left;
   public final int bottom;
   public final int right;
   public final int top;
}
