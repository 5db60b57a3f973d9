/*
 * Owner data with minimum and maximum values; isValid requires a non-null Monster owner.
 */
package game.entities;

import app.content.Monster;

public strictfp class OwnerComponent extends Component {
   public Monster owner;
   public int minValue;
   public int maxValue;

   public OwnerComponent() {
   }

   @Override
   public boolean isValid() {
      return this.owner != null;
   }
}
