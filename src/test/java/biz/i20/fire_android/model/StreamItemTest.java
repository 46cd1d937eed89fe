/*
 * Builds a StreamItem from a Gson-parsed literal, varying content_type and meta.broadcast_status.
 * It reads the item through the PartItem interface.
 */
package biz.i20.fire_android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import biz.i20.fire_android.partitem.PartItem;

import com.google.gson.Gson;

import org.junit.Test;

/** An act as the fire API sends it: the live rule and the counts that the scene cards show. */
public class StreamItemTest {
    private static StreamItem parse(String type, String status) {
        // Only the two strings vary; id, counts and title stay fixed.
        return new Gson().fromJson("{\"id\":5,\"content_type\":\"" + type + "\",\"meta\":{\"broadcast_status\":\""
                + status + "\"},\"data\":{\"fires_count\":7,\"fire_authors_count\":3,\"title\":\"Opening\"}}",
                StreamItem.class);
    }

    @Test
    public void streamOnAirIsLiveAndCountsComeFromItsSummary() {
        PartItem item = parse("video_stream", "is_live");
        // Live needs both video_stream and is_live; the second test flips each alone.
        assertTrue(item.isLive());
        assertEquals(7, item.getFireCount());
        assertEquals(3, item.getFireAuthorsCount());
        assertEquals("Opening", item.getTitle());
    }

    @Test
    public void finishedStreamAndRecordedVideoAreNotLive() {
        assertFalse(parse("video_stream", "finish").isLive());
        assertFalse(parse("video", "is_live").isLive());
    }
}
