package app.cards.dust;

import java.util.List;

import game.ArmorWeight;
import game.GameConfig;
import game.GameContext2;
import game.entities.ItemComponent;
import game.world.EntityManager;
import wizard.Wizard;
import wizard.WizardClass;
import damage.DamageResolver;
import damage.ModeController;
import achievement.QuestEntry;
import achievement.Quest;
import model.Avatar;
import traits.Potion;

public class GameStateLoadHandler implements EventHandler<ItemComponent> {

    private final GameConfig config = GameContext2.get().config;
    private final EntityManager entityManager = GameContext2.get().entityManager;
    private final DamageResolver damageResolver = GameContext2.get().damageResolver;
    private final ModeController modeController = GameContext2.get().modeController;

    /**
     * Creates the location's avatar for the wizard and passes it to entityManager.unregister.
     */
    private strictfp void loadPlayers(Wizard wizard, ItemComponent attr) {
        Avatar creep = attr.location.createAdventurer();
        creep.setShape(wizard);
        entityManager.unregister(creep);
    }

    private strictfp void addTowers(Wizard wizard, List<WizardClass> towers) {
        for (WizardClass adventurer : towers) {
            wizard.addAbility(adventurer);
        }
    }

    /**
     * When any mode is active, inactive quests are skipped. Progress is set before the quest is
     * added to the wizard.
     */
    private strictfp void addItems(Wizard wizard, List<QuestEntry> quests) {
        boolean mode = modeController.getActiveMode() != null;
        for (QuestEntry quest : quests) {
            Quest item = quest.info.getQuest();
            if (mode && !item.isActive()) {
                continue;
            }
            item.setProgress(quest.value);
            wizard.addAbility(item);
        }
    }

    /**
     * Stashes the potion only when the wizard's tags contain it and Potion.isHeldBy also holds.
     */
    private strictfp void addPotion(Wizard wizard, Potion potion) {
        if (!wizard.tags.contains(potion)) {
            return;
        }
        if (!Potion.isHeldBy(potion)) {
            return;
        }
        wizard.potions.stashFor(potion);
    }

    @Override
    public strictfp void handle(ItemComponent attr) {
        // find player
        Wizard wizard = entityManager.findHero(attr.wizardId);

        // restore metadata
        loadMetadata(wizard, attr);

        // add avatars
        loadPlayers(wizard, attr);

        // add towers back
        addTowers(wizard, attr.trait);

        // add simple abilities back
        addItems(wizard, attr.effects);

        // settle towers limits
        wizard.towers.removeIf(attr.rarities);

        // Versions 11 and later derive the remaining armor weights. For example, 5 ArmorWeight
        // values minus 2 rarities gives 3.
        if (GameContext2.get().version > 10) {
            wizard.remainingArmorWeights = ArmorWeight.all().length - attr.rarities.size();
        }

        // The mode is applied only after towers and quests are restored.
        modeController.applyMode(wizard);

        if (modeController.getActiveMode() != null) {
            modeController.getActiveMode().enter(wizard);
        } else {
            // Relies on the tags set earlier by loadMetadata.
            addDefaultPotion(wizard);
        }

        // broadcast settings state
        config.wizardStates.flush(wizard.health);
    }

    /**
     * A zero or negative uuid or weight, or a null or empty name, keeps the wizard's current
     * value. Type, categories, tags and flags are always overwritten with whatever attr holds.
     */
    public strictfp void loadMetadata(Wizard wizard, ItemComponent attr) {
        if (attr.uuid > 0L) {
            wizard.uuid = attr.uuid;
        }
        if (attr.name != null && !attr.name.isEmpty()) {
            wizard.name = attr.name;
        }
        if (attr.weight > 0L) {
            wizard.weight = attr.weight;
            wizard.initialWeight = attr.weight;
            // The tier is recomputed after the weight is set, since getTier reads it from the
            // wizard.
            wizard.tier = damageResolver.getTier(wizard);
        }
        wizard.type = attr.type;
        wizard.categories = attr.categories;
        wizard.tags = attr.tags;
        wizard.flags = attr.flags;
    }

    private strictfp void addDefaultPotion(Wizard wizard) {
        addPotion(wizard, Potion.VikingBlodMead);
    }
}
