/*
 * Keeps an ordered list of stacks, one StashEntry per distinct key holder. Alongside the list it
 * keeps a key-to-entry map, a map of units held aside per key, and optional per-key count limits.
 * Adds and takes keep the list and entryByKey in step. Adds with tracking fire the tracker signal,
 * and every successful take fires changeLog. Three per-rarity drop indexes are built from
 * getValues(), sorted by title then count, and the random-pick methods read them. Subclasses must
 * call rebuildIndexes whenever their drop rules change.
 */
package inventory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import game.Rarity;
import game.Unit;
import game.UnitHolder;

import app.events.BlockSignal;
import app.events.ToggleSignal;
import util.Handler;
import util.Matcher;
import app.hash.HashBuilder;
import app.hash.Hashable;

import random.AbstractRandom;

import wizard.Wizard;

public abstract class Stash<T extends Unit> implements Stashable<T>, Hashable
{
   /**
    * The maps are supplied by the subclass; their keys are the UnitHolder instances themselves.
    */
   protected Stash(Map<Object, StashEntry<T>> entryByKey, Map<Object, T> heldByKey, Map<Object, Integer> limitByKey)
   {
      this.entryByKey = entryByKey;
      this.heldByKey = heldByKey;
      this.limitByKey = limitByKey;
      
      // Built here, so getValues and isDropableCard overrides run before subclass field
      // initializers; TowerStash therefore sees a null allowedTypes at this point.
      rebuildIndexes();
   }

   /**
    * Returns 0 for a card that has no stack.
    */
   public strictfp int getCount(UnitHolder<T> card)
   {
      StashEntry<T> entry = entryFor(card);
      if (entry == null) return 0;
      return entry.count;
   }

   /**
    * Picks uniformly from the Dropable index for rarity r; returns null when that rarity has no
    * slots.
    */
   public strictfp UnitHolder<T> pickRandom(Rarity r, AbstractRandom rng)
   {
      UnitHolder<T>[] list = getSlots(r);
      
      if (list.length <= 0) return null;
      
      int idx = rng.nextIntInRange(0, list.length - 1);
      
      return list[idx];
   }
   
   /**
    * Each index array is sorted ascending by leader title, so the scan stops at the first title
    * above level, and maxIdx counts the prefix at or below it. The pick is made only within that
    * prefix. Example: titles [1,2,2,5] with level 2 give maxIdx 3, so the choice is among the
    * first three. The result is null when the array is empty or even its first title exceeds
    * level.
    */
   public strictfp UnitHolder<T> pickRandomBelowLevel(Rarity r, AbstractRandom rng, int level, DropMode mode)
   {
      UnitHolder<T>[] list = lookupDropSlots(mode, r);
      
      if (list.length <= 0) return null;
      
      int maxIdx = 0;
      
      for(UnitHolder<T> card : list)
      {
         if(card.getLeader().getTitle() > level) break;
         
         maxIdx++;
      }
      
      if(maxIdx == 0) return null;
      
      int idx = rng.nextIntInRange(0, maxIdx - 1);
      
      return list[idx];
   }

   /**
    * With no limit set, returns false; a limit of zero or less counts as reached whatever the
    * count. Otherwise above selects a strict comparison. Example: with limit 3 and count 3,
    * above=false gives true and above=true gives false.
    */
   public strictfp boolean isAtOrAboveLimit(UnitHolder<T> card, boolean above)
   {
      Integer result = limitByKey.get(card);
      
      if (result == null) return false;
      if (result <= 0) return true;
      
      if (above) return getCount(card) > result;
      
      return getCount(card) >= result;
   }
   
   /**
    * Adds one unit of card and positions its stack at idx; recordAdded runs only when tracker is
    * true.
    */
   public strictfp void insertAt(UnitHolder<T> card, int idx, boolean tracker)
   {
      StashEntry<T> entry = entryFor(card);
      
      // A new entry at idx == size is appended, while a larger idx is clamped to size-1 (0 when empty).
      if (entry == null)
      {
         /* insert new */
         
         if (idx > size())
         {
            idx = Math.max(0, size()-1);
         }
         
         entry = createEntry(card);
         
         entries.add(idx, entry);
         // The map must gain the entry together with the list, or entryFor and take would not find
         // it.
         entryByKey.put(card, entry);
      }
      else
      {
         /* increment */
         
         entry.count++;
         
         // An existing stack swaps places with whatever sits at idx rather than shifting the list.
         // Example: with [A,B,C], adding to C at idx 0 gives from=2 and other=A, which yields
         // [C,B,A].
         int from = indexOf(card);
         
         // An idx at or past the end clamps to the last index; the list cannot be empty here
         // because it already holds this entry.
         if (idx >= size()) idx = size()-1;
         
         StashEntry<T> other = get(idx);
         
         entries.set(from, other); /* replace old */
         entries.set(idx, entry);  /* place to destination */
      }
      
      if (tracker)
      {
         recordAdded(entry);
      }
   }
   
   /**
    * Like insertAt, but a new key is appended at the end and an existing stack keeps its position.
    */
   public strictfp void add2(UnitHolder<T> card, boolean tracker)
   {
      StashEntry<T> entry = entryFor(card);
      
      if (entry == null)
      {
         /* insert new */
         
         entry = createEntry(card);
         
         entries.add(entry);
         entryByKey.put(card, entry);
      }
      else
      {
         /* increment */
         
         entry.count++;
      }
      
      if (tracker)
      {
         recordAdded(entry);
      }
   }
   
   /**
    * Removes one unit of card. When the count reaches zero, the entry leaves both the list and the
    * map, yet changeLog still fires with count 0 and the entry's unit is still returned. A card
    * with no stack returns null and fires nothing. expand chooses resolveItem over the stored
    * item.
    */
   public strictfp T take(UnitHolder<T> card, boolean expand, boolean tracker)
   {
      StashEntry<T> entry = entryFor(card);
      T result = null;
      
      if (entry != null)
      {
         if ((--entry.count) <= 0)
         {
            entries.remove(entry);
            entryByKey.remove(card);
         }
         
         // changeLog fires on every take; the tracker flag is only passed along, not used to
         // suppress the signal.
         changeLog.fire (card, entry.count, tracker);
         
         if (expand)
         {
            result = resolveItem(entry);
         }
         
         else
         {
            result = entry.item;
         }
      }
      
      return result;
   }
   
   /**
    * Takes with expansion and with the tracker flag false.
    */
   public strictfp T takeAndResolve(UnitHolder<T> card)
   {
      return take(card, true, false);
   }
   
   /**
    * Appends to result each card in the DropableExcludingSupporterCards index for rarity that is
    * not held aside. Legendary cards must also be unlocked by wiz. result is not cleared, and
    * cards arrive in ascending title order.
    */
   public strictfp void collectDropable(Wizard wiz, Rarity rarity, Collection<UnitHolder<T>> result)
   {
      UnitHolder<T>[] list = dropableExcludingSupporterCards.get(rarity);
      
      for(UnitHolder<T> card : list)
      {
         if (isHeld(card)) continue;
         
         if (rarity == Rarity.Legendary)
         {
            if (!wiz.hasUnlocked(card)) continue;
         }
         
         result.add(card);
      }
   }
   
   /**
    * Moves one unit of card into otherStash. The take here is untracked, but the add2 on the other
    * side fires its tracker. The held unit moves whenever a unit was taken, even if units of card
    * remain here. Returns null, and changes nothing, when card has no stack.
    */
   public strictfp T transferTo(Stash<T> otherStash, UnitHolder<T> card)
   {
      T item = take(card, false, false);
      
      if (item != null)
      {
         if (heldByKey.remove(card) != null)
         {
            // Holding before add2 means otherStash's createEntry finds the card already held and
            // keeps this item instead of holding a fresh getUnit().
            otherStash.hold(card, item);
         }
         
         otherStash.add2(card, true);
      }

      return item;
   }

   /**
    * Recomputes all three indexes from getValues(). Dropable uses isDropableCard. EldritchCards
    * also accepts targetable units and then pads each rarity through balanceSpares.
    * ExcludingSupporter drops ranged units.
    */
   protected strictfp void rebuildIndexes()
   {
      dropableCards = buildMatchingIndex(card -> isDropableCard (card));
      dropableIncludingEldritchCards = buildIndex(result -> acceptsForDrop(result), list -> balanceSpares(list));
      dropableExcludingSupporterCards = buildMatchingIndex(result -> acceptsForSupporterDrop(result));
   }
   
   /**
    * Linear scan comparing keys by identity; returns -1 when the card has no stack.
    */
   @Override
   public strictfp int indexOf(UnitHolder<T> card)
   {
      int size = entries.size();
      
      for(int i = 0; i < size; i++)
      {
         if (entries.get(i).card == card) return i;
      }
      
      return -1;
   }

   /**
    * Lists the leader of every key that has a limit, not of the stacked entries. Order follows the
    * limit map, which for the EnumMaps the subclasses pass is enum declaration order.
    */
   @Override
   @SuppressWarnings("unchecked")
   public strictfp List<T> getItems()
   {
      List<T> result = new ArrayList<>();
      
      for(Object key : limitByKey.keySet())
      {
         UnitHolder<T> card = (UnitHolder<T>) key;
         
         result.add(card.getLeader());
      }
      
      return result;
   }

   /**
    * Order-sensitive: entries are hashed in list order, so a reordering by insertAt changes the
    * hash even when the counts are unchanged.
    */
   @Override
   public strictfp void hashInto(HashBuilder builder)
   {
      for(StashEntry<T> entry : entries)
      {
         builder.putHashable(entry);
      }
   }

   @Override
   public strictfp StashEntry<T> get(int idx)
   {
      return entries.get(idx);
   }
   
   @Override
   public strictfp StashEntry<T> entryFor(UnitHolder<T> card)
   {
      return entryByKey.get(card);
   }
   
   /**
    * The Dropable index for r; the array itself is returned.
    */
   public strictfp UnitHolder<T>[] getSlots(Rarity r)
   {
      return dropableCards.get(r);
   }
   
   public strictfp boolean isAtLimit(UnitHolder<T> card)
   {
      return isAtOrAboveLimit (card, false);
   }

   protected strictfp boolean isDropableCard(T unit)
   {
      return unit.isElite();
   }
   
   public strictfp boolean isHeld(UnitHolder<T> card)
   {
      return heldByKey.containsKey (card);
   }

   public strictfp void clearLimit(UnitHolder<T> card)
   {
      limitByKey.remove (card);
   }
   
   public strictfp void setLimit(UnitHolder<T> card, int limit)
   {
      limitByKey.put (card, limit);
   }
   
   /**
    * For a unit whose getFlavorText() is true, a held unit is created from card.getUnit() if none
    * exists yet. A building then stacks that held unit as its item, while any other unit stacks
    * its leader.
    */
   private strictfp StashEntry<T> createEntry(UnitHolder<T> card)
   {
      T unit = card.getLeader();
      
      if (unit.getFlavorText())
      {
         if(!isHeld(card))
         {
            hold (card, card.getUnit ());
         }
         
         if (unit.isBuilding())
         {
            return new StashEntry<>(card, heldByKey.get(card));
         }
         
         else
         {
            return new StashEntry<>(card);
         }
      }
      
      return new StashEntry<>(card);
   }

   /**
    * Replaces any unit already held for card.
    */
   public strictfp void hold(UnitHolder<T> card, T item)
   {
      heldByKey.put(card, item);
   }
   
   @Override
   public strictfp int getCapacity()
   {
      return capacity;
   }
   
   @Override
   public strictfp void setCursor(int c)
   {
      cursor = c;
   }
   
   @Override
   public strictfp int getCursor()
   {
      return cursor;
   }
   
   @Override
   public strictfp int getReserved()
   {
      return reserved;
   }
   
   @Override
   public strictfp ToggleSignal getTracker()
   {
      return tracker;
   }
   
   @Override
   public strictfp BlockSignal getChangeLog()
   {
      return changeLog;
   }
   
   @Override
   public strictfp int getMaxCapacity()
   {
      return maxCapacity;
   }
   
   public strictfp void addSilently(UnitHolder<T> unit)
   {
      add2(unit, false);
   }
   
   @Override
   public strictfp int size()
   {
      return entries.size();
   }

   /**
    * Pads a rarity list so that targetable cards (spares) weigh roughly as much as all the others
    * together. Each spare is appended (others-spares)/spares more times, using integer division.
    * Example: 7 others and 2 spares give multiplier 2, so the list grows from 9 to 13 and the
    * spares fill 6 slots.
    */
   private strictfp void balanceSpares(List<UnitHolder<T>> list)
   {
      List<UnitHolder<T>> spares = new ArrayList<> ();
      
      for(UnitHolder<T> card : list)
      {
         if (card.getLeader().isTargetable())
         {
            spares.add (card);
         }
      }
      
      // Also keeps the division below from dividing by zero.
      if (spares.isEmpty ()) return;
      
      int specialCount = list.size() - spares.size();

      int spareCount = spares.size();
      if (spareCount >= specialCount) return;
      
      int multiplier = (specialCount - spareCount) / spareCount;
      
      for(UnitHolder<T> card : spares)
      {
         for (int i = 0; i < multiplier; ++i)
         {
            list.add (card);
         }
      }
   }
   
   /**
    * Fires tracker with the card and whether this is its first unit, unless the new count has
    * reached the limit. Example: with limit 3, the add that makes the count 3 fires nothing.
    */
   private strictfp void recordAdded(StashEntry<T> entry)
   {
      UnitHolder<T> card = entry.card;
      
      if (!isAtLimit(card))
      {
         tracker.fire(card, entry.count == 1);
      }
   }
   
   /**
    * A null mode throws NullPointerException from the switch itself; the exception below is
    * reached only by a constant without a case.
    */
   private strictfp EnumMap<Rarity, UnitHolder<T>[]> stashFor(DropMode mode)
   {
      switch (mode)
      {
      case Dropable:
         return dropableCards;
      
      case DropableIncludingEldritchCards:
         return dropableIncludingEldritchCards;
      
      case DropableExcludingSupporterCards:
         return dropableExcludingSupporterCards;
      }
      
      throw new IllegalArgumentException ("Unsupported stash lookup " + mode);
   }
   
   private strictfp UnitHolder<T>[] lookupDropSlots(DropMode mode, Rarity r)
   {
      return stashFor(mode).get(r);
   }
   
   private strictfp boolean acceptsForDrop(Unit unit)
   {
      return isDropableCard ((T)unit) || unit.isTargetable ();
   }
   
   private strictfp boolean acceptsForSupporterDrop(Unit unit)
   {
      return isDropableCard ((T)unit) && !unit.isRanged ();
   }
   
   private strictfp EnumMap<Rarity, UnitHolder<T>[]> buildMatchingIndex(Matcher<T> matcher)
   {
      return buildIndex(matcher, null);
   }
   
   /**
    * Groups every key whose leader passes matcher under that leader's getData() rarity, and lets
    * includeElite, when given, rewrite each rarity list in place. Each list is then sorted by
    * ORDER and turned into an array. Sorting after padding keeps duplicates adjacent and the title
    * order intact for pickRandomBelowLevel. Every rarity gets an array, possibly empty, so lookups
    * never return null.
    */
   private strictfp EnumMap<Rarity, UnitHolder<T>[]> buildIndex(Matcher<T> matcher, Handler<List<UnitHolder<T>>> includeElite)
   {
      EnumMap<Rarity, List<UnitHolder<T>>> working = new EnumMap<> (Rarity.class);
      
      for (Rarity r : Rarity.VALUES)
      {
         working.put (r, new ArrayList<> ());
      }
      
      for (UnitHolder<T> card : getValues())
      {
         T unit = card.getLeader ();
         
         if (!matcher.test(unit)) continue;
         
         working.get(unit.getData()).add(card);
      }
      
      if (includeElite != null)
      {
         for (Rarity r : Rarity.VALUES)
         {
            includeElite.accept (working.get(r));
         }
      }
      
      EnumMap<Rarity, UnitHolder<T>[]> result = new EnumMap<> (Rarity.class);
      
      for (Rarity r : Rarity.VALUES)
      {
         List<UnitHolder<T>> list = working.get(r);
         
         Collections.sort (list, ORDER);
         
         result.put (r, list.toArray (new UnitHolder[0]));
      }
      
      return result;
   }

   /**
    * Compared by identity: an entry storing the leader itself yields card.getUnit(), while a held
    * item is returned as stored.
    */
   private strictfp T resolveItem(StashEntry<T> entry)
   {
      if (entry.item == entry.card.getLeader ())
      {
         return entry.card.getUnit ();
      }
      
      return entry.item;
   }
   
   /**
    * Per-rarity arrays, one map per DropMode, replaced wholesale by rebuildIndexes.
    */
   private EnumMap<Rarity, UnitHolder<T>[]> dropableCards;
   private EnumMap<Rarity, UnitHolder<T>[]> dropableIncludingEldritchCards;
   private EnumMap<Rarity, UnitHolder<T>[]> dropableExcludingSupporterCards;

   
   private static final OrderComparator ORDER = new OrderComparator ();

   private transient int cursor;

   public int   capacity;
   public int   reserved;
   public int   maxCapacity;
   
   /**
    * Display order of the stacks; entryByKey must map each key to exactly the entry in this list.
    */
   private final List<StashEntry<T>>  entries = new ArrayList<> ();
   private final ToggleSignal tracker   = new ToggleSignal   ();
   private final BlockSignal  changeLog = new BlockSignal    ();
   
   private final Map<Object, StashEntry<T>> entryByKey;
   /**
    * Units set aside per key; createEntry fills this map and transferTo moves entries from it.
    */
   private final Map<Object, T> heldByKey;
   private final Map<Object, Integer> limitByKey;
   
   /**
    * Orders by leader title ascending and then by the holders' getCount(), so the index arrays
    * start with the lowest titles.
    */
   private static class OrderComparator implements Comparator<UnitHolder<? extends Unit>>
   {
      @Override
      public strictfp int compare(UnitHolder<? extends Unit> a, UnitHolder<? extends Unit> b)
      {
         int result = Integer.compare (a.getLeader().getTitle(), b.getLeader().getTitle());
         
         if (result == 0)
         {
            result = Integer.compare (a.getCount(), b.getCount());
         }
         
         return result;
      }
   }
}
