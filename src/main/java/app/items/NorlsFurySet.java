package app.items;

import app.text.TextFormat;

import java.util.EnumSet;
import java.util.Set;

public strictfp class NorlsFurySet extends SetCountEffect {
   @Override
   public String getFlavorText() {
      return "Norl's Fury";
   }

   @Override
   public String getDescription() {
      // Must stay equal to the bonus applied in onCountChanged.
      float bonus = 0.1F;
      return TextFormat.percent(bonus) + " crit chance (2 set items)";
   }

   // Grants the bonus when the second set item is equipped and takes it back when the count drops from two.
   @Override
   protected void onCountChanged(Set<AchievementId> items, int oldCount, int newCount) {
      float bonus = 0.1F;
      if (newCount == 2) {
         this.getOwner().addBonusChance(bonus);
      }

      // Checked separately from the first test, so a call with both counts at two adds and then
      // removes, leaving no net change.
      if (oldCount == 2) {
         this.getOwner().addBonusChance(-bonus);
      }

   }

   public NorlsFurySet() {
      // The set counts only these two items.
      super(EnumSet.of(AchievementId.NorlsFurySword, AchievementId.NorlsFuryAmulet));
   }
}
