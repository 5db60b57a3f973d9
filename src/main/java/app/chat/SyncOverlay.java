/*
 * Status strip with a spinner and a label. startSync shows it spinning with "Synchronizing" and
 * fades it in. showMessage swaps in a message and stops the spinner. fadeOut fades it to
 * transparent.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import app.ui.Group;
import animation.FloatTween;

public class SyncOverlay extends Group {
   private final Spinner                spinner = new Spinner();
   private final TextWidget  label;

   public SyncOverlay() {
      spinner.setX(50);
      spinner.setY(28);
      add(spinner);

      label = new RichTextLabel(GameState.assets.load(Assets.baseFont));
      label.setX(86);
      label.setY(12);
      label.setWidth(200);
      add(label);

      setVisible(false);
      // Height leaves 24 units around the spinner.
      setHeight(spinner.getHeight() + 24);
   }

   public void startSync() {
      label.setColor(Palette.paletteColor85);
      label.setText("Synchronizing");
      spinner.setIconColor(Palette.paletteColor87);
      spinner.setSpinning(true);
      setVisible(true);
      // Alpha restarts at 0 on each call, even if the strip is already showing.
      GameState.mainStage.tween(this).setDuration(0.5f).addListener(new FloatTween(0, 1, this::setAlpha));
   }

   /**
    * Does not change visibility or alpha, so it only shows if startSync ran first.
    */
   public void showMessage(String message) {
      label.setColor(Palette.paletteColor86);
      label.setText(message);
      spinner.setIconColor(Palette.paletteColor88);
      spinner.setSpinning(false);
   }

   public void fadeOut() {
      // Fades from the current alpha. The group stays visible, just transparent.
      GameState.mainStage.tween(this).setDuration(0.5f).addListener(new FloatTween(getAlpha(), 0, this::setAlpha));
   }
}
