package app.geomap.filter;

/**
 * Relies on the base matchesEvent, so only places with at least one event pass.
 */
public final class AcceptAllFilter extends PlaceFilter {
    // every event matches - no filtration
}
