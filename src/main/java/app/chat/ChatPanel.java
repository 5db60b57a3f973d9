/*
 * Builds a chat overlay in which each new message appears as a label stacked upward from the panel
 * origin and, when given a duration, fades out and is removed. An interactive panel adds a text
 * field, a rotated "Chat" tab, a black backdrop, a scrollable history and a ChatDrawer. The
 * drawer's X position is the single source of the open or closed state: every setX on it
 * recomputes the whole layout through applyDrawerProgress. Pressing Enter opens the drawer, and
 * submitted text is trimmed and passed to messageListeners before the drawer closes.
 */
package app.chat;

import com.badlogic.gdx.utils.Array;

import app.config.GameState;

import app.deck.Assets;
import app.deck.ColorLookup;
import app.deck.Palette;

import app.geom.Rectangle;

import app.interpolator.QuadEaseOut;

import animation.FloatTween;

import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import app.ui.TextureImage;

import text.Font;
import text.Alignment;

import drag.Dragger;

import v4.ListenerList;

import color.ColorUtils;

import com.valdarix.scenegraph.ui.InteractiveElement;
import com.valdarix.scenegraph.ui.ScrollPane;
import com.valdarix.scenegraph.ui.TextField;

import events.KeyEvent;
import events.TouchEvent;

import ui.listeners.InputListener;
import ui.listeners.TouchListener;

import widgets.TextWidgetFactory;

public class ChatPanel extends Group implements InputListener, ScrollPane.ScrollListener {
    public MessageListenerList messageListeners = new MessageListenerList();
    private final boolean interactive;
    private Font font;
    private BackdropPanel backdrop;
    private FloatTween fadeTween;
    private Group messages;
    private TextField inputField;
    private Array<MessageLine> lines;
    private Group lineContainer;
    private ScrollPane scrollPane;
    private ChatDrawer drawer;
    private TextureImage chatTab;

    public ChatPanel(boolean interactive) {
        this.interactive = interactive;
        font = GameState.assets.load(Assets.overlayFont);
        setWidth(640);

        if (interactive) {
            backdrop = new BackdropPanel();
            add(backdrop);
            fadeTween = new FloatTween(0.6f, 0.25f, backdrop::setAlpha);
        }

        messages = new Group();
        add(messages);

        if (interactive) {
            inputField = new TextField(new TextWidgetFactory());
            inputField.setMaxLength(128);
            inputField.setPadding(10);
            inputField.setHeight(55);
            inputField.setWidth(getWidth());
            // The field hangs just below the origin, overlapping it by 5 units, and it starts one
            // width to the left of the panel (set further down).
            inputField.setY(-inputField.getHeight() + 5);
            inputField.onEnter.add(sender -> submitInput());
            inputField.onCancel.add(sender -> dismissDrawer());
            add(inputField);
            chatTab = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("quad"));
            chatTab.setWidth(inputField.getHeight());
            chatTab.setHeight(24);
            chatTab.setPivot(0, 0);
            chatTab.setColor(Palette.paletteColor67);
            add(chatTab);
            RichTextLabel chatTabText = new RichTextLabel(GameState.assets.load(Assets.smallFont));
            chatTabText.setWidth(chatTab.getWidth());
            chatTabText.setColor(Palette.paletteColor66);
            chatTabText.setAlignment(Alignment.CENTER);
            chatTabText.setText("Chat");
            chatTab.add(chatTabText);
            chatTab.setRotation(-90);
            TextureImage bg = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("quad"));
            bg.setColor(Palette.paletteColor67);
            bg.setY(-5);
            bg.setSize(inputField);
            inputField.addFirst(bg);
            inputField.setX(-inputField.getWidth());
            // Registers for key events so that Enter can open the drawer; dispose removes this
            // registration.
            GameState.renderer.keyDispatcher.add(this);

            lines = new Array<>();
            lineContainer = new Group();
            scrollPane = new ScrollPane(lineContainer);
            scrollPane.setWidth(getWidth());
            scrollPane.scrollListeners.add(this);
            add(scrollPane);
            scrollPane.setVisible(false);

            // The drawer is created last because its setX calls applyDrawerProgress, which touches
            // the field, tab, messages, scroll pane and backdrop. Placing it at -width + openX
            // puts it in the closed state, progress 0.
            drawer = new ChatDrawer();
            drawer.setX(-getWidth() + drawer.openX());
            add(drawer);
        }
    }

    /**
     * Returns the empty height left in the scroll pane once all lines are stacked, or 0 as soon as
     * they overflow it. For example, a pane height of 300 with two lines of 40 gives 220.
     */
    private float freeSpace() {
        float space = 0;

        for (MessageLine line : lines) {
            space += line.height;
            if (space > scrollPane.getHeight()) {
                return 0;
            }
        }

        return scrollPane.getHeight() - space;
    }

    private TextWidget makeLabel(String format) {
        TextWidget label = new RichTextLabel(font);
        label.setColor(Palette.paletteColor65);
        label.setWidth(getWidth() - 10);
        label.setWrapped(true);
        label.setText(format);
        label.setX(10);
        return label;
    }

    /**
     * Tweens alpha from 1 to 0 over one second with ease-out, then detaches the label from its
     * parent.
     */
    private void fadeOutAndRemove(TextWidget label) {
        GameState.mainStage
            .tween(label)
            .setDuration(1)
            .setEasing(QuadEaseOut.INSTANCE)
            .addListener(new FloatTween(1, 0, label::setAlpha))
            .setOnComplete(label::removeFromParent);
    }

    /**
     * Builds rich text with the name and colon in the colour for the skill level, followed by a
     * space and the message in white. Each coloured span is closed with its own end tag.
     */
    public static String formatMessage(String name, int skill, String text) {
        StringBuilder sb = new StringBuilder();

        RichTextLabel.appendColorTag(sb, ColorLookup.levelColor(skill));
        sb.append(name);
        sb.append(':');
        RichTextLabel.appendColorEnd(sb);
        RichTextLabel.appendColorTag(sb, ColorUtils.white);
        sb.append(' ');
        sb.append(text);
        RichTextLabel.appendColorEnd(sb);

        return sb.toString();
    }

    /**
     * Progress 0 means closed and 1 means open. The input field slides from -width to 0 and fades
     * in along with the history, while the tab slides right by the field width and fades out
     * together with the live message stack. At 0.5 the field sits at -width / 2.
     */
    private void applyDrawerProgress(float progress) {
        float i = 1 - progress;
        inputField.setX(-i * inputField.getWidth());
        chatTab.setX(inputField.getWidth() * progress);
        chatTab.setAlpha(i);
        messages.setY(-inputField.getHeight());
        messages.setAlpha(i);
        scrollPane.setY(-scrollPane.getHeight() + -inputField.getHeight());
        scrollPane.setAlpha(progress);
        inputField.setAlpha(progress);
        fadeTween.onProgress(progress);
    }

    /**
     * The finally block closes the drawer on every path, including null or blank input, which is
     * dropped without dispatching.
     */
    private void submitInput() {
        try {
            String text = inputField.getText();
            if (text == null) return;
            text = text.trim();
            if (text.isEmpty()) return;
            inputField.setText("");
            messageListeners.dispatch(text);
        } finally {
            closeDrawer();
        }
    }

    @Override
    public void onInput(KeyEvent event) {
        if (event.character == '\n' || event.character == '\r') {
            openDrawer();
        }
    }

    /**
     * Float.MAX_VALUE keeps the label until clearMessages is called. Any other duration waits
     * duration - 1 seconds and then runs the one-second fade, so addQuickMessage's 8 gives 7
     * seconds of wait and 1 of fade.
     */
    public void addMessage(String text, float duration) {
        TextWidget label = makeLabel(text);
        // The newest label goes above the origin by its getTextHeight(), and older labels are
        // pushed up by the same amount.
        label.setY(-label.getTextHeight());

        // lines exists only on an interactive panel. The history's height grows by the label's
        // text height, and the pane then scrolls to the top.
        if (lines != null) {
            MessageLine line = new MessageLine(text, label.getTextHeight());
            lines.add(line);
            lineContainer.setHeight(lineContainer.getHeight() + line.height);
            scrollPane.scrollToTop();
        }

        // Each existing label moves up by the new label's text height; the new label is added only
        // afterwards, so it is not shifted itself.
        messages.visitAllDirectChildren(TextWidget.class, child -> shiftUpBy(label, child));
        messages.add(label);

        if (duration != Float.MAX_VALUE) {
            GameState.mainStage
                .tween(label)
                .setDuration(duration - 1)
                .setOnComplete(() -> fadeOut(label));
        }
    }

    /**
     * inputField and drawer exist only on an interactive panel. The drawer animates over 0.3
     * seconds from its current X to openX, and its setX override updates the rest of the layout on
     * each step.
     */
    public void openDrawer() {
        inputField.setFocus(true);

        GameState.mainStage
            .tween(drawer)
            .setDuration(0.3f)
            .addListener(new FloatTween(drawer.getX(), drawer.openX(), drawer::setX));
    }

    public void closeDrawer() {
        inputField.setFocus(false);

        // The closed target lies one drawer width to the left of openX, which dragProgress maps to
        // 0.
        GameState.mainStage
            .tween(drawer)
            .setDuration(0.3f)
            .addListener(new FloatTween(drawer.getX(), -drawer.getWidth() + drawer.openX(), drawer::setX));
    }

    @Override
    public void dispose() {
        GameState.renderer.keyDispatcher.remove(this);
        super.dispose();
    }

    @Override
    public void onScrolled(float scrollY) {
        // update the positions of all lines
        float freeSpace = freeSpace();
        // Lines are laid out downward starting at freeSpace, so a short history sits at the bottom
        // of the pane: free space 220 with two lines of 40 places them at 220 and 260.
        float y = freeSpace;

        for (MessageLine line : lines) {
            // visibility
            line.visible = y + line.height + scrollY >= 0 && y + scrollY <= scrollPane.getHeight();

            // add labels in view
            if (line.visible) {
                // Labels are created lazily here and dropped again once out of view, so only
                // visible lines hold widgets.
                if (line.widget == null) {
                    line.widget = makeLabel(line.text);
                    lineContainer.add(line.widget);
                }

                line.widget.setY(y);
            }

            // remove labels not in view
            if (!line.visible && line.widget != null) {
                line.widget.removeFromParent();
                line.widget = null;
            }

            y += line.height;
        }
    }

    @Override
    public Group setHeight(float value) {
        super.setHeight(value);

        if (interactive) {
            // The history fills the height minus the field and a 40-unit margin. It hangs below
            // the origin and is clipped to its own bounds.
            scrollPane.setHeight(value - inputField.getHeight() - 40);
            scrollPane.setY(-scrollPane.getHeight());
            scrollPane.setClipRect(new Rectangle(0, 0, scrollPane.getWidth(), scrollPane.getHeight()));
            drawer.setY(-value);
            drawer.setSize(getWidth(), value);
            backdrop.setHeight(value - 40);
            backdrop.setY(-backdrop.getHeight());
            // Re-applying the current X reruns ChatDrawer.setX, so the backdrop width and the
            // progress layout pick up the new sizes.
            drawer.setX(drawer.getX());
        }

        return this;
    }

    private static void shiftUpBy(TextWidget overflow, TextWidget widget) {
        widget.setY(widget.getY() - overflow.getTextHeight());
    }

    public boolean isInteractive() {
        return interactive;
    }

    private void fadeOut(TextWidget label) {
        fadeOutAndRemove(label);
    }

    private void dismissDrawer() {
        closeDrawer();
    }

    public void addQuickMessage(String text) {
        addMessage(text, 8);
    }

    public void clearMessages() {
        messages.removeAll();
    }

    public static class MessageListenerList extends ListenerList<MessageListener> {
        public void dispatch(String message) {
            for (MessageListener listener : this) {
                listener.accept(message);
            }
        }
    }

    private static class BackdropPanel extends Group {
        private final TextureImage fill;

        public BackdropPanel() {
            fill = createFill();
            add(fill);
        }

        private TextureImage createFill() {
            TextureImage fill = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("quad"));
            fill.setColor(ColorUtils.black);
            return fill;
        }

        @Override
        public Group setHeight(float value) {
            fill.setHeight(value);
            return super.setHeight(value);
        }

        @Override
        public Group setWidth(float value) {
            fill.setWidth(value);
            return super.setWidth(value);
        }

        /**
         * Only the black fill takes the alpha; the group's own alpha is left unchanged.
         */
        @Override
        public void setAlpha(float value) {
            fill.setAlpha(value);
        }
    }

    public interface MessageListener {
        void accept(String message);
    }

    /**
     * A horizontal drag handle whose position is clamped between the closed spot (-width + openX)
     * and openX. Each move goes through setX, and a fling settles the drawer open or closed.
     */
    private class ChatDrawer extends InteractiveElement implements TouchListener, Dragger.DragListener, Dragger.FlingListener {
        private final Dragger dragHandler = new Dragger(Dragger.Axis.X, 40, this, this);
        {
            onTouch.add(this);
        }

        @Override
        protected boolean hitTest(TouchEvent t) {
            // Touches inside the drawer always reach the Dragger, but hitTest reports true only
            // while a drag is under way.
            if (super.hitTest(t)) {
                onTouch(t);
                return dragHandler.isDragging();
            } else {
                return false;
            }
        }

        @Override
        public void onDrag(float sinceLast, float sinceFirst) {
            float x = getX() + sinceFirst;

            if (x < -getWidth() + openX()) {
                x = -getWidth() + openX();
            } else if (x > openX()) {
                x = openX();
            }

            setX(x);
        }

        @Override
        public Group setX(float value) {
            super.setX(value);
            // The backdrop width follows the drawer: it is the full drawer width at x = openX and
            // 0 in the closed position.
            float width = getWidth() + getX() - openX();
            backdrop.setWidth(width);
            float progress = dragProgress();
            applyDrawerProgress(progress);
            return this;
        }

        @Override
        public void onFling(float velocityX) {
            float progress = dragProgress();

            // A fast fling opens or closes the drawer right away.
            // Otherwise open it if it is past the half, else close it.
            if (velocityX > 10) {
                openDrawer();
            } else if (velocityX < -10) {
                closeDrawer();
            } else if (progress > 0.5f) {
                openDrawer();
            } else {
                closeDrawer();
            }
        }

        private float dragProgress() {
            float x = getX();
            // Maps X linearly onto 0..1. With a panel width of 640 and openX of 108, x = 108 gives
            // 1, x = -532 gives 0, and x = -212 gives 0.5.
            return ((x - openX()) / ChatPanel.this.getWidth()) + 1;
        }

        public float openX() {
            return 80 + tabWidth();
        }

        public float tabWidth() {
            return 28;
        }

        @Override
        public void onTouch(TouchEvent e) {
            dragHandler.handleTouch(e);
        }
    }

    private static class MessageLine {
        /**
         * onScrolled maintains visible and widget; widget is null whenever the line is out of
         * view. height is the label's text height measured when the message was added.
         */
        boolean visible;
        TextWidget widget;
        final String text;
        final float height;

        public MessageLine(String text, float height) {
            this.text = text;
            this.height = height;
        }
    }
}
