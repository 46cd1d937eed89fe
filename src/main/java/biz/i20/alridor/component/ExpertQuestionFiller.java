/*
 * Inflates a clickable filler row and tints its icon with the theme's tint color. When the
 * component object carries an expertId, clicking the row runs the expert action for that user. The
 * expert is looked up in the Realm entity store once, when the view is created, and the click
 * listener keeps that entity for later clicks.
 */
package biz.i20.alridor.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.ImageViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.access.RealmEntityStore;

import biz.alridor.ids.R;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.binding.ClickableBinding;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ExpertQuestionFiller extends EntityScreen {
   public ExpertQuestionFiller(PageViewModel<?, ?> compObj, Component parent) {
      super(compObj, parent);
   }

   @Override
   public View createView(Context ctx, ViewGroup parent) {
      ViewDataBinding inflated = DataBindingUtil.inflate(BindingExtensionsKt.inflaterFrom(ctx), R.layout.filler_send_question_to_expert, parent, false);
      ClickableBinding binding = (ClickableBinding)inflated;
      ImageViewCompat.setImageTintList(binding.icon, ColorStateList.valueOf(ThemeManager.Companion.getInstance().getColor(ThemeManager.ColorType.TINT_COLOR)));
      // Without an expertId no click handler is set, so the row is shown but tapping it does
      // nothing.
      if(this.getComponentObject().hasParam("expertId")) {
         EntityWrapper expert = RealmEntityStore.Companion.findEntity("user", this.getComponentObject().getInt("expertId"));
         // checkNotNull throws if no user entity has this id, so a missing expert makes view
         // creation fail rather than a later click.
         Intrinsics.checkNotNull(expert);
         binding.setClickHandler(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               ExpertQuestionFiller.this.executeAction(NavigationActions.instance.expertAction(expert));
            }
         });
      }

      return binding.getRoot();
   }
}
