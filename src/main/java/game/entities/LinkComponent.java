/*
 * Link from a Kind source to a UnitHolder target with a count; it is valid only when both are set.
 */
package game.entities;

import game.Kind;
import game.UnitHolder;

public strictfp class LinkComponent extends Component {
   public Kind source;
   public UnitHolder target;
   public int count;

   public LinkComponent() {
   }

   @Override
   public boolean isValid() {
      return this.source != null && this.target != null;
   }
}
