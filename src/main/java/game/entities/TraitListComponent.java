/*
 * Holds a single CardDustType trait; isValid requires it to be non-null.
 */
package game.entities;

import cards.CardDustType;

public strictfp class TraitListComponent extends Component {
   public CardDustType trait;

   public TraitListComponent() {
   }

   @Override
   public boolean isValid() {
      return this.trait != null;
   }
}
