/*
 * Wraps a channel post as a chat message whose text is a display name rather than the raw post
 * text. Date, id, post and user are delegated to a PostAuthor built from the same post. Only the
 * text is built here: it takes the first non-null of the post info, an image label and the
 * capitalized source name, and gives an empty string when none of these exists.
 */
package biz.i20.alridor.channel.author;

import android.content.Context;

import biz.i20.data.database.ResourceIds;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.d.q.channel.Channel;
import biz.i20.data.database.d.q.channel.PostWrapper;
import biz.i20.data.database.profile.Profile;

import java.util.Date;

import kotlin.text.StringsKt;

/**
 * Generates a model for channel post display
 *
 * <p>The name falls back from the post text to an image label and then to the name of the post's
 * source entity.
 */
public final class DisplayAuthor implements PostModel {

  private final Context context;
  private final PostAuthor postAuthor;
  private final PostWrapper post;

  public DisplayAuthor(Context ctx, PostWrapper post) {
    postAuthor = new PostAuthor(post);
    this.context = ctx;
    this.post = post;
  }

  private String getImageText(Context context) {
    // Returns the localized image label whenever the post has an image URL or image list, so a
    // post with a picture but no info never falls through to the source name.
    return hasDisplayContent() ? context.getString(ResourceIds.image) : null;
  }

  private String getSourceName() {
    String sourceName;
    EntityWrapper image = post.getImage();
    if (image == null) {
      return null;
    }
    // Channel and user entities are wrapped in their models to read the name; any other type uses
    // the entity's raw "name" field. A post with no image entity gives null.
    switch (image.getType()) {
      case "channel": {
        Channel channel = new Channel(image);
        sourceName = channel.getName();
        break;
      }
      case "user": {
        Profile profile = new Profile(image);
        sourceName = profile.getDisplayName();
        break;
      }
      default:
        sourceName = image.getString("name");
    }
    return sourceName;
  }

  private String getTitle() {
    String title = post.getInfo();
    // Blank info such as "  " counts as absent, so the next fallback is tried.
    return StringsKt.isBlank(title) ? null : title;
  }

  private String resolveName(Context context) {
    String name = getTitle();
    if (name == null) name = getImageText(context);
    // Last fallback; the source name, when present, is passed through StringsKt.capitalize before use.
    if (name == null) {
      String name2 = getSourceName();
      name = (name2 == null) ? null : StringsKt.capitalize(name2);
    }
    // Example: blank info, no image URL, no images and a channel source named "news" give "News";
    // if there is also no image entity, the result is "".
    return name == null ? "" : name;
  }

  @Override public String getText() {
    String name = resolveName(context);
    // When isAnonymousPost is true, the ResourceIds.you string and a single space are put before
    // the name.
    return isAnonymousPost() ? context.getString(ResourceIds.you) + " " + name : name;
  }

  @Override public Date getCreatedAt() {
    return postAuthor.getCreatedAt();
  }

  @Override public String getId() {
    return postAuthor.getId();
  }

  @Override public PostWrapper getPost() {
    return postAuthor.getPost();
  }

  public final boolean hasDisplayContent() {
    boolean blank = StringsKt.isBlank(post.getImageUrl());
    boolean hasImages = !post.getImages().isEmpty();
    // True when the image URL has non-whitespace text or the image list is non-empty.
    return !blank || hasImages;
  }

  public boolean isAnonymousPost() {
    return postAuthor.isAnonymous();
  }

  @Override public com.stfalcon.chatkit.commons.models.IUser getUser() {
    return postAuthor.getUser();
  }
}
