/*
 * Drives a search button, a card container holding a text field, and a close button. The container
 * switches between collapsed and expanded by scaling. Tapping the button scales the container in
 * and asks for the keyboard on the field. Tapping close scales it out and hides the keyboard.
 * Every text change in the field goes straight to the onQueryChanged callback, which starts as a
 * no-op. Factory inflates the layout and looks up the four child views to build the holder.
 */
package app.map.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.core.geomap.DimenIds;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.base.BaseViewHolder;
import app.ui.base.ViewBinder;
import app.ui.util.AttributeDimensionReader;
import app.core.ui.util.ScaleAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExpandingSearchView extends BaseViewHolder {
  private final FloatingActionButton searchBtn;
  private final ViewGroup searchContainer;
  private final EditText searchInput;
  private final ImageView closeBtn;
  /**
   * Starts as the no-op listener and is read again on each text change, so a listener set later
   * takes effect on the next edit.
   */
  private Function1<? super CharSequence, Unit> onQueryChanged;
  public static final Factory FACTORY = new Factory(null);

  private final void collapseSearch() {
    animateHide();
    AttributeDimensionReader.INSTANCE.hideKeyboard(getRoot());
  }

  /**
   * Starts the show animation, which is only posted to the root, before asking for the keyboard on
   * the input.
   */
  private final void expandSearch() {
    animateShow();
    AttributeDimensionReader.INSTANCE.showKeyboard(this.searchInput, 100L);
  }

  /**
   * The scale is 1 minus half the fab size over the container's measured width, with the half
   * taken in integer pixels. For example a 56 px fab and a 560 px width give 1 - 28/560 = 0.95.
   */
  private final float computeFabScale() {
    return 1.0F - (float) (getContext().getResources().getDimensionPixelSize(DimenIds.component_map_search_vew_custom_fab_size) / 2) / (float) this.searchContainer.getMeasuredWidth();
  }

  public final ViewGroup getSearchContainer() {
    return this.searchContainer;
  }

  public final void setOnQueryChanged(Function1<? super CharSequence, Unit> onQueryChanged) {
    this.onQueryChanged = onQueryChanged;
  }

  /**
   * Posted to the root view, so the scale and the container's measured width are read when the
   * runnable runs, not during this call.
   */
  public final void animateHide() {
    this.getRoot().post(new Runnable() {
      @Override
      public final void run() {
        ScaleAnimator.INSTANCE.scaleOut(ExpandingSearchView.this.getSearchContainer(), ExpandingSearchView.this.computeFabScale(), 0.5F);
      }
    });
  }

  /**
   * Mirrors animateHide, using scaleIn with the same computed scale and the same posting to the
   * root.
   */
  public final void animateShow() {
    this.getRoot().post(new Runnable() {
      @Override
      public final void run() {
        ScaleAnimator.INSTANCE.scaleIn(ExpandingSearchView.this.getSearchContainer(), ExpandingSearchView.this.computeFabScale(), 0.5F);
      }
    });
  }

  public final Function1<CharSequence, Unit> getOnQueryChanged() {
    return (Function1<CharSequence, Unit>) this.onQueryChanged;
  }

  public ExpandingSearchView(View root, FloatingActionButton searchBtn, ViewGroup searchContainer, EditText searchInput, ImageView closeBtn) {
    super(root);
    this.searchBtn = searchBtn;
    this.searchContainer = searchContainer;
    this.searchInput = searchInput;
    this.closeBtn = closeBtn;
    this.onQueryChanged = EmptyQueryListener.INSTANCE;
    this.searchBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        expandSearch();
      }
    });
    this.closeBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        collapseSearch();
      }
    });
    this.searchInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Passes the whole current text rather than just the changed span. This runs on every
        // edit, including text set from code.
        getOnQueryChanged().invoke(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
  }

  /**
   * ViewBinder subclass whose inflateView supplies the root view and whose holderFromView builds
   * the holder from it.
   */
  public static final class Factory extends ViewBinder<ExpandingSearchView> {
    @Override
    public View inflateView(Context ctx, ViewGroup parent) {
      // Inflates without attaching to parent (attachToRoot is false), so the view is not added to
      // parent here.
      View v = LayoutInflater.from(ctx).inflate(LayoutIds.view_expanding_search, parent, false);
      return v;
    }

    @Override
    public ExpandingSearchView holderFromView(View v) {
      FloatingActionButton searchBtn = (FloatingActionButton) v.findViewById(ViewIds.search_btn);
      // The container is cast to CardView, so the view at search_container must be one.
      CardView container = (CardView) v.findViewById(ViewIds.search_container);
      EditText input = (EditText) v.findViewById(ViewIds.search_input);
      ImageView close = (ImageView) v.findViewById(ViewIds.close);
      return new ExpandingSearchView(v, searchBtn, container, input, close);
    }

    private Factory() {
    }

    /**
     * Constructor taking a DefaultConstructorMarker; FACTORY is created through it with null.
     */
    public Factory(DefaultConstructorMarker marker) {
      this();
    }
  }
}
