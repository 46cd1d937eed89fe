/*
 * Resolves inflated layouts to their generated binding classes for Android data binding. layoutIds
 * turns a layout resource id into a local case number. getDataBinder switches on that number,
 * checks that the root view's tag is the exact marker string for that layout, and then builds the
 * binding. getLayoutId does the reverse lookup from tag to resource id, and convertBrIdToString
 * maps BR ids to property names. layoutIds is filled when this class loads; the two nested holder
 * classes fill their tables on first use.
 */
package biz.talretix.fire_android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.i20.fire_android.binding.BroadcastOnlineBinding;
import biz.i20.fire_android.binding.BroadcastOnlineFullscreenBinding;
import biz.i20.fire_android.binding.CommentBinding;
import biz.i20.fire_android.binding.CommentItemBinding;
import biz.i20.fire_android.binding.CommentsFooterBindingImpl;
import biz.i20.fire_android.binding.FireButtonBinding;
import biz.i20.fire_android.binding.FireStatsBindingImpl;
import biz.i20.fire_android.binding.FireToolsBinding;
import biz.i20.fire_android.binding.FiregramBarBinding;
import biz.i20.fire_android.binding.FullscreenBinding;
import biz.i20.fire_android.binding.LabelBarBinding;
import biz.i20.fire_android.binding.PlayerControlsBinding;
import biz.i20.fire_android.binding.ProgressBarBindingImpl;
import biz.i20.fire_android.binding.SwitcherBinding;
import biz.i20.fire_android.binding.TitleDescriptionBinding;
import biz.i20.fire_android.binding.TopButtonsBindingImpl;
import biz.i20.fire_android.binding.UserNameBindingImpl;
import biz.i20.fire_android.binding.ActScreenBinding;
import biz.i20.fire_android.binding.VideoControlsBinding;
import biz.i20.fire_android.binding.VideoPlayerBinding;
import biz.i20.fire_android.binding.ItemBroadcastOnlineContentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case numbers start at 1 because SparseIntArray.get returns 0 for a missing key. A result
   * of 0 therefore means the layout is not handled here.
   */
  private static final int LAYOUT_EDITCOMMENTVIEW = 1;

  private static final int LAYOUT_ITEMACTINFO2 = 2;

  private static final int LAYOUT_ITEMACTSCREENCONTENT = 3;

  private static final int LAYOUT_ITEMBROADCASTINFO = 4;

  private static final int LAYOUT_ITEMBROADCASTONLINECONTENT = 5;

  private static final int LAYOUT_ITEMBROADCASTONLINECONTENTSWITCHER = 6;

  private static final int LAYOUT_ITEMCOMMENT = 7;

  private static final int LAYOUT_ITEMCOMMENTSCOUNTHEADER = 8;

  private static final int LAYOUT_PARTIALFIREGRAMHEADER = 9;

  private static final int LAYOUT_PARTIALPROGRESSBARCOVER = 10;

  private static final int LAYOUT_PARTIALTEXTGAP = 11;

  private static final int LAYOUT_VIEWACT = 12;

  private static final int LAYOUT_VIEWACTFULLSCREEN = 13;

  private static final int LAYOUT_VIEWACTFULLSCREENCONTROLS = 14;

  private static final int LAYOUT_VIEWBROADCASTLIVE = 15;

  private static final int LAYOUT_VIEWBROADCASTONLINE = 16;

  private static final int LAYOUT_VIEWBROADCASTONLINEFULLSCREEN = 17;

  private static final int LAYOUT_VIEWBROADCASTONLINEFULLSCREENCONTROLS = 18;

  private static final int LAYOUT_VIEWLABELDIALOG = 19;

  private static final int LAYOUT_VIEWPLAYERCONTROLS = 20;

  private static final int LAYOUT_VIEWPLAYERCONTROLSBROADCAST = 21;

  /**
   * The capacity of 21 matches the number of layouts registered below. Adding a layout means
   * adding a constant, an entry here, a switch case and a tag entry in LayoutTagLookup, all kept
   * in step.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(21);

  static {
    // Keys are layout resource ids and values are the local case numbers declared above. Each
    // resource id appears once, so no entry overwrites another.
    layoutIds.put(R.layout.edit_comment_view, LAYOUT_EDITCOMMENTVIEW);
    layoutIds.put(R.layout.item_act_info2, LAYOUT_ITEMACTINFO2);
    layoutIds.put(R.layout.item_act_screen_content, LAYOUT_ITEMACTSCREENCONTENT);
    layoutIds.put(R.layout.item_broadcast_info, LAYOUT_ITEMBROADCASTINFO);
    layoutIds.put(R.layout.item_broadcast_online_content, LAYOUT_ITEMBROADCASTONLINECONTENT);
    layoutIds.put(R.layout.item_broadcast_online_content_switcher, LAYOUT_ITEMBROADCASTONLINECONTENTSWITCHER);
    layoutIds.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    layoutIds.put(R.layout.item_comments_count_header, LAYOUT_ITEMCOMMENTSCOUNTHEADER);
    layoutIds.put(R.layout.partial_firegram_header, LAYOUT_PARTIALFIREGRAMHEADER);
    layoutIds.put(R.layout.partial_progress_bar_cover, LAYOUT_PARTIALPROGRESSBARCOVER);
    layoutIds.put(R.layout.partial_text_gap, LAYOUT_PARTIALTEXTGAP);
    layoutIds.put(R.layout.view_act, LAYOUT_VIEWACT);
    layoutIds.put(R.layout.view_act_fullscreen, LAYOUT_VIEWACTFULLSCREEN);
    layoutIds.put(R.layout.view_act_fullscreen_controls, LAYOUT_VIEWACTFULLSCREENCONTROLS);
    layoutIds.put(R.layout.view_broadcast_live, LAYOUT_VIEWBROADCASTLIVE);
    layoutIds.put(R.layout.view_broadcast_online, LAYOUT_VIEWBROADCASTONLINE);
    layoutIds.put(R.layout.view_broadcast_online_fullscreen, LAYOUT_VIEWBROADCASTONLINEFULLSCREEN);
    layoutIds.put(R.layout.view_broadcast_online_fullscreen_controls, LAYOUT_VIEWBROADCASTONLINEFULLSCREENCONTROLS);
    layoutIds.put(R.layout.view_label_dialog, LAYOUT_VIEWLABELDIALOG);
    layoutIds.put(R.layout.view_player_controls, LAYOUT_VIEWPLAYERCONTROLS);
    layoutIds.put(R.layout.view_player_controls_broadcast, LAYOUT_VIEWPLAYERCONTROLSBROADCAST);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds one mapper, the base adapters mapper, so the framework also consults it for
    // layouts not handled here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id not in the table yields 0. That skips the switch and returns null, letting
    // other mappers try.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A matched layout must carry a tag. A null tag throws immediately rather than returning
      // null, so the failure shows at the call site.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_EDITCOMMENTVIEW: {
          // The tag must equal the expected string exactly. For example, a view inflated from
          // item_comment but passed with the edit_comment_view id carries "layout/item_comment_0",
          // and that throws below instead of building the wrong binding.
          if("layout/edit_comment_view_0".equals(tag)) {
            // Binding class names do not follow the layout names. This switch alone decides which
            // class goes with which layout, so it must be changed together with the tables.
            return new CommentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_comment_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTINFO2: {
          if("layout/item_act_info2_0".equals(tag)) {
            return new FiregramBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_act_info2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTSCREENCONTENT: {
          if("layout/item_act_screen_content_0".equals(tag)) {
            return new VideoPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_act_screen_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBROADCASTINFO: {
          if("layout/item_broadcast_info_0".equals(tag)) {
            return new TitleDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_broadcast_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBROADCASTONLINECONTENT: {
          if("layout/item_broadcast_online_content_0".equals(tag)) {
            // Some cases construct a class ending in Impl directly; each case returns whatever
            // class its constructor names, with no further lookup.
            return new ItemBroadcastOnlineContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_broadcast_online_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBROADCASTONLINECONTENTSWITCHER: {
          if("layout/item_broadcast_online_content_switcher_0".equals(tag)) {
            return new SwitcherBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_broadcast_online_content_switcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENT: {
          if("layout/item_comment_0".equals(tag)) {
            return new CommentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTSCOUNTHEADER: {
          if("layout/item_comments_count_header_0".equals(tag)) {
            // The layout is item_comments_count_header, but the binding built is
            // CommentsFooterBindingImpl. The pairing holds only because this case says so.
            return new CommentsFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comments_count_header is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALFIREGRAMHEADER: {
          if("layout/partial_firegram_header_0".equals(tag)) {
            return new FireStatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_firegram_header is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALPROGRESSBARCOVER: {
          if("layout/partial_progress_bar_cover_0".equals(tag)) {
            return new ProgressBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_progress_bar_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALTEXTGAP: {
          if("layout/partial_text_gap_0".equals(tag)) {
            // partial_text_gap pairs with UserNameBindingImpl. As with every case, a mismatched
            // tag falls through to the throw below.
            return new UserNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_text_gap is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWACT: {
          if("layout/view_act_0".equals(tag)) {
            return new ActScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_act is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWACTFULLSCREEN: {
          if("layout/view_act_fullscreen_0".equals(tag)) {
            return new FullscreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_act_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWACTFULLSCREENCONTROLS: {
          if("layout/view_act_fullscreen_controls_0".equals(tag)) {
            return new FireToolsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_act_fullscreen_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBROADCASTLIVE: {
          if("layout/view_broadcast_live_0".equals(tag)) {
            return new FireButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_broadcast_live is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBROADCASTONLINE: {
          if("layout/view_broadcast_online_0".equals(tag)) {
            return new BroadcastOnlineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_broadcast_online is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBROADCASTONLINEFULLSCREEN: {
          if("layout/view_broadcast_online_fullscreen_0".equals(tag)) {
            return new BroadcastOnlineFullscreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_broadcast_online_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBROADCASTONLINEFULLSCREENCONTROLS: {
          if("layout/view_broadcast_online_fullscreen_controls_0".equals(tag)) {
            return new PlayerControlsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_broadcast_online_fullscreen_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLABELDIALOG: {
          if("layout/view_label_dialog_0".equals(tag)) {
            return new LabelBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_label_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPLAYERCONTROLS: {
          if("layout/view_player_controls_0".equals(tag)) {
            return new VideoControlsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_player_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPLAYERCONTROLSBROADCAST: {
          if("layout/view_player_controls_broadcast_0".equals(tag)) {
            // Last case. Its number, 21, is the highest value stored in layoutIds, so every
            // non-zero result of the lookup hits some case.
            return new TopButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_player_controls_broadcast is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids not in layoutIds. Every known id either returns a binding or
    // throws inside the switch.
    return null;
  }

  // No layout has a merge root, so this only validates the first view's tag.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Even for a known layout with a non-null tag, control
      // falls through to return null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag, so callers cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    // A missing key gives a null Integer, which is mapped to 0 here instead of being unboxed
    // directly.
    Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * As a nested class, it is initialised on first access, so its map is built only once
   * getLayoutId is called with a non-null tag.
   */
  private static class LayoutTagLookup {

    /**
     * The keys must be the same strings getDataBinder compares against. If they drift, a tag would
     * resolve to a layout whose case then rejects it.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(21);

    static {
      tagToLayoutId.put("layout/edit_comment_view_0", R.layout.edit_comment_view);
      tagToLayoutId.put("layout/item_act_info2_0", R.layout.item_act_info2);
      tagToLayoutId.put("layout/item_act_screen_content_0", R.layout.item_act_screen_content);
      tagToLayoutId.put("layout/item_broadcast_info_0", R.layout.item_broadcast_info);
      tagToLayoutId.put("layout/item_broadcast_online_content_0", R.layout.item_broadcast_online_content);
      tagToLayoutId.put("layout/item_broadcast_online_content_switcher_0", R.layout.item_broadcast_online_content_switcher);
      tagToLayoutId.put("layout/item_comment_0", R.layout.item_comment);
      tagToLayoutId.put("layout/item_comments_count_header_0", R.layout.item_comments_count_header);
      tagToLayoutId.put("layout/partial_firegram_header_0", R.layout.partial_firegram_header);
      tagToLayoutId.put("layout/partial_progress_bar_cover_0", R.layout.partial_progress_bar_cover);
      tagToLayoutId.put("layout/partial_text_gap_0", R.layout.partial_text_gap);
      tagToLayoutId.put("layout/view_act_0", R.layout.view_act);
      tagToLayoutId.put("layout/view_act_fullscreen_0", R.layout.view_act_fullscreen);
      tagToLayoutId.put("layout/view_act_fullscreen_controls_0", R.layout.view_act_fullscreen_controls);
      tagToLayoutId.put("layout/view_broadcast_live_0", R.layout.view_broadcast_live);
      tagToLayoutId.put("layout/view_broadcast_online_0", R.layout.view_broadcast_online);
      tagToLayoutId.put("layout/view_broadcast_online_fullscreen_0", R.layout.view_broadcast_online_fullscreen);
      tagToLayoutId.put("layout/view_broadcast_online_fullscreen_controls_0", R.layout.view_broadcast_online_fullscreen_controls);
      tagToLayoutId.put("layout/view_label_dialog_0", R.layout.view_label_dialog);
      tagToLayoutId.put("layout/view_player_controls_0", R.layout.view_player_controls);
      tagToLayoutId.put("layout/view_player_controls_broadcast_0", R.layout.view_player_controls_broadcast);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never registered, so unknown BR ids give
    // null rather than throwing.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    /**
     * The capacity of 8 matches the eight BR ids registered below.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(8);

    static {
      // The values are the property names as written, so a BR id converts back to the identifier
      // used in the layouts.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.data, "data");
      sKeys.put(BR.firstLine, "firstLine");
      sKeys.put(BR.holder, "holder");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.secondLine, "secondLine");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.visible, "visible");
    }
  }
}
