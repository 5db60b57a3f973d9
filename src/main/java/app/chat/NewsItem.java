/*
 * Shows one news entry as text with a tappable area over it. showNews sets the text followed by a
 * tap prompt, sizes the tap area to fit the text, and animates both into place. A tap opens the
 * entry's path in the browser. hide hides only the text and leaves the tap area where it is.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.ColorLookup;
import app.deck.Palette;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import com.valdarix.ladder.entities.SynchronizePlayerResponseNews;
import com.valdarix.scenegraph.ui.InteractiveElement;
import events.TouchEvent;
import game.Rarity;
import platform.UrlOpener;
import touch.TouchDispatcher;
import animation.FloatTween;

public class NewsItem extends Group {
  private final TextWidget textLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
  private final InteractiveElement tapArea;
  private SynchronizePlayerResponseNews news;

  public NewsItem() {
    textLabel.setX(12);
    // The text sits at y -60 until showNews resets it to 0 and starts the slide.
    textLabel.setY(-60);
    textLabel.setColor(Palette.newsColor);
    add(textLabel);

    tapArea = new InteractiveElement();
    tapArea.setX(12);
    add(tapArea);

    // Touches on the tap area go through the dispatcher, which passes them to onTapped.
    TouchDispatcher dispatcher = new TouchDispatcher(this::onTapped);
    tapArea.onTouch.add(dispatcher::onTouch);
  }

  /**
   * Moves the text and the tap area together, so the tap target follows the slide animation.
   */
  private void setPositionY(float value) {
    textLabel.setY(value);
    tapArea.setY(value);
  }

  private void openLink() {
    // A tap before any showNews call does nothing.
    if (news != null) {
      UrlOpener.browser.open("https://games.example" + news.path);
    }
  }

  public void showNews(SynchronizePlayerResponseNews news) {
    this.news = news;
    textLabel.setText(GameState.input.colorize(news.text, ColorLookup.rarityColor(Rarity.Legendary)) + "\nTap to read more");
    // The tap area covers the text including the prompt line, so both lines respond to taps.
    tapArea.setWidth(textLabel.getTextWidth());
    tapArea.setHeight(textLabel.getTextHeight());
    tapArea.setY(0);

    textLabel.setY(0);
    textLabel.setVisible(true);
    // Over 0.5 s the text fades in and slides up from y 0 to minus its text height minus 12.
    GameState.mainStage
      .tween(textLabel)
      .setDuration(0.5f)
      .addListener(new FloatTween(0f, 1f, textLabel::setAlpha))
      .addListener(new FloatTween(textLabel.getY(), -textLabel.getTextHeight() - 12, this::setPositionY));
  }

  private void onTapped(TouchEvent event) {
    openLink();
  }

  public void hide() {
    textLabel.setVisible(false);
  }
}
