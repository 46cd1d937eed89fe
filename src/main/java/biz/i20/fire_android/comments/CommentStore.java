/*
 * Holds the current comment list and republishes the whole list to subscribers after every change.
 * This class replaces the list rather than mutating it in place. Adding builds a new list with the
 * comment appended, and editing copies the list before swapping one entry, so lists already
 * emitted stay unchanged. Because the subject is a BehaviorSubject created without a default, a
 * new subscriber immediately gets the latest list, but nothing is emitted before the first change.
 */
package biz.i20.fire_android.comments;

import biz.i20.fire_android.model.UserComment;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CommentStore {
   private final BehaviorSubject oAllComments;
   private List comments;

   public CommentStore() {
      BehaviorSubject subject = BehaviorSubject.create();
      Intrinsics.checkNotNullExpressionValue(subject, "BehaviorSubject.create<List<UserComment>>()");
      this.oAllComments = subject;
      this.comments = new ArrayList();
   }

   public final void addComment(UserComment comment) {
      Intrinsics.checkNotNullParameter(comment, "comment");
      this.comments = CollectionsKt.plus(this.comments, comment);
      this.publishComments();
   }

   public final void onCommentEdit(UserComment editedComment) {
      Intrinsics.checkNotNullParameter(editedComment, "editedComment");
      List updatedComments = CollectionsKt.toMutableList(this.comments);
      int commentIndex = 0;
      Iterator iterator = updatedComments.iterator();

      while(true) {
         if (iterator.hasNext()) {
            UserComment item = (UserComment)iterator.next();
            if (item.getId() != editedComment.getId()) {
               ++commentIndex;
               continue;
            }
         } else {
            // No comment has the edited comment's id, so the index becomes -1 and nothing is
            // stored or published; an edit to an unknown comment is ignored.
            commentIndex = -1;
         }

         if (commentIndex >= 0) {
            updatedComments.set(commentIndex, editedComment);
            this.comments = updatedComments;
            this.publishComments();
         }

         return;
      }
   }

   public final void updateComments(List comments) {
      Intrinsics.checkNotNullParameter(comments, "comments");
      this.comments = comments;
      this.publishComments();
   }

   public final Observable<List<UserComment>> onCommentsUpdated() {
      // hide exposes only the Observable side, so callers cannot push values into the subject.
      Observable observable = this.oAllComments.hide();
      Intrinsics.checkNotNullExpressionValue(observable, "oAllComments.hide()");
      return observable;
   }

   private final void publishComments() {
      this.oAllComments.onNext(this.comments);
   }
}
