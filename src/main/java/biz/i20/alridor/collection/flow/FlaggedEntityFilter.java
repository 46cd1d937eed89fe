/*
 * An EntityFilter that also carries a list of flag strings. The two short constructors build
 * either the type-and-subtype form or the id-only form.
 */
package biz.i20.alridor.collection.flow;

import java.util.List;

public final class FlaggedEntityFilter extends EntityFilter {
    private final List<String> flags;

    public FlaggedEntityFilter(int subtype, String entityType, List<String> flags2) {
        this(Integer.valueOf(subtype), entityType, null, flags2);
    }

    public FlaggedEntityFilter(int id, List<String> flags2) {
        this(null, null, Integer.valueOf(id), flags2);
    }

    public FlaggedEntityFilter(Integer subtype, String entityType, Integer id, List<String> flags2) {
        super(subtype, entityType, id);
        this.flags = flags2;
    }

    public final List<String> getFlags() {
        return this.flags;
    }
}
