/*
 * Builds a statistics card for one wizard: a title, a level label over an experience bar, three
 * stat rows, three best-tower rows, and a row of three buttons that open deck screens. The
 * constructor creates three layers (topLayer for textures, cardsLayer for the buttons and the Loot
 * header, textLayer for text) and then fills them through the add methods. updateStats writes a
 * Wizard's values into labels made at construction, so it can only run on a finished card. Each
 * button opens one screen on a click and another after a long press of 0.6 seconds.
 */
package app.chat;

import app.config.GameState;
import app.content.Monster;
import app.deck.Assets;
import app.deck.GearDeck;
import app.deck.NextTowerDeck;
import app.deck.Palette;
import app.deck.PotionDeck;
import app.deck.ProfileDeckList;
import app.deck.RelicDeckList;
import app.deck.SpellDeckList;
import app.experience.ExperienceTable;
import app.screens.CardEquipScreen;
import app.screens.DropActionButton;
import app.screens.PotionShopScreen;
import app.screens.StopTransmutePanel;
import app.screens.BuildTowerScreen;
import app.screens.BuildTowerListScreen;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.ScaledActor;
import app.ui.TextWidget;
import app.ui.TextureImage;
import text.Alignment;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.InteractiveElement;
import game.GameContext;
import game.Kind;
import ui.transition.HorizontalSlideTransition;
import widgets.TextureButton;
import wizard.Wizard;

/**
 * A {@link CardView} that renders a wizard.
 */
public class TowerCardPanel extends CardView {
    /**
     * Turns the wizard's mana into a level and gives the experience at which each level starts.
     */
    private final ExperienceTable expTable = new ExperienceTable();

    private final Group topLayer = new Group();
    /**
     * Holds the buttons, their labels, their counters and the Loot header, so updateStats can hide
     * all of them at once for a wizard who is not the local player.
     */
    private final Group cardsLayer;
    private final Group textLayer;
    /**
     * Both bars start at scale 0. updateStats scales them to the share of the current level
     * reached, the cap from mana and the fill from gems.
     */
    private ScaledActor expBarCap;
    private ScaledActor expBarFill;
    private TextWidget levelLabel;
    private TextWidget damageNameLabel;
    private TextWidget titleLabel;
    private TextWidget farmedValue;
    private TextWidget creepsValue;
    private TextWidget bestHitName;
    private TextWidget bestHitValue;
    private TextWidget damageValue;
    private TextWidget killsNameLabel;
    private TextWidget killsValue;
    private TextWidget damageDealtValue;

    /**
     * The layers are created and added before any add method runs, because those methods put their
     * widgets into the layers and assign the label fields that updateStats later writes to.
     */
    public TowerCardPanel() {
        add(topLayer);

        cardsLayer = new Group();
        add(cardsLayer);

        textLayer = new Group();
        add(textLayer);

        addHeaderTitle();
        addExperienceBar();
        addStatsSection();
        addStatRows();
        addDividers();
        addCardButtons();
    }

    /**
     * Opens BuildTowerListScreen when the next-tower deck has cards and BuildTowerScreen otherwise.
     * Neither screen is given a tower.
     */
    private void syncProfile() {
        NextTowerDeck deck = new NextTowerDeck();

        if (deck.hasCards()) {
            GameState.renderer.push(new BuildTowerListScreen(deck, null), HorizontalSlideTransition.INSTANCE);
        } else {
            GameState.renderer.push(new BuildTowerScreen(deck, null), HorizontalSlideTransition.INSTANCE);
        }
    }

    /**
     * The three buttons sit at y = 620, 184 apart starting from x = 52, which gives x = 52, 236
     * and 420. The labels are added only after all three buttons exist, because addCardLabel
     * copies each button's position.
     */
    private void addCardButtons() {
        TextureButton texture = new TextureButton("card-towers", GameState.assets.load(Assets.sharedTheme));
        Button button = new Button(texture);
        button.setX(52);
        button.setY(620);
        button.onClick.add(this::onTowersClick);
        button.setLongPressDuration(.6f);
        button.onLongPress.add(this::onTowersLongPress);
        cardsLayer.add(button);
        Button towersButton = button;

        texture = new TextureButton("card-items", GameState.assets.load(Assets.sharedTheme));
        button = new Button(texture);
        button.setX(towersButton.getX() + 184);
        button.setY(620);
        button.onClick.add(this::onItemsClick);
        button.setLongPressDuration(.6f);
        button.onLongPress.add(this::onItemsLongPress);
        cardsLayer.add(button);
        Button itemsButton = button;

        texture = new TextureButton("card-potions", GameState.assets.load(Assets.sharedTheme));
        button = new Button(texture);
        button.setX(itemsButton.getX() + 184);
        button.setY(620);
        button.onClick.add(this::onPotionsClick);
        button.setLongPressDuration(.6f);
        button.onLongPress.add(this::onPotionsLongPress);
        cardsLayer.add(button);
        Button potionsButton = button;

        addCardLabel(towersButton, "Towers");
        addCardLabel(itemsButton, "Gear");
        addCardLabel(potionsButton, "Potions");

        // Each counter is added as a child of its button, so its position (width + 20, -20) is
        // measured from that button and moves with it.
        CategoryCounter categoryCounter = new CategoryCounter(Kind.Tower);
        categoryCounter.setPivotX(1);
        categoryCounter.setX(towersButton.getWidth() + 20);
        categoryCounter.setY(-20);
        towersButton.add(categoryCounter);

        categoryCounter = new CategoryCounter(Kind.Item);
        categoryCounter.setPivotX(1);
        categoryCounter.setX(itemsButton.getWidth() + 20);
        categoryCounter.setY(-20);
        itemsButton.add(categoryCounter);

        categoryCounter = new CategoryCounter(Kind.Potion);
        categoryCounter.setPivotX(1);
        categoryCounter.setX(potionsButton.getWidth() + 20);
        categoryCounter.setY(-20);
        potionsButton.add(categoryCounter);
    }

    private void addDividers() {
        // The dividers fall between the title and bar block (y 24 to 72), the Stats rows (156 to
        // 276), the Best towers rows (354 to 482) and the Loot block (562 onward).
        addSectionDivider(134);
        addSectionDivider(324);
        addSectionDivider(534);
    }

    private void addExperienceBar() {
        Group expBarEmpty = new TextureImage(findTexture("card-experience-bar-empty"));
        // Centers the bar within the content width cardWidth - spacing - footerHeight, which
        // begins at spacing. With a content width of 500 and a bar 300 wide, the bar starts at
        // spacing + 100.
        expBarEmpty.setX(getSpacing() + Math.round((getCardWidth() - getSpacing() - getFooterHeight() - expBarEmpty.getWidth()) * 0.5f));
        expBarEmpty.setY(72);
        topLayer.add(expBarEmpty);

        expBarFill = new ScaledActor(findTexture("card-experience-bar-full"));
        expBarFill.setScale(0f);
        // The fill and cap bars take the empty bar's position, so all three are stacked at one
        // place.
        expBarFill.setPosition(expBarEmpty);
        expBarFill.setColor(Palette.paletteColor52);
        topLayer.add(expBarFill);

        expBarCap = new ScaledActor(findTexture("card-experience-bar-full"));
        expBarCap.setScale(0f);
        expBarCap.setPosition(expBarEmpty);
        topLayer.add(expBarCap);

        // Level
        TextWidget label = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        label.setColor(Palette.paletteColor51);
        label.setAlignment(Alignment.CENTER);
        label.setWidth(getCardWidth() - getSpacing() - getFooterHeight());
        label.setX(getSpacing());
        // The level text is placed 6 below the bars' top and centered over the same content width.
        label.setY(expBarFill.getY() + 6);
        textLayer.add(label);
        levelLabel = label;
    }

    private void addStatsSection() {
        addSection(156, "Stats");
        addSection(354, "Best towers");
        // The Loot header goes into cardsLayer instead of textLayer, so it hides together with the
        // buttons.
        addSectionHeader(562, "Loot", cardsLayer);
    }

    /**
     * Rows are 36 apart, and all labels in a row share its y. The first three rows get only a
     * right-aligned value, while the Best towers rows also get a centered tower name.
     */
    private void addStatRows() {
        addStatRow(204, GameContext.currency.displayName + " farmed:");
        farmedValue = addRightValue(204);

        addStatRow(240, "Damage dealt:");
        damageDealtValue = addRightValue(240);

        addStatRow(276, "Creeps crushed:");
        creepsValue = addRightValue(276);

        addStatRow(410, "Damage:");
        damageNameLabel = addLeftValue(410);
        damageValue = addRightValue(410);

        addStatRow(446, "Best hit:");
        bestHitName = addLeftValue(446);
        bestHitValue = addRightValue(446);

        addStatRow(482, "Kills:");
        killsNameLabel = addLeftValue(482);
        killsValue = addRightValue(482);
    }

    private void addHeaderTitle() {
        // Title
        titleLabel = new RichTextLabel(GameState.assets.load(Assets.bigFont));
        titleLabel.setColor(Palette.paletteColor38);
        titleLabel.setAlignment(Alignment.CENTER);
        titleLabel.setWidth(getCardWidth() - getSpacing() - getFooterHeight());
        titleLabel.setX(getSpacing());
        titleLabel.setY(24);
        textLayer.add(titleLabel);
    }

    private void fetchLoot() {
        GearDeck deck = new GearDeck();
        if (deck.hasCards()) {
            // Passes no tower and slot index -1, unlike ItemSlot, which passes its own tower and
            // index. The deck's hasCards decides which screen opens.
            GameState.renderer.push(new DropActionButton(deck, null, -1), HorizontalSlideTransition.INSTANCE);
        } else {
            GameState.renderer.push(new CardEquipScreen(deck, null, -1), HorizontalSlideTransition.INSTANCE);
        }
    }

    private void addCardLabel(Button button, String label) {
        TextWidget widget = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        widget.setAlignment(Alignment.CENTER);
        widget.setColor(Palette.paletteColor35);
        widget.setX(button.getX());
        // The label is placed 136 below the button's y and spans 136 from the button's x, with the
        // text centered in that span.
        widget.setY(button.getY() + 136);
        widget.setWidth(136);
        widget.setText(label);
        cardsLayer.add(widget);
    }

    private void addSectionDivider(float sectionDividerY) {
        TextureImage divider = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("card-divider"));
        divider.setX(getSpacing() + Math.round((getCardWidth() - getSpacing() - getFooterHeight() - divider.getWidth()) * 0.5f));
        divider.setY(sectionDividerY);
        topLayer.add(divider);
    }

    private void addSectionHeader(float dy, String title, Group layer) {
        TextWidget label = new RichTextLabel(GameState.assets.load(Assets.bigFont));
        label.setColor(Palette.paletteColor34);
        label.setAlignment(Alignment.CENTER);
        label.setWidth(getCardWidth() - getSpacing() - getFooterHeight());
        label.setX(getSpacing());
        label.setY(dy);
        label.setText(title);
        layer.add(label);
    }

    private void addSection(float dy, String title) {
        addSectionHeader(dy, title, textLayer);
    }

    private void addStatRow(float rowY, String rowTitle) {
        TextWidget nameLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        nameLabel.setColor(Palette.paletteColor36);
        nameLabel.setWidth(getCardWidth() - getSpacing() - getFooterHeight());
        // Row titles are inset by one left margin from the content edge.
        nameLabel.setX(getSpacing() + getLeftMargin());
        nameLabel.setY(rowY);
        nameLabel.setText(rowTitle);
        textLayer.add(nameLabel);
    }

    private TextWidget addLeftValue(float rowY) {
        TextWidget label = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        label.setColor(Palette.paletteColor36);
        // The left value is centered across the full content width, so a tower name sits mid-row
        // between the title and the right value.
        label.setAlignment(Alignment.CENTER);
        label.setWidth(getCardWidth() - getSpacing() - getFooterHeight());
        label.setX(getSpacing());
        label.setY(rowY);
        textLayer.add(label);
        return label;
    }

    private TextWidget addRightValue(float rowY) {
        TextWidget damageNameLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        damageNameLabel.setColor(Palette.paletteColor38);
        damageNameLabel.setAlignment(Alignment.RIGHT);
        // The width drops by two margins while x moves in by one, so right-aligned text ends one
        // margin short of the content's right edge, matching the titles' left inset. The local
        // only shadows the field, and the caller stores the result.
        damageNameLabel.setWidth(getCardWidth() - getSpacing() - getFooterHeight() - getLeftMargin() * 2);
        damageNameLabel.setX(getSpacing() + getLeftMargin());
        damageNameLabel.setY(rowY);
        textLayer.add(damageNameLabel);
        return damageNameLabel;
    }

    /**
     * Updates this card with the given wizard.
     *
     * @param wizard The wizard.
     */
    public void updateStats(Wizard wizard) {
        // Title
        titleLabel.setText(wizard.wizardName);

        // Level
        int level = expTable.getLevel(wizard.mana);
        // Both ratios use the span from getExperienceAt(level) to getExperienceAt(level + 1), with
        // the level found from mana, and are capped at 1. For a level spanning 1000 to 1500, mana
        // 1250 gives a cap scale of 0.5 and gems 1400 give a fill scale of 0.8.
        if (level < expTable.getMaxLevel()) {
            // Progress within the current level
            long beforeLevelExp = expTable.getExperienceAt(level);
            long exp = expTable.getExperienceAt(level + 1);
            // delta is a double, so both divisions below are done in floating point rather than
            // integer arithmetic.
            double delta = exp - beforeLevelExp;
            double percentage = Math.min(1, (wizard.mana - beforeLevelExp) / delta);

            expBarCap.setScale((float) percentage);

            percentage = Math.min(1, (wizard.gems - beforeLevelExp) / delta);
            expBarFill.setScale((float) percentage);
        } else {
            // At the last level both the cap bar and the fill bar are full.
            expBarCap.setScale(1f);
            expBarFill.setScale(1f);
        }
        // The label shows the level number from the same lookup, even at the maximum level.
        levelLabel.setText("Level " + level);

        // Farmed currency
        farmedValue.setText(GameState.input.formatNumber(wizard.pendingExperience));

        // Damage dealt
        damageDealtValue.setText(GameState.input.formatDamage(wizard.fatigueRate));

        // Units slain
        creepsValue.setText(GameState.input.formatNumber(wizard.remainingTurns));

        // Best towers
        Monster monster = wizard.activeSpell;
        // Each best-tower row shows the unit's name and value, or None and - when the slot is
        // empty. activeSpell fills the Best hit row, secondarySpell the Damage row and
        // tertiarySpell the Kills row.
        if (monster != null) {
            bestHitName.setText(monster.getUnit().getName());
            bestHitValue.setText(GameState.input.formatDamage(wizard.spellPower));
        } else {
            bestHitName.setText("None");
            bestHitValue.setText("-");
        }
        monster = wizard.secondarySpell;
        if (monster != null) {
            damageNameLabel.setText(monster.getUnit().getName());
            damageValue.setText(GameState.input.formatDamage(wizard.magicRate));
        } else {
            damageNameLabel.setText("None");
            damageValue.setText("-");
        }
        monster = wizard.tertiarySpell;
        if (monster != null) {
            killsNameLabel.setText(monster.getUnit().getName());
            killsValue.setText(GameState.input.formatNumber(wizard.turnTimer));
        } else {
            killsNameLabel.setText("None");
            killsValue.setText("-");
        }

        // This can only set flipped to true, and nothing in this method sets it back, so a card
        // flipped once stays flipped through later calls.
        if (GameState.session.canApply(GameState.session.getMapData().getClassDef())) {
            setFlipped(true);
        }
        // Compared by reference: the buttons and Loot header show only when this wizard is the
        // session's local player object.
        cardsLayer.setVisible(wizard == GameState.session.getLocalPlayer());
    }

    private void openShop() {
        PotionDeck deck = new PotionDeck();
        // Passes no tower, whereas the inventory card's potion button passes its own tower.
        GameState.renderer.push(new PotionShopScreen(deck, null), HorizontalSlideTransition.INSTANCE);
    }

    /**
     * All three long-press actions push a StopTransmutePanel and differ only in the deck list they
     * give it.
     */
    private void openAchievements() {
        RelicDeckList deckList = new RelicDeckList();
        GameState.renderer.push(new StopTransmutePanel(deckList), HorizontalSlideTransition.INSTANCE);
    }

    private void openRanking() {
        GameState.renderer.push(new StopTransmutePanel(new SpellDeckList()), HorizontalSlideTransition.INSTANCE);
    }

    private void openInfo() {
        ProfileDeckList deckList = new ProfileDeckList();
        GameState.renderer.push(new StopTransmutePanel(deckList), HorizontalSlideTransition.INSTANCE);
    }

    /**
     * The handlers ignore the element argument. Clicks open the tower, loot and potion screens,
     * and long presses open the spell, profile and relic lists.
     */
    private void onTowersClick(InteractiveElement element) {
        syncProfile();
    }

    private void onTowersLongPress(InteractiveElement element) {
        openRanking();
    }

    private void onItemsClick(InteractiveElement element) {
        fetchLoot();
    }

    private void onItemsLongPress(InteractiveElement element) {
        openInfo();
    }

    private void onPotionsClick(InteractiveElement element) {
        openShop();
    }

    private void onPotionsLongPress(InteractiveElement element) {
        openAchievements();
    }
}
