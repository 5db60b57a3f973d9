/*
 * Connection data whose isValid requires both from and to to be non-null; cached is transient,
 * unlike linked and priority.
 */
package game.entities;

import game.Kind;
import game.UnitHolder;

public strictfp class ConnectionComponent extends Component {
   public Kind from;
   public UnitHolder to;
   public boolean linked;
   public transient boolean cached;
   public int priority;

   public ConnectionComponent() {
   }

   @Override
   public boolean isValid() {
      return this.from != null && this.to != null;
   }
}
