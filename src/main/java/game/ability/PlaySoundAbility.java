/*
 * Plays one configured sound on the update after the owner's hitEvents fire a refresh. onRefresh
 * only sets a flag, and onUpdate plays once and clears it, so several refreshes before one update
 * give a single play. Both listeners are added only if audio is enabled at attach time.
 */
package game.ability;

import app.content.Adventurer;

import app.events.RefreshListener;
import game.callback.UpdateListener;

import game.GameConfig;
import game.GameContext;
import game.unit.Combatant;

public class PlaySoundAbility extends Ability<Adventurer> implements RefreshListener, UpdateListener {
	private final GameConfig audio = GameContext.get().config;

	private final String soundPath;
	private final String soundGroup;
	private final float volume;
	private boolean soundDirty;

	@Override
	protected strictfp void onRemove(Adventurer owner) {
		owner.hitEvents.remove(this);
		owner.speedController.remove(this);
		super.onRemove(owner);
	}

	@Override
	protected strictfp void setOwner(Adventurer owner) {
		super.setOwner(owner);
		if (audio.isEnabled()) {
			owner.hitEvents.add(this);
			owner.speedController.add(this);
		}
	}

	@Override
	public strictfp void onUpdate(float delta) {
		if (soundDirty) {
			soundDirty = false;
			audio.playSound(soundPath, soundGroup, volume);
		}
	}

	@Override
	public strictfp void onRefresh(Combatant refreshed) {
		soundDirty = true;
	}

	public PlaySoundAbility(String soundPath, String soundGroup, float volume) {
		this.soundPath = soundPath;
		this.soundGroup = soundGroup;
		this.volume = volume;
	}

	public PlaySoundAbility(String sound) {
		// Single-sound form with no group and volume 1.
		this(sound, null, 1);
	}
}
