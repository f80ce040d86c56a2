/*
 * Gives each data-binding variable a fixed integer id and maps an id back to its name through a
 * parallel array. The generated bindings pass these ids to setVariable, so an id must not change
 * while a binding still uses it.
 */
package com.evderen.muzikna;

/** Data-binding variable ids, as the binding classes use them (setVariable cases). */
public class BR {
    /**
     * Id 0 is _all, the id that stands for every variable at once; the other names start at 1.
     */
    public static final int _all = 0;
    public static final int adapter = 1;
    public static final int album = 2;
    public static final int artist = 3;
    public static final int isPlaying = 4;
    public static final int listener = 5;
    public static final int sectionListener = 6;
    public static final int orientation = 7;
    public static final int repeatMode = 8;
    public static final int mediaItem = 9;
    public static final int selected = 10;
    public static final int enabled = 11;
    public static final int item = 12;
    public static final int items = 13;
    public static final int artistAlbum = 14;
    public static final int title = 15;
    public static final int dismissAction = 16;
    public static final int model = 17;
    public static final int playlist = 18;
    public static final int itemState = 19;
    public static final int count = 20;
    public static final int progress = 21;
    public static final int state = 22;
    public static final int visible = 23;
    public static final int expanded = 24;
    public static final int track = 25;
    public static final int status = 26;
    public static final int collection = 27;
    public static final int profile = 28;
    public static final int actionItem = 29;
    public static final int playlistInfo = 30;
    public static final int viewModel = 31;
    public static final int position = 32;

    /**
     * NAMES is indexed by id, so its order must match the constants exactly: a new constant needs
     * its name appended at the same position, or nameOf returns the wrong name.
     */
    private static final String[] NAMES = {
            "_all", "adapter", "album", "artist", "isPlaying", "listener", "sectionListener",
            "orientation", "repeatMode", "mediaItem", "selected", "enabled", "item", "items",
            "artistAlbum", "title", "dismissAction", "model", "playlist", "itemState", "count",
            "progress", "state", "visible", "expanded", "track", "status", "collection", "profile",
            "actionItem", "playlistInfo", "viewModel", "position"
    };

    /**
     * Returns null for any id outside the array instead of throwing. For example, nameOf(32) gives
     * "position", while nameOf(33) and nameOf(-1) give null.
     */
    static String nameOf(int id) {
        return id >= 0 && id < NAMES.length ? NAMES[id] : null;
    }
}
