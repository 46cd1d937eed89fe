/*
 * Chat message content type that also hands back the underlying channel post.
 */
package biz.i20.alridor.channel.author;

import biz.i20.data.database.d.q.channel.PostWrapper;

public interface PostModel extends com.stfalcon.chatkit.commons.models.MessageContentType {
  PostWrapper getPost();
}
