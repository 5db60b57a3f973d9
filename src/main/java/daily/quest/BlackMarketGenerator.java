/*
 * Produces a weekly black-market offer of one card at a fixed price of 200, but only during the
 * weekend window in the caller's time zone. The window runs from Friday 18:00 through Sunday. The
 * offer id is built from the date of the most recent Friday and also seeds the Random that picks
 * the card. Because of that, every call in the same week returns the same card, as long as the
 * playable list is unchanged. It returns null when the market is closed or no playable cards
 * exist.
 */
package daily.quest;

import com.valdarix.ladder.entities.BlackMarketOffer;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import game.Unit;

public class BlackMarketGenerator {
    private final CardPool ladder;

    public BlackMarketGenerator(CardPool ladder) {
        this.ladder = ladder;
    }

    /**
     * Steps back one day at a time until it reaches Friday, staying put if it is already Friday.
     * It then joins YEAR and DAY_OF_YEAR as decimal text with no padding, so YEAR 2024 with
     * DAY_OF_YEAR 47 yields 202447.
     */
    private long getWeekStartId(long timestamp, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTime(new Date(timestamp));

        // Find starting Friday.
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY) {
            calendar.add(Calendar.DAY_OF_WEEK, -1);
        }

        int day = calendar.get(Calendar.DAY_OF_YEAR);
        return Long.parseLong("" + calendar.get(Calendar.YEAR) + day);
    }

    /**
     * Open all day Saturday and Sunday, and on Friday from hour 18 onward. Monday through
     * Thursday, and Friday before 18:00, are closed.
     */
    private boolean isMarketOpen(long timestamp, TimeZone timeZone) {
        boolean isOpen = false;

        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTime(new Date(timestamp));

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
            isOpen = true;
        } else if (dayOfWeek == Calendar.FRIDAY) {
            int hour24 = calendar.get(Calendar.HOUR_OF_DAY);
            if (hour24 >= 18) {
                isOpen = true;
            }
        }

        return isOpen;
    }

    public BlackMarketOffer createOffer(TimeZone timeZone) {
        long now = System.currentTimeMillis();
        if (!isMarketOpen(now, timeZone)) {
            return null;
        }

        List<Unit> units = ladder.getPlayableCards();
        if (units.isEmpty()) {
            return null;
        }

        long id = getWeekStartId(now, timeZone);
        // Seeding with the week id makes the card choice repeatable for every request within that
        // week.
        Random random = new Random(id);
        Unit card = units.get(random.nextInt(units.size()));

        BlackMarketOffer offer = new BlackMarketOffer();
        offer.setId(id);
        offer.setCardType(card.getClassDef());
        offer.setPrice(200);

        return offer;
    }
}
