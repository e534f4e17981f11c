/*
 * Formats a millisecond span as days, hours, minutes and seconds joined by decoded separators;
 * formatBetween passes after minus before.
 */
package unnamed;

import java.util.Date;

public class DurationFormat
{
    private DurationFormat()
    {
    }

    /**
     * Each unit is the remainder below the next larger unit, so 90061000 ms gives 1, 1, 1, 1.
     * Leftover milliseconds are dropped, and a negative span gives negative parts.
     */
    public static String formatDuration(long durationMillis)
    {
        long days = durationMillis / (1000 * 60 * 60 *
                24);
        long hours = (durationMillis % (1000 * 60 *
                60 * 24)) / (1000 * 60 * 60);
        long mins = (durationMillis % (1000 * 60 *
                60)) / (1000 * 60);
        long seconds = (durationMillis % (1000 * 60)) /
                1000;
        return days +
                StringDecoder.decode(new byte[0], new byte[0]) + hours +
                StringDecoder.decode(new byte[0], new byte[0]) + mins +
                StringDecoder.decode(new byte[0], new byte[0]) + seconds +
                StringDecoder.decode(new byte[0], new byte[0]);
    }

    public static String formatBetween(Date before, Date after)
    {
        return formatDuration(after.getTime() - before.getTime());
    }
}
