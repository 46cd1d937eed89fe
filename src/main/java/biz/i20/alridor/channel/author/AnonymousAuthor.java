/*
 * Supplies one shared chat user for posts that have no author profile; its name is read from
 * string resources on each call, and its avatar and id are fixed strings.
 */
package biz.i20.alridor.channel.author;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;

/**
 * Author shown for posts that have no profile attached.
 */
public final class AnonymousAuthor implements com.stfalcon.chatkit.commons.models.IUser {

  /**
   * Only instance; PostAuthor returns it when the post's author profile is null.
   */
  public static final AnonymousAuthor instance = new AnonymousAuthor();

  private AnonymousAuthor() {
  }

  @Override public String getName() {
    return ZalveroViewsKt.getAppContext().getString(StringIds.component_channel_anonymous);
  }

  @Override public String getAvatar() {
    return "ANONYMOUS_AVATAR";
  }

  @Override public String getId() {
    return "anonymous";
  }
}
