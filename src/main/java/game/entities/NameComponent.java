/*
 * Holds a label; new instances start with the inherited dirty flag set.
 */
package game.entities;

public strictfp class NameComponent extends Component {
   public String label;

   public NameComponent() {
      this.dirty = true;
   }

   @Override
   public boolean isValid() {
      return true;
   }
}
