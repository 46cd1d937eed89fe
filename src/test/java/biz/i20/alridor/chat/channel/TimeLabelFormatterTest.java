package biz.i20.alridor.chat.channel;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

/** The channel list row's time pattern: today's posts show the time, older ones the day and month. */
public class TimeLabelFormatterTest {

    @Test
    public void todayShowsTimeOlderShowsDayAndMonth() {
        assertEquals("HH:mm", TimeLabelFormatter.INSTANCE.format(new Date()));
        Date twoDaysAgo = new Date(System.currentTimeMillis() - 2L * 24 * 60 * 60 * 1000);
        assertEquals("dd MMM", TimeLabelFormatter.INSTANCE.format(twoDaysAgo));
    }
}
