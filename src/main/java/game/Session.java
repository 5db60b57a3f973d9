package game;

import java.util.UUID;

import app.maps.Options;

/**
 * State of one game that the handlers and the spawner share: its setup, score and flags.
 */
public strictfp class Session {
    public UUID seed;
    public long timestamp;
    public int locationId;
    public boolean hidden;
    public boolean ranked;
    public Options options;

    public int gold;
    public int fastGold;
    public int score;
    public int turns;
    public int pendingUpdates;
    public float gameSpeed = 1.0f;

    public boolean fastMode;
    public boolean bonusMode;
    public boolean autoNextWave;
    public boolean speedControlled;
    public boolean sandbox;
    public boolean darkMode;
    public boolean running;
    public boolean paused;
    /**
     * Above zero once the bonus rounds may spawn.
     */
    public int spawnTimer;
    public boolean bossPhase;
    public boolean ended;
    public boolean finished;

    public boolean isSpeedControlled() {
        return this.speedControlled;
    }

    public boolean isSandbox() {
        return this.sandbox;
    }

    public boolean isDarkMode() {
        return this.darkMode;
    }

    /**
     * Won once every wave has been survived.
     */
    public boolean isWon() {
        return this.bossPhase;
    }

    public boolean isRunning() {
        return this.running;
    }

    public boolean isPaused() {
        return this.paused;
    }
}
