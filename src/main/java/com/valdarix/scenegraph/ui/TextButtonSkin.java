/*
 * Skins a button as a dark quad with a small diamond-shaped child quad and a centred small-font
 * label, all sized from the button's text. onAttach puts the background and label on the button,
 * onTextChanged sets the label text, pads the background around it and sizes the button to match,
 * and applyStyle switches both quads between the normal and pressed tints.
 */
package com.valdarix.scenegraph.ui;

import app.config.GameState;
import app.deck.Assets;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import app.ui.TextureImage;

import color.ColorUtils;

import text.Alignment;

import ui.layout.WidgetRegistry;

public class TextButtonSkin implements ButtonStyle {

    private static final int normalColor = ColorUtils.toOpaque(0x333333);
    private static final int pressedColor = ColorUtils.toOpaque(0x222222);
    private static final int textColor = ColorUtils.toOpaque(0xcccccc);

    private final TextureImage background;
    private final TextureImage arrow;
    private final TextWidget label;

    public TextButtonSkin() {
        WidgetRegistry theme = GameState.assets.load(Assets.sharedTheme);

        background = new TextureImage(theme.find("quad"));
        background.setColor(normalColor);

        // A 14 by 14 quad turned 45 degrees about its centre pivot becomes a diamond; as a child
        // of the background it moves with it.
        arrow = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("quad"));
        arrow.setColor(normalColor);
        arrow.setPivot(0.5f, 0.5f);
        arrow.setRotation(45);
        arrow.setSize(14, 14);
        background.add(arrow);

        label = new RichTextLabel(GameState.assets.load(Assets.smallFont));
        label.setAlignment(Alignment.CENTER);
        label.setColor(textColor);
    }

    @Override
    public void applyStyle(Button button) {
        if (button.isPressed()) {
            background.setColor(pressedColor);
            arrow.setColor(pressedColor);
        } else {
            background.setColor(normalColor);
            arrow.setColor(normalColor);
        }
    }

    @Override
    public void onTextChanged(Button button) {
        label.setText(button.getText());
        // Padding of 12 horizontally and 8 vertically: text 60 wide and 20 high gives a background
        // of 84 by 36, the label at (12, 8) and the diamond centred at (42, 36) on the
        // background's edge.
        label.setWidth(label.getTextWidth());
        label.setX(12);
        label.setY(8);

        background.setWidth(label.getTextWidth() + 24);
        background.setHeight(label.getTextHeight() + 16);
        arrow.setX(background.getWidth() * 0.5f);
        arrow.setY(background.getHeight());

        button.setSize(background);
    }

    @Override
    public void onAttach(Button button) {
        button.add(background);
        button.add(label);
    }

    @Override
    public void onSizeChanged(Button button) {}
}
