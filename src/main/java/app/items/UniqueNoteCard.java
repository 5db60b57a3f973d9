/*
 * Overrides three getters of DeveloperNote to return a short string, the note text and Unique
 * rarity; everything else comes from DeveloperNote.
 */
package app.items;

import game.Rarity;

/**
 * A note for unique cards.
 */
public strictfp class UniqueNoteCard extends DeveloperNote {
   @Override
   public String getDescription2() {
      return "1.3";
   }

   @Override
   public String getSprite() {
      return "Transmuting unique cards gives legendary ones.";
   }

   @Override
   public Rarity getRarity() {
      return Rarity.Unique;
   }
}
