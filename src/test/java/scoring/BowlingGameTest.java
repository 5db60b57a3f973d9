/*
 * Tests bowling scores around the tenth frame. A strike there earns two more balls, and the game
 * completes only after both; an open tenth ends the game after two rolls.
 */
package scoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BowlingGameTest {
    private static BowlingGame nineFrames(int first, int second) {
        BowlingGame game = new BowlingGame();
        for (int frame = 0; frame < 9; frame++) {
            game.roll(first);
            game.roll(second);
        }
        return game;
    }

    @Test
    public void strikeAndSpareInTheTenthFrame() {
        BowlingGame game = nineFrames(1, 2);
        game.roll(10);
        game.roll(7);
        assertFalse(game.isComplete());
        game.roll(3);
        assertTrue(game.isComplete());
        // Nine open frames of 1 + 2 give 27, and the tenth gives 10 + 7 + 3 = 20.
        assertEquals(27 + 20, game.score());
        // Each open frame takes four characters, its two pins and two spaces; the tenth shows X,
        // then 7, then / for the spare.
        assertEquals("12  12  12  12  12  12  12  12  12  X7/", new ScoreFormatter().format(game));
    }

    @Test
    public void earlierStrikeOwesNoBonusAfterAnOpenTenth() {
        BowlingGame game = new BowlingGame();
        game.roll(10);
        for (int frame = 1; frame < 10; frame++) {
            game.roll(3);
            game.roll(4);
        }
        assertTrue(game.isComplete());
        // The first frame's strike scores 10 plus the next two rolls, 3 and 4, which is 17; nine
        // open frames of 7 follow.
        assertEquals(17 + 9 * 7, game.score());
    }
}
