/*
 * Builds parent and child links between entities that an EntityParser has already parsed.
 * linkParents flattens (type, list of JSON) pairs into one pair per object and keeps those whose
 * JSON has a "parent" key. For each of these it looks up the child by its id and the parent by
 * "parent" within the same type, and links both ways when both are found. linkTerms does the same
 * for "term" entries using each parsed profile's "parent" value. saveTerms relates each term in
 * the given realm to the "vocabulary" entity named by its "vocabularyId".
 */
package biz.i20.alridor.action.json;

import biz.i20.alridor.linking.entitymap.EntityPair;
import biz.i20.alridor.linking.entitymap.EntityPairIndex;
import biz.i20.data.database.model.Profile;

import com.google.gson.JsonObject;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

public final class ParentLinker {

   private final EntityParser entityParser;

   public ParentLinker(EntityParser entityParser) {
      this.entityParser = entityParser;
   }

   /**
    * The child and the parent are looked up under the same type, so a parent of another type is
    * never linked; if either lookup fails, nothing changes.
    */
   private final void linkParent(Pair<String, JsonObject> parentComponent) {
      JsonObject json = parentComponent.getSecond();
      Profile child = this.entityParser.getEntity(parentComponent.getFirst(),
            biz.i20.alridor.util.JsonExtensionsKt.getIdOrZero(json));
      if (child != null) {
         Profile parent = this.entityParser.getEntity(parentComponent.getFirst(),
               RelationHelper.INSTANCE.getInt(json, "parent"));
         if (parent != null) {
            child.setParentProfile(parent);
            parent.addChild(child);
         }
      }
   }

   /**
    * Example: ("page", [a, b]) gives [("page", a), ("page", b)]; an empty list gives no pairs.
    */
   private final <F, S> List<Pair<F, S>> expandPairs(Pair<? extends F, ? extends List<? extends S>> pair) {
      Iterable items = pair.getSecond();
      ArrayList pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));

      for (Object item : items) {
         pairs.add(TuplesKt.to(pair.getFirst(), item));
      }

      return pairs;
   }

   public final void linkParents(List<? extends Pair<String, ? extends List<JsonObject>>> response) {
      ArrayList registerPairs = new ArrayList();
      Iterator responseIterator = response.iterator();

      //noinspection ForLoopReplaceableByForEach
      while(responseIterator.hasNext()) {
         CollectionsKt.addAll(registerPairs, this.expandPairs((Pair) responseIterator.next()));
      }

      ArrayList withParent = new ArrayList();
      Iterator pairIterator = registerPairs.iterator();

      Object item;
      //noinspection ForLoopReplaceableByForEach
      while(pairIterator.hasNext()) {
         item = pairIterator.next();
         Pair pair = (Pair) item;
         boolean hasParent;
         // Only the presence of the key is tested here; the value is read later by linkParent.
         if (((JsonObject) pair.getSecond()).has("parent")) {
            hasParent = true;
         } else {
            hasParent = false;
         }

         if (hasParent) {
            withParent.add(item);
         }
      }

      // Linking runs as a separate pass after filtering, over only the objects that carry a parent
      // key.
      pairIterator = withParent.iterator();

      //noinspection ForLoopReplaceableByForEach
      while(pairIterator.hasNext()) {
         item = pairIterator.next();
         this.linkParent((Pair) item);
      }

   }

   public final void linkTerms() {
      EntityPairIndex terms = this.entityParser.getTypeEntries("term");
      Iterable entries = terms.entrySet();
      Profile profile = null;
      Iterator entryIterator = entries.iterator();

      //noinspection ForLoopReplaceableByForEach
      while(entryIterator.hasNext()) {
         // Each term's parsed profile is linked in place; a term whose parent value matches no
         // entry in the term index stays a root.
         profile = ((EntityPair) ((Map.Entry) entryIterator.next()).getValue()).getParsed();
         int parentId = profile.getIntValue("parent");
         EntityPair parentPair = (EntityPair) terms.get(parentId);
         if (parentPair != null) {
            Profile parent = parentPair.getParsed();
            parent.addChild(profile);
            profile.setParentProfile(parent);
         }
      }

   }

   public final void saveTerms(Realm realm) {
      Iterable entries = this.entityParser.getTypeEntries("term").entrySet();
      Iterator entryIterator = entries.iterator();
      //noinspection ForLoopReplaceableByForEach
      while(entryIterator.hasNext()) {
         Map.Entry term = (Map.Entry) entryIterator.next();
         Profile profile = ((EntityPair) term.getValue()).getParsed();
         int vocabularyId = profile.getIntValue("vocabularyId");
         // The vocabulary found by getEntity is passed straight to addRelation with "term" as the
         // relation type.
         RelationHelper.INSTANCE.addRelation(realm, "term", profile,
               this.entityParser.getEntity("vocabulary", vocabularyId), null);
      }

   }
}
