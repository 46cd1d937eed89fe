/*
 * A data-binding list item that shows the add-more layout and carries a click callback for whoever
 * binds it. The no-argument constructor plugs in a shared callback that does nothing, so callers
 * of that form always get a callable value from getOnClick.
 */
package biz.i20.alridor.eventlist;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.ItemSummaryBinding;
import biz.i20.alridor.profile.edit.DataBindingItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AddMoreItem extends DataBindingItem<ItemSummaryBinding> {
   private final Function0<Unit> onClick;
   private final int layoutRes;

   public AddMoreItem() {
      this(DefaultClickAction.INSTANCE);
   }

   public AddMoreItem(Function0<Unit> onClick) {
      super();
      this.onClick = onClick;
      this.layoutRes = R.layout.item_instance_add_more;
   }

   public final Function0<Unit> getOnClick() {
      return this.onClick;
   }

   @Override
   public int getLayoutRes() {
      return this.layoutRes;
   }

   // Click action used when none is given; does nothing.
   static final class DefaultClickAction extends Lambda implements Function0 {
      /**
       * One shared no-op instance serves every item built without a callback, so none is allocated
       * per item.
       */
      public static final DefaultClickAction INSTANCE = new DefaultClickAction();

      DefaultClickAction() {
         super(0);
      }

      @Override
      public Object invoke() {
         // Returns Unit after running, as Function0<Unit> requires.
         this.run();
         return Unit.INSTANCE;
      }

      public final void run() {
      }
   }
}
