/*
 * Shows a modal dialog with a centred title, a wrapped message and one or two action buttons
 * inside a black frame with an inset background. The constructor builds all widgets, registers
 * listeners that pop the dialog from every button, and runs onResize once so the layout exists
 * immediately. Layout stacks downward from the title, sizes the frame to fit the content and
 * centres the dialog vertically. While it is shown it asks the current screen to move chat to the
 * top, and it moves chat back to the overlay when covered.
 */
package app.screens;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import text.Alignment;
import app.ui.RichTextLabel;
import app.ui.ScaledActor;
import app.ui.TextWidget;
import app.ui.TextureImage;
import color.ColorUtils;
import com.valdarix.scenegraph.ui.Button;
import screens.Screen;
import ui.listeners.ClickListener;
import ui.transition.Transition;
import widgets.TextButton;

public class ChoiceDialog extends Screen {
    private final TextureImage frame;
    private final ScaledActor background;
    private final TextWidget titleLabel;
    private final TextWidget messageLabel;
    private final Button firstActionButton;
    private final Button secondActionButton;

    public ChoiceDialog(String title, String message) {
        this(title, message, null);
    }

    public ChoiceDialog(String title, String message, String okText) {
        this(title, message, okText, null);
    }

    /**
     * A non-null cancelText selects the two-button layout with the card-action-2 style. Otherwise
     * one card-action-1 button is shown, labelled okText, or "Okay" when okText is null.
     */
    public ChoiceDialog(String title, String message, String okText, String cancelText) {
        frame = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("quad"));
        frame.setColor(ColorUtils.black);
        add(frame);

        background = new ScaledActor(GameState.assets.load(Assets.sharedTheme).find("background"));
        add(background);

        titleLabel = new RichTextLabel(GameState.assets.load(Assets.overlayFont));
        titleLabel.setColor(Palette.dialogTitleColor);
        titleLabel.setAlignment(Alignment.CENTER);
        titleLabel.setText(title);
        add(titleLabel);

        messageLabel = new RichTextLabel(GameState.assets.load(Assets.overlayFont));
        messageLabel.setColor(Palette.dialogTextColor);
        messageLabel.setAlignment(Alignment.CENTER);
        messageLabel.setWrapped(true);
        messageLabel.setText(message);
        add(messageLabel);

        if (cancelText != null) {
            firstActionButton = new Button(new TextButton("card-action-2"));
            firstActionButton.setText(okText);
            add(firstActionButton);

            secondActionButton = new Button(new TextButton("card-action-2"));
            secondActionButton.setText(cancelText);
            add(secondActionButton);
        } else {
            firstActionButton = new Button(new TextButton("card-action-1"));
            if (okText != null) {
                firstActionButton.setText(okText);
            } else {
                firstActionButton.setText("Okay");
            }
            firstActionButton.setScaleX(0.98f);
            add(firstActionButton);
            secondActionButton = null;
        }

        // Every button closes the dialog by default; listeners added later through the public
        // methods are registered in addition to these.
        addFirstClickListener(element -> GameState.renderer.popScreen(this));
        if (secondActionButton != null) {
            addSecondClickListener(element -> GameState.renderer.popScreen(this));
        }

        onResize((int) GameState.game.getScaledWidth(), (int) GameState.game.getScaledHeight());
    }

    @Override
    public void onResize(int width, int height) {
        super.onResize(width, height);

        titleLabel.setWidth(width);

        messageLabel.setWidth(width - 80);
        messageLabel.setX(40);
        messageLabel.setY(titleLabel.getY() + 60);

        // Buttons sit 30 pixels below the wrapped message's measured text height, so longer
        // messages push them down.
        float buttonY = messageLabel.getY() + messageLabel.getTextHeight() + 30;
        firstActionButton.setPosition(26, buttonY);

        if (secondActionButton != null) {
            secondActionButton.setPosition(26 + firstActionButton.getWidth() + 2, buttonY);
        }

        // The frame height spans from the title to the bottom of the buttons plus 36 pixels. For
        // example, a title at 0 and buttons ending at 240 give a 276-pixel frame, and the dialog's
        // y becomes (height − 276) / 2, rounded.
        frame.setSize(width - 24, firstActionButton.getY() + firstActionButton.getHeight() - titleLabel.getY() + 36);
        frame.setPosition(12, -12);

        // The background is inset 6 pixels on each side of the frame.
        background.setWidth(frame.getWidth() - 12);
        background.setHeight(frame.getHeight() - 12);
        background.setX(frame.getX() + 6);
        background.setY(frame.getY() + 6);

        setY(Math.round((height - frame.getHeight()) * 0.5f));
        setSize(frame);
    }

    @Override
    public void onTransitionIn(Transition transition) {
        super.onTransitionIn(transition);

        if (GameState.screen != null) {
            GameState.screen.moveChatToTop();
        }
    }

    @Override
    public void onCovered(Transition transition, boolean push) {
        super.onCovered(transition, push);

        if (GameState.screen != null) {
            GameState.screen.moveChatToOverlay();
        }
    }

    /**
     * secondActionButton is null in the one-button layout, so this may only be called when
     * cancelText was given.
     */
    public void addSecondClickListener(ClickListener listener) {
        secondActionButton.onClick.add(listener);
    }

    public void addFirstClickListener(ClickListener listener) {
        firstActionButton.onClick.add(listener);
    }
}
