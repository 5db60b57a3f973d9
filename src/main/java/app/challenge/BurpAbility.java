package app.challenge;

import app.content.Adventurer;
import game.ability.Ability;

/**
 * Towers burp now and then after drinking.
 */
public strictfp class BurpAbility extends Ability<Adventurer> {
   @Override
   public String getFlavorText() {
      return "Burp";
   }

   @Override
   public String getDescription() {
      return "This tower burps from time to time.";
   }
}
