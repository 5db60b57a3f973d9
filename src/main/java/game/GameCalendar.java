package game;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The date a game was started on, read from the session's timestamp so a replay sees the same day.
 */
public strictfp class GameCalendar {
    public Day current() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(GameContext.get().sessionHolder.getSession().timestamp);
        return new Day(calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static final strictfp class Day {
        private final int month;
        private final int day;

        Day(int month, int day) {
            this.month = month;
            this.day = day;
        }

        public boolean isAprilFools() {
            return this.month == Calendar.APRIL && this.day == 1;
        }
    }
}
