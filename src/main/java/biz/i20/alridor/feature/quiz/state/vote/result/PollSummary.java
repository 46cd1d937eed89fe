/*
 * Abstract base holding the title, description and relationships that every poll result view
 * shares.
 */
package biz.i20.alridor.feature.quiz.state.vote.result;

import app.user.model.Relationship;
import biz.i20.alridor.event.mode.PollInfo;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PollSummary {
    private final String title;
    private final String description;
    private final List<Relationship> relationships;

    public final String getDescription() {
        return this.description;
    }

    public final String getTitle() {
        return this.title;
    }

    private PollSummary(String title, String description, PollInfo.ViewMode viewMode, List<Relationship> relationships) {
        this.title = title;
        this.description = description;
        this.relationships = relationships;
    }

    /**
     * Subclasses such as PollResult call this with a null marker, and it forwards every argument
     * to the private constructor.
     */
    public PollSummary(String title, String description, PollInfo.ViewMode viewMode, List relationships, DefaultConstructorMarker constructorMarker) {
        this(title, description, viewMode, relationships);
    }
}
