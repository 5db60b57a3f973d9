/*
 * Shows the local player's trade-token count on a button tied to a TradeScreen, and spends a token
 * on that screen's current card when clicked. The factory creates and adds the button only when
 * the session and asset checks pass. After that it keeps itself in sync through three
 * subscriptions: page changes re-check whether the current card can take a token, join events
 * refresh the count, and clicks spend a token. dispose removes all three registrations before the
 * base dispose runs.
 */
package app.chat;

import app.config.GameState;

import app.deck.Assets;

import app.events.JoinListener;

import app.session.GameSession;

import app.trade.TradeTokens;

import app.ui.Group;

import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.ButtonStyle;
import com.valdarix.scenegraph.ui.InteractiveElement;

import game.Unit;

import ui.listeners.ClickListener;

import widgets.TransferButton;

import wizard.Wizard;

import v4.ListenerList;

public class ChatButton extends Button implements TradeScreen.PageListener, ClickListener, JoinListener {
    private final TradeScreen tradeScreen;
    private final ListenerList<JoinListener> listeners;

    private ChatButton(ButtonStyle style, TradeScreen screen, GameSession session) {
        super(style);

        tradeScreen = screen;
        screen.pageListeners.add(this);

        onClick.add(this);

        Wizard localPlayer = session.getLocalPlayer();

        // Without a local player there is no action tracker to watch, so listeners stays null and
        // dispose skips that removal.
        if (localPlayer != null) {
            listeners = localPlayer.actionTracker.listeners;
            listeners.add(this);
        } else {
            listeners = null;
        }

        setEnabled(TradeTokens.canUse(screen.currentCard()));
        setText(String.valueOf(TradeTokens.count()));
    }

    public static ChatButton createIfAvailable(Group parent, TradeScreen screen) {
        GameSession session = GameState.session;
        ChatButton button = null;

        // Returns null when any check fails, so callers such as positionAt must accept a null
        // button.
        if (session != null && session.getUsed() > 1 && session.getTickRate() >= 22 && GameState.assets.isLoaded(Assets.hudTheme)) {
            ButtonStyle style = new TransferButton();
            button = new ChatButton(style, screen, session);
            parent.add(button);
        }

        return button;
    }

    public static void positionAt(ChatButton chatButton, Button singleButton, Button emptyButton) {
        if (chatButton == null) return;

        if (singleButton != null) {
            // With a neighbouring button, the chat button straddles that button's right edge: x
            // 100, width 60 and chat width 40 give 100 + 60 - 20 = 140. emptyButton is read on
            // both paths for Y, so it must be non-null whenever a chat button exists.
            chatButton.setX(singleButton.getX() + singleButton.getWidth() - Math.round(chatButton.getWidth() * 0.5f));
        } else {
            chatButton.setX(emptyButton.getX() + emptyButton.getWidth() - chatButton.getWidth() + 14);
        }

        chatButton.setY(emptyButton.getY() - 20);
    }

    @Override
    public void dispose() {
        tradeScreen.pageListeners.remove(this);
        onClick.remove(this);
        if (listeners != null) listeners.remove(this);
        super.dispose();
    }

    @Override
    public void onJoin(Wizard wizard) {
        int tokens = TradeTokens.count();
        setText(String.valueOf(tokens));
        // This only ever disables the button; enabling comes from onCardChanged, which asks
        // TradeTokens.canUse for the new card.
        if (tokens <= 0) setEnabled(false);
    }

    @Override
    public void onClick(InteractiveElement element) {
        TradeTokens.use(tradeScreen.currentCard());
    }

    @Override
    public void onCardChanged(Unit unit) {
        setEnabled(TradeTokens.canUse(unit));
    }
}
