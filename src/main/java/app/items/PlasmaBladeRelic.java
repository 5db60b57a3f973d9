/*
 * Passes two float constants to StatUpgrade and adds each applied value to the owner's
 * addBonusChance, labelled crit chance. It also replaces the icon name with a fixed sprite key, so
 * the effect shows the blade's own art.
 */
package app.items;

import game.ability.StatUpgrade;

/**
 * Plasma Blade: +0.2 crit chance (+0.002 per level).
 */
public strictfp class PlasmaBladeRelic extends StatUpgrade {
   public PlasmaBladeRelic() {
      super(0.2f, 0.002f);
   }

   @Override
   protected void applyValue(float value) {
      getOwner().addBonusChance(value);
   }

   @Override
   protected String statName() {
      return "crit chance";
   }

   @Override
   public String getFlavorText() {
      return "Plasma Blade";
   }

   /**
    * The blade's card art (PlasmaBlade.getSpriteName).
    */
   @Override
   public String getIconName() {
      return "plasma_blade_512";
   }
}
