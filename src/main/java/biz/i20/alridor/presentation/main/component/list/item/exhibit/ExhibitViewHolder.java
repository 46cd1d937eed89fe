/*
 * Card holder for the exhibit list layout. The constructor looks up the tag flexbox, title and
 * place views once and keeps them for ExhibitListItem.bindData. getView, required by
 * ItemViewProvider, searches the root for the favorite button on every call.
 */
package biz.i20.alridor.presentation.main.component.list.item.exhibit;

import android.view.View;
import android.widget.TextView;

import biz.alridor.ids.R;
import biz.i20.alridor.education.ItemViewProvider;
import biz.i20.alridor.cardholder.CardViewHolder;

import com.google.android.flexbox.FlexboxLayout;

public final class ExhibitViewHolder extends CardViewHolder implements ItemViewProvider {
   private final FlexboxLayout termsAndTracks;
   private final TextView title;
   private final TextView place;

   public ExhibitViewHolder(View root) {
      super(root);
      // The casts assume the layout defines these ids with these view types; a missing id leaves a
      // null field.
      View view = root.findViewById(R.id.terms_and_tracks);
      this.termsAndTracks = (FlexboxLayout) view;
      view = root.findViewById(R.id.title);
      this.title = (TextView) view;
      view = root.findViewById(R.id.place);
      this.place = (TextView) view;
   }

   public final TextView getPlaceView() {
      return this.place;
   }

   public final FlexboxLayout getTermsAndTracksLayout() {
      return this.termsAndTracks;
   }

   public final TextView getTitleView() {
      return this.title;
   }

   @Override
   public View getView() {
      return this.getRootView().findViewById(R.id.favorite_btn);
   }
}
