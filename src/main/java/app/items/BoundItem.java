package app.items;

import game.ability.Ability;

/**
 * An item bound to its tower: once equipped it can be neither removed nor replaced.
 */
public abstract strictfp class BoundItem extends BaseItem {
   public BoundItem(Ability... effects) {
      super(effects);
   }
}
