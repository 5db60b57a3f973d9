package com.valdarix.ladder.entities;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import achievement.BigQuest;
import achievement.Quest;
import achievement.QuestEntry;
import achievement.QuestInfo;
import achievement.SeasonQuest;
import app.challenge.Deity;
import app.challenge.UnitType;
import app.config.GameState;
import app.content.Monster;
import app.items.AchievementId;
import app.maps.Location;
import cards.CardDustType;
import daily.quest.QuestCatalog;
import game.ArmorWeight;
import game.Difficulty;
import game.Kind;
import game.Rarity;
import game.UnitHolder;
import game.entities.ItemComponent;
import wizard.ClassDescriptor;
import wizard.DeckMaster;
import wizard.WizardClass;

/**
 * The local player: account, settings, level, relics, quests, foil cards and the battle setup.
 * It is stored as signed JSON by SceneManager; the profile is its own current entry.
 */
public class PlayerProfile {
    /** The simulation version new games are played with. */
    private static final int SIM_VERSION = 30;

    // account
    public long id;
    public String name;
    public String email;
    public String key;
    public int supporterLevel;
    public boolean season;
    public boolean tutorialFinished;

    // settings
    public int musicVolume = 100;
    public int soundVolume = 100;
    public boolean notifications = true;
    public boolean miniStats;
    public boolean cardGrid = true;

    // progress
    public long experience;
    public int level = 1;
    public int relics;
    public int wonGamesProgress;

    // quests: daily quest type id -> progress, in the order they were drawn
    public long lastQuestCreation;
    public LinkedHashMap<Integer, Integer> dailyQuestsProgress = new LinkedHashMap<>();
    public HashSet<Integer> completedHiddenQuestIds = new HashSet<>();
    /** Quests completed during a game, paid at the next sync. */
    public ArrayList<Integer> pendingQuestIds = new ArrayList<>();

    // foil cards
    public ArrayList<FoilCardsResponse.Card> foilHeroes = new ArrayList<>();
    public ArrayList<FoilCardsResponse.Card> foilTowers = new ArrayList<>();
    public ArrayList<FoilCardsResponse.Card> foilItems = new ArrayList<>();
    public ArrayList<FoilCardsResponse.Card> foilPotions = new ArrayList<>();

    // black market of the current week
    public boolean blackMarketAvailable;
    public boolean blackMarketPurchaseMade;
    public int blackMarketPrice;
    public long blackMarketPurchaseId;

    // battle setup
    public int heroId = Deity.all()[0].id;
    public int mapId = Location.BloodMoor.code;
    public int difficultyId = Difficulty.Normal.id;
    public int rounds = 200;
    public ArrayList<Integer> elementCodes = new ArrayList<>(List.of(ArmorWeight.Nature.code, ArmorWeight.Metropolis.code));
    public HashMap<Integer, Integer> skillLevels = new HashMap<>();
    public int deckMasterTowerId;

    /**
     * The profile holds its current entry itself.
     */
    public PlayerProfile getCurrent() {
        return this;
    }

    /**
     * A wizard is registered once it has a name and key (WizardNameScreen sets them).
     */
    public boolean isRegisterd() {
        return key != null;
    }

    public boolean isTutorialNeeded() {
        return !tutorialFinished;
    }

    public int determineSimVersion() {
        return SIM_VERSION;
    }

    // QUESTS ------------------------------------------------------

    public int getDailyQuestCount() {
        return dailyQuestsProgress.size();
    }

    /**
     * The daily quests in the order they were drawn, each with its stored progress.
     */
    public List<Quest> getDailyQuests() {
        List<Quest> quests = new QuestCatalog().getQuestsByIds(dailyQuestsProgress.keySet());
        for (Quest quest : quests) {
            quest.setProgress(dailyQuestsProgress.get(quest.typeId));
        }
        return quests;
    }

    /**
     * Every hidden quest not completed yet.
     */
    public List<Quest> getHiddenQuests() {
        List<Quest> quests = new ArrayList<>();
        for (Quest quest : new QuestCatalog().getAllQuests()) {
            if (quest.isHidden() && !completedHiddenQuestIds.contains(quest.typeId)) {
                quests.add(quest);
            }
        }
        return quests;
    }

    /**
     * Only daily quests the player holds gain progress.
     */
    public void addQuestProgress(int typeId, int amount) {
        dailyQuestsProgress.computeIfPresent(typeId, (id, progress) -> progress + amount);
    }

    public boolean isQuestComplete(QuestInfo quest) {
        return completedHiddenQuestIds.contains(quest.id);
    }

    /**
     * A quest finished during a game waits here until submitPendingQuestTransactions pays it.
     */
    public void completeQuest(Quest quest) {
        pendingQuestIds.add(quest.typeId);
        GameState.scenes.saveProfile(this);
    }

    /**
     * Pays the quests finished during games, then runs onDone.
     */
    public void submitPendingQuestTransactions(Runnable onDone) {
        if (!pendingQuestIds.isEmpty()) {
            List<Integer> ids = new ArrayList<>(pendingQuestIds);
            pendingQuestIds.clear();
            GameState.achievements.completeQuests(this, ids);
        }
        onDone.run();
    }

    /**
     * Pays a hidden quest finished outside a game; a quest completed before pays nothing.
     *
     * @return whether the quest was completed now
     */
    public boolean completeHiddenQuest(QuestInfo quest) {
        return !GameState.achievements.completeQuests(this, List.of(quest.id)).isEmpty();
    }

    /**
     * onCompleted runs only when the quest was not completed before.
     */
    public void completeHiddenQuest(QuestInfo quest, Runnable onCompleted) {
        if (completeHiddenQuest(quest)) {
            onCompleted.run();
        }
    }

    /**
     * Reginn the Dvergr forges foil cards once Golden Grounds has been beaten.
     */
    public boolean isReginnUnlocked() {
        return isQuestComplete(QuestInfo.Map5VictoryUnlockHeroQuest);
    }

    public boolean areGoldenGroundsUnlockedBefore() {
        return isQuestComplete(QuestInfo.Map3VictoryQuest);
    }

    // FOIL CARDS --------------------------------------------------

    private List<FoilCardsResponse.Card> foilCardsOf(Kind kind) {
        switch (kind) {
            case Tower:
                return foilTowers;
            case Item:
                return foilItems;
            case Potion:
                return foilPotions;
            default:
                return foilHeroes;
        }
    }

    private FoilCardsResponse.Card findFoilCard(UnitHolder<?> unit) {
        for (FoilCardsResponse.Card card : foilCardsOf(unit.getKind())) {
            if (card.id == unit.getCount()) {
                return card;
            }
        }
        return null;
    }

    public boolean isFoilCard(UnitHolder unit) {
        return findFoilCard(unit) != null;
    }

    public void addFoilCard(UnitHolder<?> unit, int amount) {
        FoilCardsResponse.Card card = findFoilCard(unit);
        if (card != null) {
            card.amount += amount;
        } else {
            foilCardsOf(unit.getKind()).add(new FoilCardsResponse.Card(unit.getCount(), amount));
        }
    }

    public void addFoilCardIfMissing(UnitHolder<?> unit) {
        if (!isFoilCard(unit)) {
            addFoilCard(unit, 1);
        }
    }

    public void setAmountOfAllFoilCards(int amount) {
        for (List<FoilCardsResponse.Card> cards : List.of(foilHeroes, foilTowers, foilItems, foilPotions)) {
            for (FoilCardsResponse.Card card : cards) {
                card.amount = amount;
            }
        }
    }

    /**
     * Copies beyond the first of every foil card.
     */
    public int getDuplicateCards() {
        int duplicates = 0;
        for (List<FoilCardsResponse.Card> cards : List.of(foilHeroes, foilTowers, foilItems, foilPotions)) {
            for (FoilCardsResponse.Card card : cards) {
                duplicates += card.amount - 1;
            }
        }
        return duplicates;
    }

    public List<FoilCardsResponse.Card> getFoilHeroes() {
        return foilHeroes;
    }

    public List<FoilCardsResponse.Card> getFoilTowers() {
        return foilTowers;
    }

    public List<FoilCardsResponse.Card> getFoilItems() {
        return foilItems;
    }

    public List<FoilCardsResponse.Card> getFoilPotions() {
        return foilPotions;
    }

    /**
     * The relic price of a foil card, by rarity.
     */
    public int getFoilCardPrice(Rarity rarity) {
        switch (rarity) {
            case Common:
                return 30;
            case Uncommon:
                return 50;
            case Rare:
                return 80;
            case Unique:
                return 120;
            default:
                return 200;
        }
    }

    // BATTLE SETUP ------------------------------------------------

    private Deity getHeroType() {
        for (Deity deity : Deity.all()) {
            if (deity.id == heroId) {
                return deity;
            }
        }
        return null;
    }

    public UnitType getHero() {
        return getHeroType().getLeader();
    }

    public Location getMap() {
        return Location.fromCode(mapId);
    }

    public Difficulty getDifficulty() {
        return Difficulty.fromCode(difficultyId);
    }

    public int getRounds() {
        return rounds;
    }

    public AbstractCollection<ArmorWeight> getElements() {
        EnumSet<ArmorWeight> elements = EnumSet.noneOf(ArmorWeight.class);
        for (int code : elementCodes) {
            elements.add(ArmorWeight.fromCode(code));
        }
        return elements;
    }

    public void selectElement(ArmorWeight element) {
        if (!elementCodes.contains(element.code)) {
            elementCodes.add(element.code);
        }
    }

    public void deselectElement(ArmorWeight element) {
        elementCodes.remove(Integer.valueOf(element.code));
    }

    /**
     * Every skill at the level the profile gives it, the deck master with the picked tower; with
     * all false only those above level 0.
     */
    public List<WizardClass> getSkills(boolean all) {
        List<WizardClass> skills = new ArrayList<>();
        for (ClassDescriptor descriptor : ClassDescriptor.values()) {
            WizardClass skill = descriptor.create();
            skill.setLevel(skillLevels.getOrDefault(descriptor.id, 0));
            if (skill instanceof DeckMaster) {
                ((DeckMaster) skill).setDeckMaster(Monster.fromCode(deckMasterTowerId));
            }
            if (all || skill.getLevel() > 0) {
                skills.add(skill);
            }
        }
        return skills;
    }

    public void setSkill(WizardClass skill) {
        skillLevels.put(skill.getDescriptor().id, skill.getLevel());
    }

    /**
     * One skill point per wizard level, less the points spent.
     */
    public int getRemainingSkillPoints() {
        int spent = 0;
        for (int skillLevel : skillLevels.values()) {
            spent += skillLevel;
        }
        return level - spent;
    }

    /**
     * The wizard as a new game starts it: id, name, experience, hero, foil cards, skills, elements
     * and the quests it plays for (the season quests only in a season game).
     */
    public ItemComponent createInitPlayerCommand() {
        ItemComponent command = new ItemComponent();
        command.value = id;
        command.name = name;
        command.weight = experience;
        command.type = getHeroType();
        for (Deity deity : Deity.values()) {
            if (isFoilCard(deity)) command.categories.add(deity);
        }
        for (Monster monster : Monster.values()) {
            if (isFoilCard(monster)) command.ownerTypes.add(monster);
        }
        for (AchievementId item : AchievementId.values()) {
            if (isFoilCard(item)) command.flags.add(item);
        }
        for (CardDustType potion : CardDustType.values()) {
            if (isFoilCard(potion)) command.tags.add(potion);
        }
        command.attachments.addAll(getSkills(false));
        for (ArmorWeight element : getElements()) {
            command.rarities.add(element);
        }
        for (Quest quest : getDailyQuests()) {
            command.effects.add(questEntry(quest.info, quest.getProgress()));
        }
        for (Quest quest : getHiddenQuests()) {
            // Quests of season games are played only in one.
            if (season || !(quest instanceof SeasonQuest || quest instanceof BigQuest)) {
                command.effects.add(questEntry(quest.info, 0));
            }
        }
        return command;
    }

    private static QuestEntry questEntry(QuestInfo info, int progress) {
        QuestEntry entry = new QuestEntry();
        entry.info = info;
        entry.value = progress;
        return entry;
    }
}
