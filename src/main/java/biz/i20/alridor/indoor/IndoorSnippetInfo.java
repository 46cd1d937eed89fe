/*
 * Immutable holder for a title, subtitle and action. Equality, hash code and string form use all
 * three fields, and any of them may be null.
 */
package biz.i20.alridor.indoor;

import biz.i20.data.database.wrapper.ActionViewModel;

import java.util.Objects;

public final class IndoorSnippetInfo {
    private final String title;
    private final String subTitle;
    private final ActionViewModel action;

    public IndoorSnippetInfo(String title, String subTitle, ActionViewModel action) {
        this.title = title;
        this.subTitle = subTitle;
        this.action = action;
    }

    public final ActionViewModel getAction() {
        return action;
    }

    public final String getSubTitle() {
        return subTitle;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once. Otherwise all three fields must match under
        // Objects.equals, so two nulls count as equal.
        if (this != o) {
            if (o instanceof IndoorSnippetInfo) {
                IndoorSnippetInfo other = (IndoorSnippetInfo) o;
                if (Objects.equals(title, other.title) && Objects.equals(subTitle, other.subTitle)
                        && Objects.equals(action, other.action)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: title hash 1, subtitle hash 2 and a null action give (1 × 31 + 2) × 31 + 0 =
        // 1023.
        int result = (title != null ? title.hashCode() : 0) * 31;
        result = (result + (subTitle != null ? subTitle.hashCode() : 0)) * 31;
        return result + (action != null ? action.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "IndoorSnippetInfo(title=" + title + ", subTitle=" + subTitle + ", action=" + action + ")";
    }
}
