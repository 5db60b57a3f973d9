/*
 * A spinner icon that turns continuously while spinning and fades in and out through its alpha. It
 * starts spinning as soon as it is built. setVisible ties spinning to visibility, and dispose
 * stops the spin before the group is released.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.interpolator.LinearEase;
import app.ui.Group;
import app.ui.TextureImage;
import animation.FloatTween;

public class Spinner extends Group {
  private final TextureImage icon;
  private boolean spinning;

  public Spinner() {
    icon = new TextureImage(GameState.assets.load(app.deck.Assets.sharedTheme).find("spinner"));
    icon.setPivotX(0.5f);
    icon.setPivotY(0.5f);
    setIconColor(Palette.spinnerColor);
    add(icon);
    setSize(icon);
    setSpinning(true);
  }

  /**
   * Each tween turns the icon 180 degrees over a duration of 2 at a linear pace. Its completion
   * starts the next tween from the new rotation, so the spin loops until the icon's tween is
   * killed.
   */
  private void startSpin() {
    GameState.mainStage
      .tween(icon)
      .setDuration(2f)
      .setEasing(LinearEase.INSTANCE)
      .addListener(new FloatTween(icon.getRotation(), icon.getRotation() + 180, icon::setRotation))
      .setOnComplete(this::startSpin);
  }

  public void setSpinning(boolean value) {
    // This guard stops a second start from stacking a duplicate loop on the icon.
    if (spinning != value) {
      spinning = value;
      if (spinning) {
        startSpin();
      } else {
        GameState.mainStage.kill(icon);
      }
    }
  }

  @Override
  public void dispose() {
    setSpinning(false);

    super.dispose();
  }

  /**
   * Hiding the spinner stops the spin, and showing it restarts the spin.
   */
  @Override
  public void setVisible(boolean value) {
    super.setVisible(value);
    setSpinning(value);
  }

  public void setIconColor(int color) {
    icon.setColor(color);
  }

  public void fadeIn() {
    GameState.mainStage
      .tween(this)
      .setDuration(0.4f)
      .addListener(new FloatTween(getAlpha(), 1f, this::setAlpha));
  }

  /**
   * Only the alpha fades to 0. Visibility and spinning stay on, so the loop keeps running while
   * the spinner is invisible.
   */
  public void hide() {
    GameState.mainStage
      .tween(this)
      .setDuration(0.4f)
      .addListener(new FloatTween(getAlpha(), 0f, this::setAlpha));
  }
}
