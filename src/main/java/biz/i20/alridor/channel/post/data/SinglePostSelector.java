/*
 * Keeps at most one selected post and passes to the adapter's containsPost each post whose
 * selection changes. Choosing the selected post again clears the selection, and choosing another
 * replaces the previous one. add checks membership with the list's contains, while isSelected
 * matches by id.
 */
package biz.i20.alridor.channel.post.data;

import biz.i20.alridor.feed.source.PostSelection;
import biz.i20.alridor.presentation.view.component.chat.channel.posts.PostMessagesAdapter;
import biz.i20.data.database.d.q.channel.PostWrapper;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class SinglePostSelector implements PostSelection {
    private final PostMessagesAdapter<?> adapter;
    private final ArrayList<PostWrapper> selectedPosts;

    @Override
    public void clear() {
        selectedPosts.clear();
    }

    @Override
    public void add(PostWrapper post) {
        // Choosing the same post again goes through commit, which empties the selection and passes
        // that post to containsPost.
        if(selectedPosts.contains(post)) {
            commit();
        } else {
            PostWrapper previousSelected = CollectionsKt.firstOrNull(selectedPosts);
            selectedPosts.clear();
            selectedPosts.add(post);
            // Redraw the post that is no longer selected
            if(previousSelected != null) {
                adapter.containsPost(previousSelected);
            }
        }

        // The chosen post goes to containsPost in both branches, whether it was just selected or
        // just deselected.
        adapter.containsPost(post);
    }

    @Override
    public boolean isSelected(PostWrapper post) {
        Collection collection = this.selectedPosts;
        boolean identifier = false;

        // An empty selection returns false without iterating.
        if(collection instanceof Collection && collection.isEmpty()) {
            return identifier;
        }

        for(PostWrapper element : (Iterable<PostWrapper>) collection) {
            if(element.getId() == post.getId()) {
                identifier = true;
                break;
            }
        }

        return identifier;
    }

    @Override
    public void commit() {
        // Does nothing when nothing is selected; otherwise it empties the selection and passes the
        // post that was selected to containsPost.
        PostWrapper previous = CollectionsKt.firstOrNull(selectedPosts);
        if(previous != null) {
            clear();
            adapter.containsPost(previous);
        }
    }

    public SinglePostSelector(PostMessagesAdapter<?> adapter) {
        this.adapter = adapter;
        selectedPosts = new ArrayList<>();
    }
}
