/*
 * A cell-sized button drawn from three stacked layers, each 2 in from the left: a nine-patch
 * background, a screen-blended highlight quad, and a tinted copy of the background shown while
 * active. An accessory image can be added on top. Resizing sizes all three layers and re-places
 * the accessory. updateStyle shows the highlight while the button is pressed or active, with the
 * pressed colour taking priority. The active layer shows only while the button is active.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.ui.Group;
import app.ui.NinePatch;
import app.ui.TextureImage;
import com.valdarix.scenegraph.ui.Button;
import render.BlendMode;

public class TableCellButton extends Button {
  private final NinePatch background;
  private final TextureImage highlight;
  private final NinePatch activeBackground;
  private final TextureImage accessory;

  public TableCellButton() {
    // The no-argument constructor builds the button with an accessory.
    this(true);
  }

  // right-aligned, vertically centered on the background
  private void layoutAccessory() {
    if (accessory != null) {
      // For example, a background 400 wide with a 16-wide accessory gives x 352, which leaves 32
      // to the right edge.
      accessory.setX(background.getWidth() - 32 - accessory.getWidth());
      accessory.setY((background.getHeight() - accessory.getHeight()) * 0.5f);
    }
  }

  @Override
  public Group setHeight(float value) {
    background.setHeight(value);
    highlight.setHeight(value);
    activeBackground.setHeight(value);
    layoutAccessory();
    return super.setHeight(value);
  }

  @Override
  public Group setWidth(float value) {
    // The layers are 4 narrower than the button. With x at 2, that leaves a 2-unit margin on each
    // side.
    background.setWidth(value - 4);
    highlight.setWidth(background.getWidth());
    activeBackground.setWidth(background.getWidth());
    layoutAccessory();
    return super.setWidth(value);
  }

  @Override
  protected void updateStyle() {
    // Styling is skipped while the layers are not yet assigned.
    if (highlight != null) {
      highlight.setVisible(isPressed() || isActive());
      // Pressed is checked first, so a pressed button that is also active shows the pressed
      // colour.
      if (isPressed()) {
        highlight.setColor(Palette.cellPressedColor);
      } else if (isActive()) {
        highlight.setColor(Palette.cellActiveColor);
      }

      activeBackground.setVisible(isActive());
    }
  }

  public TableCellButton(boolean hasTrailImage) {
    // Builds a nine-patch from the table-cell-bg sprite with the values 26, 26, 8 and 8. The
    // active layer uses the same values, so the two layers line up.
    background = NinePatch.createNinePatch(GameState.assets.load(Assets.mainTheme).find("table-cell-bg"), 26, 26, 8, 8);
    background.setX(2);
    add(background);

    highlight = new TextureImage(GameState.assets.load(app.deck.Assets.sharedTheme).find("quad"));
    highlight.setColor(Palette.cellPressedColor);
    highlight.setMode(BlendMode.Screen);
    highlight.setVisible(false);
    highlight.setX(2);
    add(highlight);

    activeBackground = NinePatch.createNinePatch(GameState.assets.load(Assets.mainTheme).find("table-cell-bg"), 26, 26, 8, 8);
    activeBackground.setTint(Palette.cellActiveTint);
    activeBackground.setColor(BlendMode.Screen);
    activeBackground.setVisible(false);
    activeBackground.setX(2);
    add(activeBackground);

    // With false there is no accessory, and layoutAccessory skips its work.
    if (hasTrailImage) {
      accessory = new TextureImage(GameState.assets.load(Assets.mainTheme).find("table-cell-accessory"));
      accessory.setSnapToGrid(true);
      add(accessory);
    } else {
      accessory = null;
    }
  }
}
