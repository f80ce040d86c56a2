/*
 * Maps the app's layout resource ids to data-binding classes for 50 layouts. A static
 * SparseIntArray turns each layout id into an index from 1 to 50. getDataBinder() switches on that
 * index, checks the root view's tag against "layout/<name>_0" and builds the matching binding, or
 * returns null for layouts outside the table. getLayoutId() goes the other way: it finds a tag's
 * position in LAYOUT_NAMES and looks up index position+1 in the same table, so the table, the
 * cases and the name order must agree index for index.
 */
package com.evderen.muzikna;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.AlbumItemBinding;
import app.ui.binding.AlbumItemBinding2;
import app.ui.binding.AlbumItemBindingImpl;
import app.ui.binding.AlbumCardBinding;
import app.ui.binding.AlbumSectionBinding;
import app.ui.binding.ArrowItemBindingImpl;
import app.ui.binding.ArtistBinding;
import app.ui.binding.ArtistsBinding;
import app.ui.binding.CardBannerBinding;
import app.ui.binding.CardExpireBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.CardItemBindingImpl;
import app.ui.binding.CheckableItemBindingImpl;
import app.ui.binding.ConnectionErrorBinding;
import app.ui.binding.ContentListBinding;
import app.ui.binding.ContributionsBinding;
import app.ui.binding.DialogButtonsBinding;
import app.ui.binding.DownloadsBinding;
import app.ui.binding.ExpireNoticeBindingImpl;
import app.ui.binding.GenresFragmentBinding;
import app.ui.binding.GenresFragmentBindingImpl;
import app.ui.binding.HomeFragmentBindingImpl;
import app.ui.binding.ItemCardBindingImpl;
import app.ui.binding.ItemOptionsBinding;
import app.ui.binding.LibraryOverviewBinding;
import app.ui.binding.ListBindingImpl;
import app.ui.binding.ListContainerBinding;
import app.ui.binding.LoginBinding;
import app.ui.binding.MainBindingImpl;
import app.ui.binding.PlayerBarBinding;
import app.ui.binding.PlaylistBinding;
import app.ui.binding.PlaylistCardBindingImpl;
import app.ui.binding.PlaylistPanelBindingImpl;
import app.ui.binding.PlaylistsSectionBinding;
import app.ui.binding.ProfileFormBinding;
import app.ui.binding.ProfileHeaderBindingImpl;
import app.ui.binding.RecyclerFragmentBindingImpl;
import app.ui.binding.RelatedArtistsBinding;
import app.ui.binding.RootContainerBinding;
import app.ui.binding.SearchLayoutBindingImpl;
import app.ui.binding.SectionHeadingBinding;
import app.ui.binding.SelectGenresBindingImpl;
import app.ui.binding.SongDetailBinding;
import app.ui.binding.SubtitleBinding;
import app.ui.binding.ToolbarBindingImpl;
import app.ui.binding.TrackCardBindingImpl;
import app.ui.binding.TrackItemBinding;
import app.ui.binding.TrackItemBinding2;
import app.ui.binding.TracksListBindingImpl;
import app.ui.binding.UserDataBinding;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

/**
 * Holds no instance state; every lookup reads the shared static layoutIds table and LAYOUT_NAMES,
 * so any instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the internal binding indices used below
    public static final SparseIntArray layoutIds = new SparseIntArray(50);

    static {
        // Each layout gets a distinct index from 1 to 50, and every index needs a matching case in
        // getDataBinder(). Index 0 must never be used, because get() returns 0 for a missing key and getDataBinder()
        // treats that as "not ours". The initial capacity of 50 equals the number of entries, so
        // filling the table needs no regrowth.
        layoutIds.put(R.layout.activity_main, 1);
        layoutIds.put(R.layout.card_expire, 2);
        layoutIds.put(R.layout.collapsible_toolbar_playlist, 3);
        layoutIds.put(R.layout.dialog_keep_downloads, 4);
        layoutIds.put(R.layout.fragment_albums_list, 5);
        layoutIds.put(R.layout.fragment_artist, 6);
        layoutIds.put(R.layout.fragment_artists_list, 7);
        layoutIds.put(R.layout.fragment_base_lists, 8);
        layoutIds.put(R.layout.fragment_base_vertical_list, 9);
        layoutIds.put(R.layout.fragment_base_vertical_selector, 10);
        layoutIds.put(R.layout.fragment_downloads, 11);
        layoutIds.put(R.layout.fragment_generes, 12);
        // fragment_home gets index 13: getDataBinder() builds HomeFragmentBindingImpl for it in
        // case 13, and LAYOUT_NAMES holds its name at position 12, one less than the index.
        layoutIds.put(R.layout.fragment_home, 13);
        layoutIds.put(R.layout.fragment_intro_download, 14);
        layoutIds.put(R.layout.fragment_login, 15);
        layoutIds.put(R.layout.fragment_music_player, 16);
        layoutIds.put(R.layout.fragment_playlist, 17);
        layoutIds.put(R.layout.fragment_playlists, 18);
        layoutIds.put(R.layout.fragment_register, 19);
        layoutIds.put(R.layout.fragment_router, 20);
        layoutIds.put(R.layout.fragment_search, 21);
        layoutIds.put(R.layout.fragment_user, 22);
        layoutIds.put(R.layout.fragment_users_list, 23);
        layoutIds.put(R.layout.fragment_view_status, 24);
        // Indices follow the alphabetical order of the layout names, with the item_ layouts
        // starting at 25, and LAYOUT_NAMES repeats exactly this order so that getLayoutId() can
        // derive the index from an array position.
        layoutIds.put(R.layout.item_album, 25);
        layoutIds.put(R.layout.item_album_vertical, 26);
        layoutIds.put(R.layout.item_artist, 27);
        layoutIds.put(R.layout.item_artist_circular, 28);
        layoutIds.put(R.layout.item_artist_vertical, 29);
        layoutIds.put(R.layout.item_banner, 30);
        layoutIds.put(R.layout.item_genre, 31);
        layoutIds.put(R.layout.item_home, 32);
        layoutIds.put(R.layout.item_place_holder, 33);
        layoutIds.put(R.layout.item_playlist_horizontal, 34);
        layoutIds.put(R.layout.item_playlist_vertical, 35);
        layoutIds.put(R.layout.item_search_history, 36);
        layoutIds.put(R.layout.item_track, 37);
        layoutIds.put(R.layout.item_tracks_list_footer, 38);
        layoutIds.put(R.layout.item_user_personal_lists, 39);
        layoutIds.put(R.layout.item_user_profile, 40);
        layoutIds.put(R.layout.section_albums, 41);
        layoutIds.put(R.layout.section_biography, 42);
        layoutIds.put(R.layout.section_contributations, 43);
        layoutIds.put(R.layout.section_latest_release, 44);
        layoutIds.put(R.layout.section_playlists, 45);
        layoutIds.put(R.layout.section_related_artist, 46);
        layoutIds.put(R.layout.section_tracks, 47);
        layoutIds.put(R.layout.tool_bar, 48);
        layoutIds.put(R.layout.view_banner, 49);
        // The final entry takes index 50, which is also the last case in getDataBinder() and the
        // last name in LAYOUT_NAMES; a new layout would take 51 in all three places.
        layoutIds.put(R.layout.view_connection_error, 50);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for the one element added below; a new list is built on every call, so a caller
        // that changes the returned list does not affect later calls.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Adds the androidx base-adapters mapper as a dependency; this class itself resolves only
        // the layouts put into layoutIds.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single root view. The lifecycleOwner argument is a
     * DataBindingComponent and is passed unchanged to whichever constructor is chosen. Example:
     * layoutId R.layout.fragment_home gives index 13, and with the tag "layout/fragment_home_0"
     * the result is a new HomeFragmentBindingImpl.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent lifecycleOwner, View view, int layoutId) {
        // SparseIntArray.get does a binary search over the sorted layout ids, so the cost grows
        // with the log of the 50 entries rather than linearly.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be in the table, so views from
            // unrelated layouts are never inspected.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root has no tag fails here with a RuntimeException, before
                // any case runs, not with the per-layout IllegalArgumentException below.
                throw new RuntimeException("view must have a tag");
            }
            // The index selects which binding class to build. An index that is put in layoutIds
            // but has no case here is not an error: it skips the switch and getDataBinder() returns null.
            // Adding a layout therefore needs both the put in the static block and a case here.
            switch(localizedLayoutId) {
                // Every case has one shape: an exact tag match returns a new binding and anything
                // else throws, so no case can fall through into the next one.
                case  1:{
                    // The literal is the receiver of equals, so a tag that is not a String, or a
                    // String naming another layout, just fails the match instead of causing a
                    // ClassCastException.
                    if("layout/activity_main_0".equals(tag)) {
                        return new MainBindingImpl(lifecycleOwner, view);
                    }
                    // String concatenation puts the received tag's toString() into the message.
                    // This is the error seen when a view inflated from one layout is passed with
                    // another layout's id.
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  2:{
                    if("layout/card_expire_0".equals(tag)) {
                        return new ExpireNoticeBindingImpl(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for card_expire is invalid. Received: " + tag);
                }
                case  3:{
                    if("layout/collapsible_toolbar_playlist_0".equals(tag)) {
                        return new SongDetailBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for collapsible_toolbar_playlist is invalid. Received: " + tag);
                }
                case  4:{
                    if("layout/dialog_keep_downloads_0".equals(tag)) {
                        return new DialogButtonsBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_keep_downloads is invalid. Received: " + tag);
                }
                case  5:{
                    if("layout/fragment_albums_list_0".equals(tag)) {
                        return new ListContainerBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_albums_list is invalid. Received: " + tag);
                }
                case  6:{
                    if("layout/fragment_artist_0".equals(tag)) {
                        return new ArtistBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_artist is invalid. Received: " + tag);
                }
                case  7:{
                    if("layout/fragment_artists_list_0".equals(tag)) {
                        return new PlaylistPanelBindingImpl(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_artists_list is invalid. Received: " + tag);
                }
                case  8:{
                    if("layout/fragment_base_lists_0".equals(tag)) {
                        return new LibraryOverviewBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_base_lists is invalid. Received: " + tag);
                }
                // Indices 9 and 12 construct two different classes, GenresFragmentBinding here and
                // GenresFragmentBindingImpl in case 12, so a change to one constructor affects
                // only its own layout.
                case  9:{
                    if("layout/fragment_base_vertical_list_0".equals(tag)) {
                        return new GenresFragmentBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_base_vertical_list is invalid. Received: " + tag);
                }
                case  10:{
                    if("layout/fragment_base_vertical_selector_0".equals(tag)) {
                        return new SelectGenresBindingImpl(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_base_vertical_selector is invalid. Received: " + tag);
                }
                case  11:{
                    if("layout/fragment_downloads_0".equals(tag)) {
                        return new DownloadsBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_downloads is invalid. Received: " + tag);
                }
                case  12:{
                    if("layout/fragment_generes_0".equals(tag)) {
                        return new GenresFragmentBindingImpl(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_generes is invalid. Received: " + tag);
                }
                case  13:{
                    if("layout/fragment_home_0".equals(tag)) {
                        return new HomeFragmentBindingImpl(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                // The class built for each index is fixed in its case and not derived from the
                // layout name, so fragment_intro_download gets CheckableItemBindingImpl; renaming
                // or replacing a binding class means editing the case that uses it.
                case  14:{
                    if("layout/fragment_intro_download_0".equals(tag)) {
                        return new CheckableItemBindingImpl(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_intro_download is invalid. Received: " + tag);
                }
                case  15:{
                    if("layout/fragment_login_0".equals(tag)) {
                        return new LoginBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
                }
                case  16:{
                    if("layout/fragment_music_player_0".equals(tag)) {
                        return new PlayerBarBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_music_player is invalid. Received: " + tag);
                }
                case  17:{
                    if("layout/fragment_playlist_0".equals(tag)) {
                        return new PlaylistBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_playlist is invalid. Received: " + tag);
                }
                case  18:{
                    if("layout/fragment_playlists_0".equals(tag)) {
                        return new ContentListBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_playlists is invalid. Received: " + tag);
                }
                case  19:{
                    if("layout/fragment_register_0".equals(tag)) {
                        return new ProfileFormBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
                }
                case  20:{
                    if("layout/fragment_router_0".equals(tag)) {
                        return new UserDataBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_router is invalid. Received: " + tag);
                }
                case  21:{
                    if("layout/fragment_search_0".equals(tag)) {
                        return new SearchLayoutBindingImpl(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
                }
                case  22:{
                    if("layout/fragment_user_0".equals(tag)) {
                        return new ProfileHeaderBindingImpl(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
                }
                case  23:{
                    if("layout/fragment_users_list_0".equals(tag)) {
                        return new RecyclerFragmentBindingImpl(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_users_list is invalid. Received: " + tag);
                }
                case  24:{
                    if("layout/fragment_view_status_0".equals(tag)) {
                        return new CardExpireBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_view_status is invalid. Received: " + tag);
                }
                // Three album layouts use three separate classes: AlbumItemBinding2 here,
                // AlbumItemBindingImpl at index 26 and AlbumItemBinding at index 44. Each class
                // must keep a constructor taking a DataBindingComponent and a View.
                case  25:{
                    if("layout/item_album_0".equals(tag)) {
                        return new AlbumItemBinding2(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
                }
                case  26:{
                    if("layout/item_album_vertical_0".equals(tag)) {
                        return new AlbumItemBindingImpl(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for item_album_vertical is invalid. Received: " + tag);
                }
                case  27:{
                    if("layout/item_artist_0".equals(tag)) {
                        return new TrackCardBindingImpl(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for item_artist is invalid. Received: " + tag);
                }
                case  28:{
                    if("layout/item_artist_circular_0".equals(tag)) {
                        return new CardItemBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for item_artist_circular is invalid. Received: " + tag);
                }
                case  29:{
                    if("layout/item_artist_vertical_0".equals(tag)) {
                        return new TrackItemBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for item_artist_vertical is invalid. Received: " + tag);
                }
                case  30:{
                    if("layout/item_banner_0".equals(tag)) {
                        return new CardBannerBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
                }
                case  31:{
                    if("layout/item_genre_0".equals(tag)) {
                        return new AlbumCardBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for item_genre is invalid. Received: " + tag);
                }
                case  32:{
                    if("layout/item_home_0".equals(tag)) {
                        return new SectionHeadingBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home is invalid. Received: " + tag);
                }
                case  33:{
                    if("layout/item_place_holder_0".equals(tag)) {
                        return new RootContainerBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for item_place_holder is invalid. Received: " + tag);
                }
                case  34:{
                    if("layout/item_playlist_horizontal_0".equals(tag)) {
                        return new PlaylistCardBindingImpl(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for item_playlist_horizontal is invalid. Received: " + tag);
                }
                case  35:{
                    if("layout/item_playlist_vertical_0".equals(tag)) {
                        return new CardItemBindingImpl(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for item_playlist_vertical is invalid. Received: " + tag);
                }
                case  36:{
                    if("layout/item_search_history_0".equals(tag)) {
                        return new ItemCardBindingImpl(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
                }
                // TrackItemBinding2 here and TrackItemBinding at index 29 are distinct classes, so
                // the two track-related layouts stay in separate cases.
                case  37:{
                    if("layout/item_track_0".equals(tag)) {
                        return new TrackItemBinding2(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for item_track is invalid. Received: " + tag);
                }
                case  38:{
                    if("layout/item_tracks_list_footer_0".equals(tag)) {
                        return new ArtistsBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for item_tracks_list_footer is invalid. Received: " + tag);
                }
                case  39:{
                    if("layout/item_user_personal_lists_0".equals(tag)) {
                        return new ItemOptionsBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for item_user_personal_lists is invalid. Received: " + tag);
                }
                case  40:{
                    if("layout/item_user_profile_0".equals(tag)) {
                        return new ArrowItemBindingImpl(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for item_user_profile is invalid. Received: " + tag);
                }
                case  41:{
                    if("layout/section_albums_0".equals(tag)) {
                        return new AlbumSectionBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for section_albums is invalid. Received: " + tag);
                }
                case  42:{
                    if("layout/section_biography_0".equals(tag)) {
                        return new SubtitleBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for section_biography is invalid. Received: " + tag);
                }
                case  43:{
                    if("layout/section_contributations_0".equals(tag)) {
                        return new ContributionsBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for section_contributations is invalid. Received: " + tag);
                }
                case  44:{
                    if("layout/section_latest_release_0".equals(tag)) {
                        return new AlbumItemBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for section_latest_release is invalid. Received: " + tag);
                }
                case  45:{
                    if("layout/section_playlists_0".equals(tag)) {
                        return new PlaylistsSectionBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for section_playlists is invalid. Received: " + tag);
                }
                case  46:{
                    if("layout/section_related_artist_0".equals(tag)) {
                        return new RelatedArtistsBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for section_related_artist is invalid. Received: " + tag);
                }
                case  47:{
                    if("layout/section_tracks_0".equals(tag)) {
                        return new TracksListBindingImpl(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for section_tracks is invalid. Received: " + tag);
                }
                case  48:{
                    if("layout/tool_bar_0".equals(tag)) {
                        return new ToolbarBindingImpl(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_bar is invalid. Received: " + tag);
                }
                case  49:{
                    if("layout/view_banner_0".equals(tag)) {
                        return new ListBindingImpl(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for view_banner is invalid. Received: " + tag);
                }
                // Index 50 is the last case and matches the last put in the static block; a new
                // layout's case belongs after this one with index 51.
                case  50:{
                    if("layout/view_connection_error_0".equals(tag)) {
                        return new ConnectionErrorBinding(lifecycleOwner, view);
                    }
                    throw new IllegalArgumentException("The tag for view_connection_error is invalid. Received: " + tag);
                }
            }
        }
        // Reached when the layout id is not in the table (index 0) or when an index has no case;
        // null here means this mapper has no binding for the layout rather than an error.
        return null;
    }

    /**
     * Takes an array of root views for a layout with several roots; it uses the same layoutIds
     * table, and the tag check reads only the first view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent lifecycleOwner, View[] views, int layoutId) {
        // A null or empty array returns null before the table lookup, which also keeps the
        // views[0] access below from failing.
        if(views == null || views.length == 0) {
            return null;
        }
        // The same table as in getDataBinder() is used, so the same rule applies: 0 means the layout is not
        // handled by this mapper.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root's tag is checked; for a layout in the table, a missing tag
            // throws the same RuntimeException as the single-view method.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Layout names in index order: position i holds the layout whose index in layoutIds is i+1, so
     * fragment_home at position 12 pairs with index 13. Reordering this array without reordering
     * the puts, or the other way round, makes getLayoutId() return the wrong layout id.
     */
    private static final String[] LAYOUT_NAMES = {
            "activity_main",
            "card_expire",
            "collapsible_toolbar_playlist",
            "dialog_keep_downloads",
            "fragment_albums_list",
            "fragment_artist",
            "fragment_artists_list",
            "fragment_base_lists",
            "fragment_base_vertical_list",
            "fragment_base_vertical_selector",
            "fragment_downloads",
            "fragment_generes",
            "fragment_home",
            "fragment_intro_download",
            "fragment_login",
            "fragment_music_player",
            "fragment_playlist",
            "fragment_playlists",
            "fragment_register",
            "fragment_router",
            "fragment_search",
            "fragment_user",
            "fragment_users_list",
            "fragment_view_status",
            "item_album",
            "item_album_vertical",
            "item_artist",
            "item_artist_circular",
            "item_artist_vertical",
            "item_banner",
            "item_genre",
            "item_home",
            "item_place_holder",
            "item_playlist_horizontal",
            "item_playlist_vertical",
            "item_search_history",
            "item_track",
            "item_tracks_list_footer",
            "item_user_personal_lists",
            "item_user_profile",
            "section_albums",
            "section_biography",
            "section_contributations",
            "section_latest_release",
            "section_playlists",
            "section_related_artist",
            "section_tracks",
            "tool_bar",
            "view_banner",
            "view_connection_error"
    };

    /** Layout id for a root tag "layout/<name>_0", or 0 when the tag is not one of ours. */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 at once, the same value used for any tag that matches no name.
        if(tag == null) {
            return 0;
        }
        // Linear scan over all 50 names that builds each candidate tag string as it goes; the
        // first equal name wins and ends the scan.
        for(int i = 0; i < LAYOUT_NAMES.length; i++) {
            // Only the exact form "layout/<name>_0" matches; another suffix, a missing "layout/"
            // prefix or a different case falls through to the final return of 0.
            if(tag.equals("layout/" + LAYOUT_NAMES[i] + "_0")) {
                // Turns the position back into a layout id: indexOfValue(i + 1) finds where index
                // i+1 sits in the sparse array, and keyAt reads the layout id stored there.
                // Example: "layout/tool_bar_0" matches at i = 47, index 48 is found, and
                // R.layout.tool_bar is returned. indexOfValue scans linearly and takes the first
                // hit, so each index must be stored only once.
                return layoutIds.keyAt(layoutIds.indexOfValue(i + 1));
            }
        }
        // No name matched, so the tag belongs to a layout this mapper does not handle.
        return 0;
    }

    /**
     * Turns a binding-variable id into its name by delegating to BR.nameOf; this mapper adds no
     * lookup or fallback of its own.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return BR.nameOf(localId);
    }
}
