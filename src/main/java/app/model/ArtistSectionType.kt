/*
 * Names the section kinds that ArtistSection.sectionType can take.
 */
package app.model

enum class ArtistSectionType {
    TOP_TRACKS,
    LATEST,
    ALBUMS,
    PLAYLISTS,
    RELATED_ARTIST,
    CONTRIBUTIONS,
    BIOGRAPHY
}
