/*
 * Builds unsaved "comment" entities and wraps them in Comment. The first test checks that the
 * content, the creation time and an author Profile are rebuilt from the comment's flat author
 * fields. The second shows that without author fields the author is null, and that toString gives
 * the message text.
 */
package biz.i20.data.database.wrapper.type.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import biz.i20.data.database.profile.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A loaded comment: its text, time and the author rebuilt from the comment's flattened author fields. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentTest {

    @Test
    public void theAuthorIsRebuiltFromTheFlattenedFields() {
        EntityWrapper entity = EntityWrapper.create(3, "comment");
        entity.put("message", "Hello");
        // Seconds since the epoch, since getCreatedAt().toEpochSecond() must return this same
        // value.
        entity.put("created", 1_700_000_000L);
        // The plain author id becomes the rebuilt Profile's id.
        entity.put("author", 42);
        entity.put("authorName", "Anna");
        entity.put("authorSurName", "Ivanova");
        entity.put("authorImageUrl", "http://localhost/a.png");

        Comment comment = new Comment(entity);
        Profile author = comment.getAuthor();

        assertEquals("Hello", comment.getContent());
        assertEquals(1_700_000_000L, comment.getCreatedAt().toEpochSecond());
        assertEquals(42, author.getId());
        assertEquals("Anna", author.getName());
        assertEquals("Ivanova", author.getSurName());
        assertEquals("http://localhost/a.png", author.getImageUrl());
    }

    @Test
    public void aCommentWithoutAuthorFieldIsAnonymous() {
        EntityWrapper entity = EntityWrapper.create(4, "comment");
        // Only the message is set; no author key is present.
        entity.put("message", "Hi");

        Comment comment = new Comment(entity);

        assertNull(comment.getAuthor());
        // toString returns just the message, here "Hi".
        assertEquals("Hi", comment.toString());
    }
}
