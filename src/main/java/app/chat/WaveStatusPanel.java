/*
 * A wave-status overlay with a status line, an end-of-time line, and four CultistRow lines filled
 * from the session's tiles. The end-of-time line appears from the first progress event.
 * refreshRows rebuilds the record list as the current perk followed by all the others. Each row
 * then shows the record at its index or hides. While the status line is visible, the first row
 * hides and the status line takes its place. The panel registers with ten camera listener lists
 * when built, and dispose removes it from the same ten.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.events.BatchListener;
import app.events.BonusListener;
import app.events.CountdownListener;
import app.events.GoListener;
import app.events.KeyListener;
import app.events.NotifyListener;
import app.events.ProgressListener;
import app.events.StartListener;
import app.events.TickListener;
import app.events.WaveListener;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import game.SaveData;
import game.world.PerkSource;
import java.util.ArrayList;
import java.util.List;

public class WaveStatusPanel extends Group
  implements CountdownListener, StartListener, WaveListener, KeyListener, NotifyListener, GoListener, BonusListener, BatchListener, TickListener, ProgressListener {
  private final PerkSource stats = GameState.session.getTiles();
  private final TextWidget statusLabel;
  private final TextWidget endLabel;
  private final Group rows;
  /**
   * Holds the perk at index 0 followed by all the records. Only the first four are shown, and any
   * extra records are ignored.
   */
  private final List<SaveData> cards = new ArrayList<>(4);

  public WaveStatusPanel() {
    statusLabel = new RichTextLabel(GameState.assets.load(Assets.overlayFont));
    statusLabel.setColor(Palette.statusColor);
    add(statusLabel);

    endLabel = new RichTextLabel(GameState.assets.load(Assets.overlayFont));
    endLabel.setColor(Palette.endOfTimeColor);
    endLabel.setY(40);
    endLabel.setVisible(false);
    add(endLabel);

    rows = new Group();
    float rowY = 0;
    // The rows are spaced 40 apart, at y 0, 40, 80 and 120.
    for (int i = 0; i < 4; i++) {
      CultistRow row = new CultistRow();
      row.setY(rowY);
      rows.add(row);
      rowY += 40;
    }

    refreshRows();

    add(rows);

    GameState.camera.spells.add(this);
    GameState.camera.items.add(this);
    GameState.camera.relics.add(this);
    GameState.camera.traits.add(this);
    GameState.camera.skins.add(this);
    GameState.camera.buffs.add(this);
    GameState.camera.bonuses.add(this);
    GameState.camera.debuffs.add(this);
    GameState.camera.events.add(this);
    GameState.camera.shops.add(this);
  }

  private void hideStatus() {
    if (statusLabel.isVisible()) {
      statusLabel.setVisible(false);
    }
  }

  private void updateRow(CultistRow row, int index) {
    // The index follows the order of visitAllDirectChildren. A null record or an index past the
    // end of the list hides the row. For example, with two records, rows 2 and 3 hide.
    if (index == 0 && statusLabel.isVisible()) {
      row.setVisible(false);
    } else {
      if (index < cards.size()) {
        SaveData save = cards.get(index);
        if (save != null) {
          row.setVisible(true);
          row.update(save);
        } else {
          row.setVisible(false);
        }
      } else {
        row.setVisible(false);
      }
    }
  }

  private void showStatus() {
    if (!statusLabel.isVisible()) {
      statusLabel.setVisible(true);
    }
  }

  private void refreshRows() {
    cards.clear();
    // The perk goes first, so it lands in row 0, which the status line can hide.
    cards.add(stats.getPerk());
    cards.addAll(stats.getAll());

    rows.setVisible(true);
    rows.visitAllDirectChildren(CultistRow.class, this::updateRow);
  }

  @Override
  public void onGo() {
    showStatus();
    statusLabel.setText("Survived " + formatSeconds(0) + ".");
  }

  @Override
  public void onProgress(int secondsBeforeEnd) {
    endLabel.setVisible(true);
    endLabel.setText("End of time in " + formatSeconds(secondsBeforeEnd) + ".");
  }

  @Override
  public void onCountdown(int secondsTillStart) {
    showStatus();
    statusLabel.setText("Game starts in " + formatSeconds(secondsTillStart) + ".");
  }

  /**
   * The rows refresh only when the status line was hidden. From then on, row 0 stays hidden behind
   * the status text.
   */
  @Override
  public void onNextWave(int secondsTillNextWave) {
    if (!statusLabel.isVisible()) {
      showStatus();
      refreshRows();
    }

    statusLabel.setText("Next wave in " + formatSeconds(secondsTillNextWave) + ".");
  }

  /**
   * These removals must match the constructor's ten registrations, or the panel stays in a camera
   * list after disposal.
   */
  @Override
  public void dispose() {
    GameState.camera.spells.remove(this);
    GameState.camera.items.remove(this);
    GameState.camera.relics.remove(this);
    GameState.camera.traits.remove(this);
    GameState.camera.skins.remove(this);
    GameState.camera.buffs.remove(this);
    GameState.camera.bonuses.remove(this);
    GameState.camera.debuffs.remove(this);
    GameState.camera.events.remove(this);
    GameState.camera.shops.remove(this);
    super.dispose();
  }

  @Override
  public void onStart() {
    // Clearing the status line before refreshRows lets row 0 show again.
    hideStatus();
    refreshRows();
  }

  @Override
  public void onKey(int keyCode) {
    hideStatus();
    refreshRows();
  }

  @Override
  public void onBonusRound(int secondsUntilBonusRound) {
    // A bonus round hides all rows, and the next refreshRows shows them again.
    rows.setVisible(false);
    showStatus();
    statusLabel.setText("Bonus round in " + formatSeconds(secondsUntilBonusRound) + ".");
  }

  private String formatSeconds(int seconds) {
    // The singular form is used only for exactly 1. For example, 0 gives "0 seconds".
    return seconds + " second" + (seconds == 1 ? "" : "s");
  }

  @Override
  public void onBatch(int remainingSeconds) {
    // Uses the same wording as onGo, but with the count passed in by the event.
    statusLabel.setText("Survived " + formatSeconds(remainingSeconds) + ".");
  }

  @Override
  public void onNotify(SaveData perk) {
    refreshRows();
  }

  @Override
  public void onTick() {
    // Replaces the end-of-time countdown with a fixed line and leaves the label's visibility as it
    // is.
    endLabel.setText("Vir, Lord of Time walks the earth.");
  }
}
