/*
 * Component with no fields of its own; isValid always returns true.
 */
package game.entities;

public strictfp class EmptyComponent extends Component {
   public EmptyComponent() {
   }

   @Override
   public boolean isValid() {
      return true;
   }
}
