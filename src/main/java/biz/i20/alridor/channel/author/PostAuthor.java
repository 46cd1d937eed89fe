/*
 * Adapts a channel post to the chat message model, taking text, id and time straight from the
 * post. The author is built lazily on the first getUser or getAuthor call and then reused. It
 * falls back to the shared anonymous user when the post has no profile.
 */
package biz.i20.alridor.channel.author;

import biz.i20.data.database.d.q.channel.PostWrapper;
import biz.i20.data.database.profile.Profile;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Class responsible of getting the information of a post's author, wrapping it inside the interface
 * that tells a model is a post
 */
public final class PostAuthor implements PostModel {

  private final PostWrapper post;
  /**
   * Kotlin's default lazy is synchronized, so the profile lookup runs only once even if several
   * threads ask.
   */
  private final Lazy<com.stfalcon.chatkit.commons.models.IUser> lazyAuthor = LazyKt.lazy(new Function0<com.stfalcon.chatkit.commons.models.IUser>() {
    @Override public com.stfalcon.chatkit.commons.models.IUser invoke() {
      Profile author = PostAuthor.this.post.getAuthor();
      return author == null ? AnonymousAuthor.instance : new UserVm(author);
    }
  });

  public PostAuthor(PostWrapper post) {
    this.post = post;
  }

  @Override public String getText() {
    return post.getInfo();
  }

  @Override public Date getCreatedAt() {
    // The stored value is treated as seconds, so 1500 becomes a Date 1,500,000 ms after the epoch.
    return new Date(TimeUnit.SECONDS.toMillis(post.getCreatedMillis()));
  }

  @Override public String getId() {
    return String.valueOf(post.getId());
  }

  @Override public PostWrapper getPost() {
    return post;
  }

  public com.stfalcon.chatkit.commons.models.IUser getAuthor() {
    return (com.stfalcon.chatkit.commons.models.IUser) lazyAuthor.getValue();
  }

  public boolean isAnonymous() {
    // Reports the post's isMine flag; DisplayAuthor uses it to decide whether to prefix its text.
    return post.isMine();
  }

  @Override public com.stfalcon.chatkit.commons.models.IUser getUser() {
    return getAuthor();
  }
}
