/*
 * Fills the header of the translation info screen. createView wraps the part's database object as
 * a Broadcast, inflates the header layout, and copies title, schedule and status from a
 * BroadcastItemViewModel into three text views, colouring the status tag's text and background
 * from the same model.
 */
package biz.i20.alridor.translation.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.broadcast.item.BroadcastItemViewModel;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.data.database.catalog.Broadcast;

import androidx.core.view.ViewCompat;

public final class TranslationInfoHeader extends AbstractPart {

  public TranslationInfoHeader(ViewComponentBase parentComponent) {
    super(parentComponent);
  }

  @Override
  public View createView(
      Context ctx, LayoutInflater inflater, ViewGroup parent) {
    Broadcast broadcast = new Broadcast(getDatabase());
    View root = inflater.inflate(LayoutIds.view_translation_info_header, parent, false);
    // The root is stored before the lookups below, since each of them goes through getRoot.
    setRoot(root);
    final BroadcastItemViewModel viewModel = BroadcastItemViewModel.factory.create(broadcast, ctx);
    TextView tv = (TextView) getRoot().findViewById(ViewIds.title);
    tv.setText(viewModel.getTitle());
    tv = (TextView) getRoot().findViewById(ViewIds.time_tag);
    tv.setText(viewModel.getSchedule());
    tv = (TextView) getRoot().findViewById(ViewIds.status_tag);
    tv.setText(viewModel.getStatus());
    ((TextView) getRoot().findViewById(ViewIds.status_tag))
        .setTextColor(viewModel.getStatusTextColor());
    // ViewCompat sets the background tint so it also applies on API levels whose View lacks that
    // setter.
    ViewCompat.setBackgroundTintList(
        (TextView) getRoot().findViewById(ViewIds.status_tag),
        viewModel.getStatusBgColor());
    return root;
  }
}
