package game.entities;

import game.ability.AbilityContainer;

public strictfp class ItemSlotComponent extends Component {
   public AbilityContainer container;
   public int stackSize;
   public int slotIndex;

   public ItemSlotComponent() {
   }

   @Override
   public boolean isValid() {
      // Valid only once a container is set; stack size and index are unchecked.
      return this.container != null;
   }
}
