/*
 * Scrolls a credits text upward from below the screen over the themed background, and closes when
 * the text has passed out of view or when the screen is touched. The constructor places the panel
 * just under the bottom edge and fixes scrollLimit from the two text heights. Each onResume call
 * moves the panel up by the frame delta. Once the panel passes the limit, the screen pops and the
 * hidden credits quest is completed. A touch closes the screen early without the quest.
 */
package app.screens;

import app.deck.Assets;
import app.deck.Palette;
import app.chat.BottomBar;
import app.chat.CircleFrame;
import app.config.GameState;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextureImage;
import text.Alignment;
import game.world.ContributorList;
import achievement.QuestInfo;
import events.TouchEvent;
import events.TouchPhase;
import com.badlogic.gdx.Gdx;
import com.valdarix.scenegraph.ui.InteractiveElement;
import screens.Screen;

public class CreditsScreen extends Screen {

    private final ContributorList contributors = new ContributorList();
    private final TextureImage background;
    private final Group creditsPanel;
    private final BottomBar footer;
    /**
     * Y value the panel must drop below before the credits end. It is computed once in the
     * constructor, so a later resize does not change it.
     */
    private final float scrollLimit;

    public CreditsScreen() {

        //background
        {
            background = new TextureImage(GameState.assets.load(Assets.mainTheme).find("background"));
            add(background);
        }

        //credits
        {
            creditsPanel = new Group();
            // Starting at the scaled screen height puts the panel just below the visible area, so
            // the text enters from the bottom.
            creditsPanel.setY(GameState.game.getScaledHeight());
            add(creditsPanel);

            RichTextLabel title = new RichTextLabel(GameState.assets.load(Assets.bigFont));
            title.setAlignment(Alignment.CENTER);
            title.setColor(Palette.titleColor);
            title.setWidth(GameState.game.getScaledWidth());
            title.setText(getTitle());
            creditsPanel.add(title);

            RichTextLabel label = new RichTextLabel(GameState.assets.load(Assets.baseFont));
            label.setAlignment(Alignment.CENTER);
            label.setColor(Palette.textColor);
            label.setWidth(GameState.game.getScaledWidth() - 80);
            label.setWrapped(true);
            // The 40 offset together with the width minus 80 leaves an equal margin on both sides;
            // the body starts 80 below the title's top.
            label.setX(40);
            label.setY(title.getY() + 80);
            label.setText(getText());
            creditsPanel.add(label);

            // once the panel has scrolled past both texts the credits are done
            scrollLimit = -label.getTextHeight() - title.getTextHeight();
        }

        //footer
        {
            {
                CircleFrame chatButton = new CircleFrame(background.getTexture());
                add(chatButton);
            }

            footer = new BottomBar(background.getTexture(), 100);
            add(footer);
        }

        //touch area
        {
            InteractiveElement element = new InteractiveElement();
            // The size is large enough to cover any screen, so a touch anywhere reaches onTouch.
            // It is added after all the other elements.
            element.setSize(100000, 100000);
            element.onTouch.add(event -> onTouch(event));
            add(element);
        }

    }

    private void onTouch(TouchEvent event) {
        // Only the Begin phase closes the screen, and this path does not complete the credits
        // quest.
        if (event.phase == TouchPhase.Begin) GameState.renderer.popScreen(this);
    }

    private String getTitle() {
        return "Valdarix TD";
    }

    private String getText() {
        // Sections are separated by "\n-\n\n": game credits ending with the contributor names,
        // then music and sound credits, then the library credit.
        StringBuilder builder = new StringBuilder();

        //game credits
        {
            builder.append("A game by Jordan Sample").append("\n\n");
            builder.append("Character design & concept art by Casey Placeholder").append("\n\n");
            builder.append("This game was greatly inspired by the fantastic Wc3 mod YouTD, one of the best tower defenses out there.").append("\n").append("(mod-community.example)").append("\n\n");
            builder.append("All creeps in this game are modified sprite assets from Example Sprite Archive. Thank you for sharing your great work!").append("\n").append("(sprites.example)").append("\n\n");
            builder.append("Special thanks to all contributors").append("\n").append("(in alphabetical order):").append("\n\n");
            // One name per line, in whatever order ContributorList returns them.
            for (String name : contributors.getNames()) builder.append(name).append('\n');
        }
        builder.append("\n-\n\n");

        //music credits
        {
            builder.append("Main menu music composed and created by Robin Example.").append("\n");
            builder.append("In-game music 'The Path of the Goblin King' Taylor Example (composer.example)").append("\n");
            builder.append("Licensed under Creative Commons:").append("\n");
            builder.append("By Attribution 3.0").append("\n");
            builder.append("http://creativecommons.org/licenses/by/3.0/").append("\n");
            builder.append("Horseman & Victory Theme by Morgan Example (http://musician.example)").append("\n");
            builder.append("\n");
            builder.append("Sound assets by:").append("\n");
            builder.append("http://www.freesfx.co.uk").append("\n");
            builder.append("http://freesound.org").append("\n");
            builder.append("The Ripper VO by Sam Example").append("\n");
            builder.append("Laser Sounds by FXHOME (https://fxhome.com/sound-effects) created by Drew Example (Sample) licensed under Creative Commons Attribution 3.0 http://creativecommons.org/licenses/by/3.0/").append("\n");
        }
        builder.append("\n-\n\n");

        //libs
        {
            builder.append("Powered by libGDX").append("\n");
            builder.append("(libgdx.badlogicgames.com)").append("\n");
        }
        builder.append("\n");

        return builder.toString();
    }

    @Override
    public void onResize(int width, int height) {
        super.onResize(width, height);

        background.setSize(width, height);
        footer.setY(height);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Moves the panel up 40 units per second of frame time. Example: a delta of 0.02 moves it
        // 0.8 units.
        float speed = -40;
        creditsPanel.setY(creditsPanel.getY() + Gdx.graphics.getDeltaTime() * speed);

        // Example: with a screen height of 800 and texts 1200 tall in total, the panel travels
        // from 800 to -1200, which takes about 50 seconds at 40 per second.
        if (creditsPanel.getY() < scrollLimit) {
            GameState.renderer.popScreen(this);
            // This is the only place the quest is completed, so the credits must run to the end to
            // earn it.
            GameState.scenes.getProfile().completeHiddenQuest(QuestInfo.WatchCreditsQuest);
        }
    }
}
