/*
 * Builds a hero stats card: a name header, an experience bar with a level caption, and rows of
 * caption/value pairs for combat totals, damage and speed figures and percentage bonuses, all read
 * from the wrapped Adventurer. The constructor creates two groups and fills them through the build
 * methods, then calls refresh once, so every build step must run before the first refresh writes
 * into the value widgets. The card then registers on three of the Adventurer's listener lists, and
 * every callback simply calls refresh, which rewrites each value and its comparison colour.
 * dispose unregisters from the same three lists.
 */
package app.chat;

import app.config.GameState;
import app.content.Adventurer;
import app.content.LocalizedText;
import app.deck.Assets;
import app.deck.ColorLookup;
import app.deck.Palette;
import app.events.EventListener;
import app.events.HideListener;
import app.events.InputListener;
import app.items.BaseItem;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.ScaledActor;
import app.ui.TextWidget;
import app.ui.TextureImage;
import color.ColorUtils;
import game.Balance;
import game.Unit;
import game.unit.Combatant;
import hero.Hero;
import text.Alignment;

public class HeroStatsCard extends CardView implements EventListener, HideListener, InputListener {
    /**
     * A single LocalizedText shared by every instance. refresh fills it through describeBonus
     * while holding the analytics lock, then copies its title and description into the
     * special-bonus row.
     */
    private static final LocalizedText tempSnapshot = new LocalizedText();

    private TextWidget bestHitLabel;
    private TextWidget damageDealtLabel;
    private TextWidget creepsCrushedLabel;

    private TextWidget experienceLabel;
    private ScaledActor experienceBar;
    private TextureImage experienceBarFrame;
    private TextWidget levelLabel;

    private TextWidget baseDamageLabel;
    private TextWidget damageAddLabel;
    private TextWidget critDamageLabel;
    private TextWidget critChanceLabel;
    private TextWidget multicritLabel;
    private TextWidget averageDamageLabel;

    private TextWidget baseCooldownLabel;
    private TextWidget attackSpeedAddLabel;
    private TextWidget cooldownLabel;
    private TextWidget averageDpsLabel;

    private final Group topGroup;
    private final Group bottomGroup;
    private final Adventurer game;

    private TextWidget itemChanceValue;
    private TextWidget statBonusValue;
    private TextWidget itemQualityValue;
    private TextWidget expBonusValue;
    private TextWidget specialBonusValue;
    private TextWidget specialBonusLabel;
    private TextWidget luckBonusValue;

    public HeroStatsCard(Adventurer game) {
        this.game = game;

        // Both groups must exist before the build methods run, because those methods add their
        // widgets straight into them.
        topGroup = new Group();
        add(topGroup);

        bottomGroup = new Group();
        add(bottomGroup);

        buildHeader();
        buildExperienceBar();
        buildStatLabels();

        // This is the first fill; until it runs, the value widgets are empty.
        refresh();

        // Each registration here is undone one for one in dispose.
        game.slotListeners.listeners.add(this);
        game.listeners.listeners.add(this);
        game.statusEvents.listeners.add(this);
    }

    /**
     * Writes an integer with an explicit plus sign for positive values; zero shows bare and
     * negatives keep their own minus, so 3 gives "+3", 0 gives "0" and -2 gives "-2". The colour
     * comes from comparing against baseValue.
     */
    private void setIntStat(TextWidget label, int value, int baseValue) {
        if (value > 0) {
            label.setText("+" + value);
        } else {
            label.setText("" + value);
        }
        applyComparisonColor(label, value, baseValue);
    }

    /**
     * Colours a value against its baseline. Within the isZero tolerance of the baseline it gets
     * the neutral paletteColor53, below it paletteColor54 and above it paletteColor55. All
     * percentage and integer rows go through here.
     */
    private void applyComparisonColor(TextWidget label, float value, float baseValue) {
        if (GameState.input.isZero(value - baseValue)) {
            label.setColor(Palette.paletteColor53);
        } else if (value < baseValue) {
            label.setColor(Palette.paletteColor54);
        } else {
            label.setColor(Palette.paletteColor55);
        }
    }

    /**
     * Prefixes "+" only when the value is positive and not within the isZero tolerance, so a tiny
     * positive residue prints without a sign. percentage is passed straight to formatDecimal. In
     * refresh the multipliers arrive minus one, so 1.25 becomes 0.25 and 1.0 becomes 0.
     */
    private void setPercentValue(TextWidget label, float value, float baseValue, int percentage) {
        if (value > 0 && !GameState.input.isZero(value)) {
            label.setText("+" + GameState.input.formatDecimal(value, percentage) + "%");
        } else {
            label.setText(GameState.input.formatDecimal(value, percentage) + "%");
        }
        applyComparisonColor(label, value, baseValue);
    }

    /**
     * Uses the same colour mapping as applyComparisonColor, but with exact double comparison and
     * no tolerance. It serves the average damage and average DPS rows.
     */
    private int compareColor(double a, double b) {
        int color = Palette.paletteColor53;
        if (a > b) {
            color = Palette.paletteColor55;
        } else if (a < b) {
            color = Palette.paletteColor54;
        }
        return color;
    }

    private void buildExperienceBar() {
        experienceBarFrame = new TextureImage(findTexture("card-experience-bar-empty"));
        // Centres the empty frame inside the content width cardWidth - spacing - footerHeight.
        // With a card width of 400, spacing and footer of 20 each and a 200-wide frame, x = 20 +
        // round(160 × 0.5) = 100.
        experienceBarFrame.setX(getSpacing() + Math.round((getCardWidth() - getSpacing() - getFooterHeight() - experienceBarFrame.getWidth()) * 0.5f));
        experienceBarFrame.setY(72f);
        topGroup.add(experienceBarFrame);

        experienceBar = new ScaledActor(findTexture("card-experience-bar-full"));
        // The filled bar copies the frame's position and starts at scale 0; updateLevelAndExp
        // later sets the real fraction.
        experienceBar.setPosition(experienceBarFrame);
        experienceBar.setScale(0);
        topGroup.add(experienceBar);

        // The level caption spans the header's width and sits 6 units below the bar's top, so it
        // lies across the bar. It lives in bottomGroup rather than in topGroup with the bar.
        levelLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        levelLabel.setColor(Palette.paletteColor51);
        levelLabel.setAlignment(Alignment.CENTER);
        levelLabel.setWidth(getCardWidth() - getSpacing() - getFooterHeight());
        levelLabel.setX(getSpacing());
        levelLabel.setY(experienceBar.getY() + 6f);
        bottomGroup.add(levelLabel);
    }

    /**
     * Rows are 36 units apart, with 56-unit gaps between the combat totals, the damage and speed
     * block, and the two-column bonus block. Only the value widgets are kept, except
     * specialBonusLabel, whose caption refresh replaces.
     */
    private void buildStatLabels() {
        addStatLabel(140f, "Best hit:");
        bestHitLabel = addValueStat(140f);

        addStatLabel(176f, "Damage dealt:");
        damageDealtLabel = addValueStat(176f);

        addStatLabel(212f, "Creeps crushed:");
        creepsCrushedLabel = addValueStat(212f);

        addStatLabel(248f, "Experience:");
        experienceLabel = addValueStat(248f);

        addStatLabel(304f, "Base damage:");
        baseDamageLabel = addValueStat(304f);

        addStatLabel(340f, "Damage add:");
        damageAddLabel = addValueStat(340f);

        addStatLabel(376f, "Crit damage:");
        critDamageLabel = addValueStat(376f);

        addStatLabel(412f, "Crit chance:");
        critChanceLabel = addValueStat(412f);

        addStatLabel(448f, "Multicrit:");
        multicritLabel = addValueStat(448f);

        addStatLabel(484f, "Average damage:");
        averageDamageLabel = addValueStat(484f);

        addStatLabel(520f, "Base cooldown:");
        baseCooldownLabel = addValueStat(520f);

        addStatLabel(556f, "Attack speed add:");
        attackSpeedAddLabel = addValueStat(556f);

        addStatLabel(592f, "Cooldown:");
        cooldownLabel = addValueStat(592f);

        addStatLabel(628f, "Average DPS:");
        averageDpsLabel = addValueStat(628f);

        addLabelAt(684f, "Item chance:", 0, 2);
        itemChanceValue = addValueAt(684f, 0, 2);
        // The caption reads the rules' display name once, at build time; refresh never rewrites
        // it.
        addLabelAt(684f, GameState.session.getRules().displayName + " bonus:", 1, 2);
        statBonusValue = addValueAt(684f, 1, 2);

        addLabelAt(720f, "Item quality:", 0, 2);
        itemQualityValue = addValueAt(720f, 0, 2);
        addLabelAt(720f, "Exp bonus:", 1, 2);
        expBonusValue = addValueAt(720f, 1, 2);

        addLabelAt(756f, "Luck bonus:", 0, 2);
        luckBonusValue = addValueAt(756f, 0, 2);
        specialBonusLabel = addLabelAt(756f, "Special bonus", 1, 2);
        specialBonusValue = addValueAt(756f, 1, 2);
    }

    /**
     * The header's text and colour are set only here, from the Adventurer's name and card frame
     * colour.
     */
    private void buildHeader() {
        RichTextLabel label = new RichTextLabel(GameState.assets.load(Assets.bigFont));
        label.setAlignment(Alignment.CENTER);
        label.setWidth(getCardWidth() - getSpacing() - getFooterHeight());
        label.setX(getSpacing());
        label.setY(20f);
        bottomGroup.add(label);

        label.setText(game.getName());
        label.setColor(ColorLookup.cardFrameColor(game));
    }

    /**
     * Splits the content width, minus both left margins, evenly into columnCount columns and puts
     * the caption at its column's left edge. Columns after the first move 10 units right, and
     * addValueAt moves every column but the last 10 units left. In a two-column row this leaves a
     * 20-unit gap between the left value and the right caption. With one column neither shift
     * applies.
     */
    private TextWidget addLabelAt(float y, String text, int col, int columnCount) {
        TextWidget label = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        label.setColor(Palette.paletteColor36);
        label.setWidth(Math.round((getCardWidth() - getSpacing() - getFooterHeight() - getLeftMargin() * 2) / columnCount));
        label.setX(Math.round(getSpacing() + getLeftMargin() + col * label.getWidth()));
        if (col > 0) {
            label.setX(label.getX() + 10);
        }
        label.setY(y);
        label.setText(text);
        bottomGroup.add(label);
        return label;
    }

    /**
     * Creates a right-aligned value widget on the same column grid as addLabelAt. It stays
     * neutral-coloured until refresh recolours it.
     */
    private TextWidget addValueAt(float y, int col, int columns) {
        TextWidget label = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        label.setColor(Palette.paletteColor53);
        label.setAlignment(Alignment.RIGHT);
        label.setWidth(Math.round((getCardWidth() - getSpacing() - getFooterHeight() - getLeftMargin() * 2) / columns));
        label.setX(Math.round(getSpacing() + getLeftMargin() + col * label.getWidth()));
        if (col < columns - 1) {
            label.setX(label.getX() - 10);
        }
        label.setY(y);
        bottomGroup.add(label);
        return label;
    }

    /**
     * Adds getBonusHealth to both ends of the range. A single number shows when the ends are
     * equal, otherwise "min-max": 5 and 8 with a bonus of 2 give "7-10".
     */
    private void updateDamageRange() {
        final float min = game.getMinDamage() + game.getBonusHealth();
        final float max = game.getMaxDamage() + game.getBonusHealth();
        if (min == max) {
            baseDamageLabel.setText(GameState.input.formatFloat(min));
        } else {
            baseDamageLabel.setText(GameState.input.formatFloat(min) + "-" + GameState.input.formatFloat(max));
        }
    }

    /**
     * The Base cooldown row shows getVisibility and the Cooldown row shows getValue;
     * updateCombatStats divides by these same two numbers. The Cooldown row's colour follows the
     * sign of getExperience, not its own number, because setRatingValue only recolours against
     * zero.
     */
    private void updateBaseStats() {
        baseCooldownLabel.setText(GameState.input.formatInt(game.getVisibility()));
        setPercentStat(attackSpeedAddLabel, game.getExperience());
        cooldownLabel.setText(GameState.input.formatInt(game.getValue()));
        setRatingValue(cooldownLabel, game.getExperience());
    }

    private void updateDamage() {
        updateDamageRange();
        updateCombatStats();
    }

    private void updateCombatStats() {
        // The percentage rows and the multicrit row compare against zero, so positive bonuses turn
        // paletteColor55 and negative ones paletteColor54.
        setPercentStat(damageAddLabel, game.getBonusDamage());
        setPercentStat(critChanceLabel, game.getBonusChance());
        setPercentStat(critDamageLabel, game.getChainFactor());
        setIntValue(multicritLabel, game.getMaxTargets());

        final double averageDamage = game.expectedDamage();
        final double baseAverageDamage = game.getMeanDamage();
        averageDamageLabel.setColor(compareColor(averageDamage, baseAverageDamage));
        averageDamageLabel.setText(GameState.input.formatFloat(averageDamage));

        // Each DPS side uses its own divisor: expected damage over getValue against mean damage
        // over getVisibility. For example, 30/2 = 15 against 20/2 = 10 picks the above-baseline
        // colour.
        final double averageDps = averageDamage / (double) game.getValue();
        final double baseAverageDps = baseAverageDamage / (double) game.getVisibility();
        averageDpsLabel.setColor(compareColor(averageDps, baseAverageDps));
        averageDpsLabel.setText(GameState.input.formatFloat(averageDps));
    }

    /**
     * While getStrength is below getLevel, the text shows the getHealth total over the next
     * cumulative threshold, and the bar shows progress between the current and next thresholds.
     * With thresholds of 100 and 200 and 150 points, the text reads "150/200" and the scale is
     * 0.5. At or above getLevel the bar is full and only the total shows.
     */
    private void updateLevelAndExp() {
        if (game.getStrength() < game.getLevel()) {
            final float baseExp = Balance.cumulativeXp(game.getStrength());
            final float nextExp = Balance.cumulativeXp(game.getStrength() + 1);
            experienceLabel.setText((long) game.getHealth() + "/" + (long) nextExp);
            experienceBar.setScale((game.getHealth() - baseExp) / (nextExp - baseExp));
        } else {
            experienceLabel.setText("" + (long) game.getHealth());
            experienceBar.setScale(1f);
        }
    }

    /**
     * Reads getStrength, the same value updateLevelAndExp uses to choose its thresholds.
     */
    private void updateLevelLabel() {
        levelLabel.setText("Level " + game.getStrength());
    }

    private void setIntValue(TextWidget label, int value) {
        setIntStat(label, value, 0);
    }

    /**
     * Only recolours against a zero baseline; the caller sets the text.
     */
    private void setRatingValue(TextWidget label, float value) {
        float baseValue = 0;
        applyComparisonColor(label, value, baseValue);
    }

    private void setPercentStat(TextWidget label, float value) {
        setPercentStatWithBase(label, value, 0);
    }

    private void setPercentStatWithBase(TextWidget label, float value, float baseValue) {
        setPercentValue(label, value, baseValue, 1);
    }

    private TextWidget addStatLabel(float y, String text) {
        return addLabelAt(y, text, 0, 1);
    }

    private TextWidget addValueStat(float y) {
        return addValueAt(y, 0, 1);
    }

    public void refresh() {
        // Once the Adventurer is disposed, a late callback leaves every widget as it was.
        if (game.isDisposed()) {
            return;
        }

        refreshCard();
        updateLevelLabel();
        updateLevelAndExp();

        bestHitLabel.setText(GameState.input.formatFloat(game.getTimeBonus()));
        damageDealtLabel.setText(GameState.input.formatFloat(game.getCooldown()));
        creepsCrushedLabel.setText("" + game.getKillCount());

        updateDamage();
        updateBaseStats();

        // Each multiplier is shown as its difference from 1 against a zero baseline, with 0 passed
        // as formatDecimal's precision argument.
        setPercentValue(itemChanceValue, game.getCritMultiplierValue() - 1f, 0f, 0);
        setPercentValue(itemQualityValue, game.getFatigueMultiplier() - 1f, 0f, 0);
        setPercentValue(statBonusValue, game.getSpeed() - 1f, 0f, 0);
        setPercentValue(expBonusValue, game.getScoreMultiplier() - 1f, 0f, 0);
        setPercentValue(luckBonusValue, game.getDodgeMultiplier() - 1f, 0f, 0);

        // describeBonus writes into the shared static snapshot, so it runs under the analytics
        // lock; the title and description are read afterwards.
        synchronized (GameState.analytics.self()) {
            game.describeBonus(tempSnapshot);
        }
        specialBonusLabel.setText(tempSnapshot.title);
        specialBonusValue.setText(tempSnapshot.description);
    }

    @Override
    protected void refreshCard() {
        super.refreshCard();
        if (game.isFighting()) {
            experienceBarFrame.setColor(Palette.paletteColor42);
        } else {
            experienceBarFrame.setColor(ColorUtils.white);
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        game.slotListeners.listeners.remove(this);
        game.listeners.listeners.remove(this);
        game.statusEvents.listeners.remove(this);
    }

    @Override
    public void onHide(Combatant tower) {
        refresh();
    }

    @Override
    public Unit getCard() {
        return game;
    }

    @Override
    protected boolean isLight() {
        return false;
    }

    /**
     * Slot changes, hide events and input callbacks all rebuild the whole card through refresh,
     * and none of them reads its arguments.
     */
    @Override
    public void onEvent(Adventurer source, int slotIndex, BaseItem prevItem, BaseItem newItem, boolean equipAction) {
        refresh();
    }

    @Override
    public void onInput(Adventurer adventurer, Hero hero) {
        refresh();
    }
}
