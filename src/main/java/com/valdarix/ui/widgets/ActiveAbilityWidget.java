/*
 * Displays one active ability of an adventurer as a clickable icon with a cooldown overlay. The
 * constructor picks the icon from the ability type, adds the overlay, sets its first progress and
 * registers the widget with the world; each onUpdate refreshes the overlay from the ability's
 * charge ratio. A click queues a command carrying the ability type and the adventurer's position,
 * and removeFromParentAndDispose undoes both the scene attachment and the world registration.
 */
package com.valdarix.ui.widgets;

import app.config.GameState;
import app.content.Adventurer;
import app.deck.Assets;
import app.session.GameSession;
import game.ability.ActiveAbilityType;
import game.ability.ChargedAbility;
import game.entities.ItemSlotComponent;
import ui.layout.WidgetRegistry;
import ui.listeners.ClickListener;
import ui.listeners.FloatUpdateListener;
import widgets.LabelListener;

import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.InteractiveElement;

import app.chat.TileFlipper;

public class ActiveAbilityWidget extends Button implements ClickListener, FloatUpdateListener {

    private final Adventurer tower;
    private final ActiveAbilityType type;
    private final TileFlipper cooldownWidget;

    public ActiveAbilityWidget(Adventurer tower, ActiveAbilityType type) {
        // getIcon is static because it runs inside the super call, before any field is set.
        super(new LabelListener(getIcon(type)));

        this.tower = tower;
        this.type = type;

        onClick.add(this);

        WidgetRegistry theme = GameState.assets.load(Assets.hudTheme);
        this.cooldownWidget = new TileFlipper(theme.find("tower-skill-button-cooldown"));
        this.cooldownWidget.setPosition(22, 22);
        add(cooldownWidget);

        // Sets the overlay once now so it is correct before the first update arrives.
        updateProgress();
        // Paired with the world removal in removeFromParentAndDispose.
        GameState.world.add(this);
    }

    private static String getIcon(ActiveAbilityType type) {
        switch (type) {
            case PubParty:
                return "ability_pub";
            case MrIronConstruct:
                return "ability_mr_iron";
            case KiwiHaka:
                return "ability_kiwi";
            case BowlingBallRollAbility:
                return "ability_bowling_ball";
            case PhoenixRebirth:
                return "ability_phoenix";
            case ScepterOfTimeToggle:
                return "ability_scepter_of_time";
            case NecronomiconSummon:
                return "ability_necronomicon";
            case FoxHunt:
                return "ability_fox_hunt";
            case ThorHoldBack:
                return "ability_thor";
            default:
                // Any type without a case here cannot be shown and fails construction.
                throw new IllegalArgumentException("unknown ability " + type);
        }
    }

    private void updateProgress() {
        // The same monitor CommandWidget holds while reading the adventurer's effects; each early
        // return below leaves the overlay at its last progress.
        synchronized (GameState.analytics.self()) {
            if (tower.isDisposed()) return;
            GameSession session = GameState.session;
            if (session == null) return;

            int tickRate = session.getTickRate();
            // The ability key depends on the session's tick rate, so the lookup must follow that
            // rate.
            ChargedAbility ability = tower.findAbility(type.getAbilityKey(tickRate));
            if (ability == null) return;

            cooldownWidget.setProgress(ability.getChargeRatio());
        }
    }

    @Override
    public void onClick(InteractiveElement target) {
        // Fields are filled as follows: container gets the type, and slotIndex and stackSize get
        // the position cast to int, which truncates, so a position of (3.7, 5.2) sends 3 and 5.
        ItemSlotComponent command = new ItemSlotComponent();
        command.container = type;
        command.slotIndex = (int) tower.getPosX();
        command.stackSize = (int) tower.getPosY();
        GameState.session.addEvent(command);
        GameState.screen.clearSelection();
    }

    public void removeFromParentAndDispose() {
        removeFromParent();
        GameState.world.remove(this);
    }

    @Override
    public void onUpdate(float dt) {
        updateProgress();
    }
}
