/*
 * This Unique IronHollow item hands a single ReaverEffect to BaseItem. Every other override
 * returns a fixed display value: the title number, name, description string, sprite text, sprite
 * name and rarity.
 */
package app.items;

import game.Rarity;

public class MesserschmidtsReaver extends BaseItem {

  public MesserschmidtsReaver() {
    super(new ReaverEffect());
  }
  
  /** Relevant accessor methods (overrides and implementations)-
    */
  @Override public int getTitle() { return 66; }

  @Override public String getName() { return "Messerschmidt's Reaver"; }

  @Override public String getDescription2() { return "0.5"; }

  @Override public String getSprite() { return "The greatest battle axe ever forged. It's quite powerful ... but quite heavy." ; }
  @Override public String getSpriteName() { return "0026_axeattack2_512"; }
  
  
  @Override public Rarity getRarity() { return Rarity.Unique; }
  
  @Override public String getFaction() { return "IronHollow"; }
}
