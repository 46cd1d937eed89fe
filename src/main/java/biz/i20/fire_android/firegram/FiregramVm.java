/*
 * Immutable view state holding two int counts, a FiregramDetailed object, two flags and two
 * millisecond values. Changes are made through copy or copy$default, where each set bit of the
 * mask keeps the current field. Equality and hashing cover all seven fields, and Companion.empty
 * supplies a starting state.
 */
package biz.i20.fire_android.firegram;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FiregramVm {
    public static final Companion Companion = new Companion(null);
    private final int fires;
    private final int authors;
    private final FiregramDetailed firegramInfoDetailed;
    private final boolean expandedFiregram;
    private final boolean uiEnabled;
    private final long passedMillis;
    private final long durationMillis;

    public FiregramVm(final int fires, final int authors, final FiregramDetailed firegramInfoDetailed, final boolean expandedFiregram, final boolean uiEnabled, final long passedMillis, final long durationMillis) {
        // The detailed object is required; the other fields are primitives and cannot be null.
        Intrinsics.checkNotNullParameter(firegramInfoDetailed, "firegramInfoDetailed");
        this.fires = fires;
        this.authors = authors;
        this.firegramInfoDetailed = firegramInfoDetailed;
        this.expandedFiregram = expandedFiregram;
        this.uiEnabled = uiEnabled;
        this.passedMillis = passedMillis;
        this.durationMillis = durationMillis;
    }

    public static FiregramVm copy$default(final FiregramVm firegramVm, final int fires, final int authors, final FiregramDetailed firegramInfoDetailed, final boolean expandedFiregram, final boolean uiEnabled, final long passedMillis, final long durationMillis, final int mask, final Object marker) {
        // Mask bits: 0x1 fires, 0x2 authors, 0x4 detailed, 0x8 expanded, 0x10 uiEnabled, 0x20
        // passedMillis, 0x40 durationMillis. Example: mask 0x5F sets every bit but 0x20, so all
        // fields are kept except passedMillis, which takes the passed value.
        return firegramVm.copy((mask & 0x1) != 0x0 ? firegramVm.fires : fires, (mask & 0x2) != 0x0 ? firegramVm.authors : authors, (mask & 0x4) != 0x0 ? firegramVm.firegramInfoDetailed : firegramInfoDetailed, (mask & 0x8) != 0x0 ? firegramVm.expandedFiregram : expandedFiregram, (mask & 0x10) != 0x0 ? firegramVm.uiEnabled : uiEnabled, (mask & 0x20) != 0x0 ? firegramVm.passedMillis : passedMillis, (mask & 0x40) != 0x0 ? firegramVm.durationMillis : durationMillis);
    }

    public final FiregramVm copy(final int fires, final int authors, final FiregramDetailed firegramInfoDetailed, final boolean expandedFiregram, final boolean uiEnabled, final long passedMillis, final long durationMillis) {
        Intrinsics.checkNotNullParameter(firegramInfoDetailed, "firegramInfoDetailed");
        return new FiregramVm(fires, authors, firegramInfoDetailed, expandedFiregram, uiEnabled, passedMillis, durationMillis);
    }

    public final int getAuthors() {
        return this.authors;
    }

    public final long getDurationMillis() {
        return this.durationMillis;
    }

    public final boolean isExpandedFiregram() {
        return this.expandedFiregram;
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof FiregramVm) {
                final FiregramVm firegramVm = (FiregramVm)o;
                // All seven fields must match; the detailed object is compared with its own
                // equals.
                if (this.fires == firegramVm.fires && this.authors == firegramVm.authors && Intrinsics.areEqual(this.firegramInfoDetailed, firegramVm.firegramInfoDetailed) && this.expandedFiregram == firegramVm.expandedFiregram && this.uiEnabled == firegramVm.uiEnabled && this.passedMillis == firegramVm.passedMillis && this.durationMillis == firegramVm.durationMillis) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final FiregramDetailed getFiregramInfoDetailed() {
        return this.firegramInfoDetailed;
    }

    public final int getFires() {
        return this.fires;
    }

    public final long getPassedMillis() {
        return this.passedMillis;
    }

    @Override
    public int hashCode() {
        final int n = (this.fires * 31 + this.authors) * 31;
        final FiregramDetailed firegramInfoDetailed = this.firegramInfoDetailed;
        // The running hash is (fires * 31 + authors) * 31 plus the detailed object's hash, then
        // multiplied by 31 again.
        final int hashCode = (n + ((firegramInfoDetailed != null) ? firegramInfoDetailed.hashCode() : 0)) * 31;
        final boolean expandedFiregram = this.expandedFiregram;
        int uiEnabledHash = 1;
        int expandedHash;
        if ((expandedHash = (expandedFiregram ? 1 : 0)) != 0) {
            expandedHash = 1;
        }
        final int uiEnabled = this.uiEnabled ? 1 : 0;
        // uiEnabledHash starts at 1 and drops to 0 when uiEnabled is false, so each flag adds 1 or
        // 0, the same values expandedHash takes.
        if (uiEnabled == 0) {
            uiEnabledHash = uiEnabled;
        }
        final long passedMillis = this.passedMillis;
        // Each long is folded to int by XOR-ing its high and low 32 bits, as Long.hashCode does;
        // for example passedMillis 5 contributes 5.
        return ((((hashCode + expandedHash) * 31 + uiEnabledHash) * 31 + (int)(passedMillis ^ passedMillis >>> 32)) * 31 + (int)(this.durationMillis ^ this.durationMillis >>> 32));
    }

    public final boolean isUiEnabled() {
        return this.uiEnabled;
    }

    @Override
    public String toString() {
        return "ActFiregramVm(fires=" + this.fires + ", authors=" + this.authors + ", firegramInfoDetailed=" + this.firegramInfoDetailed + ", expandedFiregram=" + this.expandedFiregram + ", uiEnabled=" + this.uiEnabled + ", passedMillis=" + this.passedMillis + ", durationMillis=" + this.durationMillis + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        public final FiregramVm empty() {
            // Starts expanded and enabled, with zero counts and times and three empty lists inside
            // the detailed object.
            return new FiregramVm(0, 0, new FiregramDetailed(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), true, true, 0L, 0L);
        }
    }
}
