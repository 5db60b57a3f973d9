/*
 * Trait with a level, a maximum level and an active flag; it is valid only once trait is non-null.
 */
package game.entities;

import cards.CardDustType;

public strictfp class TraitComponent extends Component {
   public CardDustType trait;
   public int level;
   public int maxLevel;
   public boolean active;

   public TraitComponent() {
   }

   @Override
   public boolean isValid() {
      return this.trait != null;
   }
}
