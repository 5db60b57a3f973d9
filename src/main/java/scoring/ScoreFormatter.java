/*
 * Renders a BowlingGame as one line of frame symbols. A strike is X, a spare is a digit then /, an
 * open frame is two digits, and rolls not yet made are -. Two spaces follow each of the first nine
 * frames.
 */
package scoring;

public strictfp class ScoreFormatter {
    private char symbolAt(BowlingGame game, int rollIndex) {
        return (rollIndex <= game.lastRollIndex()) ? (char) ('0' + game.rollAt(rollIndex)) : '-';
    }

    public String format(BowlingGame game) {
        StringBuilder sb = new StringBuilder();
        int rollIndex = 0;
        // Up to two extra passes print tenth-frame bonus rolls, and they stop as soon as no
        // recorded rolls remain.
        for (int frame = 0; frame < 12; frame++) {
            if (frame >= 10 && rollIndex > game.lastRollIndex()) {
                break;
            }
            if (game.isStrike(rollIndex)) {
                sb.append('X');
                rollIndex += 1;
            } else if (game.isSpare(rollIndex)) {
                sb.append(symbolAt(game, rollIndex));
                sb.append('/');
                rollIndex += 2;
            } else {
                sb.append(symbolAt(game, rollIndex));
                sb.append(symbolAt(game, rollIndex + 1));
                rollIndex += 2;
            }
            sb.append(separator(frame));
        }
        return sb.toString();
    }

    private String separator(int frame) {
        return frame < 9 ? "  " : "";
    }
}
