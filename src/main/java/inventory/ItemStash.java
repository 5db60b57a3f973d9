/*
 * Stash of BaseItem stacks keyed by every AchievementId, with all three backing maps as EnumMaps
 * on that key type. After the base constructor has built the drop indexes, initCategories looks
 * once at each key's leader item and sorts the key into the equippable and castable sets. One id
 * can land in both sets. The two getters return these same sets, not copies.
 */
package inventory;

import java.util.EnumMap;
import java.util.EnumSet;

import game.Kind;
import game.ability.Equippable;
import game.spell.Castable;

import app.items.AchievementId;
import app.items.BaseItem;

public class ItemStash extends Stash<BaseItem> 
{
   public ItemStash()
   {
      super (new EnumMap(AchievementId.class), new EnumMap(AchievementId.class), new EnumMap(AchievementId.class));
      
      // Must run after super(): the equippable and castable field initializers only run once the
      // base constructor has returned, so the base constructor could not fill them.
      initCategories ();
   }
   
   private strictfp void initCategories()
   {
      for (AchievementId id : getValues ())
      {
         BaseItem item = id.getLeader();
         
         if (item.hasEffect(Equippable.class))
         {
            equippable.add (id);
         }
         
         if (item instanceof Castable)
         {
            castable.add (id);
         }
      }
   }
   
   public strictfp EnumSet<AchievementId> getEquippable()
   {
      return equippable;
   }

   @Override
   public strictfp AchievementId[] getValues()
   {
      return AchievementId.all ();
   }
   
   @Override
   public strictfp Kind getType()
   {
      return Kind.Item;
   }
   
   public strictfp EnumSet<AchievementId> getCastable()
   {
      return castable;
   }
   
   private final EnumSet<AchievementId> equippable = EnumSet.noneOf(AchievementId.class);
   private final EnumSet<AchievementId> castable = EnumSet.noneOf(AchievementId.class);
}
