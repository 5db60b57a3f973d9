/*
 * Stash of Adventurer stacks keyed by every Monster value, where drops are also filtered by armor
 * weight. An elite is dropable only when its getDescription() weight is in allowedTypes or is
 * ArmorWeight.Unknown. Changing the set through allowType or setAllowedTypes rebuilds the drop
 * indexes. While allowedTypes is null, as it still is during the base constructor, only Unknown
 * elites qualify.
 */
package inventory;

import java.util.EnumMap;
import java.util.EnumSet;

import game.ArmorWeight;
import game.Kind;

import app.content.Adventurer;
import app.content.Monster;

public class TowerStash extends Stash<Adventurer> 
{
   public TowerStash()
   {
      super (new EnumMap(Monster.class), new EnumMap(Monster.class), new EnumMap(Monster.class));
   }
   
   /**
    * Returns false without a rebuild when the type is already allowed; otherwise it builds a new
    * set, leaving the current one unchanged.
    */
   public strictfp boolean allowType(ArmorWeight type)
   {
      if (isAllowedType(type)) return false;
      
      EnumSet<ArmorWeight> newSet;
      if (allowedTypes == null)
      {
         newSet = EnumSet.of(type);
      }
      
      else
      {
         newSet = allowedTypes.clone();
         newSet.add(type);
      }
      
      setAllowedTypes (newSet);
      
      return true;
   }
   
   public strictfp void setAllowedTypes(EnumSet<ArmorWeight> types)
   {
      // The set is kept by reference; a caller who changes it afterwards must call this again to
      // rebuild the indexes.
      allowedTypes = types;
      rebuildIndexes();
   }
   
   public strictfp boolean isAllowedType(ArmorWeight type)
   {
      return allowedTypes != null && allowedTypes.contains(type);
   }
   
   @Override
   protected strictfp boolean isDropableCard(Adventurer toTest)
   {
      if (super.isDropableCard (toTest))
      {
         if (allowedTypes != null && allowedTypes.contains(toTest.getDescription()))
         {
            return true;
         }
         
         if (toTest.getDescription() == ArmorWeight.Unknown)
         {
            return true;
         }
      }
      
      return false;
   }
   
   @Override
   public strictfp Monster[] getValues()
   {
      return Monster.all();
   }

   @Override
   public strictfp Kind getType()
   {
      return Kind.Tower;
   }
   
   private EnumSet<ArmorWeight> allowedTypes;
}
