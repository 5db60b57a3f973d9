/*
 * Creep draws a Combatant model on the board as an animated sprite that faces one of four
 * directions. The constructor loads a sprite-sheet atlas from a folder named after the combatant.
 * It builds run, hit and death animation configs chosen by template, then sets scale and wobble
 * from the zone difficulty. Each update() dispatches on the model's state, plays the matching
 * animation, moves the creep along its path when it is running or knocked back, and then copies
 * position and height onto the optional shadow bar. On death the creep plays its death clip,
 * airborne creeps sink first, and a sparkle and sound fire once; dispose() unloads the sheet and
 * drops the shadow.
 */
package creeps;

import app.chat.ProgressBar;
import app.config.GameState;
import app.deck.Palette;
import app.maps.Drop;
import app.ui.AnimatedSprite;
import assets.AssetScope;
import effects.SparkleEffect;
import game.Cultist;
import game.effect2.BaseEffect;
import game.effect2.SlowEffect;
import game.unit.Combatant;
import render.BlendMode;
import ui.layout.WidgetRegistry;

public class Creep extends ModelActor<Combatant> {

	/**
	 * Shared by every Creep instance, so move() writes this creep's path index into it just before
	 * each getHitBox call.
	 */
	private static final Drop scratch = new Drop();
	
	/**
	 * Kept so dispose() unloads the same asset path the constructor loaded.
	 */
	private final String spriteSheetPath;
	private final AnimatedSprite sprite;	
	/**
	 * Body height divided by 40, used by syncShadow to lift the shadow above the creep; a Gnome
	 * gets 52/40 = 1.3.
	 */
	private final float bodyStep;

	/**
	 * Null when the creep has no shadow; removeShadow detaches it and resets this to null.
	 */
	public ProgressBar shadow;
	
	/**
	 * Filled by one setup method per template. They are compared by identity with the sprite's
	 * current config to tell which clip is playing, so a transition is detected only when the
	 * config object changes.
	 */
	private DirectionOption runState, deathState, hitState;

	/**
	 * Starts at -1 before the first move and is then replaced by the index of each Drop returned
	 * from getHitBox.
	 */
	private int pathIndex = -1;
	private Direction facing = Direction.NorthEast;

	/**
	 * Height that an airborne creep sinks to on death: the height of the unit under it plus 0.05.
	 */
	private float fadeTarget;

	/**
	 * Set by die() once the sparkle and sound have fired, so they play once per death;
	 * updateRunning clears it when running resumes.
	 */
	private boolean dead;
	/**
	 * False for creeps carrying a BaseEffect, which makes die() skip its sparkle and sound.
	 */
	private boolean shown = true;

	public Creep(Combatant combatant, Board board) {
		
		super(combatant);

		// For a display name "Orc" this gives "creeps/Orc/_sheet.xml".
		String folder = "creeps/" + combatant.getDisplayName() + "/";
		spriteSheetPath = folder + "_sheet.xml";

		// The atlas is needed before setupStates, because every DirectionOption stores it.
		WidgetRegistry atlas = GameState.assets.loadNow(spriteSheetPath,
				WidgetRegistry.class, AssetScope.Game);

		gridX = combatant.getPosX();
		gridY = combatant.getPosY();

		// Airborne creeps start at height 3. Ground creeps start at 0.1 plus the height of any unit
		// found at their exact position.
		if (combatant.isAirborne()) {
			height = 3.f;
		} else {
			
			height = 0.1f;
			UnitView unit = board.findUnitAtExact(gridX, gridY);
			if (unit != null) {
				height += unit.height;
			}
			
		}

		// This must run before the sprite is built, because the sprite is constructed with
		// runState, which would still be null otherwise.
		setupStates(atlas);

		sprite = new AnimatedSprite(GameState.activeStage, runState);
		sprite.setInvertHit(true);		
		add(sprite);

		// Only the first matching effect applies. A BaseEffect creep is tinted, drawn with Screen
		// blending and marked hidden; otherwise a SlowEffect creep is drawn at half alpha.
		if (combatant.findAbility(BaseEffect.class) != null) {			
			sprite.setTint(Palette.paletteColor25);
			sprite.setColor(BlendMode.Screen);
			shown = false;
		} else if (combatant.findAbility(SlowEffect.class) != null) {
			sprite.setAlpha(0.5f);
		}
		
		// Needs the model's template and uses no earlier state, so it could also run before
		// applyStats.
		bodyStep = getBodyHeight()/40.f;
		// Difficulties that fall through to default leave the inherited scale and wobble values
		// unchanged.
		applyStats();
	}

	/**
	 * The first call after the model enters Death switches to the death clip. Ground creeps die at
	 * once; airborne creeps record a sink target and die later, when the sinking below reaches it.
	 * Later calls only continue the sinking.
	 */
	private void updateDeath() {

		DirectionOption currentState = getCurrentState();

		if (currentState != deathState) {

			playState(deathState);
			sprite.startAnimation();

			if (!model.isAirborne()) {
				die();
			} else {

				// Rounds the fractional grid position to find the tile below, so gridX 4.6 looks
				// up column 5.
				UnitView unit = GameState.screen.getBoard().findUnitAtExact(Math.round(gridX),
						Math.round(gridY));

				if (unit != null) {
					fadeTarget = unit.height + 0.05f;
				} else {
					fadeTarget = 0.05f;
				}
			}

			// The shadow is dropped as soon as death starts, not when the clip ends.
			removeShadow();

			// Horseman and Naglfar zones add a separate death effect for this creep.
			if (model.getZone().difficulty == Cultist.Horseman
					|| model.getZone().difficulty == Cultist.Naglfar) {
				GameState.screen.getSpellEffects().spawnHorsemanDeath(this);
			}

		}

		// airborne creeps sink down to the target before dying
		if (model.isAirborne() && height > fadeTarget) {
			
			// Each call removes 8*height*scale, a decay rather than a fixed step. At scale 0.05,
			// 40% goes per call: 3, then 1.8, then 1.08. The clamp makes die() run once, when the
			// target is reached.
			height -= 8.f*height*GameState.session.getScale();
			if (height <= fadeTarget) {
				height = fadeTarget;
				die();
			}
			
		}

	}

	/**
	 * Plays the hit clip only on the transition into it, so repeated Hit updates do not restart
	 * it.
	 */
	private void updateHit() {

		DirectionOption currentState = getCurrentState();

		if (currentState != hitState) {

			playState(hitState);
			sprite.startAnimation();
		}

	}

	/**
	 * On returning to running, dead is cleared so a later death fires its effects again. An
	 * airborne creep also snaps back to height 3, undoing any sinking.
	 */
	private void updateRunning() {

		DirectionOption currentState = getCurrentState();

		if (currentState != runState) {

			playState(runState);
			dead = false;

			if (model.isAirborne()) {
				if (height != 3.f) {
					height = 3.f;
				}
			}

		}

		// Loops the run clip by rewinding to frame 0 whenever the animation has stopped.
		if (!sprite.isAnimating()) {

			sprite.onFrame(0);
			sprite.startAnimation();
		}

		move();
	}

	/**
	 * Value passed as the fourth argument of the death sparkle burst: 64 for Challenge, Horseman
	 * and Naglfar zones, 32 for Boss, 8 for Mass, 16 for all others.
	 */
	private int getFrameCount() {

		Cultist cultist = model.getZone().difficulty;

		if (cultist == Cultist.Challenge || cultist == Cultist.Horseman
				|| cultist == Cultist.Naglfar) {
			return 64;
		}

		if (cultist == Cultist.Boss) {
			return 32;
		}

		if (cultist == Cultist.Mass) {
			return 8;
		}

		return 16;
	}

	/**
	 * Each setup method fills the same three configs: a clip name looked up in the atlas, a frame
	 * count, a frame duration and a pivot point.
	 */
	private void setupAirDragon(WidgetRegistry atlas) {

		runState = new DirectionOption("airdragon flying");
		runState.atlas = atlas;
		runState.frameCount = 8;
		runState.frameDuration = 10.f;

		runState.pivotX = 0.5f;
		runState.pivotY = 0.7f;

		hitState = new DirectionOption("been hit");
		hitState.atlas = atlas;
		hitState.frameCount = 7;
		hitState.frameDuration = 20.f;

		hitState.pivotX = 0.5f;
		hitState.pivotY = 0.75f;

		deathState = new DirectionOption("tipping over");
		deathState.atlas = atlas;
		deathState.frameCount = 11;
		deathState.frameDuration = 20.f;

		deathState.pivotX = 0.5f;
		deathState.pivotY = 0.75f;
	}

	/**
	 * Troll and Challenge share the troll clips. Any template without a case throws, so a new
	 * template needs a case here and its own setup method.
	 */
	private void setupStates(WidgetRegistry atlas) {

		switch (model.getTemplate()) {

		case AirDragon:
			setupAirDragon(atlas);
			break;

		case Bat:
			setupBat(atlas);
			break;

		case Gnome:
			setupGnome(atlas);
			break;
			
		case Horseman:
			setupHorseman(atlas);
			break;
			
		case Orc:
			setupOrc(atlas);
			break;
		
		case Rat:
			setupRat(atlas);
			break;
			
		case Spider:
			setupSpider(atlas);
			break;
			
		case SwampThing:
			setupSwampThing(atlas);
			break;
		
		case TimeLord:
			setupTimeLord(atlas);
			break;

		case Troll:
		case Challenge:
			setupTroll(atlas);
			break;

		case Worm:
			setupWorm(atlas);
			break;
			
		case Skull:
			setupSkull(atlas);
			break;		
			
		case Zombie:
			setupZombie(atlas);
			break;
			
		case Naglfar:
			setupNaglfar(atlas);
			break;
			
		default:
			throw new IllegalArgumentException("Unknown creep type "
					+ model.getTemplate());
		}

	}
	
	/**
	 * Sets the display scale and wobble box per difficulty. Most use a wobble range of ±0.1;
	 * MassChallenge and Horseman use ±0.2. Wobble speed is 0.2 for Mass, 0.5 for Boss, Challenge,
	 * TimeLord and Naglfar, and 0.4 for the rest.
	 */
	private void applyStats() {
		
		switch (model.getZone().difficulty) {

		case CultistOfAzathoth:
		case CultistOfCthulhu:
		case CultistOfDagon:
		case CultistOfYig:
		case Normal:
			setScale(1.5f);

			wobbleMinX = -0.1f;
			wobbleMaxX = 0.1f;
			wobbleMinY = -0.1f;
			wobbleMaxY = 0.1f;
			wobbleStep = 0.01f;
			wobbleSpeed = 0.4f;
			
			break;
			
		case Mass:
			setScale(1.f);

			wobbleMinX = -0.1f;
			wobbleMaxX = 0.1f;
			wobbleMinY = -0.1f;
			wobbleMaxY = 0.1f;
			wobbleStep = 0.01f;
			wobbleSpeed = 0.2f;
			
			break;
			
		case Boss:
			setScale(2.f);

			wobbleMinX = -0.1f;
			wobbleMaxX = 0.1f;
			wobbleMinY = -0.1f;
			wobbleMaxY = 0.1f;
			wobbleStep = 0.01f;
			wobbleSpeed = 0.5f;
			
			break;
			
		case Air:
			setScale(1.1f);

			wobbleMinX = -0.1f;
			wobbleMaxX = 0.1f;
			wobbleMinY = -0.1f;
			wobbleMaxY = 0.1f;
			wobbleStep = 0.01f;
			wobbleSpeed = 0.4f;			
			break;
		
		case Challenge:
			// The largest scale set here, 2.5 against 1.5 for Normal.
			setScale(2.5f);

			wobbleMinX = -0.1f;
			wobbleMaxX = 0.1f;
			wobbleMinY = -0.1f;
			wobbleMaxY = 0.1f;
			wobbleStep = 0.01f;
			wobbleSpeed = 0.5f;
			
			break;
			
		case MassChallenge:
			setScale(1.5f);

			wobbleMinX = -0.2f;
			wobbleMaxX = 0.2f;
			wobbleMinY = -0.2f;
			wobbleMaxY = 0.2f;
			wobbleStep = 0.01f;
			wobbleSpeed = 0.4f;
			
			break;

		case Horseman:
			setScale(1.5f);

			wobbleMinX = -0.2f;
			wobbleMaxX = 0.2f;
			wobbleMinY = -0.2f;
			wobbleMaxY = 0.2f;
			wobbleStep = 0.01f;
			wobbleSpeed = 0.4f;
			
			break;
			
		case TimeLord:
			setScale(2.f);

			wobbleMinX = -0.1f;
			wobbleMaxX = 0.1f;
			wobbleMinY = -0.1f;
			wobbleMaxY = 0.1f;
			wobbleStep = 0.01f;
			wobbleSpeed = 0.5f;
			
			break;
			
		case Naglfar:
			setScale(2.f);

			wobbleMinX = -0.1f;
			wobbleMaxX = 0.1f;
			wobbleMinY = -0.1f;
			wobbleMaxY = 0.1f;
			wobbleStep = 0.01f;
			wobbleSpeed = 0.5f;
			
			break;

		default:
			break;
		}

	}	

	private void setupBat(WidgetRegistry atlas) {

		runState = new DirectionOption("flying");
		runState.atlas = atlas;
		runState.frameCount = 12;
		runState.frameDuration = 10.f;

		runState.pivotX = 0.5f;
		runState.pivotY = 0.7f;

		hitState = new DirectionOption("been hit");
		hitState.atlas = atlas;
		hitState.frameCount = 8;
		hitState.frameDuration = 20.f;

		hitState.pivotX = 0.5f;
		hitState.pivotY = 0.75f;

		deathState = new DirectionOption("tipping over");
		deathState.atlas = atlas;
		deathState.frameCount = 13;
		deathState.frameDuration = 20.f;

		deathState.pivotX = 0.5f;
		deathState.pivotY = 0.75f;

	}	
	
	private void setupGnome(WidgetRegistry atlas) {

		runState = new DirectionOption("green gnome rennt");
		runState.atlas = atlas;
		runState.frameCount = 8;

		runState.frameDuration = 10.f;

		runState.pivotX = 0.5f;
		runState.pivotY = 0.7f;

		hitState = new DirectionOption("green gnome treffer");
		hitState.atlas = atlas;
		hitState.frameCount = 6;

		hitState.frameDuration = 10.f;

		hitState.pivotX = 0.5f;
		hitState.pivotY = 0.75f;

		deathState = new DirectionOption("green gnome kippt um");
		deathState.atlas = atlas;
		deathState.frameCount = 8;

		deathState.frameDuration = 10.f;

		deathState.pivotX = 0.5f;
		deathState.pivotY = 0.75f;

	}
	
	/**
	 * Hit and death both play the same "headshaking" clip, so a dying horseman looks like a hit
	 * one.
	 */
	private void setupHorseman(WidgetRegistry atlas) {

		runState = new DirectionOption("running");
		runState.atlas = atlas;
		runState.frameCount = 11;

		runState.frameDuration = 12.f;

		runState.pivotX = 0.5f;
		runState.pivotY = 0.7f;

		hitState = new DirectionOption("headshaking");
		hitState.atlas = atlas;
		hitState.frameCount = 11;

		hitState.frameDuration = 20.f;

		hitState.pivotX = 0.5f;
		hitState.pivotY = 0.75f;

		deathState = new DirectionOption("headshaking");
		deathState.atlas = atlas;
		deathState.frameCount = 11;

		deathState.frameDuration = 20.f;

		deathState.pivotX = 0.5f;
		deathState.pivotY = 0.75f;

	}
	
	/**
	 * Run and hit share the single-frame "swim" clip, so only death, with "sink", is animated.
	 */
	private void setupNaglfar(WidgetRegistry atlas) {

		runState = new DirectionOption("swim");
		runState.atlas = atlas;
		runState.frameCount = 1;
		runState.frameDuration = 10.f;

		runState.pivotX = 0.5f;
		runState.pivotY = 0.7f;

		hitState = new DirectionOption("swim");
		hitState.atlas = atlas;
		hitState.frameCount = 1;
		hitState.frameDuration = 10.f;

		hitState.pivotX = 0.5f;
		hitState.pivotY = 0.7f;

		deathState = new DirectionOption("sink");
		deathState.atlas = atlas;
		deathState.frameCount = 8;
		deathState.frameDuration = 7.f;

		deathState.pivotX = 0.5f;
		deathState.pivotY = 0.7f;

	}
	
	private void setupOrc(WidgetRegistry atlas) {

		runState = new DirectionOption("running");
		runState.atlas = atlas;
		runState.frameCount = 8;
		runState.frameDuration = 10.f;

		runState.pivotX = 0.5f;
		runState.pivotY = 0.7f;

		hitState = new DirectionOption("been hit");
		hitState.atlas = atlas;
		hitState.frameCount = 9;
		hitState.frameDuration = 20.f;

		hitState.pivotX = 0.5f;
		hitState.pivotY = 0.75f;

		deathState = new DirectionOption("tipping over");
		deathState.atlas = atlas;
		deathState.frameCount = 13;
		deathState.frameDuration = 20.f;

		deathState.pivotX = 0.5f;
		deathState.pivotY = 0.75f;

	}
	
	private void setupRat(WidgetRegistry atlas) {

		runState = new DirectionOption("running");
		runState.atlas = atlas;
		runState.frameCount = 8;
		runState.frameDuration = 10.f;

		runState.pivotX = 0.5f;
		runState.pivotY = 0.7f;

		hitState = new DirectionOption("been hit");
		hitState.atlas = atlas;
		hitState.frameCount = 9;
		hitState.frameDuration = 20.f;

		hitState.pivotX = 0.5f;
		hitState.pivotY = 0.7f;

		deathState = new DirectionOption("tipping over");
		deathState.atlas = atlas;
		deathState.frameCount = 10;
		deathState.frameDuration = 20.f;

		deathState.pivotX = 0.5f;
		deathState.pivotY = 0.7f;

	}

	private void setupSkull(WidgetRegistry atlas) {

		runState = new DirectionOption("floating");
		runState.atlas = atlas;
		runState.frameCount = 10;
		runState.frameDuration = 10.f;

		runState.pivotX = 0.5f;
		runState.pivotY = 0.7f;
		
		// Hit copies every run setting, so a hit skull keeps floating without a distinct clip.
		hitState = new DirectionOption("floating");
		hitState.atlas = atlas;
		hitState.frameCount = runState.frameCount;
		hitState.frameDuration = runState.frameDuration;

		hitState.pivotX = runState.pivotX;
		hitState.pivotY = runState.pivotY;

		deathState = new DirectionOption("skull death");
		deathState.atlas = atlas;
		deathState.frameCount = 10;
		deathState.frameDuration = 10.f;

		deathState.pivotX = 0.5f;
		deathState.pivotY = 0.75f;

	}
	
	private void setupSpider(WidgetRegistry atlas) {

		runState = new DirectionOption("walking");
		runState.atlas = atlas;
		runState.frameCount = 8;
		runState.frameDuration = 10.f;

		runState.pivotX = 0.5f;
		runState.pivotY = 0.6f;

		hitState = new DirectionOption("been hit");
		hitState.atlas = atlas;
		hitState.frameCount = 9;
		hitState.frameDuration = 20.f;

		hitState.pivotX = 0.5f;
		hitState.pivotY = 0.6f;

		deathState = new DirectionOption("tipping over");
		deathState.atlas = atlas;
		deathState.frameCount = 11;
		deathState.frameDuration = 20.f;

		deathState.pivotX = 0.5f;
		deathState.pivotY = 0.6f;

	}
	
	private void setupSwampThing(WidgetRegistry atlas) {

		runState = new DirectionOption("walking");
		runState.atlas = atlas;
		runState.frameCount = 8;
		runState.frameDuration = 10.f;

		runState.pivotX = 0.5f;
		runState.pivotY = 0.7f;

		hitState = new DirectionOption("been hit");
		hitState.atlas = atlas;
		hitState.frameCount = 9;
		hitState.frameDuration = 10.f;

		hitState.pivotX = 0.5f;
		hitState.pivotY = 0.75f;

		deathState = new DirectionOption("tipping over");
		deathState.atlas = atlas;
		deathState.frameCount = 13;
		deathState.frameDuration = 10.f;

		deathState.pivotX = 0.5f;
		deathState.pivotY = 0.75f;

	}
	
	private void setupTimeLord(WidgetRegistry atlas) {

		runState = new DirectionOption("walking");
		runState.atlas = atlas;
		runState.frameCount = 8;
		runState.frameDuration = 7.f;

		runState.pivotX = 0.5f;
		runState.pivotY = 0.7f;

		hitState = new DirectionOption("paused");
		hitState.atlas = atlas;
		hitState.frameCount = 9;
		hitState.frameDuration = 7.f;

		hitState.pivotX = 0.5f;
		hitState.pivotY = 0.7f;

		deathState = new DirectionOption("talking");
		deathState.atlas = atlas;
		deathState.frameCount = 9;
		deathState.frameDuration = 10.f;

		deathState.pivotX = 0.5f;
		deathState.pivotY = 0.7f;

	}

	private void setupTroll(WidgetRegistry atlas) {

		runState = new DirectionOption("walking");
		runState.atlas = atlas;
		runState.frameCount = 8;
		runState.frameDuration = 10.f;

		runState.pivotX = 0.5f;
		runState.pivotY = 0.7f;

		hitState = new DirectionOption("been hit");
		hitState.atlas = atlas;
		hitState.frameCount = 9;
		hitState.frameDuration = 12.5f;

		hitState.pivotX = 0.5f;
		hitState.pivotY = 0.75f;

		// At 17 frames of 13 each, this is the longest death clip set up here.
		deathState = new DirectionOption("disintegrate");
		deathState.atlas = atlas;
		deathState.frameCount = 17;
		deathState.frameDuration = 13.f;

		deathState.pivotX = 0.5f;
		deathState.pivotY = 0.75f;

	}

	private void setupWorm(WidgetRegistry atlas) {

		runState = new DirectionOption("kriecht");
		runState.atlas = atlas;
		runState.frameCount = 9;

		runState.frameDuration = 20.f;

		runState.pivotX = 0.5f;
		runState.pivotY = 0.7f;

		hitState = new DirectionOption("schiesst");
		hitState.atlas = atlas;
		hitState.frameCount = 9;

		hitState.frameDuration = 20.f;

		hitState.pivotX = 0.5f;
		hitState.pivotY = 0.75f;

		deathState = new DirectionOption("wurm stirbt");
		deathState.atlas = atlas;
		deathState.frameCount = 9;

		deathState.frameDuration = 10.f;

		deathState.pivotX = 0.5f;
		deathState.pivotY = 0.75f;

	}

	private void setupZombie(WidgetRegistry atlas) {

		runState = new DirectionOption("walking");
		runState.atlas = atlas;
		runState.frameCount = 8;
		runState.frameDuration = 10.f;

		runState.pivotX = 0.5f;
		runState.pivotY = 0.7f;

		hitState = new DirectionOption("been hit");
		hitState.atlas = atlas;
		hitState.frameCount = 9;
		hitState.frameDuration = 10.f;

		hitState.pivotX = 0.5f;
		hitState.pivotY = 0.75f;

		deathState = new DirectionOption("disintegrate");
		deathState.atlas = atlas;
		deathState.frameCount = 9;
		deathState.frameDuration = 10.f;

		deathState.pivotX = 0.5f;
		deathState.pivotY = 0.75f;

	}

	/**
	 * Sends the current path index through scratch and gets the next position back. A null result
	 * leaves the creep where it is. The larger axis of the step picks the facing. For dx 0.3 and
	 * dy -0.1 the step is horizontal and positive, so the creep faces SouthEast. Ties count as
	 * vertical: dx 0.1 and dy 0.1 gives SouthWest, and a zero step gives NorthEast.
	 */
	private void move() {

		scratch.index = pathIndex;
		Drop drop = model.getHitBox(gridX, gridY, GameState.session.getScale(), scratch);

		if (drop != null) {

			gridX = drop.x;
			gridY = drop.y;
			pathIndex = drop.index;

			float dX = drop.dx;
			float dY = drop.dy;

			boolean horizontal = Math.abs(dX) > Math.abs(dY);

			if (horizontal) {

				if (dX > 0.f) {
					facing = Direction.SouthEast;
				} else if (dX < 0.f) {
					facing = Direction.NorthWest;
				}

			} else {

				if (dY > 0.f) {
					facing = Direction.SouthWest;
				} else {
					facing = Direction.NorthEast;
				}

			}

			// Turns the clip already playing without restarting it, unlike playState.
			getCurrentState().setDirection(facing);

		}
	}

	/**
	 * The direction is set before the config is handed to the sprite, so the new clip starts with
	 * the right facing.
	 */
	private void playState(DirectionOption state) {

		state.setDirection(facing);
		sprite.setConfig(state);
	}

	private void die() {

		// Guards against firing the sparkle and sound twice, and keeps hidden creeps silent.
		if (dead || !shown) {
			return;
		}

		SparkleEffect sparkle = new SparkleEffect();
		sparkle.burst(0.f, 0.f, 35.f, getFrameCount(), model.isStaggered());
		// Inserted at child index 0, ahead of the sprite in the child list.
		add(sparkle, 0);

		GameState.profile.playTagged("creep-death", 0.5f, "sounds/death-02.mp3",
				"sounds/death-03.mp3");

		dead = true;
	}

	/**
	 * Places the shadow above the creep. A ground creep at height 0.1 with scaleY 1.5 and the
	 * default bodyStep of 1.45 gets a shadow height of 0.1 + 2.175 = 2.275.
	 */
	private void syncShadow() {

		if (shadow != null) {

			shadow.gridX = gridX;
			shadow.gridY = gridY;
			shadow.height = height + getScaleY()*bodyStep;

			shadow.setScaleX(getScaleX());

			shadow.bindStat(model);
		}

	}

	/**
	 * Knockback plays the hit clip and still moves the creep; Hit stays in place. States without a
	 * case do nothing here.
	 */
	private void updateState() {

		switch (model.getState()) {

		case Death:
			updateDeath();
			break;
		case Knockback:
			updateHit();
			move();
			break;
			
		case Hit:
			updateHit();			
			break;

		case Running:
			updateRunning();
			break;
		}

	}

	@Override
	public void update() {

		// The state updates before the shadow so the shadow copies this frame's position and
		// height.
		super.update();
		updateState();
		syncShadow();
	}

	/**
	 * Resetting the field makes repeat calls harmless, since both death and dispose call this.
	 */
	public void removeShadow() {

		if (shadow != null) {
			shadow.removeFromParent();
			shadow = null;
		}

	}

	@Override
	public void dispose() {
		
		// Releases the sheet in the same scope it was loaded in.
		if (spriteSheetPath != null) {
			GameState.assets.unloadSafely(spriteSheetPath, AssetScope.Game);
		}
		
		removeShadow();
		super.dispose();
	}
	
	/**
	 * Unscaled body heights: 52 for Gnome, 78 for Horseman, 58 for every other template.
	 */
	private float getBodyHeight() {
		
		switch (model.getTemplate()) {
		
		case Gnome:
			return 52.f;
			
		case Horseman:
			return 78.f;
			
		default:
			return 58.f;
		}
		
	}

	/**
	 * The sprite's config is set only from the DirectionOption objects built here, which makes the
	 * cast hold.
	 */
	private DirectionOption getCurrentState() {
		return (DirectionOption) sprite.getConfig();
	}
	
	/**
	 * Scaled body height; a Horseman at scale 1.5 reports 117.
	 */
	@Override
	public float getActorHeight() {
		return getScaleY()*getBodyHeight();
	}

	@Override
	public boolean hitTest(float x, float y) {
		
		return sprite.hitTest(x, y);		
	}	
	
}
