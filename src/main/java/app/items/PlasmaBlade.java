/*
 * Unique item built on a PlasmaBladeRelic and a StrongForceSet; getTitle is 64 from game version
 * 21 on and 84 before.
 */
package app.items;

import game.GameContext;
import game.Rarity;

public strictfp class PlasmaBlade extends BaseItem {
   /**
    * Field initializers run only after the super constructor call returns, so this lookup happens
    * after the effects reach BaseItem; getSpriteName reads the relic's icon name.
    */
   private final PlasmaBladeRelic stats = this.findEffect(PlasmaBladeRelic.class);

   public PlasmaBlade() {
      super(new PlasmaBladeRelic(), new StrongForceSet());
   }

   @Override
   public String getSpriteName() {
      return this.stats.getIconName();
   }

   @Override
   public int getTitle() {
      return GameContext.get().version >= 21 ? 64 : 84;
   }

   @Override
   public String getName() {
      return "Plasma Blade";
   }

   @Override
   public String getDescription2() {
      return "1.3";
   }

   @Override
   public String getSprite() {
      return "An elegant weapon if you know what you're doing.";
   }

   @Override
   public Rarity getRarity() {
      return Rarity.Unique;
   }
}
