/*
 * Holds references to a business card's name, info and website text views and its badge and logo
 * images, each looked up once from the root view in the constructor so binding code can reach them
 * through getters. As an ItemViewProvider it also hands out the card's favorite check box.
 */
package biz.i20.alridor.cardholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.education.ItemViewProvider;

public final class BusinessViewHolder extends CardViewHolder implements ItemViewProvider {
  private final TextView nameView;
  private final TextView infoView;
  private final TextView websiteView;
  private final ImageView badgeImage;
  private final ImageView logoImage;

  public final ImageView getBadgeImage() {
    return this.badgeImage;
  }

  public final TextView getInfoView() {
    return this.infoView;
  }

  public final ImageView getLogoImage() {
    return this.logoImage;
  }

  public final TextView getNameView() {
    return this.nameView;
  }

  public final TextView getWebsiteView() {
    return this.websiteView;
  }

  public BusinessViewHolder(View root) {
    super(root);
    TextView textView = (TextView)root.findViewById(ViewIds.name);
    this.nameView = textView;
    textView = (TextView)root.findViewById(ViewIds.info);
    this.infoView = textView;
    textView = (TextView)root.findViewById(ViewIds.website);
    this.websiteView = textView;
    ImageView imageView = (ImageView)root.findViewById(ViewIds.badge);
    this.badgeImage = imageView;
    imageView = (ImageView)root.findViewById(ViewIds.logo);
    this.logoImage = imageView;
  }

  @Override
  public View getView() {
    // Unlike the other views, this one is not cached: it is looked up again from CardViewHolder's
    // root view on every call. The cast requires the view under favorite_btn to be a CheckBox.
    return (CheckBox)this.getRootView().findViewById(ViewIds.favorite_btn);
  }
}
