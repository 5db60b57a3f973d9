/*
 * Armor penetration boost built with the values 0.1 and 0.002; its flavor text is empty.
 */
package app.items;

import game.ability.ArmorPenetrationBoost;

public strictfp class UnnamedBonus extends ArmorPenetrationBoost {
   @Override
   public String getFlavorText() {
      String name = "";
      return name;
   }

   public UnnamedBonus() {
      super(0.1F, 0.002F);
   }
}
