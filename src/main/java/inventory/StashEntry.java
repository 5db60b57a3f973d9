/*
 * One stack in a Stash. It records the key holder and the unit the stack stands for, which is the
 * leader unless a held unit is given. Its count starts at 1 and Stash changes it directly. The
 * hash covers the key and the count but not the item.
 */
package inventory;

import app.hash.HashBuilder;
import app.hash.Hashable;

import game.Unit;
import game.UnitHolder;

public strictfp class StashEntry<T extends Unit> implements StackView<T>, Hashable
{
   public StashEntry(UnitHolder<T> card)
   {
      this(card, card.getLeader());
   }
   
   public StashEntry(UnitHolder<T> card, T item)
   {
      this.card  = card;
      this.item  = item;
      this.count = 1;
   }
   
   @Override
   public T getItem()
   {
      return item;
   }
   
   @Override
   public int getCount()
   {
      return count;
   }
   
   @Override
   public void hashInto(HashBuilder builder)
   {
      builder.putHashable(card);
      builder.putInt(count);
   }
   
   public final UnitHolder<T> card;
   public final T item;
   
   /**
    * Stash drops the entry from its list and map once this falls to zero or below.
    */
   public int count;
}
