package game;

/**
 * GameMode -- the kind of session being played.
 */
public strictfp enum GameMode {
    /**
     * Reordering these constants changes their ordinal values.
     */
    Game,

    BonusRound,

    Treasure,

    ExtraWave,

    TrainingDummy;
}
