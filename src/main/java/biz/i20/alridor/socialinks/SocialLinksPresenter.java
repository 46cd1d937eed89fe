/*
 * Connects the interactor to two FastAdapter item adapters: one holds a row for each link, the
 * other holds at most one "add" row. Each add or delete goes to the interactor first, then
 * refreshList rebuilds every link row from the interactor's items and the last validation result,
 * and applies them by diff. Text edits update the interactor only, so the row being edited is not
 * rebuilt. The add row opens a bottom menu of types that no row uses yet; picking one goes through
 * TypeClickListener into selectType.
 */
package biz.i20.alridor.socialinks;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import biz.alridor.ids.R;
import biz.i20.alridor.filter.nested.NestedOptionDiffCallback;
import biz.i20.alridor.editprofile.addsociallink.AddSocialLinkClickListener;
import biz.i20.alridor.editprofile.addsociallink.AddSocialLinkItem;
import biz.i20.alridor.editprofile.sociallink.DeleteSocialLinkClickListener;
import biz.i20.alridor.editprofile.sociallink.SocialLinkItem;
import biz.i20.alridor.editprofile.sociallink.SocialLinkTextChangeListener;
import biz.i20.alridor.editprofile.sociallink.SocialLinkVm;
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuBuilder;
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuItem;
import biz.i20.alridor.util.AppUtils;
import biz.i20.data.database.catalog.SocialLink;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class SocialLinksPresenter {

  /**
   * The last validation result set from outside; it is applied on every later refresh until it is
   * replaced.
   */
  private SocialValidationResult validateResult;

  private final FragmentActivity activity;

  private final SocialLinksInteractor interactor;

  private final com.mikepenz.fastadapter.adapters.ItemAdapter<SocialLinkItem> linkAdapter;

  private final com.mikepenz.fastadapter.adapters.ItemAdapter<AddSocialLinkItem> typeAdapter;

  public SocialLinksPresenter(FragmentActivity activity, SocialLinksInteractor interactor) {
    this.activity = activity;
    this.interactor = interactor;
    linkAdapter = new com.mikepenz.fastadapter.adapters.ItemAdapter<>();
    com.mikepenz.fastadapter.adapters.ItemAdapter<AddSocialLinkItem> typeItems = new com.mikepenz.fastadapter.adapters.ItemAdapter<>();
    // The add row is shown from the start, before any type has been used.
    typeItems.set(CollectionsKt.listOf(new AddSocialLinkItem()));
    typeAdapter = typeItems;
    // Fills the link rows from the interactor's initial items.
    refreshList();
  }

  /**
   * Static entry point that lets TypeClickListener reach the private selectType.
   */
  public static void dispatchSelectType(SocialLinksPresenter presenter, SocialLink.SocialLinkType type) {
    presenter.selectType(type);
  }

  // Types that have no link in the list yet
  private List<SocialLink.SocialLinkType> getAvailableTypes() {
    List<SocialLink.SocialLinkType> allTypes = interactor.getAvailableTypes();
    // Used types are read from the rows shown in the adapter, not from the interactor, so they are
    // only current after a refresh.
    Iterable<SocialLinkItem> items = linkAdapter.getAdapterItems();
    Collection<SocialLink.SocialLinkType> usedTypes = new ArrayList<>();
    for (SocialLinkItem item : items) {
      usedTypes.add(((SocialLinkVm) item.getModel()).getType());
    }
    // All types minus the used ones; when every type has a row, the result is empty.
    return CollectionsKt.minus(allTypes, usedTypes);
  }

  private void addLink(SocialLink.SocialLinkType type) {
    interactor.addLink(type);
    refreshList();
  }

  private void onItemDelete(SocialLinkItem item) {
    interactor.removeLinks(((SocialLinkVm) item.getModel()).getType());
    refreshList();
  }

  private void onItemEdit(SocialLinkItem item, String link) {
    interactor.updateLink(((SocialLinkVm) item.getModel()).getType(), link);
  }

  private void selectType(SocialLink.SocialLinkType type) {
    // The add row is kept while any type is still free and removed when none remain.
    List<AddSocialLinkItem> addItems = getAvailableTypes().isEmpty()
        ? CollectionsKt.<AddSocialLinkItem>emptyList()
        : CollectionsKt.listOf(new AddSocialLinkItem());
    com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.INSTANCE.set(typeAdapter, addItems);
    addLink(type);
  }

  /**
   * Builds one menu entry per free type, titled from its social title resource and bound to a
   * TypeClickListener for that type.
   */
  private void showTypePicker() {
    List<SocialLink.SocialLinkType> types = getAvailableTypes();
    Collection<BottomMenuItem> menuItems = new ArrayList<>(types.size());
    for (SocialLink.SocialLinkType type : types) {
      menuItems.add(new BottomMenuItem(null, AppUtils.INSTANCE.getSocialTitleRes(type), null, null,
          new TypeClickListener(type, this), 13, null));
    }
    BottomMenuBuilder builder = new BottomMenuBuilder();
    builder.addMenuItems(menuItems);
    FragmentManager fragmentManager = activity.getSupportFragmentManager();
    BottomMenuBuilder.showDefault(builder, fragmentManager, null, 2, null);
  }

  private void refreshList() {
    List<SocialLinkVm> models = new ArrayList<>();
    for (EditableSocialLink item : interactor.getItems()) {
      boolean hasError = false;
      SocialLink.SocialLinkType type = item.getType();
      SocialLinkVm model;
      // Items with a null type get no row.
      if (type == null) {
        model = null;
      } else {
        String link = item.getEditLink();
        SocialValidationResult result = this.validateResult;
        if (result != null) {
          List<SocialLink.SocialLinkType> errors = result.getErrors();
          if (errors != null) {
            // A row is marked as an error only if the last result listed its type.
            hasError = errors.contains(type);
          }
        }
        model = new SocialLinkVm(type, link, hasError);
      }
      if (model != null) {
        models.add(model);
      }
    }
    List<SocialLinkItem> linkItems = new ArrayList<>(models.size());
    for (SocialLinkVm model : models) {
      linkItems.add(new SocialLinkItem(model));
    }
    // Applies the rows by diff, so only changed rows are updated.
    com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.INSTANCE.set(linkAdapter, linkItems, new NestedOptionDiffCallback<>(), false);
  }

  public final void setValidateResult(SocialValidationResult validateResult) {
    this.validateResult = validateResult;
    refreshList();
  }

  public final com.mikepenz.fastadapter.adapters.ItemAdapter<AddSocialLinkItem> getTypeAdapter() {
    return typeAdapter;
  }

  /**
   * Returns three new hooks on each call, routing delete, text-change and add clicks back into
   * this presenter.
   */
  public final List<com.mikepenz.fastadapter.listeners.EventHook<?>> getFlexibleItems() {
    return CollectionsKt.listOf(new com.mikepenz.fastadapter.listeners.EventHook<?>[]{
        new DeleteSocialLinkClickListener(item -> {
          onItemDelete(item);
          return Unit.INSTANCE;
        }),
        new SocialLinkTextChangeListener((item, link) -> {
          onItemEdit(item, link);
          return Unit.INSTANCE;
        }),
        new AddSocialLinkClickListener(() -> {
          onAddClick();
          return Unit.INSTANCE;
        })});
  }

  public final com.mikepenz.fastadapter.adapters.ItemAdapter<SocialLinkItem> getLinkAdapter() {
    return linkAdapter;
  }

  public final void showRequiredError() {
    Toast.makeText(activity, R.string.error_socials_are_required, Toast.LENGTH_SHORT).show();
  }

  public final void onAddClick() {
    showTypePicker();
  }
}
