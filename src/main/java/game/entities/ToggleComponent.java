/*
 * Holds one active flag, false by default; isValid always returns true.
 */
package game.entities;

public strictfp class ToggleComponent extends Component {
   public boolean active;

   public ToggleComponent() {
   }

   @Override
   public boolean isValid() {
      return true;
   }
}
