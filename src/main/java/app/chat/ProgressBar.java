/*
 * Draws a bar from three quads: a black background, an inset trail bar, and a fill bar of the same
 * size on top of it. setProgress scales the fill width and shades both bars from red at 0 to green
 * at 1. The trail bar gets the same shade at a third of the brightness. bindStat feeds the bar a
 * combatant's health ratio.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.ui.TextureImage;
import color.ColorUtils;
import creeps.IsoActor;
import game.unit.Combatant;

public class ProgressBar extends IsoActor {
  private final TextureImage trailBar;
  private final TextureImage fillBar;

  public ProgressBar(int width, int height, int horizontalInset, int verticalInset) {
    setSnapToGrid(true);
    setPivot(0.5f, 0.5f);

    TextureImage background = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("quad"));
    background.setSize(width, height);
    background.setColor(ColorUtils.black);
    add(background);

    trailBar = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("quad"));
    // The inset applies on both sides. For example, width 100 with inset 4 gives a 92-wide bar at
    // x 4.
    float barWidth = width - horizontalInset * 2;
    float barHeight = height - verticalInset * 2;
    trailBar.setSize(barWidth, barHeight);
    float barX = horizontalInset;
    float barY = verticalInset;
    trailBar.setPosition(barX, barY);
    add(trailBar);

    fillBar = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("quad"));
    fillBar.setSize(barWidth, barHeight);
    fillBar.setPosition(barX, barY);
    add(fillBar);

    setSize(background);
  }

  public void setProgress(float progress) {
    // The fill width scales from the trail's full width. For example, 0.25 on a 92-wide trail
    // gives a fill 23 wide.
    fillBar.setWidth(trailBar.getWidth() * progress);
    float remaining = 1f - progress;
    // Red falls and green rises with progress. At 0.5 both channels are 0.5 on the fill and 0.165
    // on the trail.
    fillBar.setColor(ColorUtils.fromRgba(remaining, progress, 0f, 1f));
    trailBar.setColor(ColorUtils.fromRgba(remaining * 0.33f, progress * 0.33f, 0f, 1f));
  }

  public void bindStat(Combatant entity) {
    // Fills the bar by current health over maximum health.
    setProgress((float) (entity.getHealth() / entity.getMaxHealth()));
  }
}
