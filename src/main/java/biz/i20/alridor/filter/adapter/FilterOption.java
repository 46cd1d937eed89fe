/*
 * A selectable filter item identified by a string key, which FilterConverter parses into an id and
 * a type.
 */
package biz.i20.alridor.filter.adapter;

public interface FilterOption {
    String getKey();
}
