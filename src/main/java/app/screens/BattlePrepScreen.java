/*
 * Shows a pre-battle summary: the profile's name and level, a portrait, and six clickable rows for
 * hero, skills, map, difficulty, elements and waves, all inside a scroll pane. Each row pushes a
 * selection screen for the same profile object with a horizontal slide. On every transition back
 * in, the rows are refilled from that profile, so choices made in a sub-screen show up on return.
 * Back pops this screen, and the battle button hands off to BattleStarter.start().
 */
package app.screens;

import app.battle.BattleStarter;
import app.chat.BottomBar;
import app.chat.CircleFrame;
import app.chat.InfoLine;
import app.chat.MessagePanel;
import app.chat.PlayerPortrait;
import app.config.GameState;
import app.deck.Assets;
import app.deck.ElementsFormatter;
import app.ui.Group;
import app.ui.TextureImage;
import widgets.MenuButton;
import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.InteractiveElement;
import com.valdarix.scenegraph.ui.ScrollPane;
import screens.Screen;
import ui.transition.HorizontalSlideTransition;
import ui.transition.Transition;

public class BattlePrepScreen extends Screen {
    /**
     * Read once at construction; every row label and every pushed sub-screen works on this one
     * object.
     */
    private final PlayerProfile profile = GameState.scenes.getProfile();
    /**
     * The same texture is later passed to the circle frame and the bottom bar.
     */
    private final TextureImage background = new TextureImage(GameState.assets.load(Assets.mainTheme).find("background"));
    private final Group content;
    private final ScrollPane scrollView;
    private final CircleFrame frame;
    private final BottomBar footer;
    private InfoLine skillsRow;
    private InfoLine mapRow;
    private InfoLine difficultyRow;
    private InfoLine elementsRow;
    private InfoLine wavesRow;
    private Button backButton;
    private Button battleButton;
    private InfoLine heroRow;

    /**
     * The order matters: rows must exist before fillRows dereferences them, and the buttons must
     * exist before onResize reads backButton's height.
     */
    public BattlePrepScreen() {
        add(background);

        content = new Group();
        scrollView = new ScrollPane(content);
        add(scrollView);

        frame = new CircleFrame(background.getTexture());
        add(frame);

        footer = new BottomBar(background.getTexture(), 120);
        add(footer);

        createRows();
        createButtons();
        fillRows();
    }

    private void createButtons() {
        backButton = new Button(new MenuButton("menu-button-2"));
        backButton.setText("Back");
        backButton.setX(12);
        backButton.onClick.add(d -> onBackClicked(d));
        add(backButton);

        battleButton = new Button(new MenuButton("menu-button-2"));
        battleButton.setText("Go to battle");
        // Sits 8 units right of Back's right edge; for example, Back at x=12 with width 150 puts
        // this button at 170.
        battleButton.setX(backButton.getX() + backButton.getWidth() + 8);
        battleButton.onClick.add(d -> onBattleClicked(d));
        add(battleButton);
    }

    /**
     * Each row's y is the previous row's y plus its height, so the rows stack without gaps; only
     * the hero row has a 32-unit gap below the portrait.
     */
    private void createRows() {
        MessagePanel header = new MessagePanel();
        header.setTitle(profile.name);
        header.setBody("Level " + profile.getCurrent().level);
        content.add(header);

        PlayerPortrait portrait = new PlayerPortrait(profile);
        // Centred horizontally: with a scaled width of 480 and a portrait 200 wide, x = round(280
        // * 0.5) = 140.
        portrait.setX(Math.round((GameState.game.getScaledWidth() - portrait.getWidth()) * 0.5f));
        portrait.setY(header.getY() + header.getHeight());
        content.add(portrait);

        heroRow = new InfoLine();
        heroRow.setY(portrait.getY() + portrait.getHeight() + 32);
        heroRow.onClick.add(d -> openHeroSelect(d));
        content.add(heroRow);

        skillsRow = new InfoLine();
        skillsRow.setY(heroRow.getY() + heroRow.getHeight());
        skillsRow.onClick.add(d -> openSkills(d));
        content.add(skillsRow);

        mapRow = new InfoLine();
        mapRow.setY(skillsRow.getY() + skillsRow.getHeight());
        mapRow.onClick.add(d -> openMapSelect(d));
        content.add(mapRow);

        difficultyRow = new InfoLine();
        difficultyRow.setY(mapRow.getY() + mapRow.getHeight());
        difficultyRow.onClick.add(d -> openDifficulty(d));
        content.add(difficultyRow);

        elementsRow = new InfoLine();
        elementsRow.setY(difficultyRow.getY() + difficultyRow.getHeight());
        elementsRow.onClick.add(d -> openElements(d));
        content.add(elementsRow);

        wavesRow = new InfoLine();
        wavesRow.setY(elementsRow.getY() + elementsRow.getHeight());
        wavesRow.onClick.add(d -> openWaves(d));
        content.add(wavesRow);

        // The content height is set to the bottom of the last row plus 64, which is the extent the
        // scroll pane can scroll through.
        content.setHeight(wavesRow.getY() + wavesRow.getHeight() + 64);
    }

    /**
     * Every label is recomputed from the current profile state; this runs once in the constructor
     * and again on each transition in.
     */
    private void fillRows() {
        heroRow.setLabel("Hero", profile.getHero().getName());
        // Shows only the count of remaining skill points, for example "3 unused".
        skillsRow.setLabel("Skills", profile.getRemainingSkillPoints() + " unused");
        mapRow.setLabel("Map", profile.getMap().displayName);
        difficultyRow.setLabel("Difficulty", profile.getDifficulty().name());
        elementsRow.setLabel("Elements", ElementsFormatter.formatElements(profile));
        // Concatenating with an empty string turns the numeric round count into label text.
        wavesRow.setLabel("Waves", "" + profile.getRounds());
    }

    @Override
    public void onResize(int width, int height) {
        super.onResize(width, height);
        background.setSize(width, height);
        frame.setY(0);
        footer.setY(height - footer.getHeight());
        scrollView.setWidth(width);
        scrollView.setHeight(height - backButton.getHeight());
        backButton.setY(height - backButton.getHeight());
        battleButton.setY(backButton.getY());
    }

    @Override
    public void onTransitionIn(Transition transition) {
        super.onTransitionIn(transition);
        // Refilling here is what carries changes made in HeroSelectScreen and the other pushed
        // screens back into the labels.
        fillRows();
    }

    private void onBackClicked(InteractiveElement element) {
        GameState.renderer.popScreen(this);
    }

    private void onBattleClicked(InteractiveElement element) {
        startBattle();
    }

    /**
     * Each open handler follows the same pattern: it builds a fresh screen around the shared
     * profile and pushes it with the singleton slide transition.
     */
    private void openHeroSelect(InteractiveElement element) {
        GameState.renderer.push(new HeroSelectScreen(profile), HorizontalSlideTransition.INSTANCE);
    }

    private void openSkills(InteractiveElement element) {
        GameState.renderer.push(new SkillsScreen(profile), HorizontalSlideTransition.INSTANCE);
    }

    private void openMapSelect(InteractiveElement element) {
        GameState.renderer.push(new MapSelectScreen(profile), HorizontalSlideTransition.INSTANCE);
    }
    private void openDifficulty(InteractiveElement element) {
        GameState.renderer.push(new DifficultyScreen(profile), HorizontalSlideTransition.INSTANCE);
    }

    private void openElements(InteractiveElement element) {
        GameState.renderer.push(new ElementScreen(profile), HorizontalSlideTransition.INSTANCE);
    }

    private void openWaves(InteractiveElement element) {
        GameState.renderer.push(new RoundsSelectScreen(profile), HorizontalSlideTransition.INSTANCE);
    }

    /**
     * All battle setup is delegated; this screen passes it nothing.
     */
    private void startBattle() {
        BattleStarter.start();
    }
}
