/*
 * Builds a modal that shows one button per gift recipient for a card holder. Picking a recipient
 * hands the card over through CardGifts and pops the dialog, while Cancel pops it without giving
 * anything. The constructor only creates and adds the widgets; onResize places them top to bottom
 * and sizes the frame around them, so the layout depends on onResize running after construction.
 * Showing the dialog moves the game scene's chat to the top, and covering it moves the chat back
 * to the overlay.
 */
package app.screens;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.gifts.CardGifts;
import app.ui.RichTextLabel;
import app.ui.ScaledActor;
import app.ui.TextWidget;
import app.ui.TextureImage;
import text.Alignment;

import color.ColorUtils;

import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.InteractiveElement;

import game.UnitHolder;

import screens.Screen;

import ui.transition.Transition;

import widgets.TextButton;

import wizard.Wizard;

/**
 * Dialog to choose who receives a card as a gift.
 *
 * @see CardGifts
 */
public class CardGiftDialog extends Screen {
    private final TextureImage frame;
    private final ScaledActor innerFrame;
    private final TextWidget titleLabel;
    private final TextWidget subtitleLabel;
    private final Button[] cardButtons;
    private final Button cancelButton;

    public CardGiftDialog(UnitHolder<?> holder, Wizard[] giftOptions) {
        // The black-tinted quad is the outer border; onResize insets innerFrame 6 units inside it
        // on every side.
        frame = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("quad"));
        frame.setColor(ColorUtils.black);
        add(frame);

        innerFrame = new ScaledActor(GameState.assets.load(Assets.sharedTheme).find("background"));
        add(innerFrame);

        titleLabel = new RichTextLabel(GameState.assets.load(Assets.overlayFont));
        titleLabel.setColor(Palette.titleColor);
        titleLabel.setAlignment(Alignment.CENTER);
        titleLabel.setText("Card Gift");
        add(titleLabel);

        subtitleLabel = new RichTextLabel(GameState.assets.load(Assets.overlayFont));
        subtitleLabel.setColor(Palette.subtitleColor);
        subtitleLabel.setAlignment(Alignment.CENTER);
        subtitleLabel.setWrapped(true);
        subtitleLabel.setText("Give " + GameState.input.nameOf(holder) + " to?");
        add(subtitleLabel);

        cardButtons = new Button[giftOptions.length];
        for (int i = 0; i < cardButtons.length; i++) {
            Wizard wizard = giftOptions[i];

            cardButtons[i] = new Button(new TextButton("card-action-1"));
            cardButtons[i].setText(GameState.input.describeWizard(wizard));
            // Each lambda captures its own wizard, so every button gives the card to the recipient
            // it is labelled with.
            cardButtons[i].onClick.add(e -> CardGiftDialog.this.giveCardTo(wizard, holder, e));
            cardButtons[i].setScaleX(0.98f);
            add(cardButtons[i]);
        }

        cancelButton = new Button(new TextButton("card-action-1"));
        cancelButton.setText("Cancel");
        cancelButton.onClick.add(e -> GameState.renderer.popScreen(CardGiftDialog.this));
        cancelButton.setScaleX(0.98f);
        add(cancelButton);
    }

    private void giveCardTo(Wizard wizard, UnitHolder unitHolder, InteractiveElement button) {
        // The gift is made first and the dialog is then removed, so one click completes the whole
        // action.
        CardGifts.give(wizard, unitHolder);
        GameState.renderer.popScreen(this);
    }

    @Override
    public void onResize(int w, int h) {
        super.onResize(w, h);

        titleLabel.setWidth(w);
        subtitleLabel.setWidth(w - 80);
        subtitleLabel.setX(40);
        subtitleLabel.setY(titleLabel.getY() + 60);

        // Buttons stack 30 below the subtitle's text and 10 apart. For example, a subtitle at y 60
        // with text height 40 puts the first button at 130, and with 50-high buttons the second at
        // 190.
        float y = subtitleLabel.getY() + subtitleLabel.getTextHeight() + 30;
        for (Button button : cardButtons) {
            button.setPosition(26, y);
            y += button.getHeight() + 10;
        }

        cancelButton.setPosition(26, y + 20);

        // The frame's height runs from the title's y to the cancel button's bottom, plus 36. With
        // the title at 0 and a 60-high cancel button at y 400, the height is 496.
        frame.setSize(w - 24, cancelButton.getY() + cancelButton.getHeight() - titleLabel.getY() + 36);
        frame.setPosition(12, -12);

        innerFrame.setWidth(frame.getWidth() - 12);
        innerFrame.setHeight(frame.getHeight() - 12);
        innerFrame.setX(frame.getX() + 6);
        innerFrame.setY(frame.getY() + 6);

        // Centres the dialog vertically on the frame's height; for example, h 1000 with a 496
        // frame gives y 252.
        setY(Math.round((h - frame.getHeight()) * 0.5f));
        setSize(frame);
    }

    @Override
    public void onTransitionIn(Transition transition) {
        super.onTransitionIn(transition);

        GameScene scene = GameState.screen;
        if (scene != null) {
            scene.moveChatToTop();
        }
    }

    @Override
    public void onCovered(Transition transition, boolean becameCovered) {
        super.onCovered(transition, becameCovered);

        GameScene scene = GameState.screen;
        if (scene != null) {
            scene.moveChatToOverlay();
        }
    }
}
