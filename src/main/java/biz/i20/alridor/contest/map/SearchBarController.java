/*
 * Drives the map's search card. bind must be called first, because every other method reads the
 * stored binding. Expanding and collapsing post a scale animation to the card, set the expanded
 * flag at once before the animation runs, and show or hide the keyboard alongside. observeQuery
 * turns typing into a stream of lower-cased strings emitted after 300 ms without changes.
 */
package biz.i20.alridor.contest.map;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import app.ui.util.AttributeDimensionReader;
import app.core.ui.util.ScaleAnimator;

import biz.alridor.ids.DimenRes;
import biz.i20.alridor.binding.DetailFormBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Controls the expandable search bar of the map component and exposes the typed query
 * as lower-cased text.
 * */
public final class SearchBarController {


    private DetailFormBinding _binding;
    /**
     * expanded records the last requested state, not animation progress; _focusOnExpand only gates
     * focusIfEnabled.
     */
    private boolean expanded, _focusOnExpand;


    public SearchBarController( boolean _focusOnExpand) {
        this._focusOnExpand = _focusOnExpand;
    }




    public final Observable<String> observeQuery() {
        EditText input = _binding.searchInput;
        // textChanges also emits the current text on subscribe; debounce then keeps only the last
        // value of each burst, so rapid typing yields one query.
        return com.jakewharton.rxbinding3.widget.RxTextView.textChanges( input ).debounce( 300L , TimeUnit.MILLISECONDS )
                .map( new SearchFunctionAdapter( CharSequenceToString.INSTANCE ) )
                .map( new SearchFunctionAdapter( LowercaseMapper.INSTANCE ) );
    }


    private final void expandSearch( final DetailFormBinding bind ) {
        final CardView card = bind.searchContainer;
        // The animation is posted to run later on the card's message queue, where computeOffset
        // can read the card's measured width.
        card.post( new Runnable() {
            @Override
            public final void run() {
                        ScaleAnimator.scaleIn( card , computeOffset() , 0.5F );
                    }
                });
        expanded = true;
    }

    private final void collapseSearch(final DetailFormBinding binding ) {
        final CardView card = binding.searchContainer;
        card.post( new Runnable() {
            @Override
            public final void run() {
                ScaleAnimator.scaleOut( card , computeOffset() , 0.5f );
            }
        });
        expanded = false;
    }

    private final float computeOffset() {
        Context context = BindingExtensionsKt.getContext( this._binding );
        int fabSize = context.getResources()
                .getDimensionPixelSize( DimenRes.component_map_search_vew_custom_fab_size );
        int radius = fabSize / 2;

        CardView container = this._binding.searchContainer;
        // Example: a 56 px fab gives a radius of 28, and on a 560 px wide card the result is 1 -
        // 28/560 = 0.95.
        return 1.0f - (float) radius / (float) container.getMeasuredWidth();
    }

    public final void hideSearch() {
        DetailFormBinding binding = this._binding;

        collapseSearch( binding );
        binding = this._binding;

        // Focus is cleared before the keyboard is hidden, so the input does not stay focused once
        // the card collapses.
        binding.searchInput.clearFocus();
        AttributeDimensionReader.INSTANCE.hideKeyboard( _binding.getRoot() );
    }

    public final void expandAndShowKeyboard() {
        DetailFormBinding binding = this._binding;


        expandSearch( binding );
        binding = this._binding;


        EditText input = binding.searchInput;
        // The keyboard appears after a 100 ms delay here, whereas expandAndFocus passes 0.
        AttributeDimensionReader.INSTANCE.showKeyboard( ( View ) input , 100L );
    }

    public final void focusIfEnabled() {
        if ( this._focusOnExpand ) {
            expandAndFocus();
        }

    }

    public final void expandAndFocus() {
        DetailFormBinding binding = this._binding;


        expandSearch( binding );
        AttributeDimensionReader keyboard = AttributeDimensionReader.INSTANCE;
        binding = this._binding;


        EditText input = binding.searchInput;
        // mask 2: the delay argument is replaced by its default value
        keyboard.showKeyboard( ( View ) input , 0L );
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    public final void collapse() {
        // Same as hideSearch, so collapsing also clears focus and hides the keyboard.
        hideSearch();
    }

    public final void bind( DetailFormBinding searchBarBinding ) {
        this._binding = searchBarBinding;
        // The binding's model is set to this controller, so the layout can reach its state and
        // methods.
        this._binding.setModel( this );
        View root = this._binding.getRoot();
        // 0 is View.VISIBLE, so the search bar root only becomes visible once it is bound.
        root.setVisibility( 0 );
    }
}
