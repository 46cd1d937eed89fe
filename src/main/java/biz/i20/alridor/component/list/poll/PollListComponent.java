/*
 * List component for polls. After its view is created it adds a question icon to the top bar when
 * the question manager has slides. It groups entities into poll sections only when every entity is
 * of type "poll" and otherwise uses the superclass grouping. Its presenter is a ListDataComponent
 * whose grouping, item mapping and decoration functions each call back into this same instance, so
 * groupData, toViewComponents and createItemDecorations run with this component's state.
 */
package biz.i20.alridor.component.list.poll;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.actionmenu.ActionButtonFactory;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.guide.GuideManagerFactory;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.component.polls.PollSectionGrouper;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.util.TypedFunctionReference;

public final class PollListComponent extends ListComponent {
  public PollListComponent(ViewComponentObject obj, Component parent) {
    super(obj, parent);
  }

  @Override
  public void onViewCreated(View v) {
    super.onViewCreated(v);
    // The icon is added only when slides exist and the presenter has a top bar; a null top bar is
    // skipped without error.
    if (GuideManagerFactory.instance.getQuestionManager().hasSlides()) {
      TopBarComponent topBar = this.findPresenter().getTopBar();
      if (topBar != null) {
        Context context = v.getContext();
        topBar.addIcon(context, ActionButtonFactory.INSTANCE.createQuestionIcon());
      }
    }
  }

  @Override
  public List<EntityGroup> groupData(List<EntityWrapper> data) {
    // poll sections are used only when every entity is a poll
    boolean allPolls = true;
    // An empty list skips the loop and leaves allPolls true, so it is grouped by
    // PollSectionGrouper.
    if (!(data instanceof Collection) || !data.isEmpty()) {
        for (final EntityWrapper element : data){
            // Example: for [poll, poll, article] the loop stops at the third element, allPolls
            // becomes false and the superclass groups the data.
            if (!element.isType("poll")) {
                allPolls = false;
                break;
            }
        }
    }
    if (allPolls) {
      return new PollSectionGrouper().group(data);
    } else {
      return super.groupData(data);
    }
  }

  @Override
  protected ComponentListPresenter createListViewFlow() {
    // Function object bound to this component, so the presenter calls the override of
    // groupData, not the parent's version.
    final class GroupDataFunction extends TypedFunctionReference<List<EntityGroup>> implements Function1<List<EntityWrapper>,List<EntityGroup>>{
        /**
         * Arity 1 matches the single list argument; the name and signature passed identify
         * groupData taking and returning a List.
         */
        GroupDataFunction(PollListComponent component ) {
            super(1,component,PollListComponent.class,"groupData","groupData(Ljava/util/List;)Ljava/util/List;",0);
        }

        public List<EntityGroup> invoke(List<EntityWrapper> data){
            // The receiver is the component passed to the constructor, so this cast holds.
            return ((PollListComponent)this.receiver).groupData(data);
        }

    }

    // backreference to method
    final class ComputeDecoratorsFunction extends TypedFunctionReference<List<RecyclerView.ItemDecoration>> implements Function2<Context,List<EntityWrapper>,List<RecyclerView.ItemDecoration>>{

        /**
         * Arity 2 matches the Context and entity list that invoke takes.
         */
        ComputeDecoratorsFunction(PollListComponent component) {
            super(2,component,PollListComponent.class,"createItemDecorations","createItemDecorations(Landroid/content/Context;Ljava/util/List;)Ljava/util/List;",0);
        }


        public List<RecyclerView.ItemDecoration> invoke(Context context, List<EntityWrapper> entities){
            return ((PollListComponent)this.receiver).createItemDecorations(context,entities);
        }

    }

    // backreference to method
    final class MapEntitiesFunction extends TypedFunctionReference<List<BaseListItem>> implements Function1<List<EntityWrapper>, List<BaseListItem>> {

        /**
         * Arity 1 and the toViewComponents signature describe a function from an entity list to a
         * list.
         */
        MapEntitiesFunction( PollListComponent component) {
            super(1, component, PollListComponent.class, "toViewComponents","toViewComponents(Ljava/util/List;)Ljava/util/List;",0);
        }

        public List<BaseListItem> invoke(List<EntityWrapper> entities){
            return ((PollListComponent)this.receiver).toViewComponents(entities);
        }

    }


    // All three functions take this instance as receiver, so the presenter's calls reach this
    // component.
    return new ListDataComponent(this, new GroupDataFunction(this), new MapEntitiesFunction(this), new ComputeDecoratorsFunction(this));
  }
}
