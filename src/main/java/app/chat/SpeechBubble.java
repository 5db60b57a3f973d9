/*
 * Shows a speech bubble made of a stretched background, an arrow tail and a wrapped black label,
 * all inside one container group. The setters only store the sides, tail ratio, text and label
 * width; nothing changes on screen until show or showAt runs layout. Layout places the arrow
 * first, then fills the label, sizes the background around the label's text, puts the label inside
 * it, and finally moves the container to the stored offset. show and hide animate scale and alpha
 * with tweens on the main stage.
 */
package app.chat;

import animation.FloatTween;
import color.ColorUtils;
import app.config.GameState;
import app.deck.Assets;
import app.interpolator.BounceEaseOut;
import app.ui.Group;
import app.ui.NinePatch;
import app.ui.RichTextLabel;
import app.ui.TextureImage;
import assets.AssetGateway;
import assets.AssetKey;
import tweens.Tween;
import ui.layout.WidgetRegistry;

public class SpeechBubble extends Group {
  private float offsetX;
  private float offsetY;

  public SpeechBubble() {
    // Field initializers run before this body even though they are declared below it, so container
    // already exists here.
    add(container);

    AssetGateway assets = GameState.assets;
    AssetKey<WidgetRegistry> themeKey = Assets.sharedTheme;
    background =
        NinePatch.createNinePatch(
            assets.load(themeKey).find("speechbubble"), 18, 18, 4, 4);
    container.add(background);

    arrow = new TextureImage(GameState.assets.load(themeKey).find("speechbubble-arrow"));
    container.add(arrow);

    label = new RichTextLabel(GameState.assets.load(Assets.comicFont));
    label.setColor(ColorUtils.black);
    label.setWrapped(true);
    container.add(label);
  }

  private HorizontalSide horizontalSide = HorizontalSide.Right;
  private VerticalSide verticalSide = VerticalSide.Bottom;
  private float tailRatio = 0.5f;
  private String text = "";
  private float labelWidth = 300f;

  private final Group container = new Group();
  private final NinePatch background;
  private final TextureImage arrow;
  private final RichTextLabel label;

  private void positionLabel() {
    label.setX(background.getX() + 16f);
    label.setY(background.getY() + 16f);
  }

  /**
   * This order matters: sizeBackground reads the arrow position set by flipArrow and the text size
   * set by updateLabel, and positionLabel reads the background position.
   */
  private void layout() {
    flipArrow();
    updateLabel();
    sizeBackground();
    positionLabel();
    placeContainer();
  }

  /**
   * A negative scale mirrors the arrow, so its x or y moves to the opposite sign to keep it in
   * place. A null side leaves the earlier values unchanged.
   */
  private void flipArrow() {
    if (horizontalSide == HorizontalSide.Right) {
      arrow.setScaleX(1f);
      arrow.setX(-arrow.getWidth());
    } else if (horizontalSide == HorizontalSide.Left) {
      arrow.setScaleX(-1f);
      arrow.setX(arrow.getWidth());
    }
    if (verticalSide == VerticalSide.Bottom) {
      arrow.setScaleY(1f);
      arrow.setY(-arrow.getHeight());
    } else if (verticalSide == VerticalSide.Top) {
      arrow.setScaleY(-1f);
      arrow.setY(arrow.getHeight());
    }
  }

  private void sizeBackground() {
    // Adds 16 units of padding on each side, matching the label inset in positionLabel.
    float width = label.getTextWidth() + 32f;
    float height = label.getTextHeight() + 32f;
    if (horizontalSide == HorizontalSide.Right) {
      // The tail sits at clampTail of the width from the bubble's edge. For example, with width
      // 200 and ratio 0.5, x is the arrow centre minus 100.
      background.setX(arrow.getX() + arrow.getWidth() * 0.5f - clampTail(width) * width);
    } else if (horizontalSide == HorizontalSide.Left) {
      background.setX(arrow.getX() - arrow.getWidth() * 0.5f - clampTail(width) * width);
    }
    if (verticalSide == VerticalSide.Bottom) {
      // This puts the background's y plus its height 10 units past the arrow's y, so the two
      // overlap.
      background.setY(arrow.getY() - height + 10f);
    } else if (verticalSide == VerticalSide.Top) {
      background.setY(arrow.getY() - 10f);
    }
    background.setSize(width, height);
    // The container takes the background's bounds as its size.
    container.setSize(background);
  }

  private void updateLabel() {
    label.setWidth(labelWidth);
    label.setText(text);
  }

  private void placeContainer() {
    container.setX(offsetX);
    container.setY(offsetY);
  }

  public void hide(boolean remove) {
    // Over 0.2 seconds, shrinks the bubble from its current scale to 0.8 and fades it out.
    Tween anim =
        GameState.mainStage
            .tween(this)
            .setDuration(0.2f)
            .addListener(new FloatTween(getScaleX(), 0.8f, this::setScale))
            .addListener(new FloatTween(getAlpha(), 0f, this::setAlpha));

    if (remove) {
      // Without remove, the bubble stays attached at alpha 0 until show is called again.
      anim.setOnComplete(this::removeFromParent);
    }
  }

  public void setOffset(float x, float y) {
    this.offsetX = x;
    this.offsetY = y;
    // Moves the container right away without running a full layout.
    placeContainer();
  }

  public void showAt(float x, float y, boolean animate) {
    this.offsetX = x;
    this.offsetY = y;
    show(animate);
  }

  public void show(boolean animate) {
    layout();
    if (animate) {
      setAlpha(1.0f);
      // Bounces the scale from 1.1 down to 1 over 0.4 seconds.
      GameState.mainStage
          .tween(this)
          .setDuration(0.4f)
          .setEasing(BounceEaseOut.INSTANCE)
          .addListener(new FloatTween(1.1f, 1f, this::setScale));

      GameState.profile.play("sounds/speechbubble.mp3");
    } else {
      // Undoes any scale and alpha left over from hide.
      setScaleX(1f);
      setScaleY(1f);
      setAlpha(1f);
    }
  }

  // Keeps the tail at least 46 units away from either edge of the bubble.
  private float clampTail(float width) {
    // For width 200 and ratio 0.1, this gives min(0.77, max(0.23, 0.1)) = 0.23. Below a width of
    // 92 the upper bound wins: width 80 gives 0.425.
    return Math.min((width - 46f) / width, Math.max(46f / width, tailRatio));
  }

  public void setHorizontalSide(HorizontalSide side) {
    this.horizontalSide = side;
  }

  public void setVerticalSide(VerticalSide side) {
    this.verticalSide = side;
  }

  public void setTailRatio(float ratio) {
    this.tailRatio = ratio;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setLabelWidth(float width) {
    this.labelWidth = width;
  }

  public void showAnimated() {
    show(true);
  }

  public void showAt(float x, float y) {
    showAt(x, y, true);
  }

  public enum HorizontalSide {
    Right,
    Left,
  }

  public enum VerticalSide {
    Top,
    Bottom,
  }
}
