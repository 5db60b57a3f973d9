/*
 * A rectangular window onto an owner widget at an offset, optionally framed by a clip margin. It
 * forwards hit tests into owner coordinates and precomputes the owner-relative texture region it
 * covers. Wrapping a ClippedWidget folds into the innermost owner. Offsets are then added, or,
 * when the wrapped widget has a clip, offsets and margins are recomputed against it. Points in the
 * margin are accepted without asking the owner.
 */
package ui.layout;

public class ClippedWidget implements Widget
{
   private final Widget owner;
   private final int    offsetX;
   private final int    offsetY;
   private final int    width;
   private final int    height;
   private final Clip   clip;
   private final TextureRegion region;
   
   /**
    * Shifts the point past the left and top margins and shrinks the size by both margins on each
    * axis. Example: width 120 with margins 10 and 10 leaves an inner width of 100, and x=5 gives
    * nx=-5, so the call returns true without reaching the owner.
    */
   @Override
   public boolean hitTest(float x, float y)
   {
      float nx = x;
      float ny = y;
      
      float w = width;
      float h = height;
      
      if (clip != null)
      {
         nx -= clip.left;
         ny -= clip.top;
         
         w -= clip.left + clip.right;
         h -= clip.top + clip.bottom;
      }
      
      if (nx < 0 || ny < 0 || nx >= w || ny >= h)
      {
         /* outside the actual element -> we accept the call */
         
         return true;
      }
      
      return owner.hitTest(offsetX + nx, offsetY + ny);
   }

   public ClippedWidget(Widget owner, int x, int y, int width, int height)
   {
      this(owner, x, y, width, height, null);
   }
   
   public ClippedWidget(Widget owner, int x, int y, int width, int height, Clip newClip)
   {
      Widget newOwner    = owner;
      int newOffsetX = x;
      int newOffsetY = y;
      Clip newerClip = newClip;
      
      if (owner instanceof ClippedWidget)
      {
         /* avoid nesting, folding clipped widgets */
         
         ClippedWidget cw = (ClippedWidget)owner;
         
         newOwner = cw.owner;
         
         Clip oldClip = cw.clip;
         
         // Offsets simply add up. Example: a wrapped widget at (20,30) and a new one at (5,5) give
         // an offset of (25,35).
         if (oldClip == null)
         {
            newOffsetX = x + cw.offsetX;
            newOffsetY = y + cw.offsetY;
            newerClip  = newClip;
         }
         else
         {
            int oleft   = oldClip.left;
            int oright  = oldClip.right;
            int otop    = oldClip.top;
            int obottom = oldClip.bottom;
            
            // What is left of the old left margin to the left of the new element; a negative value
            // means the element starts inside the old inner area.
            int nleft = oleft - x;
            int nright;
            
            int ntop  = otop    - y;
            int nbottom;
            
            /* overhang of the new element past the old clip, shrinks the size */
            int shiftX = 0;
            int shiftY = 0;
                        
            if (nleft < 0)
            {
               /* new element looks further right (in absolute terms) */
               
               newOffsetX = cw.offsetX - nleft;
               shiftX = nleft;
               nleft  = 0;
            }
            else
            {
               newOffsetX = cw.offsetX;
            }
            
            if (ntop < 0)
            {
               newOffsetY = cw.offsetY - ntop;
               shiftY = ntop;
               ntop = 0;
            }
            else
            {
               newOffsetY = cw.offsetY;
            }
            
            // Width is recomputed from the wrapped widget's inner width minus any overhang, then
            // trimmed by a negative nright. Example: old width 120 with margins 10/10, new x=5 and
            // width 30 give nleft 5 and nright -75, so width becomes 100-75=25 and the stored
            // width 25+5=30.
            nright = oright - (cw.width - width - x);
            width = cw.width - oleft - oright + shiftX;
            
            nbottom = obottom - (cw.height - height - y);
            height = cw.height - obottom - otop + shiftY;
            
            if (nright < 0)
            {
               width += nright;
               nright = 0;
            }
            
            if (nbottom < 0)
            {
               height += nbottom;
               nbottom = 0;
            }

            newerClip = new Clip(nleft, nbottom, nright, ntop);
         }
      }
      
      this.owner  = newOwner;
      this.offsetX  = newOffsetX;
      this.offsetY  = newOffsetY;
      
      if (newerClip == null)
      {
         this.width  = width;
         this.height = height;
      }
      else
      {
         // The stored size includes both margins, so getWidth and getHeight report the full framed
         // size.
         this.width  = width  + newerClip.left + newerClip.right;
         this.height = height + newerClip.top  + newerClip.bottom;
      }
      
      // The region uses the local width and height, which exclude the margins, as fractions of the
      // owner's size, with top at offsetY+height like FULL_REGION's top 1. Example: owner 200x100,
      // offset (50,20), size 100x40 give 0.25, 0.6, 0.75, 0.2.
      float fromX = (float)(offsetX)/newOwner.getWidth();
      float fromY = (float)(newOffsetY + height)/newOwner.getHeight();
      
      float toX = (float)(newOffsetX + width)/newOwner.getWidth();
      float toY = (float)newOffsetY/newOwner.getHeight();
      
      this.region = new TextureRegion(fromX, fromY, toX, toY);
      this.clip   = newerClip;
   }
   
   @Override
   public int getHeight()
   {
      return height;
   }

   @Override
   public int getWidth()
   {
      return width;
   }

   @Override
   public void refresh()
   {
      owner.refresh();
   }
   
   @Override
   public Clip getClip()
   {
      return clip;
   }
   
   @Override
   public Object getOwner()
   {
      // Reports the owner's owner, so widgets cut from the same root compare equal in sharesOwner.
      return owner.getOwner();
   }
   
   @Override
   public TextureRegion getRegion()
   {
      return region;
   }

   @Override
   public boolean sharesOwnerWith(Widget b)
   {
      return WidgetUtils.sharesOwner(this, b);
   }
}
