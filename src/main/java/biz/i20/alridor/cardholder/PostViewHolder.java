/*
 * Caches the views of a post card: status, date, title and comment-count text, a likes check box,
 * and the main and badge images. Each is found by id once in the constructor, so binding code
 * reads them through getters without repeated lookups.
 */
package biz.i20.alridor.cardholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import biz.alridor.ids.ViewIds;

public final class PostViewHolder extends CardViewHolder {
  private final TextView statusView;
  private final TextView dateView;
  private final CheckBox likesBox;
  private final TextView commentsView;
  private final ImageView imageView;
  private final TextView titleView;
  private final ImageView badgeView;

  public final ImageView getBadgeView() {
    return this.badgeView;
  }

  public final TextView getCommentsView() {
    return this.commentsView;
  }

  public final TextView getDateView() {
    return this.dateView;
  }

  public final ImageView getImageView() {
    return this.imageView;
  }

  public final CheckBox getLikesBox() {
    return this.likesBox;
  }

  public final TextView getStatusView() {
    return this.statusView;
  }

  public final TextView getTitleView() {
    return this.titleView;
  }

  /**
   * Each lookup assumes the layout holds a view of the cast type under that id. A view of the
   * wrong type throws ClassCastException here, while a missing id leaves the field null until it
   * is first used.
   */
  public PostViewHolder(View root) {
    super(root);
    TextView textView = (TextView)root.findViewById(ViewIds.status);
    this.statusView = textView;
    ImageView imageView = (ImageView)root.findViewById(ViewIds.badge);
    this.badgeView = imageView;
    imageView = (ImageView)root.findViewById(ViewIds.image);
    this.imageView = imageView;
    textView = (TextView)root.findViewById(ViewIds.title);
    this.titleView = textView;
    textView = (TextView)root.findViewById(ViewIds.date);
    this.dateView = textView;
    textView = (TextView)root.findViewById(ViewIds.comments);
    this.commentsView = textView;
    CheckBox checkBox = (CheckBox)root.findViewById(ViewIds.likes);
    this.likesBox = checkBox;
  }
}
