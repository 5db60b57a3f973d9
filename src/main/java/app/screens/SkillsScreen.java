/*
 * Shows the profile's skills in an item table of SkillNode rows over a themed background. A badge
 * near the top right gives the remaining skill points, and a back button pops the screen. onResize
 * fits the table above the bottom-pinned back button with the header bar at its y. Each transition
 * in refreshes the table. updateSkillPoints is public; it rewrites the count and right-aligns the
 * badge.
 */
package app.screens;

import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.ItemTable;

import app.chat.BottomBar;
import app.chat.CardBadge;
import app.chat.SkillNode;
import app.config.GameState;
import app.deck.Assets;
import app.ui.TextureImage;

import ui.transition.Transition;

import widgets.MenuButton;

import wizard.WizardClass;

import screens.Screen;

public class SkillsScreen extends Screen {
    private final PlayerProfile profile;
    private final TextureImage background;
    private final ItemTable<WizardClass, SkillNode> skillsList;
    private final BottomBar header;
    private final CardBadge skillPointsLabel;
    private final Button backButton;

    public SkillsScreen(PlayerProfile profile) {
        this.profile = profile;

        background = new TextureImage(GameState.assets.load(Assets.mainTheme).find("background"));
        add(background);

        skillsList = new ItemTable<>(SkillNode.class);
        skillsList.setWidth(GameState.game.getScaledWidth());
        skillsList.setItems(profile.getSkills(true));
        add(skillsList);

        header = new BottomBar(background.getTexture(), 100);
        add(header);

        skillPointsLabel = new CardBadge();
        skillPointsLabel.setY(8f);
        add(skillPointsLabel);

        backButton = new Button(new MenuButton("menu-button-1"));
        backButton.setText("Back");
        backButton.onClick.add(m -> GameState.renderer.popScreen(this));
        add(backButton);

        // This reads the background width at construction. onResize resizes the background but
        // does not call this method, so the badge keeps the x from the last call.
        updateSkillPoints();
    }

    @Override
    public void onResize(int width, int height) {
        super.onResize(width, height);

        background.setSize(width, height);

        backButton.setX(16f);
        backButton.setY(height - backButton.getHeight());

        header.setY(backButton.getY());
        // The list ends where the back button and its bar begin.
        skillsList.setHeight(backButton.getY());
    }

    @Override
    public void onTransitionIn(Transition transition) {
        super.onTransitionIn(transition);

        skillsList.refresh();
    }

    public void updateSkillPoints() {
        skillPointsLabel.setText(profile.getRemainingSkillPoints() + "");
        // The badge is right-aligned with an 8-unit margin. For example, width 480 and badge width
        // 40 give x 432.
        skillPointsLabel.setX(background.getWidth() - 8f - skillPointsLabel.getWidth());
    }
}
