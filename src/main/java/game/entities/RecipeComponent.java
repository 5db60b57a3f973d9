/*
 * Recipe data mapping a Kind input to a UnitHolder output; isValid requires both to be non-null.
 */
package game.entities;

import game.Kind;
import game.UnitHolder;

public strictfp class RecipeComponent extends Component {
   public Kind input;
   public UnitHolder output;
   public boolean repeating;
   public int count;

   public RecipeComponent() {
   }

   @Override
   public boolean isValid() {
      return this.input != null && this.output != null;
   }
}
