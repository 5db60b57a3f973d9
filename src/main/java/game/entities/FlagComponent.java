/*
 * Holds a single enabled flag, false by default; isValid always returns true.
 */
package game.entities;

public strictfp class FlagComponent extends Component {
   public boolean enabled;

   public FlagComponent() {
   }

   @Override
   public boolean isValid() {
      return true;
   }
}
