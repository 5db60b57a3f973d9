/*
 * A HUD bar made of a stats-bar background, an optional map badge, and three centred labels. The
 * labels show a gold-coloured number, an XP percentage tinted between two palette colours, and a
 * level-over-count counter. The constructor fills all three labels. It also registers the bar with
 * the camera's item, trait and tower lists and with the session targets. The callbacks refresh the
 * counter on start and key events and the XP text on resize. An experience change sets the gold
 * text and plays a coin sound.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.events.Entity;
import app.events.KeyListener;
import app.events.ResizeListener;
import app.events.StartListener;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import app.ui.TextureImage;
import color.ColorUtils;
import text.Alignment;
import game.world.PerkSource;
import wizard.Wizard;

public class StatsBar extends Group implements KeyListener, StartListener, Entity, ResizeListener {
  /**
   * The tile source is read once, at construction. updateCounter then reads its level and count on
   * each call.
   */
  private final PerkSource stats = GameState.session.getTiles();
  private final TextWidget goldLabel;
  private final TextWidget xpPercentLabel;
  private final TextWidget counterLabel;
  // per-channel difference between the end and start colour of the xp label
  private static final float deltaR =
    ColorUtils.blueOf(Palette.xpEndColor) -
    ColorUtils.blueOf(Palette.xpStartColor);
  private static final float deltaG =
    ColorUtils.greenOf(Palette.xpEndColor) -
    ColorUtils.greenOf(Palette.xpStartColor);
  private static final float deltaB =
    ColorUtils.redOf(Palette.xpEndColor) -
    ColorUtils.redOf(Palette.xpStartColor);
  private static final float deltaAlpha =
    ColorUtils.alphaOf(Palette.xpEndColor) -
    ColorUtils.alphaOf(Palette.xpStartColor);

  public StatsBar() {
    Group background = new TextureImage(GameState.assets.load(Assets.hudTheme).find("stats-bar"));
    add(background);

    // The badge is added after the background, so it draws on top of it.
    addBadge();

    goldLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
    goldLabel.setColor(Palette.goldColor);
    goldLabel.setAlignment(Alignment.CENTER);
    // All three labels share y 11. Gold spans x 60 to 230 and XP spans 300 to 400. The counter
    // spans 468 to 638, because it copies gold's width of 170.
    goldLabel.setX(60);
    goldLabel.setY(11);
    goldLabel.setWidth(170);
    add(goldLabel);

    xpPercentLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
    xpPercentLabel.setColor(Palette.xpEndColor);
    xpPercentLabel.setAlignment(Alignment.CENTER);
    xpPercentLabel.setX(300);
    xpPercentLabel.setY(goldLabel.getY());
    xpPercentLabel.setWidth(100);
    add(xpPercentLabel);

    counterLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
    counterLabel.setColor(Palette.counterColor);
    counterLabel.setAlignment(Alignment.CENTER);
    counterLabel.setX(468);
    counterLabel.setY(goldLabel.getY());
    counterLabel.setWidth(goldLabel.getWidth());
    add(counterLabel);

    updateXpBar();
    updateGold();
    updateCounter();

    // The bar's height follows the background texture, and the badge and labels sit inside it.
    setHeight(background.getHeight());

    GameState.camera.items.add(this);
    GameState.camera.traits.add(this);
    GameState.camera.towers.add(this);

    GameState.session.getTargets().add(this);
  }

  private void addBadge() {
    String backgroundName = GameState.session.getMapData().getSpriteName();
    // A map without a sprite name gets no badge.
    if (backgroundName != null) {
      Group background = new TextureImage(
        GameState.assets.load(Assets.hudTheme).find(backgroundName)
      );
      background.setPosition(4, 4);
      add(background);
    }
  }

  private void updateXpBar() {
    float progress = GameState.session.getLocalPlayer().progress;

    // Progress is capped at 1 for the colour only. The tint stops at the end colour, while the
    // percentage text can go past 100%.
    xpPercentLabel.setColor(
      ColorUtils.adjustColor(Palette.xpStartColor, deltaR, deltaG, deltaB, deltaAlpha, Math.min(1f, progress))
    );

    int displayPercent = Math.round(progress * 100);

    // A small non-zero progress would otherwise round to 0%. For example, 0.004 rounds to 0 and is
    // shown as 1%, so any progress at all shows up.
    if (displayPercent == 0 && progress > 0f) {
      displayPercent = 1;
    }

    xpPercentLabel.setText(displayPercent + "%");
  }

  public boolean isPinned() {
    return GameState.game.getScaledHeight() > 1000;
  }

  private void updateGold() {
    goldLabel.setText(GameState.input.formatNumber(GameState.session.getGameTime()));
  }

  private void updateCounter() {
    // The counter reads as level over count, for example 3/10.
    counterLabel.setText(stats.getLevel() + "/" + stats.getCount());
  }

  @Override
  public void onExperienceChanged(Wizard wizard, long combinedGold, long minimumGold) {
    // The gold label shows minimumGold.
    goldLabel.setText(GameState.input.formatNumber(minimumGold));

    // The sound plays under the tag player-gold-drop and draws on three coin files.
    GameState.profile.playTagged("player-gold-drop", 0.6f, "sounds/coins-01.mp3", "sounds/coins-02.mp3", "sounds/coins-03.mp3");
  }

  @Override
  public void onStart() {
    updateCounter();
  }

  @Override
  public void onKey(int ignored) {
    updateCounter();
  }

  @Override
  public void onResize(float screenWidth, float screenHeight) {
    // Resizing redraws the XP text and tint from the current progress.
    updateXpBar();
  }
}
