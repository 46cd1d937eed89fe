/*
 * Turns a stream of comment lists into items for a FastAdapter list with a count header, and
 * routes row actions to editing and navigation. Each emitted list is mapped to UI models using
 * every comment's neighbours, then moved to the main thread, then pushed into the header and
 * comment adapters through diffing in setComments. The subscription is registered with the given
 * Trackable. Click hooks are exposed through getDelegates. The more-actions path opens a popup,
 * then the edit dialog, and finally hands the comment and the edited text to the injected edit
 * callback.
 */
package biz.i20.fire_android.comments;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.tracking.Trackable;
import app.tracking.TrackingKt;

import biz.talretix.fire_android.StringRes;
import biz.i20.fire_android.model.UserComment;
import biz.i20.fire_android.comments.adapter.MyCommentsToggleItem;
import biz.i20.fire_android.comments.adapter.QuestionClickItem;
import biz.i20.fire_android.comment.item.CommentItem;
import biz.i20.fire_android.comment.item.CommentUiModel;
import biz.i20.fire_android.comment.item.MoreActionClickEvent;
import biz.i20.fire_android.video.comments.CommentsCountHeaderAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.terrakok.cicerone.Router;

public final class CommentListPresenter {
   private final Context context;
   private final Router router;
   /**
    * Receives the original comment and the edited text. The presenter never changes its own list
    * after an edit; rows change only when commentsSource emits again.
    */
   private final Function2 onCommentEditRequest;
   /**
    * Called once per comment while models are built, and its answer becomes the model's isMine
    * flag.
    */
   private final Function1 commentEditableRule;
   private final CommentColorPicker commentColors;
   private final com.mikepenz.fastadapter.adapters.ItemAdapter commentItems;
   private final com.mikepenz.fastadapter.adapters.ItemAdapter headerItems;
   private final List delegates;
   /**
    * Read on every setComments call, so the header shows the filter state at that moment.
    */
   private final Function0<Boolean> onlyMyCommentsState;

   public CommentListPresenter(Context ctx, Router router, Function1 onMyCommentsStateChanged, Function0<Boolean> onlyMyCommentsState, Function2 onCommentEditRequest, Observable commentsSource, Function1 commentEditableRule, Trackable rxTrackable) {
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      Intrinsics.checkNotNullParameter(router, "router");
      Intrinsics.checkNotNullParameter(onMyCommentsStateChanged, "onMyCommentsStateChanged");
      Intrinsics.checkNotNullParameter(onCommentEditRequest, "onCommentEditRequest");
      Intrinsics.checkNotNullParameter(commentsSource, "commentsSource");
      Intrinsics.checkNotNullParameter(commentEditableRule, "commentEditableRule");
      Intrinsics.checkNotNullParameter(rxTrackable, "rxTrackable");
      this.context = ctx;
      this.router = router;
      this.onCommentEditRequest = onCommentEditRequest;
      this.onlyMyCommentsState = onlyMyCommentsState;
      this.commentEditableRule = commentEditableRule;
      this.commentColors = new CommentColorPicker(ctx);
      this.commentItems = new com.mikepenz.fastadapter.adapters.ItemAdapter();
      this.headerItems = new com.mikepenz.fastadapter.adapters.ItemAdapter();
      // Bound function reference for the more-actions hook. Each call passes the clicked item and
      // its row view on to onCommentMoreActionsClick.
      final class MoreActionsFunction extends FunctionReferenceImpl implements Function2 {
         MoreActionsFunction(CommentListPresenter presenter) {
            super(2, presenter, CommentListPresenter.class, "onCommentMoreActionsClick", "onCommentMoreActionsClick(Lbiz/i20/fire_android/feature/actcomments/list/comment/CommentItem;Landroid/view/View;)V", 0);
         }

         @Override
         public Object invoke(Object first, Object second) {
            this.dispatch((CommentItem)first, (View)second);
            return Unit.INSTANCE;
         }

         public final void dispatch(CommentItem item, View view) {
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(view, "view");
            CommentListPresenter.dispatchMoreActionsClick((CommentListPresenter)receiver, item, view);
         }
      }

      // Hooks, in order: the more-actions click, the question click that opens the fire guide, and
      // the my-comments toggle wired to onMyCommentsStateChanged.
      this.delegates = CollectionsKt.listOf(new com.mikepenz.fastadapter.listeners.ClickEventHook[]{new MoreActionClickEvent(new MoreActionsFunction(this)), new QuestionClickItem(new FireGuideAction()), new MyCommentsToggleItem(onMyCommentsStateChanged)});
      // Mapping runs on the thread commentsSource emits on. Only delivery to setComments is moved
      // to the main thread, where the adapters are updated.
      Observable commentModels = commentsSource.map(new Function() {
         public final List toCommentModels(List comments) {
            Intrinsics.checkNotNullParameter(comments, "comments");
            Collection result = new ArrayList(CollectionsKt.collectionSizeOrDefault(comments, 10));
            int index = 0;
            Iterator iterator = comments.iterator();

            while(iterator.hasNext()) {
               Object item = iterator.next();
               int currentIndex = index++;
               // index goes negative only after overflowing past Integer.MAX_VALUE elements, and
               // in that case this call throws instead.
               if (currentIndex < 0) {
                  CollectionsKt.throwIndexOverflow();
               }

               UserComment current = (UserComment)item;
               // currentIndex becomes i - 1, so previous is at i - 1 and next is at currentIndex +
               // 2 = i + 1. For three comments, at i = 0 previous is getOrNull(-1) = null and next
               // is element 1; at i = 2 next is getOrNull(3) = null.
               --currentIndex;
               UserComment previous = (UserComment)CollectionsKt.getOrNull(comments, currentIndex);
               UserComment next = (UserComment)CollectionsKt.getOrNull(comments, currentIndex + 2);
               result.add(CommentListPresenter.buildCommentItem(CommentListPresenter.this, current, previous, next));
            }

            return (List)result;
         }

         @Override
         public Object apply(Object value) {
            return this.toCommentModels((List)value);
         }
      }).observeOn(AndroidSchedulers.mainThread());
      // Bound reference to setComments, wrapped below into an RxJava Consumer for the
      // subscription.
      final class SetCommentsFunction extends FunctionReferenceImpl implements Function1 {
         SetCommentsFunction(CommentListPresenter presenter) {
            super(1, presenter, CommentListPresenter.class, "setComments", "setComments(Ljava/util/List;)V", 0);
         }

         public final void deliverComments(List comments) {
            Intrinsics.checkNotNullParameter(comments, "comments");
            ((CommentListPresenter)receiver).setComments(comments);
         }

         @Override
         public Object invoke(Object value) {
            this.deliverComments((List)value);
            return Unit.INSTANCE;
         }
      }

      SetCommentsFunction setComments = new SetCommentsFunction(this);
      ConsumerFunctionAdapter onComments = new ConsumerFunctionAdapter(setComments);
      // Errors from the source or from the mapping go to ErrorLogger. Under RxJava rules the
      // subscription then ends, and later lists are not shown.
      Disposable tracked = commentModels.subscribe(onComments, new ConsumerFunctionAdapter(ErrorLogger.INSTANCE));
      Intrinsics.checkNotNullExpressionValue(tracked, "commentsSource.map { com…::setComments, Timber::e)");
      // The presenter keeps no reference to the disposable, so disposing the subscription is left
      // to rxTrackable.
      TrackingKt.track(tracked, rxTrackable);
   }

   /**
    * Static bridges that the nested and local classes use to reach the presenter's members.
    */
   public static final Function2 getOnCommentEditRequest(CommentListPresenter presenter) {
      return presenter.onCommentEditRequest;
   }

   public static final void startCommentEdit(CommentListPresenter presenter, UserComment comment) {
      presenter.editComment(comment);
   }

   public static final CommentUiModel buildCommentItem(CommentListPresenter presenter, UserComment comment, UserComment prevComment, UserComment nextComment) {
      return presenter.createCommentItem(comment, prevComment, nextComment);
   }

   public static final void navigateToFireGuide(CommentListPresenter presenter) {
      presenter.openFireGuide();
   }

   public static final void dispatchMoreActionsClick(CommentListPresenter presenter, CommentItem comment, View anchor) {
      presenter.onCommentMoreActionsClick(comment, anchor);
   }

   public final List getDelegates() {
      return this.delegates;
   }

   public final com.mikepenz.fastadapter.adapters.ItemAdapter getCommentItems() {
      return this.commentItems;
   }

   public final com.mikepenz.fastadapter.adapters.ItemAdapter getHeaderItems() {
      return this.headerItems;
   }

   /**
    * Duration 0 is Toast.LENGTH_SHORT.
    */
   public final void showSentToast() {
      Toast.makeText(this.context, StringRes.broadcast_live_comment_sended, 0).show();
   }

   private final void openFireGuide() {
      // Navigates with the Cicerone router by screen key, so this literal key decides which screen
      // opens.
      this.router.navigateTo("ZALVERO_FIRE_GUIDE");
   }

   /**
    * The edit action reads the comment from the item's model when the menu item is tapped, not
    * when the popup is built.
    */
   private final void onCommentMoreActionsClick(final CommentItem item, View anchor) {
      final class EditClickAction extends Lambda implements Function0 {
         EditClickAction() {
            super(0);
         }

         public final void startEdit() {
            CommentListPresenter.startCommentEdit(CommentListPresenter.this, ((CommentUiModel)item.getModel()).getComment());
         }

         @Override
         public Object invoke() {
            this.startEdit();
            return Unit.INSTANCE;
         }
      }

      (new CommentPopupMenu(this.context, anchor, new EditClickAction())).show();
   }

   /**
    * The edit callback receives the original comment together with the new text. Nothing here
    * checks whether the text changed or is empty.
    */
   private final void editComment(final UserComment comment) {
      final class EditedTextFunction extends Lambda implements Function1 {
         EditedTextFunction() {
            super(1);
         }

         public final void saveEdited(String editedText) {
            Intrinsics.checkNotNullParameter(editedText, "editedText");
            CommentListPresenter.getOnCommentEditRequest(CommentListPresenter.this).invoke(comment, editedText);
         }

         @Override
         public Object invoke(Object value) {
            this.saveEdited((String)value);
            return Unit.INSTANCE;
         }
      }

      CommentEditDialog.INSTANCE.showEditDialog(this.context, comment.getText(), new EditedTextFunction());
   }

   /**
    * Builds one UI model from a comment and its list neighbours, which are null at either end of
    * the list.
    */
   private final CommentUiModel createCommentItem(UserComment current, UserComment prev, UserComment next) {
      // false only when both neighbours are by the same author as this comment
      boolean isFirstInGroup;
      sameAuthor: {
         int userId = current.getUserId();
         // For authors A, A, A, the middle comment gets false and both ends get true. For authors
         // A, A, B, all three get true, because the middle comment's next neighbour differs.
         if (prev != null && userId == prev.getUserId()) {
            int currentUserId = current.getUserId();
            if (next != null && currentUserId == next.getUserId()) {
               isFirstInGroup = false;
               break sameAuthor;
            }
         }

         isFirstInGroup = true;
      }

      boolean isMine = ((Boolean)this.commentEditableRule.invoke(current)).booleanValue();
      // Looks up or assigns the author's colour, so the order in which comments are built decides
      // which author gets which background.
      int color = this.commentColors.getCommentColor(current);
      String text = current.getText();
      int collapsible;
      longText: {
         if (text != null) {
            collapsible = text.length();
            // collapsible holds the length first and then a 0/1 flag. Text over 50 characters is
            // collapsible; text of exactly 50 characters, or null text, is not.
            if (collapsible > 50) {
               collapsible = 1;
               break longText;
            }
         }

         collapsible = 0;
      }

      boolean isTextCollapsible = collapsible != 0;
      return new CommentUiModel(current, isMine, color, isTextCollapsible, isFirstInGroup);
   }

   /**
    * Replaces both adapters through FastAdapterDiffUtil.set, which diffs against the current
    * items. It must run on the main thread, which the observeOn in the constructor provides. The
    * header count is the size of this list.
    */
   public final void setComments(List commentsVms) {
      Intrinsics.checkNotNullParameter(commentsVms, "commentsVms");
      CommentsCountHeaderAdapter header = new CommentsCountHeaderAdapter(commentsVms.size(), onlyMyCommentsState.invoke());
      com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.INSTANCE.set(this.headerItems, CollectionsKt.listOf(header));
      Collection items = new ArrayList(CollectionsKt.collectionSizeOrDefault(commentsVms, 10));
      Iterator iterator = commentsVms.iterator();

      while(iterator.hasNext()) {
         Object model = iterator.next();
         // A new CommentItem is made for every model on each emission, and the diff decides which
         // rows actually change.
         CommentItem commentItem = new CommentItem((CommentUiModel)model);
         items.add(commentItem);
      }

      com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.INSTANCE.set(this.commentItems, (List)items);
   }

   /**
    * Zero-argument callback given to the question click hook; invoking it opens the fire guide
    * screen.
    */
   private final class FireGuideAction extends Lambda implements Function0 {
      FireGuideAction() {
         super(0);
      }

      public final void navigate() {
         CommentListPresenter.navigateToFireGuide(CommentListPresenter.this);
      }

      @Override
      public Object invoke() {
         this.navigate();
         return Unit.INSTANCE;
      }
   }
}
