package app.data.dao;

/**
 * Declares no members, so implementing it adds no methods.
 */
public interface Marker {
}
