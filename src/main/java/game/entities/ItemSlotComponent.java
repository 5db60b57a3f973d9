/*
 * Slot data with a stack size and an index; isValid holds only once container is non-null.
 */
package game.entities;

import game.ability.ActiveAbilityType;

public strictfp class ItemSlotComponent extends Component {
   public ActiveAbilityType container;
   public int stackSize;
   public int slotIndex;

   public ItemSlotComponent() {
   }

   @Override
   public boolean isValid() {
      return this.container != null;
   }
}
