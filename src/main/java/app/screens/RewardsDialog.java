package app.screens;

import app.chat.BackgroundPanel;
import app.chat.TradeScreen;
import app.config.GameState;
import app.deck.FoilSlotList;
import app.gifts.RewardCollector;

import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.InteractiveElement;

import screens.Screen;

import ui.transition.Transition;

import widgets.TextButton;

import java.util.UUID;

public class RewardsDialog extends Screen {
    public RewardsDialog(UUID achievementId, boolean useDefaultColors) {
        add(new BackgroundPanel());

        TradeScreen foilScreen = new TradeScreen(new FoilSlotList(useDefaultColors));
        foilScreen.positionOnScreen();
        add(foilScreen);

        Button closeButton = new Button(new TextButton("card-action-1"));
        // The label matches onCollectClicked, which in a replay only closes the dialog.
        if (GameState.session.isReplay()) {
            closeButton.setText("Close");
        } else {
            closeButton.setText("Collect rewards");
        }
        closeButton.setX(20.0f);
        closeButton.setY(GameState.game.getScaledHeight() - 106.0f);
        closeButton.onClick.add(e -> onCollectClicked(achievementId, e));
        add(closeButton);
    }

    private static void onCollectClicked(UUID achievementId, InteractiveElement interactiveElement) {
        // Replays collect nothing; the click only pops the top screen.
        if (GameState.session.isReplay()) {
            GameState.renderer.pop();
            return;
        }
        RewardCollector.collect(achievementId);
    }

    @Override
    public void onTransitionIn(Transition transition) {
        super.onTransitionIn(transition);

        // Chat is put under this dialog while it is shown and returned to the overlay when the
        // dialog is popped (becameCovered is true on a pop); under RewardsScreen it stays hidden.
        // Both steps are skipped when no game scene exists.
        GameScene scene = GameState.screen;
        if (scene != null) {
            scene.moveChatToTop();
        }
    }

    @Override
    public void onCovered(Transition transition, boolean becameCovered) {
        super.onCovered(transition, becameCovered);

        GameScene scene = GameState.screen;
        if (scene != null && becameCovered) {
            scene.moveChatToOverlay();
        }
    }
}
