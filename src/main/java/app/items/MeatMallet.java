/*
 * This Uncommon item's only effect is a TitanicTenderizer, which lowers crit chance by 0.25 per
 * stack on top of its SplatterTrait bonus. Every other override returns a fixed display value.
 */
package app.items;

import game.Rarity;

public class MeatMallet extends BaseItem {

  public MeatMallet() {
    super(new TitanicTenderizer());
  }
  
  /** Relevant accessor methods (overrides and implementations)-
    */
  @Override public int getTitle() { return 55; }

  @Override public String getName() { return "Meat Mallet"; }

  @Override public String getDescription2() { return "0.7"; }

  @Override public String getSprite() { return "A great tool for delivering a great beating. It smashes flesh and bones without a problem." ; }
  @Override public String getSpriteName() { return "0094_One_Handed_Hammer_512"; }
  
  @Override public Rarity getRarity() { return Rarity.Uncommon; }
}
