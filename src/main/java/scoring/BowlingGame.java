/*
 * Records ten-pin bowling rolls and scores them. roll clamps and stores each roll while tracking
 * the pins still standing in the current frame, and it starts a new game once the previous one is
 * complete. countFrames walks the stored rolls to decide when the game, tenth-frame bonus rolls
 * included, is complete. score adds up the ten frames with strike and spare bonuses.
 */
package scoring;

/**
 * Class for calculating bowling score.
 */
public strictfp class BowlingGame {
    private int rollInFrame;
    private int pinsLeft;
    private int rollCount;
    private int[] rolls;

    public BowlingGame() {
        reset();
    }

    /**
     * Counts finished frames and skips a frame whose second roll is missing. Trace: eleven strikes
     * finish frame ten at index 9 with two bonus rolls owed. Index 10 pays one, so one is still
     * owed and 9 is returned, meaning the game is not complete. A twelfth strike makes it 10.
     */
    private int countFrames() {
        int frameCount = 0;
        int rollsForGrading = 0;
        for (int i = 0; i < rollCount; i++) {
            if (frameCount < 10) {
                if (isStrike(i)) {
                    frameCount++;
                    rollsForGrading = 2;
                } else if (i + 1 < rollCount) {
                    frameCount++;
                    // Only the frame last counted, the tenth at the end, owes bonus rolls.
                    rollsForGrading = 0;
                    if (isSpare(i)) {
                        rollsForGrading = 1;
                    }
                    i++;
                } else {
                    break;
                }
            } else {
                rollsForGrading--;
            }
        }
        if (frameCount == 10 && rollsForGrading > 0) {
            frameCount = 9;
        }
        return frameCount;
    }

    public int score() {
        int score = 0;
        int i = 0;
        // Missing rolls read as 0 through rollAt, so a partial game scores what is known. Strike,
        // 3, 4 gives 10+3+4 plus 3+4, which is 24.
        for (int frame = 0; frame < 10; frame++) {
            if (isStrike(i)) {
                score += 10 + rollAt(i + 1) + rollAt(i + 2);
                i++;
            } else if (isSpare(i)) {
                score += 10 + rollAt(i + 2);
                i += 2;
            } else {
                score += rollAt(i) + rollAt(i + 1);
                i += 2;
            }
        }
        return score;
    }

    public void reset() {
        rollInFrame = 0;
        pinsLeft = 10;
        rollCount = 0;
        rolls = new int[21];
    }

    public void roll(int pins) {
        if (isComplete()) {
            reset();
        }

        // Clamps to the pins left in the frame: after a 7, a roll of 5 is stored as 3.
        if (pins > pinsLeft) {
            pins = pinsLeft;
        } else if (pins < 0) {
            pins = 0;
        }

        rolls[rollCount++] = pins;
        pinsLeft = pinsLeft - pins;
        rollInFrame++;

        // A strike or a second roll ends the frame; in the tenth frame this also re-racks the pins
        // for the bonus rolls.
        if (pinsLeft <= 0 || rollInFrame > 1) {
            pinsLeft = 10;
            rollInFrame = 0;
        }
    }

    public int lastRollIndex() {
        return rollCount - 1;
    }

    public int rollAt(int index) {
        return index < rollCount ? rolls[index] : 0;
    }

    public boolean isComplete() {
        return countFrames() == 10;
    }

    public boolean isSpare(int rollIndex) {
        return rollAt(rollIndex) + rollAt(rollIndex + 1) == 10;
    }


    public boolean isStrike(int rollIndex) {
        return rollAt(rollIndex) == 10;
    }
}
