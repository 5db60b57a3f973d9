/*
 * Holds an integer min and max; isValid returns true for any pair.
 */
package game.entities;

public strictfp class RangeComponent extends Component {
   public int min;
   public int max;

   public RangeComponent() {
   }

   @Override
   public boolean isValid() {
      return true;
   }
}
