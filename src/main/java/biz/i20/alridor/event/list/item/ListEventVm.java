/*
 * Immutable view state for one event list cell, built by Factory.create from an Event and the
 * EventListItem that shows it. The factory takes the timer labels, time text, expiry and timeline
 * flags from one EventTimeFormatter. It adds tags from TermsAndTracksBinder, the place name, the
 * favorite state and whether the event is linked to the current user. equals, hashCode and
 * toString cover all thirteen fields, so two states built from identical data compare equal.
 */
package biz.i20.alridor.event.list.item;

import biz.i20.alridor.listitem.TermsAndTracksBinder;
import biz.i20.alridor.listitem.TermsAndTracksBinder.TermsData;
import biz.i20.alridor.eventtext.EventTimeFormatter;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.Event;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ListEventVm {
   /**
    * Shared builder instance for creating states from events.
    */
   public static final Factory FACTORY = new Factory((DefaultConstructorMarker) null);
   private final String comment;
   private final String eventTime;
   private final boolean isExpired;
   private final boolean isFavorite;
   private final boolean isRelatedWitMe;
   private final boolean isTimeLineEnabled;
   private final String name;
   private final String placeName;
   private final Integer programId;
   /**
    * When false, timeLeft and timeBefore are null.
    */
   private final boolean showTimer;
   /**
    * May be null; equals, hashCode and toString all accept a null value here.
    */
   private final TermsData tags;
   private final String timeBefore;
   private final String timeLeft;

   /**
    * Stores the arguments exactly as given, without null checks or defaults, so any reference
    * field may be null.
    */
   public ListEventVm(Integer programId, boolean showTimer, String timeLeft, String timeBefore, String name, String comment, boolean isExpired, TermsData tags, String placeName, String eventTime, boolean isTimeLineEnabled, boolean isFavorite, boolean isRelatedWitMe) {
      this.programId = programId;
      this.showTimer = showTimer;
      this.timeLeft = timeLeft;
      this.timeBefore = timeBefore;
      this.name = name;
      this.comment = comment;
      this.isExpired = isExpired;
      this.tags = tags;
      this.placeName = placeName;
      this.eventTime = eventTime;
      this.isTimeLineEnabled = isTimeLineEnabled;
      this.isFavorite = isFavorite;
      this.isRelatedWitMe = isRelatedWitMe;
   }

   public final String getComment() {
      return this.comment;
   }

   public final String getEventTime() {
      return this.eventTime;
   }

   public final String getName() {
      return this.name;
   }

   public final String getPlaceName() {
      return this.placeName;
   }

   public final Integer getProgramId() {
      return this.programId;
   }

   public final boolean getShowTimer() {
      return this.showTimer;
   }

   public final TermsData getTags() {
      return this.tags;
   }

   public final String getTimeBefore() {
      return this.timeBefore;
   }

   public final String getTimeLeft() {
      return this.timeLeft;
   }

   public final boolean isExpired() {
      return this.isExpired;
   }

   public final boolean isTimeLineEnabled() {
      return this.isTimeLineEnabled;
   }

   public final boolean isFavorite() {
      return this.isFavorite;
   }

   public final boolean isRelatedWitMe() {
      return this.isRelatedWitMe;
   }

   @Override
   public boolean equals(Object o) {
      // An identical reference returns true at once. Otherwise the other object must be a
      // ListEventVm whose thirteen fields all match: references through null-tolerant
      // Intrinsics.areEqual and booleans by ==.
      if (this != o) {
         if (o instanceof ListEventVm) {
            ListEventVm other = (ListEventVm) o;
            if (!Intrinsics.areEqual(this.programId, other.programId) || this.showTimer != other.showTimer || !Intrinsics.areEqual(this.timeLeft, other.timeLeft) || !Intrinsics.areEqual(this.timeBefore, other.timeBefore) || !Intrinsics.areEqual(this.name, other.name) || !Intrinsics.areEqual(this.comment, other.comment) || this.isExpired != other.isExpired || !Intrinsics.areEqual(this.tags, other.tags) || !Intrinsics.areEqual(this.placeName, other.placeName) || !Intrinsics.areEqual(this.eventTime, other.eventTime) || this.isTimeLineEnabled != other.isTimeLineEnabled || this.isFavorite != other.isFavorite || this.isRelatedWitMe != other.isRelatedWitMe) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Folds the fields in declaration order as hash * 31 + fieldHash, where a null reference
      // counts 0 and a boolean counts 1 or 0; int overflow wraps silently. Example: with every
      // reference null and only isFavorite true, the fold stays 0 until favoriteHash adds 1. The
      // final * 31 for isRelatedWitMe then gives 31.
      Integer programId = this.programId;
      int programIdHash;
      if (programId != null) {
         programIdHash = programId.hashCode();
      } else {
         programIdHash = 0;
      }

      int showTimerHash = this.showTimer ? 1 : 0;

      String timeLeft = this.timeLeft;
      int timeLeftHash;
      if (timeLeft != null) {
         timeLeftHash = timeLeft.hashCode();
      } else {
         timeLeftHash = 0;
      }

      String timeBefore = this.timeBefore;
      int timeBeforeHash;
      if (timeBefore != null) {
         timeBeforeHash = timeBefore.hashCode();
      } else {
         timeBeforeHash = 0;
      }

      String name = this.name;
      int nameHash;
      if (name != null) {
         nameHash = name.hashCode();
      } else {
         nameHash = 0;
      }

      String comment = this.comment;
      int commentHash;
      if (comment != null) {
         commentHash = comment.hashCode();
      } else {
         commentHash = 0;
      }

      int expiredHash = this.isExpired ? 1 : 0;

      TermsData tags = this.tags;
      int tagsHash;
      if (tags != null) {
         tagsHash = tags.hashCode();
      } else {
         tagsHash = 0;
      }

      String placeName = this.placeName;
      int placeNameHash;
      if (placeName != null) {
         placeNameHash = placeName.hashCode();
      } else {
         placeNameHash = 0;
      }

      String eventTime = this.eventTime;
      int eventTimeHash;
      if (eventTime != null) {
         eventTimeHash = eventTime.hashCode();
      } else {
         eventTimeHash = 0;
      }

      int timeLineHash = this.isTimeLineEnabled ? 1 : 0;
      int favoriteHash = this.isFavorite ? 1 : 0;
      int relatedHash = this.isRelatedWitMe ? 1 : 0;

      // Uses the same fields that equals compares, in the same order.
      return (((((((((((programIdHash * 31 + showTimerHash) * 31 + timeLeftHash) * 31 + timeBeforeHash) * 31 + nameHash) * 31 + commentHash) * 31 + expiredHash) * 31 + tagsHash) * 31 + placeNameHash) * 31 + eventTimeHash) * 31 + timeLineHash) * 31 + favoriteHash) * 31 + relatedHash;
   }

   @Override
   public String toString() {
      // Produces ListEventVm(programId=..., showTimer=..., ...) and prints null fields as null.
      StringBuilder builder = new StringBuilder();
      builder.append("ListEventVm(programId=");
      builder.append(this.programId);
      builder.append(", showTimer=");
      builder.append(this.showTimer);
      builder.append(", timeLeft=");
      builder.append(this.timeLeft);
      builder.append(", timeBefore=");
      builder.append(this.timeBefore);
      builder.append(", name=");
      builder.append(this.name);
      builder.append(", comment=");
      builder.append(this.comment);
      builder.append(", isExpired=");
      builder.append(this.isExpired);
      builder.append(", tags=");
      builder.append(this.tags);
      builder.append(", placeName=");
      builder.append(this.placeName);
      builder.append(", eventTime=");
      builder.append(this.eventTime);
      builder.append(", isTimeLineEnabled=");
      builder.append(this.isTimeLineEnabled);
      builder.append(", isFavorite=");
      builder.append(this.isFavorite);
      builder.append(", isRelatedWitMe=");
      builder.append(this.isRelatedWitMe);
      builder.append(")");
      return builder.toString();
   }

   /**
    * Stateless builder; the constructor that takes a marker only delegates to the private one.
    */
   public static final class Factory {
      private Factory() {
      }

      public final ListEventVm create(Event event, EventListItem parent) {
         EntityWrapper entity = event.getEntity();
         // Activity supplied by the parent item; the formatter's label and time-text methods take
         // it as an argument.
         ScreenActivity activity = parent.getCurrentActivity();
         PermissionChecker permissionChecker = PermissionChecker.INSTANCE;
         // Timer labels are computed only when the showTimerOnEventCell permission is granted;
         // otherwise both stay null and showTimer is false.
         boolean showTimer = PermissionChecker.hasPermission(permissionChecker, "showTimerOnEventCell", null, 2, null);
         // One formatter over the entity supplies both labels, the expiry flag, the time text and
         // the timeline flag, so all of them describe the same entity.
         EventTimeFormatter formatter = new EventTimeFormatter(parent, entity);
         String timeLeft;
         if (showTimer) {
            timeLeft = formatter.getEndsInLabel(activity);
         } else {
            timeLeft = null;
         }

         String timeBefore;
         if (showTimer) {
            timeBefore = formatter.getStartsInLabel(activity);
         } else {
            timeBefore = null;
         }

         Integer programId = entity.getProgramId();
         // isTimeLineEnabled comes from formatter.isEnabled(), and isRelatedWitMe comes from
         // isUserEvent on the same entity.
         ListEventVm vm = new ListEventVm(programId, showTimer, timeLeft, timeBefore, event.getName(), event.getComment(), formatter.isExpired(), TermsAndTracksBinder.INSTANCE.createTermsData(entity), EventTimeFormatter.Companion.getPlaceName(entity), formatter.getTimeText(activity), formatter.isEnabled(), FavoritesKt.isFavorite(event.getEntity()), this.isUserEvent(entity));
         return vm;
      }

      // Whether the entity is linked to the current user.
      public final boolean isUserEvent(EntityWrapper e) {
         // The current user's unique number from UserManager is the id matched against links of
         // type user.
         int uniqueNumber = UserManager.FACTORY.getInstance().getUniqueNumber();
         return e.hasLinkOfTypeWithId("user", uniqueNumber);
      }

      public Factory(DefaultConstructorMarker marker) {
         this();
      }
   }
}
