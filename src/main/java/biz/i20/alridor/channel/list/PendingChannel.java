/*
 * Holds the topic, description and chosen participants of a channel being set up, and turns them
 * into a CreateDiscussionChannelRequest. Topic and description are replaced through setters, while
 * the participant list keeps one reference whose contents callers change through getParticipants.
 * toPayload reads the current state each time it is called, so the request reflects every edit
 * made up to that point.
 */
package biz.i20.alridor.channel.list;

import biz.i20.alridor.api.dto.request.CreateDiscussionChannelRequest;
import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PendingChannel {

    private String topic;

    private String description;

    /**
     * The reference is fixed but the list is mutable, and it takes part in equals and hashCode, so
     * changing its contents changes both results.
     */
    private final List<EntityWrapper> participants;

    /**
     * Mask 7 sets bits 1, 2 and 4, so topic and description default to empty strings and
     * participants to a new empty ArrayList.
     */
    public PendingChannel() {
        this(null, null, null, 7, null);
    }

    public PendingChannel(String topic, String description, List<EntityWrapper> participants) {
        Intrinsics.checkNotNullParameter(topic, "topic");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(participants, "participants");
        this.topic = topic;
        this.description = description;
        this.participants = participants;
    }

    /**
     * Each set mask bit replaces its argument with a default: bit 1 the topic, bit 2 the
     * description, bit 4 the participant list. For example, mask 4 keeps the given topic and
     * description and supplies a new empty list.
     */
    public PendingChannel(String topic, String description, List list, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : topic, (mask & 2) != 0 ? "" : description, (mask & 4) != 0 ? new ArrayList() : list);
    }

    
    public final List<EntityWrapper> getParticipants() {
        return this.participants;
    }

    public final void setDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final void setTopic(String topic) {
        Intrinsics.checkNotNullParameter(topic, "<set-?>");
        this.topic = topic;
    }

    
    /**
     * Maps participants to their entity ids in list order, so duplicate entries become duplicate
     * ids, and an empty list gives an empty id list.
     */
    public final CreateDiscussionChannelRequest toPayload() {
        String topic = this.topic;
        String description = this.description;

        List<EntityWrapper> participants = this.participants;
        List<Integer> participantIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(participants, 10));
        for (EntityWrapper entity : participants) {
            participantIds.add(entity.getEntityId());
        }
        return new CreateDiscussionChannelRequest(topic, description, participantIds);
    }


    /**
     * Equal when obj is the same instance, or another PendingChannel whose topic, description and
     * participant list are all equal; anything else, including null, gives false.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this != obj) {
            if (obj instanceof PendingChannel) {
                PendingChannel other = (PendingChannel) obj;
                if (Intrinsics.areEqual(this.topic, other.topic) && Intrinsics.areEqual(this.description, other.description) && Intrinsics.areEqual(this.participants, other.participants)) {
                    return equal;
                }
            }
            equal = false;
        }
        return equal;
    }

    
    /**
     * Combines the three fields as (topicHash * 31 + descriptionHash) * 31 + participantsHash,
     * with a null field counting as 0, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        int participantsHash = 0;
        String topic = this.topic;
        int topicHash = (topic == null ? 0 : topic.hashCode()) * 31;

        String description = this.description;
        int descriptionHash = (topicHash + (description == null ? 0 : description.hashCode())) * 31;
        List<EntityWrapper> list = this.participants;
        if (list != null) {
            participantsHash = list.hashCode();
        }
        return descriptionHash + participantsHash;
    }

    
    @Override
    public String toString() {
        return "PendingChannel(topic=" + this.topic + ", description=" + this.description + ", participants=" + this.participants + ")";
    }
}
