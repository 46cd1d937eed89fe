/*
 * Shows one removable chip per role in a flexbox and reports the remaining selection after each
 * removal. Every role starts out selected. bindChips fills the flexbox and returns the stream.
 * Each close click removes that chip's view and its role, then emits the remaining roles as a
 * list. The subject reaches only subscribers present at that moment, and nothing is emitted until
 * a chip is closed.
 */
package biz.i20.alridor.relchips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.util.ViewGroupUtilsKt;
import app.user.model.Role;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;

import com.google.android.flexbox.FlexboxLayout;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;

public final class RelTypeChips {
     /**
      * Roles that get a chip on each bind; kept as passed in.
      */
     private final Set<Role> relTypes;

     /**
      * Roles not yet closed, in a separate HashSet so removals leave relTypes unchanged.
      */
     private final Set<Role> selectedRelTypes;

    private final PublishSubject<List<Role>> curRelTypesSubject;

    public RelTypeChips( Set<Role> initialRelTypes ) {
        Intrinsics.checkNotNullParameter(initialRelTypes, "initialRelTypes");
        this.relTypes = initialRelTypes;
        this.selectedRelTypes = new HashSet(this.relTypes);

        PublishSubject subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "PublishSubject.create<List<SettingsRole>>()");
        this.curRelTypesSubject = subject;
     }

     private View createChipView(LayoutInflater inflater, ViewGroup flexBoxRelTypes, final Role role) {
        // attachToRoot is false, so the flexbox supplies layout params while bindChips adds the
        // view itself.
        final View chipRoot = inflater.inflate(LayoutIds.view_transparent_chip_light, flexBoxRelTypes, false);
        Intrinsics.checkNotNullExpressionValue(chipRoot, "chipRoot");
        TextView title = (TextView)chipRoot.findViewById(ViewIds.title);
        Intrinsics.checkNotNullExpressionValue(title, "chipRoot.title");
        title.setText((CharSequence)role.getName());
        ImageView closeButton = (ImageView)chipRoot.findViewById(ViewIds.close);
        // The listener captures this chip view and its role, so a click removes exactly that chip.
        closeButton.setOnClickListener(new View.OnClickListener() {
           public final void onClick(View it)  {

              RelTypeChips chips = RelTypeChips.this;
              View closedChip = chipRoot;
              Intrinsics.checkNotNullExpressionValue(closedChip, "chipRoot");
              RelTypeChips.onChipClosed(chips, closedChip, role);
           };
        });
        return chipRoot;
     }

     private void removeChip(View chipRoot, Role role) {
        ViewGroupUtilsKt.removeFromParent(chipRoot);
        this.selectedRelTypes.remove(role);
        // Emits a fresh list whose order follows the HashSet, not the chips on screen. Example:
        // with roles A, B and C, closing B emits A and C.
        this.curRelTypesSubject.onNext(CollectionsKt.toList((Iterable)this.selectedRelTypes));
     }

    public final Observable<List<Role>> bindChips( View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        Context context = v.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "v.context");
        LayoutInflater inflater = BindingExtensionsKt.inflaterFrom(context);
        FlexboxLayout flexbox = (FlexboxLayout) v.findViewById(ViewIds.rel_types);
        // Cleared first so binding again does not duplicate chips; each role in relTypes gets a
        // chip again, including roles closed before.
        flexbox.removeAllViews();
        final class ChipInflater extends Lambda<View> implements Function1<Role, View> {

            public final View invoke(Role it) {
                Intrinsics.checkNotNullParameter(it, "it");
                RelTypeChips chips = RelTypeChips.this;
                LayoutInflater chipInflater = inflater;
                FlexboxLayout container = flexbox;
                Intrinsics.checkNotNullExpressionValue(container, "flexBoxRelTypes");
                return RelTypeChips.inflateChip(chips, chipInflater, (ViewGroup)container, it);
            }

            ChipInflater() {
                super(1);
            }
        }

        // Chips are inflated lazily while iterating, in the iteration order of relTypes.
        Iterator chipViews = SequencesKt.map(CollectionsKt.asSequence((Iterable)this.relTypes), new ChipInflater())
                .iterator();

        while(chipViews.hasNext()) {
            View it = (View)chipViews.next();
            flexbox.addView(it);
        }
        // hide() exposes only the Observable side, so callers cannot push values into the subject.
        return this.curRelTypesSubject.hide();
    }

    /**
     * Static bridge used by the nested ChipInflater to reach createChipView.
     */
    public static final View inflateChip( RelTypeChips chips, LayoutInflater inflater, ViewGroup flexBoxRelTypes,  Role role) {
        return chips.createChipView(inflater, flexBoxRelTypes, role);
    }

    public static final void onChipClosed( RelTypeChips chips, View chipRoot, Role role) {
        chips.removeChip(chipRoot, role);
    }
}
