/*
 * Each kind has a numeric code and a label matched against JSON type strings.
 */
package app.model

enum class ItemType(val code: Int, val label: String){
    TRACK(0, "Track"),
    ALBUM(1, "Album"),
    PLAYLIST(2, "Playlist");

    companion object ItemTypeFactory
}
