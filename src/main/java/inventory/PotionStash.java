/*
 * Stash of Hero stacks keyed by every CardDustType and reported as Kind.Potion. Beyond that it
 * only exposes a public DoneSignal named pool, which nothing in this class fires.
 */
package inventory;

import java.util.EnumMap;

import game.Kind;

import app.events.DoneSignal;
import cards.CardDustType;
import hero.Hero;

public class PotionStash extends Stash<Hero>
{
   public PotionStash()
   {
      super (new EnumMap(CardDustType.class), new EnumMap(CardDustType.class), new EnumMap(CardDustType.class));
   }
   
   @Override
   public strictfp CardDustType[] getValues()
   {
      return CardDustType.all();
   }

   @Override
   public strictfp Kind getType()
   {
      return Kind.Potion;
   }
   
   public final DoneSignal pool = new DoneSignal ();
}
