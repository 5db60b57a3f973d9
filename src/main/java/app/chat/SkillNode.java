/*
 * Shows one WizardClass skill as a table cell: a class-tinted icon, name, description, level text
 * and a slider for the level. setItem binds a skill and disables the slider when the profile's
 * level is below the skill's requirement. onLayout turns the slider position into a level and
 * applies it if enough skill points remain, marking a save as pending. onEnter passes true to the
 * enclosing ScrollPane's setScrollEnabled and performs any pending save, routing a levelled
 * DeckMaster through a tower-picking screen first. onExit passes false.
 */
package app.chat;

import app.config.GameState;
import app.content.Adventurer;
import app.deck.Assets;
import app.deck.Palette;
import app.screens.PickTowerScreen;
import app.screens.SkillsScreen;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import app.ui.TextureImage;
import ui.transition.HorizontalSlideTransition;
import color.ColorUtils;
import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.scenegraph.ui.CellUtils;
import com.valdarix.scenegraph.ui.ScrollPane;
import com.valdarix.scenegraph.ui.Slider;
import com.valdarix.scenegraph.ui.TableCell;
import ui.listeners.ItemListener;
import ui.listeners.LayoutListener;
import ui.listeners.ValueListener;
import wizard.Cleric;
import wizard.DeckMaster;
import wizard.Ranger;
import wizard.Sorcerer;
import wizard.WizardClass;
import text.Alignment;

@SuppressWarnings("Convert2MethodRef")
public class SkillNode extends Group implements TableCell<WizardClass>, LayoutListener {
    private final TextureImage iconImage;
    private final TextureImage hoverOverlay;
    private final Slider statBar;
    private final TextWidget nameLabel;
    private final TextWidget levelLabel;
    private final TextWidget descriptionLabel;
    private WizardClass skill;
    private boolean pendingSave;

    public SkillNode() {
        final float nodeWidth = GameState.game.getScaledWidth();
        final float nodeHeight = 160f;

        final Group numberOverlay = new TextureImage(GameState.assets.load(Assets.mainTheme).find("skilltree-icon-overlay"));
        numberOverlay.setX(24f);
        numberOverlay.setY(0f);
        add(numberOverlay);

        iconImage = new TextureImage(GameState.assets.load(Assets.mainTheme).find("0022_bloodyweapon_512"));
        // The icon sits 15 units inside the overlay and is inserted at index 0, behind it.
        iconImage.setX(numberOverlay.getX() + 15f);
        iconImage.setY(numberOverlay.getY() + 15f);
        add(iconImage, 0);

        statBar = new Slider(
                GameState.assets.load(Assets.mainTheme).find("skilltree-statbar-empty"),
                GameState.assets.load(Assets.mainTheme).find("skilltree-statbar-full"));
        // Right-aligns the slider 24 plus 6 units from the node's right edge.
        statBar.setX(nodeWidth - 24f - statBar.getWidth() - 6f);
        statBar.setY(99f);
        statBar.changeListeners.add(this);
        add(statBar);

        // The name and description share the slider's horizontal span, inset 16 units on each
        // side.
        float x = statBar.getX() + 16f;
        float w = statBar.getWidth() - 32f;

        nameLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        nameLabel.setColor(Palette.paletteColor98);
        nameLabel.setX(x);
        nameLabel.setY(8f);
        nameLabel.setWidth(w);
        add(nameLabel);

        descriptionLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        descriptionLabel.setColor(Palette.paletteColor99);
        descriptionLabel.setX(x);
        descriptionLabel.setY(40f);
        descriptionLabel.setWidth(w);
        add(descriptionLabel);

        levelLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        levelLabel.setColor(Palette.paletteColor100);
        levelLabel.setAlignment(Alignment.CENTER);
        levelLabel.setX(statBar.getX());
        levelLabel.setY(statBar.getY() + 14f);
        levelLabel.setWidth(statBar.getWidth());
        add(levelLabel);

        // The node must be sized before the hover overlay is built, because the overlay copies
        // this size to cover the whole node.
        setSize(nodeWidth, nodeHeight);

        hoverOverlay = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("quad"));
        hoverOverlay.setSize(this);
        hoverOverlay.setColor(ColorUtils.black);
        hoverOverlay.setAlpha(0.5f);
        hoverOverlay.setVisible(false);
        add(hoverOverlay);
    }

    /**
     * Picks the icon tint by skill subclass; any other class, or no skill, stays white.
     */
    private int getIconType() {
        if (skill instanceof Sorcerer) {
            return Palette.paletteColor23;
        } else if (skill instanceof Cleric) {
            return Palette.paletteColor21;
        } else if (skill instanceof Ranger) {
            return Palette.paletteColor22;
        } else {
            return ColorUtils.white;
        }
    }

    /**
     * Stores the chosen tower's class code in the current profile, applies that class to the
     * DeckMaster skill, then saves the profile.
     */
    private static void saveDeckMaster(PlayerProfile playerProfile, DeckMaster deckMast, Adventurer tower) {
        playerProfile.getCurrent().deckMasterTowerId = tower.getClassDef().code;
        deckMast.setDeckMaster(tower.getClassDef());
        GameState.scenes.saveProfile(playerProfile);
    }

    /**
     * setLocked(false) turns slider dragging off and shows the half-transparent black overlay;
     * setLocked(true) does the reverse.
     */
    private void setLocked(boolean locked) {
        statBar.setDragEnabled(locked);
        hoverOverlay.setVisible(!locked);
    }

    /**
     * Requires the node to sit exactly two levels below a ScrollPane; the flag goes straight to
     * setScrollEnabled.
     */
    private void setScrollLocked(boolean locked) {
        ((ScrollPane) getParent().getParent()).setScrollEnabled(locked);
    }

    /**
     * Applies only a changed level, and only if the points left after the change stay
     * non-negative. At level 2 with 2 points left, asking for 5 gives a delta of 3 and is
     * rejected. Lowering gives a negative delta, which adds points back in the test. The profile
     * changes in memory only; saving waits for onEnter to handle pendingSave.
     */
    private void trySetSkillLevel(int level) {
        if (level == skill.getLevel()) {
            return;
        }
        final PlayerProfile playerProfile = GameState.scenes.getProfile();
        final int level_delta = level - skill.getLevel();
        if (playerProfile.getRemainingSkillPoints() - level_delta < 0) {
            return;
        }

        skill.setLevel(level);
        playerProfile.setSkill(skill);
        refreshLabels();
        pendingSave = true;
        notifyChanged();
    }

    /**
     * Lets the enclosing SkillsScreen, if there is one, recompute its shown point total.
     */
    private void notifyChanged() {
        final SkillsScreen parentSkillsScreen = getParent(SkillsScreen.class);
        if (parentSkillsScreen != null) {
            parentSkillsScreen.updateSkillPoints();
        }
    }

    private void refreshLabels() {
        levelLabel.setText("" + skill.getLevel() + "/" + skill.maxSlots());
        // The float cast keeps the slider position fractional: level 3 of 10 gives 0.3, not
        // integer 0.
        statBar.setValue((float) skill.getLevel() / skill.maxSlots());
        descriptionLabel.setText(skill.getDescription());
    }

    @Override
    public void onEnter(Slider slider) {
        setScrollLocked(true);

        if (pendingSave) {
            // Clearing the flag first means each batch of changes is saved once.
            pendingSave = false;

            final PlayerProfile playerProfile = GameState.scenes.getProfile();
            // A DeckMaster with at least one level is not saved here; the profile is saved only
            // when the pick screen calls back with a tower.
            if (skill instanceof DeckMaster && skill.getLevel() > 0) {
                final DeckMaster deckMast = (DeckMaster) skill;
                final PickTowerScreen pickTowerScreen = new PickTowerScreen(playerProfile.getCurrent().deckMasterTowerId, deckMast.getPickCount(), tower -> {
                    saveDeckMaster(playerProfile, deckMast, tower);
                });
                GameState.renderer.push(pickTowerScreen, HorizontalSlideTransition.INSTANCE);
            } else {
                GameState.scenes.saveProfile(playerProfile);
            }
        }
    }

    @Override
    public void setItem(WizardClass item) {
        skill = item;
        nameLabel.setText(item.getFlavorText());
        iconImage.setTexture(GameState.assets.load(Assets.mainTheme).find(item.getIconName()));
        iconImage.setColor(getIconType());

        // A locked skill gets its requirement appended to its name, has dragging disabled and has
        // its level forced to 0 on the item itself.
        if (item.getRequiredLevel() > GameState.scenes.getProfile().getCurrent().level) {
            nameLabel.setText(nameLabel.getText() + " (requires level " + item.getRequiredLevel() + ")");
            setLocked(false);
            item.setLevel(0);
        } else {
            setLocked(true);
        }

        refreshLabels();
    }

    @Override
    public void onLayout(Slider slider, float value) {
        // Converts the slider fraction to the nearest level: 0.34 with 10 slots rounds 3.4 to 3.
        trySetSkillLevel(Math.round(value * skill.maxSlots()));
    }

    @Override
    public void onExit(Slider slider) {
        setScrollLocked(false);
    }

    @Override
    public void onSelect(ItemListener<WizardClass> listener) {

    }

    @Override
    public void onClick2(ValueListener listener) {
        CellUtils.bind(this, listener);
    }

    @Override
    public void setSelected(boolean selected) {

    }
}
