/*
 * Runs the game's simulation without a screen, checking whole rounds, replay determinism, a dust
 * reward, income-effect removal and creep knockback. start builds and enters a single-player
 * GameContext, queues the setup and player events, runs one tick and only then registers
 * listeners. The listeners fill the spawned, killed and dealt lists that the assertions read. play
 * drives a round through queued commands and returns Replay.hash of the final state, so two plays
 * can be compared. A context entered by start is left again in tearDown.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;

import app.cards.dust.DustRewardHandler;
import app.challenge.Deity;
import app.content.Adventurer;
import app.content.Monster;
import app.events.ActionListener;
import app.events.ActorRemovedListener;
import app.events.SubmitListener;
import app.items.AchievementId;
import app.items.BaseItem;
import app.maps.Location;
import app.maps.Options;
import app.maps.TilePlacement;
import app.model.Actor;
import com.valdarix.ladder.entities.PlayerProfile;
import frames.Chunk;
import game.entities.ActorComponent;
import game.entities.EmptyComponent;
import game.entities.ItemComponent;
import game.entities.OwnerComponent;
import game.effect2.IncomeEffect;
import game.unit.Combatant;
import game.world.BoundsAdapter;
import game.world.BucketTimedCache;
import game.world.NullUpdateReceiver;
import game.world.ReadOnlyGateway;
import simulation.ContextBuilder;
import wizard.Wizard;

/**
 * One round of a game, simulated tick by tick as the game's thread does: the player starts with
 * gold, the first round deals a tower card, the tower is built through its command, the waves
 * come, and the same seed and commands give the same game.
 */
public class RoundTest {
    /**
     * The simulation version is used both to build the context and as the setup's range value.
     */
    private static final int VERSION = new PlayerProfile().determineSimVersion();
    /**
     * A fixed seed, so two plays with the same commands can end in the same hash.
     */
    private static final UUID SEED = new UUID(0x5eed5eed12345678L, 0x7e577e5787654321L);
    private static final int SECONDS = 120;

    /**
     * These lists are filled by the listeners and must be cleared between two plays in one test.
     */
    private final List<Combatant> spawned = new ArrayList<>();
    private final List<Combatant> killed = new ArrayList<>();
    private final List<Unit> dealt = new ArrayList<>();
    private GameContext context;
    private Simulation simulation;

    @After
    public void tearDown() {
        if (context != null) {
            GameContext.exit();
        }
    }

    /** A single-player game as GameSession builds it, started as GameLoadingScreen starts one. */
    private void start() {
        // The host runs each posted task inline, so work handed to it finishes within the same
        // tick.
        context = ContextBuilder.build(VERSION, false, true);
        context.cache = new BucketTimedCache(1);
        context.recorder = new ReadOnlyGateway();
        context.sender = new NullUpdateReceiver();
        Chunk header = new Chunk();
        header.localId = 1;
        header.playerCount = 1;
        context.capacityInfo = new BoundsAdapter(header);
        context.host = Runnable::run;
        // The context is entered before the Simulation is built on it.
        GameContext.enter(context);
        simulation = new Simulation("round", context);

        ActorComponent setup = new ActorComponent();
        setup.uuid = SEED;
        setup.timestamp = 1L;
        setup.spawnCount = 5;
        setup.rarity = Difficulty.Normal;
        setup.location = Location.BloodMoor;
        setup.range = VERSION;
        ItemComponent player = new ItemComponent();
        player.value = 1L;
        player.name = "Tester";
        player.type = Deity.Littlefinger;
        player.rarities = EnumSet.of(ArmorWeight.Nature, ArmorWeight.Metropolis);
        // Both events are queued and taken up by the following tick, which creates the game and
        // the player with id 1.
        context.eventBuffer.add(setup);
        context.eventBuffer.add(player);
        simulation.tick();

        // The listeners are added after the setup tick, so only entities added or removed later
        // are recorded.
        context.config.entityAdded.add((SubmitListener) this::onAdded);
        context.config.entityRemoved.add((ActorRemovedListener) this::onRemoved);
        context.config.actionListeners.add((ActionListener) (wizard, creep, card) -> dealt.add(card));
    }

    private void onAdded(Actor actor) {
        if (actor instanceof Combatant) {
            spawned.add((Combatant) actor);
        }
    }

    /**
     * Only dead combatants count as kills; one removed any other way is not recorded.
     */
    private void onRemoved(Actor actor) {
        if (actor instanceof Combatant && ((Combatant) actor).isDead()) {
            killed.add((Combatant) actor);
        }
    }

    private void run(float seconds) {
        // Runs ceil(seconds / TICK) ticks, because the int counter is compared with a float.
        for (int i = 0; i < seconds / GameContext.TICK; i++) {
            simulation.tick();
        }
    }

    /** A land tile next to the creeps' ground route. */
    private static OwnerComponent buildBesideRoute(Options map, Monster tower) {
        // The search starts a third of the way along the route and checks the 3x3 tiles around
        // each point. It returns the first tile whose spec is land-placeable, with x in minValue
        // and y in maxValue, or null when none is found.
        Path route = map.getAltRoute();
        for (int i = route.size() / 3; i < route.size(); i++) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    int x = (int) route.getX(i) + dx;
                    int y = (int) route.getY(i) + dy;
                    TilePlacement tile = map.getGrid().tileAt(x, y);
                    if (tile != null && tile.spec.landPlaceable) {
                        OwnerComponent build = new OwnerComponent();
                        build.owner = tower;
                        build.minValue = x;
                        build.maxValue = y;
                        return build;
                    }
                }
            }
        }
        return null;
    }

    /** Plays the game: the first wave is called at once, the dealt tower is built, and time runs. */
    private int play() {
        start();
        // Id 1 is the local player id set in the header.
        Wizard player = context.entityManager.findHero(1);
        assertNotNull("the player joined", player);
        // The player's gold is read from experience, and a life total from progress.
        long gold = player.experience;
        assertTrue("the starting gold", gold > 0);
        assertEquals("the tower deck starts empty", 0, player.towers.size());

        // This command calls the first wave, and the tick that handles it deals a tower card.
        context.eventBuffer.add(new EmptyComponent());
        simulation.tick();
        assertEquals("the round dealt a tower card", 1, player.towers.size());
        Monster card = (Monster) player.towers.get(0).card;
        assertEquals("shown as loot", card.getLeader().getName(), dealt.get(0).getName());

        OwnerComponent build = buildBesideRoute(context.sessionHolder.getConfig(), card);
        assertNotNull("a tile beside the route", build);
        context.eventBuffer.add(build);
        simulation.tick();
        // The tower is looked up by the same x and y that the build command carried.
        Adventurer tower = context.entityManager.findTileAt(1, build.minValue, build.maxValue);
        assertNotNull("the tower stands", tower);
        assertTrue("the tower was paid", player.experience < gold);
        long afterBuild = player.experience;
        run(1);
        assertTrue("creeps spawn", !spawned.isEmpty());
        Combatant first = spawned.get(0);
        float startX = first.getPosX();
        float startY = first.getPosY();
        run(2);
        assertTrue("creeps walk the path", first.getPosX() != startX || first.getPosY() != startY);

        // After the full round, the tower's cooldown shows it has fired; kills have paid gold and
        // a creep that got through has cost progress.
        run(SECONDS);
        assertTrue("the tower damaged creeps", tower.getCooldown() > 0);
        assertTrue("creeps died", !killed.isEmpty());
        assertTrue("kills paid gold", player.experience > afterBuild);
        assertTrue("a creep reached the end and cost the player", player.progress < 1.0f);
        return Replay.hash(context);
    }

    @Test
    public void aRoundRunsAndReplaysToTheSameState() {
        int first = play();
        // play enters a new context, so the first one is left before the second play, and the
        // lists are emptied so the second play's first spawn is its own.
        GameContext.exit();
        spawned.clear();
        killed.clear();
        dealt.clear();
        int second = play();
        assertEquals("the same seed and commands give the same game", first, second);

        // Out of lives the game is lost, and it stands still from then on.
        Wizard player = context.entityManager.findHero(1);
        // Adding the negated progress brings it to zero, which ends the game.
        player.addProgress(-player.progress);
        assertTrue("the game is over", context.sessionHolder.getSession().finished);
        int lost = Replay.hash(context);
        // Five more seconds of ticks must leave the hash unchanged.
        run(5);
        assertEquals("a lost game stands still", lost, Replay.hash(context));
    }

    @Test
    public void aRewardOfARarityHeldWhollyGivesNothing() {
        start();
        Wizard player = context.entityManager.findHero(1);
        // Every uncommon item is held, so no uncommon reward can be drawn.
        for (UnitHolder<BaseItem> card : player.items.getSlots(Rarity.Uncommon)) {
            player.items.hold(card, card.getUnit());
        }
        player.items.maxCapacity = player.spellSlots - 1;
        AchievementId common = null;
        // The last common card in AchievementId.all() is the one used.
        for (AchievementId card : AchievementId.all()) {
            if (card.getLeader().getRarity() == Rarity.Common) common = card;
        }
        new DustRewardHandler().playCard(player, common.getUnit());
        assertEquals("nothing was added", 0, player.items.size());
    }

    @Test
    public void aRemovedIncomeEffectPaysNoMore() {
        start();
        Combatant host = new Combatant();
        IncomeEffect income = new IncomeEffect();
        host.addAbility(income);
        // The effect is given a command and then removed before time is scaled, so any payout
        // after removal would change the gold.
        income.onCommand(null, host, 1.0e8, 0);
        host.removeAbilityInstance(income);
        int gold = context.sessionHolder.getSession().gold;
        host.applyTimeScale(1.5f);
        assertEquals(gold, context.sessionHolder.getSession().gold);
    }

    @Test
    public void aSlowedCreepSentOneSecondBackStandsWhereItStoodASecondBefore() {
        start();
        context.eventBuffer.add(new EmptyComponent());
        simulation.tick();
        // Two seconds after the first wave is called, at least one creep has spawned.
        run(2);
        Combatant creep = spawned.get(0);
        creep.setSpeedMultiplier(0.5f);
        float x = creep.getPosX();
        float y = creep.getPosY();
        run(1);
        // A backward impulse of one second at half speed undoes the last second's movement,
        // returning the creep to where it stood before run(1).
        creep.applyForwardImpulse(-1f);
        assertEquals(x, creep.getPosX(), 0.01f);
        assertEquals(y, creep.getPosY(), 0.01f);
    }
}
