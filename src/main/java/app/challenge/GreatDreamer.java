/*
 * Through the PlayerModifier base, each Adventurer of the owner's wizard gets effectStrength added
 * via addGold and has this added to its statusEvents. onInput then hands the hero to spreadPotion
 * for every Adventurer within radius 1.0 of the source tower, and spreadPotion applies it only to
 * other towers of the same wizard.
 */
package app.challenge;

import app.text.TextFormat;

import app.content.Adventurer;
import app.events.InputListener;
import hero.Hero;
import game.GameContext;

public class GreatDreamer extends PlayerModifier implements InputListener
{
  // Penalty is halved from level 23 on
  private final float effectStrength = GameContext.get().version >= 23 ? -0.3f : -0.6f;

  @Override
  protected strictfp void applyToTower(Adventurer target)
  {
    // effectStrength is -0.3 or -0.6, so this always lowers the value.
    target.addGold(effectStrength);
    // This is the only place in the class where it subscribes as an InputListener, once for each
    // added tower.
    target.statusEvents.add(this);
  }

  @Override
  public strictfp String getFlavorText()
  {
    return "The Great Dreamer";
  }

  @Override
  public strictfp boolean isAutoCast()
  {
    return true;
  }

  @Override
  public strictfp void onInput(Adventurer instance, Hero target)
  {
    // The search around the tower's position also returns the tower itself, which spreadPotion
    // filters out.
    GameContext.get().entityManager.forEachInRadius(instance.getPosX(), instance.getPosY(), 1.0f,
      Adventurer.class, other -> spreadPotion(instance, target, other));
  }

  // Splashes the potion onto another tower in the same zone
  private static strictfp void spreadPotion(Adventurer instance, Hero target, Adventurer entity)
  {
    // Skipping instance keeps the source tower from being affected a second time, and the wizard
    // check keeps the splash on the owner's side.
    if (entity != instance && entity.getWizard() == instance.getWizard())
      target.affect(entity);
  }

  @Override
  public strictfp String getDescription()
  {
    // Reads the same effectStrength as applyToTower, so the text follows the version threshold.
    return TextFormat.percent(effectStrength) + " effect of consumed potions.\n" +
      "Potions splash to towers in 1 range.";
  }
}
