/*
 * Shows an adventurer tower from its own sprite sheet and keeps the sprite in step with its
 * abilities: slowing tints it, invisibility halves its alpha, and an aura adds a pulsing image. It
 * listens on four model event lists from construction until dispose, reacting with lightning
 * chains, miss notices and visual changes. The sheet is loaded on construction and unloaded on
 * dispose.
 */
package creeps;

import app.chat.StashPanel;
import app.config.GameState;
import app.content.Adventurer;
import app.content.SpeedReduction;
import app.deck.Assets;
import app.deck.ColorLookup;
import app.deck.Palette;
import app.events.ChainListener;
import app.events.HoverListener;
import app.events.OutputListener;
import app.events.SaveListener;
import app.game.projectile.BoltStyle;
import app.items.InvisibilityBonus;
import app.ui.Group;
import app.ui.TextureImage;
import assets.AssetScope;
import color.ColorUtils;
import effects.LightningEffect;
import game.ability.Ability;
import game.unit.Combatant;
import render.BlendMode;
import game.ability.AuraAbility;
import ui.layout.WidgetRegistry;
import com.badlogic.gdx.math.Vector2;

public class TowerActor extends ModelActor<Adventurer> implements ChainListener, HoverListener, SaveListener, OutputListener {
    private final TextureImage sprite;
    private TextureImage auraImage;
    private float auraPhase;
    private final String towerId;
    private StashPanel rangeIndicator;
    private String sheetPath;
    private WidgetRegistry sheet;
    public UnitView unitView;

    private final static Vector2 tmpVector = new Vector2();
    /**
     * Read by ByPriorityComparator, which counts non-tower nodes as 0.
     */
    public int priority;

    @Override
    public void onSave(Ability ability) {
        if(ability instanceof SpeedReduction) {
            sprite.setColor(ColorUtils.white);
        }
        if(ability instanceof InvisibilityBonus) {
            sprite.setAlpha(1.0f);
        }
        if(ability instanceof AuraAbility) {
            if(auraImage != null) {
                auraImage.removeFromParent();
                auraImage = null;
            }
        }
    }

    public TowerActor(Adventurer model) {
        super(model);

        towerId = model.getDisplayName();
        sheetPath = "towers/" + towerId + "/_sheet.xml";
        // Loaded synchronously in game scope; dispose unloads it by the same path.
        sheet = GameState.assets.loadNow(sheetPath, WidgetRegistry.class, AssetScope.Game);

        this.sprite = new TextureImage(sheet.find(towerId + "_0000"));
        sprite.setInvertHit(true);
        this.add(sprite);

        setSize(sprite);

        // Layout bounds reach 0.4 either side of the grid cell and from 0.02 to 1.5 above its
        // height.
        this.offsetMinX = -0.4f;
        this.offsetMaxX = 0.4f;
        this.offsetMinY = -0.4f;
        this.offsetMaxY = 0.4f;
        this.offsetMinZ = 0.02f;
        this.offsetMaxZ = 1.5f;

        // The same four lists are cleared in dispose; otherwise the model would keep referencing
        // this actor.
        model.attackEvents.listeners.add(this);
        model.addedAbilities.listeners.add(this);
        model.removedAbilities.listeners.add(this);
        model.levelListeners.listeners.add(this);

        // Abilities already present get their visuals here, since the listeners only see later
        // events.
        if(model.findAbility(AuraAbility.class) != null) {
            addAura();
        }
        if(model.findAbility(InvisibilityBonus.class) != null) {
            dimSprite();
        }
        if(model.findAbility(SpeedReduction.class) != null) {
            applyHighlight();
        }
    }

    private void addAura() {
        // The guard keeps repeated triggers from adding more than one aura.
        if(auraImage == null) {
            auraImage = new TextureImage(GameState.assets.load(Assets.projectileSheet).find("angel_aura"));
            auraImage.setPivotX(0.5f);auraImage.setPivotY(0.5f);
            auraImage.setX(0.5f * getWidth());
            auraImage.setY(0.5f * getHeight());
            // A fighting model gets a dark, black-tinted aura, and otherwise screen blending is
            // used; each case plays its own sound.
            if(model.isFighting()) {
                auraImage.setMode(BlendMode.Default);
                auraImage.setColor(ColorUtils.black);
                GameState.profile.play("sounds/angel_potion_dark.mp3");
            } else {
                auraImage.setMode(BlendMode.Screen);
                GameState.profile.play("sounds/angel_potion_light.mp3");
            }
            // Inserted as the first child, ahead of the sprite.
            this.addFirst(auraImage);
        }

    }


    @Override
    public void onChain(BoltStyle fireball, Combatant source, Combatant[] targets, int count) {
        // Skipped when the board is full, so chains add no effects once the tower layer has 50
        // children.
        if(!GameState.screen.getBoard().isFull()) {
            LightningEffect lightningEffect = new LightningEffect(ColorLookup.lightningColor(fireball));
            Creep sourceBoy = (Creep) source.controller;
            // Strikes from this tower to the source, then hops through the first count targets,
            // each target becoming the start of the next strike.
            lightningEffect.strike(this, sourceBoy);
            for (int i = 0; i < count; i++) {
                Creep target = (Creep) targets[i].controller;
                lightningEffect.strike(sourceBoy, target);
                sourceBoy = target;
            }
            GameState.screen.getBoard().towerLayer.add(lightningEffect);
            lightningEffect.fadeOut();
        }
    }

    @Override
    public void update() {
        super.update();
        if(auraImage != null) {
            // The phase advances by the session scale. Alpha swings between 0.6 and 1.0 and scale
            // between 0.9 and 1.1, so sin 1 gives 1.0 and 1.1.
            auraPhase += GameState.session.getScale();
            float sin = (float) Math.sin(auraPhase);
            auraImage.setAlpha(0.8f + 0.2f * sin);
            auraImage.setScale(1.0f + 0.1f * sin);
        }
    }

    public void addRangeIndicator(Group picture) {
        rangeIndicator = new StashPanel(model);
        // Copies position and height at call time; later moves are not followed.
        rangeIndicator.gridX = gridX;
        rangeIndicator.gridY = gridY;
        rangeIndicator.height = height;
        picture.add(rangeIndicator);
    }

    @Override
    public void dispose() {
        // The null check makes a second dispose skip the unload.
        if(sheet != null) {
            GameState.assets.unloadSafely(sheetPath, AssetScope.Game);
            sheetPath = null;
            sheet = null;
        }
        model.attackEvents.listeners.remove(this);
        model.addedAbilities.listeners.remove(this);
        model.removedAbilities.listeners.remove(this);
        model.levelListeners.listeners.remove(this);
        if(rangeIndicator != null) {
            rangeIndicator.removeFromParent();
            rangeIndicator.dispose();
            rangeIndicator = null;
        }
        super.dispose();
    }

    @Override
    public void onHover(Ability modifier) {
        if(modifier instanceof SpeedReduction) {
            applyHighlight();
        }
        if(modifier instanceof InvisibilityBonus) {
            dimSprite();
        }
        if(modifier instanceof AuraAbility) {
            addAura();
        }
    }

    @Override
    public boolean hitTest(float x, float y) {
        // A tower without a linked tile cannot be picked.
        if(unitView == null) {
            return false;
        }
        if(!sprite.hitTest(x, y)) {
            return false;
        }
        Vector2 vector2 = sprite.globalToLocal(x, y, tmpVector);
        // Rejects points whose local y is more than 168 less than the sprite height. With height
        // 250, y 50 gives 200 and misses, while y 100 gives 150 and hits.
        if((sprite.getHeight() - vector2.y) > 168.0f) {
            return false;
        }
        return true;
    }

    private void dimSprite() {
        sprite.setAlpha(0.5f);
    }

    private void applyHighlight() {
        sprite.setColor(Palette.paletteColor74);
    }

    @Override
    public void onOutput(Object ability, Combatant source) {
        // Shows the same notice whatever ability or source is passed.
        GameState.screen.showFloatingNotification(model, "Miss!", Palette.paletteColor24);
    }

    public WidgetRegistry getSheet() {
        return sheet;
    }

    public void playSelectSound() {
        GameState.profile.play("towers/" + model.getDisplayName() + "/selected.mp3");
    }

    protected void setFrame(String prefix) {
        // The frame name is towerId plus the prefix; "_0000" gives the starting frame.
        sprite.setTexture(sheet.find(towerId + prefix));
    }
}
