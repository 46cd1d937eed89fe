/*
 * Immutable display state for an exhibit card, created by FACTORY.create from a Venue. It holds
 * the entity's name field, category tags only when a permission allows them, a place name and the
 * bookmark flag. Equality, hashing and the text form all cover the same four fields, and
 * ExhibitListItem compares items through this equality.
 */
package biz.i20.alridor.presentation.main.component.list.item.exhibit;

import biz.i20.alridor.listitem.TermsAndTracksBinder;
import biz.i20.alridor.listitem.TermsAndTracksBinder.TermsData;
import biz.i20.alridor.eventtext.EventTimeFormatter;
import biz.i20.alridor.session.UserTagManager;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.Venue;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExhibitVm {
   /**
    * Shared builder instance; its marker constructor only delegates to the private one.
    */
   public static final FACTORY FACTORY = new FACTORY((DefaultConstructorMarker) null);
   private final boolean favorite;
   private final String name;
   private final String placeName;
   private final TermsData tags;

   public ExhibitVm(String name, TermsData tags, String placeName, boolean favorite) {
      this.name = name;
      this.tags = tags;
      this.placeName = placeName;
      this.favorite = favorite;
   }

   public final boolean isFavorite() {
      return this.favorite;
   }

   public final String getName() {
      return this.name;
   }

   public final String getPlaceName() {
      return this.placeName;
   }

   public final TermsData getTags() {
      return this.tags;
   }

   @Override
   public boolean equals(Object o) {
      boolean result;
      // An identical reference or a matching ExhibitVm falls through to true; a break out of the
      // labeled block lands on false.
      notEqual: {
         if (this != o) {
            if (!(o instanceof ExhibitVm)) {
               break notEqual;
            }

            ExhibitVm other = (ExhibitVm) o;
            if (!Intrinsics.areEqual(this.name, other.name) || !Intrinsics.areEqual(this.tags, other.tags) || !Intrinsics.areEqual(this.placeName, other.placeName) || this.favorite != other.favorite) {
               break notEqual;
            }
         }

         result = true;
         return result;
      }

      result = false;
      return result;
   }

   @Override
   public int hashCode() {
      // Folds name, tags, placeName and favorite as hash * 31 + fieldHash, where null counts 0.
      // Example: if only placeName is non-null and favorite is false, the result is
      // placeName.hashCode() * 31.
      String name = this.name;
      int nameHash;
      if (name != null) {
         nameHash = name.hashCode();
      } else {
         nameHash = 0;
      }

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

      int favoriteHash = this.favorite ? 1 : 0;

      return ((nameHash * 31 + tagsHash) * 31 + placeNameHash) * 31 + favoriteHash;
   }

   @Override
   public String toString() {
      // The text starts with ListExhibitVm, so log output shows that name rather than the class
      // name.
      return "ListExhibitVm(name=" + this.name + ", tags=" + this.tags + ", placeName=" + this.placeName + ", favorite=" + this.favorite + ")";
   }

   public static final class FACTORY {
      private FACTORY() {
      }

      public final ExhibitVm create(Venue event) {
         EntityWrapper entity = event.getEntity();
         // Tags stay null unless showCategoryOnExhibitionCell is granted, and null tags make
         // ExhibitListItem hide the tag layout.
         boolean showCategory = PermissionChecker.hasPermission(PermissionChecker.INSTANCE, "showCategoryOnExhibitionCell", null, 2, null);
         // The favorite state comes from UserTagManager bookmarks, not from the FavoritesKt check
         // that ListEventVm uses for events.
         return new ExhibitVm(entity.getString("name"), showCategory ? TermsAndTracksBinder.INSTANCE.createTermsData(entity) : null, EventTimeFormatter.Companion.getPlaceName(entity), UserTagManager.Companion.getInstance().isBookmarked(event.getEntity()));
      }

      public FACTORY(DefaultConstructorMarker marker) {
         this();
      }
   }
}
