package biz.i20.alridor.sections;

import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

/**
 * Interface for different grouping strategies.
 */
public interface GroupingStrategy {
    /**
     * Splits data into ordered sections. Each strategy fixes its own section order and headers.
     */
    List<EntityGroup> group(final List<EntityWrapper> data);
}
