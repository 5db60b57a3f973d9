package app.cards.dust;

import java.util.List;

import game.ArmorWeight;
import game.GameConfig;
import game.GameContext;
import game.entities.ItemComponent;
import game.world.EntityManager;
import wizard.Wizard;
import wizard.WizardClass;
import damage.DamageResolver;
import damage.ModeController;
import achievement.QuestEntry;
import achievement.Quest;
import app.challenge.UnitType;
import app.maps.Location;
import app.maps.Options;
import cards.CardDustType;

public class GameStateLoadHandler implements EventHandler<ItemComponent> {

    private final GameConfig config = GameContext.get().config;
    private final EntityManager entityManager = GameContext.get().entityManager;
    private final DamageResolver damageResolver = GameContext.get().damageResolver;
    private final ModeController modeController = GameContext.get().modeController;

    /**
     * Creates the location's map for the wizard, registers it and makes it the session's map, then
     * registers the wizard's hero.
     */
    private strictfp void loadPlayers(Wizard wizard, ItemComponent attr) {
        Options creep = Location.fromCode(GameContext.get().sessionHolder.getSession().locationId).createAdventurer();
        creep.setWizard(wizard);
        entityManager.register(creep);
        GameContext.get().sessionHolder.getSession().options = creep;
        // The wizard's hero stands beside the map; its perks start with its submit.
        if (wizard.type != null) {
            UnitType hero = wizard.type.getUnit();
            hero.setWizard(wizard);
            entityManager.register(hero);
        }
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
            Quest item = quest.info.createQuest();
            if (mode && !item.isActive()) {
                continue;
            }
            item.setProgress(quest.value);
            wizard.addAbility(item);
        }
    }

    /**
     * Stashes the potion only when the wizard's tags contain it and CardDustType.isHeldBy also holds.
     */
    private strictfp void addPotion(Wizard wizard, CardDustType potion) {
        if (!wizard.researches.contains(potion)) {
            return;
        }
        if (!CardDustType.isHeldBy(potion)) {
            return;
        }
        wizard.potions.addSilently(potion);
    }

    @Override
    public strictfp void handle(ItemComponent attr) {
        // find player
        Wizard wizard = entityManager.findHero(attr.baseValue);

        // restore metadata
        loadMetadata(wizard, attr);

        // add avatars
        loadPlayers(wizard, attr);

        // add towers back
        addTowers(wizard, attr.attachments);

        // add simple abilities back
        addItems(wizard, attr.effects);

        // settle towers limits
        wizard.towers.setAllowedTypes(attr.rarities);

        // Versions 11 and later derive the remaining armor weights. For example, 5 ArmorWeight
        // values minus 2 rarities gives 3.
        if (GameContext.get().version > 10) {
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
        config.wizardStates.fire(wizard.health);
    }

    /**
     * A zero or negative uuid or weight, or a null or empty name, keeps the wizard's current
     * value. Type, categories, owner types, tags and flags are always overwritten with whatever
     * attr holds.
     */
    public strictfp void loadMetadata(Wizard wizard, ItemComponent attr) {
        if (attr.value > 0L) {
            wizard.gold = attr.value;
        }
        if (attr.name != null && !attr.name.isEmpty()) {
            wizard.wizardName = attr.name;
        }
        if (attr.weight > 0L) {
            wizard.gems = attr.weight;
            wizard.mana = attr.weight;
            // The tier is recomputed after the weight is set, since getTier reads it from the
            // wizard.
            wizard.level = damageResolver.getTier(wizard);
        }
        wizard.type = attr.type;
        wizard.masteries = attr.categories;
        wizard.spells = attr.ownerTypes;
        wizard.researches = attr.tags;
        wizard.achievements = attr.flags;
    }

    private strictfp void addDefaultPotion(Wizard wizard) {
        addPotion(wizard, CardDustType.VikingBlodMead);
    }
}
