/*
 * Keeps a list of entities sorted by user name and draws letter section headers over them.
 * createModelFlow takes the parent's collection and, when it is a CollectionFlow, installs a
 * UserNameSortComparator as its sort stage. createItemDecorations builds a SectionIndexer over the
 * entities it is given and wraps it in one LetterHeaderDecoration tied to the list view flow.
 */
package biz.i20.alridor.component;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.AttributeDimensionReader;

import biz.i20.alridor.collection.flow.CollectionFlow;
import biz.i20.alridor.collection.flow.EntityCollection;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.sectionindex.SectionIndexer;
import biz.i20.alridor.util.LetterHeaderDecoration;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.sort.UserNameSortComparator;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class EntityListFragment extends ListComponent {
   public EntityListFragment(ViewComponentObject obj, Component parent) {
      super(obj, parent);
   }

   @Override
   protected EntityCollection createModelFlow() {
      EntityCollection collection = super.createModelFlow();
      // The sort stage is set only on a CollectionFlow; a collection of any other type is returned
      // as the parent built it, with no sorting added here.
      CollectionFlow flow = collection instanceof CollectionFlow?(CollectionFlow)collection:null;
      if(flow != null) {
         flow.setSortStage(new UserNameSortComparator());
      }

      return collection;
   }

   @Override
   public List<RecyclerView.ItemDecoration> createItemDecorations(Context ctx, List<EntityWrapper> entities) {
      // A new indexer is built on each call, so the letter sections always match exactly the
      // entity list passed in.
      SectionIndexer indexer = new SectionIndexer();
      indexer.setEntities(entities);
      return CollectionsKt.listOf(new LetterHeaderDecoration(ctx, indexer, this.getListViewFlow()));
   }

   @Override
   public void onResume() {
      super.onResume();
      // The keyboard is hidden on each resume.
      AttributeDimensionReader.INSTANCE.hideKeyboard(this.getCurrentActivity());
   }
}
