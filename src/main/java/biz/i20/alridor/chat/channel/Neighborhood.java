/*
 * Holds one post together with its optional newer and older neighbouring posts. Its toString,
 * equals and hashCode cover all three fields.
 */
package biz.i20.alridor.chat.channel;

import biz.i20.data.database.d.q.channel.PostWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class Neighborhood {
    private final PostWrapper newer;
    private final PostWrapper post;
    private final PostWrapper older;

    /**
     * post is required and checked for null. newer and older may be null, for example at either
     * end of a sequence.
     */
    public Neighborhood(PostWrapper post, PostWrapper newer, PostWrapper older) {
        Intrinsics.checkNotNullParameter(post, "post");
        this.post = post;
        this.newer = newer;
        this.older = older;
    }

    public final PostWrapper getNewer() {
        return this.newer;
    }

    public final PostWrapper getOlder() {
        return this.older;
    }

    public final PostWrapper getPost() {
        return this.post;
    }


    public String toString() {
        return "Neighborhood(post=" + this.post + ", newer=" + this.newer + ", older=" + this.older + ")";
    }

    public int hashCode() {
        // Combines as (post * 31 + newer) * 31 + older, counting null as 0. For hashes 1, 2 and 3
        // this gives (31 + 2) * 31 + 3 = 1026.
        PostWrapper current = this.post;
        int olderHash = 0;
        int result = (current != null ? current.hashCode() : 0) * 31;
        PostWrapper other = this.newer;
        int combined = (result + (other != null ? other.hashCode() : 0)) * 31;
        other = this.older;
        if (other != null) {
            olderHash = other.hashCode();
        }

        return combined + olderHash;
    }


    public boolean equals(Object o) {
        // Identical references are equal. Otherwise the argument must be a Neighborhood whose
        // three fields all match by null-tolerant equality.
        if (this != o) {
            if (o instanceof Neighborhood) {
                Neighborhood other = (Neighborhood) o;
                if (Intrinsics.areEqual(this.post, other.post) && Intrinsics.areEqual(this.newer, other.newer) && Intrinsics.areEqual(this.older, other.older)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
