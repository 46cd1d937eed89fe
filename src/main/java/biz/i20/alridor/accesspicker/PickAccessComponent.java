/*
 * Hosts the access picker screen. It parses the allowed operators and an access model from its
 * parameters, binds four presenters (action type, role, user, group) to parts of one layout, and
 * on the done icon saves the model as an entity and runs a default action. Companion.pickAccess is
 * the caller side: it serializes the model and operators into parameters, opens the picker through
 * invoker.pickEntities and maps the first returned entity back into a model. All presenters share
 * one model instance and change it through updateModel, so the done icon's enabled state tracks
 * model.hasSelection().
 */
package biz.i20.alridor.accesspicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.data.permission.Permission;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.DetailBinding;
import biz.i20.alridor.binding.RatingsBinding;
import biz.i20.alridor.binding.PartialGeneralOptionBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.util.ResourceUtils;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class PickAccessComponent extends ViewComponentBase {

  // One instance shared by every presenter; edits are meant to go through updateModel.
  private final RolePickerAccessModel model;
  // Assigned in createView and null before then.
  private RatingsBinding binding;

  private final RolePickPresenter byRolePicker;
  private final AccessPresenter actionTypePicker;
  private final UserPickerPresenter byUserPicker;
  private final GroupPicker byGroupPicker;

  // Parsed from the operators parameter, with duplicates removed in first-seen order.
  private final List<Permission> availableOperators;
  // Tag that links the done icon's add call with its later enable calls.
  private static final String DONE_ICON_TAG = "ICON_DONE_TAG";
  private static final List<Permission> ALL_OPERATORS = ArraysKt.toList(Permission.values());

  // Pushes the model as a one-element entity list to the data context's update stream, then
  // executes a default component action; the entity is published before the action runs.
  private void saveAccess() {
    final EntityWrapper entity = model.toEntity();
    getDataContext().getEntitiesUpdates().onNext(CollectionsKt.mutableListOf(new EntityWrapper[]{entity}));
    executeAction(ComponentBuildersKt.createDefaultComponent());
  }

  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final List<Permission> getOperators() {
      return PickAccessComponent.getAllOperators();
    }

    /**
     * Launches the access picker for the given invoker.
     *
     * @param invoker The component that asks for the access
     * @param model The current data, or null
     * @param availableOperators The operators that the user can choose from.
     * @return The picked access model. It completes without a value when nothing was picked.
     */
    public final Maybe<RolePickerAccessModel> pickAccess(@NonNull Component invoker,
        @Nullable RolePickerAccessModel model,
        @NonNull List<? extends Permission> availableOperators) {
      Intrinsics.checkNotNullParameter(invoker, "invoker");
      Intrinsics.checkNotNullParameter(availableOperators, "availableOperators");
      final ViewComponentObject parameter = new ViewComponentObject(null, 1, null);
      parameter.setType("PICK_ACCESS_COMPONENT");
      if (model != null) {
        // The model travels as JSON and is read back in resolveModel through the same GSON
        // instance.
        parameter.putValue("model", ResourceUtils.GSON.toJson(model));
      }
      // Joins machine names with ":"; e.g. operators named a and b give "a:b". The constructor
      // splits on the same separator.
      String operatorsString = CollectionsKt
          .joinToString(availableOperators, ":", "", "", -1, "...",
              OperatorNameSelector.INSTANCE);
      parameter.putValue("operators", operatorsString);

      ActionViewModel action = NavigationActions
          .createActionWithDefaults(NavigationActions.instance, parameter, null, null, 6, null);

      // The current model, if any, is handed over as the already-picked entity.
      final ArrayList<EntityWrapper> entities = new ArrayList<>();
      if (model != null) {
        entities.add(model.toEntity());
      }
      final io.reactivex.Single pickedEntities = invoker.pickEntities(action, entities);
      // Only the first picked entity is used; an empty pick makes the returned Maybe complete with
      // no value.
      final Maybe firstPicked = pickedEntities
          .flatMapMaybe(FirstEntityMapper.INSTANCE);
      FromEntityFunction accessModelFactory = new FromEntityFunction(
          RolePickerAccessModel.FACTORY);
      // Maps that entity back into a model with the factory's fromEntity.
      final Maybe<RolePickerAccessModel> mappedModel = firstPicked.map(new RxFunctionAdapter(accessModelFactory));
      Intrinsics.checkNotNullExpressionValue(mappedModel, "invoker.goPick(pickActio\u2026el.Companion::fromEntity)");
      return mappedModel;
    }

  }

  public static final Companion Companion = new Companion(null);

  public PickAccessComponent(PageViewModel<?, ?> obj, Component parent) {
    super(obj, parent);
    // e.g. "a:b:a" splits into a, b, a, which distinct below reduces to a, b.
    final Iterable<String> operators = StringsKt
        .split(getComponentObject().getString("operators"), new String[]{":"}, false,
            0);
    Permission.Companion operatorLookup = Permission.Companion;
    Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(operators, 10));
    for (String item : operators) {
      // Each name is looked up as is, and the lookup result is added without filtering.
      Permission op = operatorLookup.findByMachineName(item);
      destination.add(op);
    }
    availableOperators = CollectionsKt.distinct((List) destination);

    // The model is resolved before any presenter is built, since each presenter is constructed
    // with it.
    model = resolveModel(availableOperators);
    // The action type presenter starts from the model's operation, looked up again as a
    // Permission.
    actionTypePicker = new AccessPresenter(this, Permission.Companion.findByMachineName(model.getOperation()), availableOperators);
    byRolePicker = new RolePickPresenter(this, model);
    byUserPicker = new UserPickerPresenter(this, model);
    byGroupPicker = new GroupPicker(this, model);
  }

  // A model saved in the model parameter wins. Otherwise, or when the JSON parses to null, a new
  // model is created from the first available operator's machine name, or from null when there are
  // no operators.
  private final RolePickerAccessModel resolveModel(List<? extends Permission> availableOperators) {
    final String existingModel = getComponentObject().getStringOrNull("model");
    Object result;
    if (existingModel != null && (result = ResourceUtils.GSON
        .fromJson(existingModel, RolePickerAccessModel.class)) != null) {
    } else {
      RolePickerAccessModel.Factory factory = RolePickerAccessModel.FACTORY;
      Permission operator = CollectionsKt.firstOrNull(availableOperators);
      String permissionName;
      if((operator == null || (permissionName = operator.getMachineName())==null)){
        permissionName = null;
      }
      result =  factory.create(permissionName);
    }
    return (RolePickerAccessModel) (result);
  }

  // Enables the done icon only while the model has a selection, and does nothing without a top
  // bar. It runs once when the view is created and after every updateModel.
  private final void registerComponent() {
    final TopBarComponent da = findPresenter().getTopBar();
    if (da != null) {
      da.setIconEnabled(model.hasSelection(), PickAccessComponent.DONE_ICON_TAG);
    }
  }

  @Override
  public void onViewCreated(@NonNull View v) {
    Intrinsics.checkNotNullParameter(v, "v");
    super.onViewCreated(v);
    TopBarComponent bar = findPresenter().getTopBar();
    if (bar != null) {
      // The icon is added before registerComponent so that there is an icon to enable or disable.
      bar.addActionIcon(DrawableIds.ic_done, new OnDoneClick(this), DONE_ICON_TAG);
    }
    registerComponent();
  }

  @NonNull
  @Override
  public View createView(@NonNull Context ctx, @Nullable ViewGroup parent) {
    Intrinsics.checkNotNullParameter(ctx, "ctx");

    // Inflated without attaching to parent; the returned root is left for the caller to add.
    binding = DataBindingUtil.inflate(
        BindingExtensionsKt.inflaterFrom(ctx), LayoutIds.view_pick_access,
        parent, false);
    // Exposes this component to the layout's data binding.
    binding.setItem(this);

    // Part mapping: headerPart goes to the action type, secondRatingPart to role, thirdRatingPart
    // to user and firstRatingPart to group.
    AccessPresenter actionTypePresenter = actionTypePicker;
    {
      final PartialGeneralOptionBinding actionTypePicker = this.binding.headerPart;
      Intrinsics.checkNotNullExpressionValue(actionTypePicker, "binding.actionTypePicker");
      actionTypePresenter.bind(actionTypePicker);
    }

    RolePickPresenter byRolePresenter = byRolePicker;
    {
      final DetailBinding byRole = this.binding.secondRatingPart;
      Intrinsics.checkNotNullExpressionValue(byRole, "binding.byRole");
      byRolePresenter.bind(byRole);
    }

    UserPickerPresenter byUserPresenter = byUserPicker;
    {
      final DetailBinding byUser = this.binding.thirdRatingPart;
      Intrinsics.checkNotNullExpressionValue(byUser, "binding.byUser");
      byUserPresenter.bind(byUser);
    }

    GroupPicker byGroupPresenter = byGroupPicker;
    {
      final DetailBinding byGroup = this.binding.firstRatingPart;
      Intrinsics.checkNotNullExpressionValue(byGroup, "binding.byGroup");
      byGroupPresenter.bind(byGroup);
    }

    ViewDataBinding root = binding;
    View view = root.getRoot();
    Intrinsics.checkNotNullExpressionValue(view, "binding.root");
    return view;
  }

  // Applies the change to the shared model in place and then refreshes the done icon, so an edit
  // made any other way leaves the icon state stale.
  public final void updateModel(@NonNull Function1<? super RolePickerAccessModel, Unit> modifier) {
    Intrinsics.checkNotNullParameter(modifier, "modifier");
    modifier.invoke(model);
    registerComponent();
  }

  public static final List getAllOperators() {
    return ALL_OPERATORS;
  }

  // Static bridge that lets OnDoneClick reach the private saveAccess.
  public static final void forwardDoneClick(PickAccessComponent picker) {
    picker.saveAccess();
  }

  // Zero-argument function bound to this component and given to the top bar as the done icon's
  // click handler.
  private class OnDoneClick extends FunctionReferenceImpl implements Function0 {

    OnDoneClick(PickAccessComponent pickAccessComponent) {
      super(0, pickAccessComponent, PickAccessComponent.class, "onDoneClick",
          "onDoneClick()V", 0);
    }

    @Override
    public Object invoke() {
      onDoneClick();
      return Unit.INSTANCE;
    }

    public final void onDoneClick() {
      forwardDoneClick((PickAccessComponent) this.receiver);
    }
  }

}
