/*
 * Item data component: two longs, a name, a Deity type, and collections of related enum values and
 * lists. The constructor creates every collection empty, so a fresh instance has no null
 * collection, while name and type start null. isValid returns true regardless.
 */
package game.entities;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import app.challenge.Deity;
import app.content.Monster;
import app.items.AchievementId;
import achievement.QuestEntry;
import cards.CardDustType;
import game.ArmorWeight;
import wizard.WizardClass;

public strictfp class ItemComponent extends Component {
   public long value;
   public long weight;
   public String name;
   public Deity type;
   public EnumSet<Deity> categories;
   public EnumSet<Monster> ownerTypes;
   public EnumSet<CardDustType> tags;
   public EnumSet<AchievementId> flags;
   public List<WizardClass> attachments;
   public EnumSet<ArmorWeight> rarities;
   public List<QuestEntry> effects;

   public ItemComponent() {
      // EnumSet.noneOf needs the element class to build an empty typed set.
      this.categories = EnumSet.noneOf(Deity.class);
      this.ownerTypes = EnumSet.noneOf(Monster.class);
      this.tags = EnumSet.noneOf(CardDustType.class);
      this.flags = EnumSet.noneOf(AchievementId.class);
      this.attachments = new ArrayList<>();
      this.rarities = EnumSet.noneOf(ArmorWeight.class);
      this.effects = new ArrayList<>();
   }

   @Override
   public boolean isValid() {
      return true;
   }
}
