/*
 * Builds a modal dialog that asks the player to confirm transmuting a card and uses a slider to
 * choose how many copies to keep. Moving the slider reaches onLayout. It rounds the position to a
 * keep count, refreshes the keep label and slider, and rewrites the message with the split between
 * transmuted and kept copies. Pressing the primary button pops the dialog, runs any confirm
 * action, then passes the keep count to the card store. onResize stacks the title, message, slider
 * and buttons, then sizes the backing panel and frame to fit them.
 */
package app.screens;

import app.config.GameState;
import app.deck.AbstractDeck;
import app.deck.Assets;
import app.deck.Palette;
import app.text.TransmuteText;
import app.ui.RichTextLabel;
import app.ui.ScaledActor;
import app.ui.TextWidget;
import app.ui.TextureImage;
import text.Alignment;
import color.ColorUtils;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.InteractiveElement;
import com.valdarix.scenegraph.ui.Slider;
import game.Unit;
import screens.Screen;
import ui.layout.WidgetRegistry;
import ui.listeners.ClickListener;
import ui.listeners.LayoutListener;
import ui.transition.Transition;
import widgets.TextButton;

/**
 * Confirmation dialog for transmuting copies of a card, with a slider that
 * chooses how many copies to keep.
 */
public class CardTransmuteDialog extends Screen implements LayoutListener {
    private final ScaledActor frame;
    private final Button primaryButton;
    private final TextWidget keepLabel;
    private final Button secondaryButton;
    private final TextWidget messageLabel;
    private final TextWidget titleLabel;
    private final Slider statBar;
    private final TextureImage panel;
    /**
     * Copies to keep. It is set from the slider in steps of 10, so a normalized value of 1 gives
     * 10, capped at maxCount.
     */
    private int keepCount;
    /**
     * Card whose class definition is handed to the store, and the number of copies available;
     * maxCount caps the keep count chosen on the slider.
     */
    private final Unit card;
    private final int maxCount;
    private final AbstractDeck<?> cardStore;
    /**
     * Optional hook run by applyTransmute before the store is called; when null, nothing extra
     * runs.
     */
    private Runnable onConfirm;

    /**
     * Creates a transmute confirmation from a card, max available, and a card store.
     *
     * @param card selected card
     * @param maxCount maximum amount of card
     * @param store target or source card store
     */
    public CardTransmuteDialog(Unit card, int maxCount, AbstractDeck<?> store) {
        // Always passes a non-null secondary label, so this path builds both buttons; the first
        // message treats maxCount copies as transmuted and none kept, which matches keepCount
        // starting at 0.
        this(card, maxCount, store, "Please confirm", TransmuteText.format(card, maxCount, 0), "Transmute", "Cancel");
    }

    private CardTransmuteDialog(Unit card, int maxCount, AbstractDeck<?> store, String title, String message, String primaryLabel, String secondaryLabel) {
        this.card = card;
        this.maxCount = maxCount;
        this.cardStore = store;
        // The shared theme supplies the quad that becomes a black backing panel and the background
        // texture for the frame drawn over it.
        WidgetRegistry sharedUI = GameState.assets.load(Assets.sharedTheme);
        this.panel = new TextureImage(sharedUI.find("quad"));
        this.panel.setColor(ColorUtils.black);
        this.add(this.panel);
        this.frame = new ScaledActor(GameState.assets.load(Assets.sharedTheme).find("background"));
        this.add(this.frame);
        this.titleLabel = new RichTextLabel(GameState.assets.load(Assets.overlayFont));
        this.titleLabel.setColor(Palette.paletteColor30);
        this.titleLabel.setAlignment(Alignment.CENTER);
        this.titleLabel.setText(title);
        this.add(this.titleLabel);
        this.messageLabel = new RichTextLabel(GameState.assets.load(Assets.overlayFont));
        this.messageLabel.setColor(Palette.paletteColor31);
        this.messageLabel.setAlignment(Alignment.CENTER);
        this.messageLabel.setWrapped(true);
        this.messageLabel.setText(message);
        this.add(this.messageLabel);
        this.statBar = new Slider(GameState.assets.load(Assets.mainTheme).find("skilltree-statbar-empty"), GameState.assets.load(Assets.mainTheme).find("skilltree-statbar-full"));
        this.statBar.changeListeners.add(this);
        this.add(this.statBar);
        this.keepLabel = new RichTextLabel(GameState.assets.load(Assets.overlayFont));
        this.keepLabel.setColor(Palette.paletteColor99);
        this.keepLabel.setAlignment(Alignment.CENTER);
        this.add(this.keepLabel);
        // With a tick rate below 21 the slider and keep label are hidden, no slider events can
        // change keepCount from 0, and onResize places the buttons under the message instead.
        if (GameState.session.getTickRate() < 21) {
            this.statBar.setVisible(false);
            this.keepLabel.setVisible(false);
        }

        // A non-null secondary label selects the two-button style. Otherwise a single button of
        // the other style is built, labelled "Okay" when no primary label is given, and
        // secondaryButton stays null.
        if (secondaryLabel != null) {
            this.primaryButton = new Button(new TextButton("card-action-2"));
            this.primaryButton.setText(primaryLabel);
            this.add(this.primaryButton);
            this.secondaryButton = new Button(new TextButton("card-action-2"));
            this.secondaryButton.setText(secondaryLabel);
            this.add(this.secondaryButton);
        } else {
            this.primaryButton = new Button(new TextButton("card-action-1"));
            if (primaryLabel != null) {
                this.primaryButton.setText(primaryLabel);
            } else {
                this.primaryButton.setText("Okay");
            }


            this.primaryButton.setScaleX(0.98F);
            this.add(this.primaryButton);
            this.secondaryButton = null;
        }

        // Both buttons close the dialog; on the primary button this pop listener is registered
        // before the transmute listener added at the end of the constructor.
        this.addPrimaryClick(element -> GameState.renderer.popScreen(CardTransmuteDialog.this));
        if (this.secondaryButton != null) {
            // Guarded because addSecondaryClick dereferences secondaryButton, which is null in the
            // single-button layout.
            this.addSecondaryClick(element -> GameState.renderer.popScreen(CardTransmuteDialog.this));
        }

        // Syncs the label text and slider position to the initial keepCount of 0 before any slider
        // event.
        this.updateKeepLabel();
        this.addPrimaryClick(this::onPrimaryClick);
    }

    private void onPrimaryClick(InteractiveElement element) {
        this.applyTransmute();
    }

    private void applyTransmute() {
        Runnable action = this.onConfirm;
        if (action != null) {
            action.run();
        }

        // The store always receives the keep count; insertItem is called with the same count only
        // when fewer than maxCount copies are kept, e.g. maxCount 5 and keepCount 2 makes both
        // calls, keepCount 5 only the first.
        this.cardStore.fireEvent(this.card.getClassDef(), this.keepCount);
        if (this.keepCount < this.maxCount) {
            this.cardStore.insertItem(this.card.getClassDef(), this.keepCount);
        }

    }

    private void updateKeepLabel() {
        this.keepLabel.setText("Keep " + this.keepCount);
        // Maps the count back to the slider's 0 to 1 range at ten copies per unit, e.g. 3 becomes
        // 0.3, the reverse of the scaling in onLayout.
        this.statBar.setValue((float) this.keepCount / 10.0F);
    }

    @Override
    public void onResize(int width, int height) {
        super.onResize(width, height);
        this.titleLabel.setWidth((float) width);
        this.messageLabel.setWidth((float) width - 80.0F);
        this.messageLabel.setX(40.0F);
        this.messageLabel.setY(this.titleLabel.getY() + 60.0F);
        // Slider and keep label are placed only when visible. The slider is scaled 1.25 by 2 and
        // centred, e.g. width 720 and a 400-wide slider give x = round((720 - 500) * 0.5) = 110.
        // The label goes 36 below it at the same scaled width.
        if (this.keepLabel.isVisible()) {
            this.statBar.setScaleX(1.25F);
            this.statBar.setScaleY(2.0F);
            this.statBar.setX((float) Math.round(((float) width - this.statBar.getWidth() * this.statBar.getScaleX()) * 0.5F));
            this.statBar.setY(this.messageLabel.getY() + this.messageLabel.getTextHeight() + 10.0F);
            this.keepLabel.setX(this.statBar.getX());
            this.keepLabel.setY(this.statBar.getY() + 36.0F);
            this.keepLabel.setWidth(this.statBar.getWidth() * this.statBar.getScaleX());
        }

        // Buttons go 30 below the slider's scaled lower edge when it is shown, otherwise 30 below
        // the message text.
        float textY = (this.keepLabel.isVisible() ? this.statBar.getY() : this.messageLabel.getY()) + (this.keepLabel.isVisible() ? this.statBar.getHeight() * this.statBar.getScaleY() : this.messageLabel.getTextHeight()) + 30.0F;
        this.primaryButton.setPosition(26.0F, textY);
        if (this.secondaryButton != null) {
            // The secondary button sits to the right of the primary, after the 26 left margin plus
            // a 2 gap.
            this.secondaryButton.setPosition(this.primaryButton.getWidth() + 26.0F + 2.0F, textY);
        }

        // The panel spans the width less 12 per side and runs from the title to 36 below the
        // buttons. The frame is inset 6 on each side, and the screen is then centred vertically,
        // e.g. height 1280 and a 400-high panel give y 440.
        this.panel.setSize((float) width - 24.0F, this.primaryButton.getY() + this.primaryButton.getHeight() - this.titleLabel.getY() + 36.0F);
        this.panel.setPosition(12.0F, -12.0F);
        this.frame.setWidth(this.panel.getWidth() - 12.0F);
        this.frame.setHeight(this.panel.getHeight() - 12.0F);
        this.frame.setX(this.panel.getX() + 6.0F);
        this.frame.setY(this.panel.getY() + 6.0F);
        this.setY((float) Math.round(((float) height - this.panel.getHeight()) * 0.5F));
        this.setSize(this.panel);
    }

    @Override
    public void onTransitionIn(Transition transition) {
        super.onTransitionIn(transition);
        // GameState.screen may be null, and the chat move is then skipped.
        GameScene game = GameState.screen;
        if (game != null) {
            game.moveChatToTop();
        }
    }

    @Override
    public void onCovered(Transition transition, boolean covered) {
        super.onCovered(transition, covered);
        GameScene game = GameState.screen;
        if (game != null) {
            // When another screen covers this dialog, chat goes to the overlay rather than to the
            // top.
            game.moveChatToOverlay();
        }
    }

    /**
     * Slider enter and exit need no handling; only value changes in onLayout matter.
     */
    @Override
    public void onEnter(Slider slider) {
    }

    @Override
    public void onExit(Slider slider) {
    }

    @Override
    public void onLayout(Slider slider, float normalizedValue) {
        // Converts the slider position into whole copies, e.g. 0.46 rounds to 5, then caps it at
        // maxCount, so with maxCount 3 the result is 3. The label, slider and message are
        // refreshed only when the count actually changes.
        int newKeepCount = Math.min(Math.round(normalizedValue * 10.0F), this.maxCount);
        if (this.keepCount != newKeepCount) {
            this.keepCount = newKeepCount;
            this.updateKeepLabel();
            // The message shows maxCount minus keepCount copies transmuted next to keepCount kept,
            // e.g. 5 available and 2 kept give 3 and 2.
            this.messageLabel.setText(TransmuteText.format(this.card, this.maxCount - this.keepCount, this.keepCount));
        }

    }

    /**
     * Adds a secondary button click listener.
     *
     * @param listener listener to add
     */
    public void addSecondaryClick(ClickListener listener) {
        // Valid only in the two-button layout, because secondaryButton is null otherwise.
        this.secondaryButton.onClick.add(listener);
    }

    /**
     * Adds a primary button click listener.
     *
     * @param listener listener to add
     */
    public void addPrimaryClick(ClickListener listener) {
        this.primaryButton.onClick.add(listener);
    }

    /**
     * Sets the confirm action.
     *
     * @param onConfirm action that runs after confirmation
     */
    public void setOnConfirm(Runnable onConfirm) {
        // Takes effect only if set before the primary button is pressed; the action runs before
        // the store is updated.
        this.onConfirm = onConfirm;
    }
}
