/*
 * Binds a GenreViewModel to a screen of four titled lists plus a status fragment. Six LiveData of
 * the view model are observed through local field slots 0 to 5; a change calls onFieldChange,
 * which sets that slot's dirty bit, and executeBindings then re-reads only the values whose bits,
 * or the view model or full-rebind bits, are set. Each list is shown or hidden together with its
 * container, the title texts follow whether a genre is set, and three titles open navigator
 * screens through onItemClick. The response LiveData drives the status fragment's empty flag and
 * status, and the action events LiveData supplies its retry action.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.muzikna.R;

import java.util.List;

import app.onesignal.util.AppUtils;
import app.api.Refreshable;
import app.ui.listeners.IndexedClickListener;
import app.ui.listeners.StateUpdater;
import app.model.BaseResource;
import app.model.ResourceStatus;
import app.model.SearchResult;
import genre.viewmodel.GenreAlbumsSource;
import genre.viewmodel.GenreArtistsSource;
import genre.viewmodel.GenrePlaylistsSource;
import genre.viewmodel.GenreViewModel;

public class LibraryOverviewBinding extends ProfileBinding implements StateUpdater.StateTarget, IndexedClickListener.ItemClickCallback {

    // Databinding tracking
    public long dirtyFlags = -1; // Bits 0-5: observed LiveData fields, 0x40: view model, 0x80: full rebind.

    // Views
    public final FrameLayout frameLayout;

    // Listeners, callbacks, and bindables
    public final Refreshable playlistsCallback;
    /**
     * The three Refreshable callbacks are StateUpdater instances carrying ids 4, 6 and 2 and are
     * handed to the lists by setListItems; the three click listeners carry ids 3, 5 and 1, which
     * onItemClick switches on.
     */
    public final Refreshable albumsCallback;
    public final Refreshable tracksCallback;
    public final View.OnClickListener createClickListener;
    public final View.OnClickListener shuffleClickListener;
    public final View.OnClickListener refreshClickListener;

    /**
     * mapBindings fills 23 slots, taking slots 14 to 22 from viewIndexes for views that have no
     * binding tag.
     */
    public LibraryOverviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, viewIndexes));
    }

    /**
     * A local field count of 6 reserves one observer slot for each LiveData registered in
     * executeBindings.
     */
    private LibraryOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
                , (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[10], (NestedScrollView) bindings[14], (RecyclerView) bindings[6], (RecyclerView) bindings[9]
                , (RecyclerView) bindings[3], (RecyclerView) bindings[12], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[2]
                , (TextView) bindings[11], (TextView) bindings[17], (TextView) bindings[19], (TextView) bindings[15], (TextView) bindings[18]
                , (TextView) bindings[20], (TextView) bindings[16], (TextView) bindings[22], (TextView) bindings[21], (FragmentContainerView) bindings[13]);
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.headerContainer.setTag(null);
        this.bodyContainer.setTag(null);
        this.contentContainer.setTag(null);
        this.footerContainer.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.firstList.setTag(null);
        this.secondList.setTag(null);
        this.thirdList.setTag(null);
        this.fourthList.setTag(null);
        this.thirdListTitleText.setTag(null);
        this.secondListTitleText.setTag(null);
        this.fourthListTitleText.setTag(null);
        this.firstListTitleText.setTag(null);
        this.fragmentContainer.setTag(null);
        // Tagging the root lets DataBindingUtil find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        this.playlistsCallback = new StateUpdater(this, 4);
        this.createClickListener = new IndexedClickListener(this, 3);
        this.albumsCallback = new StateUpdater(this, 6);
        this.tracksCallback = new StateUpdater(this, 2);
        this.shuffleClickListener = new IndexedClickListener(this, 5);
        this.refreshClickListener = new IndexedClickListener(this, 1);
        // The constructor leaves only the full-rebind bit 0x80, so the first pass runs every
        // block, registers all six LiveData and attaches the title click listeners.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int id, View view) {
        // Each case builds a genre source from the current view model and opens it through the
        // navigator: id 3 opens tracks from a playlists source, id 5 albums and id 1 artists. With
        // a null view model, or any other id, nothing happens.
        switch (id) {
            case 3: {
                GenreViewModel vm = this.viewModel;
                if ((vm != null)) {
                    GenrePlaylistsSource target = new GenrePlaylistsSource(vm);
                    vm.getNavigator().showTrack(target);
                }
                return;
            }
            case 5: {
                GenreViewModel vm = this.viewModel;
                if ((vm != null)) {
                    GenreAlbumsSource target = new GenreAlbumsSource(vm);
                    vm.getNavigator().showAlbum(target);
                }
                return;
            }
            case 1: {
                GenreViewModel vm = this.viewModel;
                if ((vm != null)) {
                    GenreArtistsSource target = new GenreArtistsSource(vm);
                    vm.getNavigator().showArtist(target);
                }
                return;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock keeps bits set meanwhile by LiveData
        // callbacks or setViewModel for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        GenreViewModel viewModel = this.viewModel;
        List<?> tracks = null;
        int tracksVisibility = 0;
        List<?> albums = null;
        int albumsVisibility = 0;
        List<?> contents = null;
        int contentsVisibility = 0;
        List<?> artistLists = null;
        int artistListsVisibility = 0;
        int genreVisibility = 0;
        kotlin.jvm.functions.Function0 retryAction = null;
        ResourceStatus status = null;
        boolean currentDataNull = false;
        // 0xff covers the six slot bits, the view-model bit 0x40 and the full-rebind bit 0x80;
        // bits from 0x100 up are only set during this pass.
        if ((0xffL & dirtyFlags) != 0) {
            // Each block's mask is 0xC0 plus its own slot bit, so a new view model or a full
            // rebind re-reads every LiveData, while a single LiveData change re-reads only its own
            // block.
            if ((dirtyFlags & 0xC1L) != 0) {
                LiveData<?> liveData = viewModel != null ? viewModel.artists : null;
                // updateLiveDataRegistration moves slot 0 onto the current LiveData, or clears it
                // when the view model is null, so later changes reach onFieldChange with id 0.
                updateLiveDataRegistration(0, liveData);
                artistLists = liveData != null ? (List<?>) liveData.getValue() : null;
                // Only a non-null empty list hides the section: a null list counts as content and
                // stays VISIBLE, an empty list gives GONE, and a one-item list gives VISIBLE.
                boolean hasArtistLists = !(artistLists != null ? artistLists.isEmpty() : false);
                if ((dirtyFlags & 0xC1L) != 0) {
                    // The derived bits from 0x400 up record which branch was taken; among them
                    // only 0x100 is read later.
                    dirtyFlags |= hasArtistLists ? 0x80000L : 0x40000L;
                }
                artistListsVisibility = !hasArtistLists ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xC2L) != 0) {
                LiveData<?> liveData2 = viewModel != null ? viewModel.actionEvents : null;
                updateLiveDataRegistration(1, liveData2);
                // The action-event value is used as the retry action applied to the status
                // fragment further down.
                retryAction = liveData2 != null ? (kotlin.jvm.functions.Function0) liveData2.getValue() : null;
            }
            if ((dirtyFlags & 0xC4L) != 0) {
                LiveData<?> liveData3 = viewModel != null ? viewModel.responseLiveData : null;
                updateLiveDataRegistration(2, liveData3);
                // The resource's status and data are read together; a null LiveData or a null
                // value leaves the status null and the data null.
                BaseResource responseLiveDataValue = liveData3 != null ? (BaseResource) liveData3.getValue() : null;
                SearchResult data = null;
                if (responseLiveDataValue != null) {
                    status = responseLiveDataValue.status;
                    data = (SearchResult) responseLiveDataValue.data;
                }
                // Bit 0x100 marks a response whose data is not null, and bit 0x200 marks one whose
                // data is null, which the empty check below reads.
                currentDataNull = data == null;
                if ((dirtyFlags & 0xC4L) != 0) {
                    dirtyFlags |= currentDataNull ? 0x200L : 0x100L;
                }
            }
            if ((dirtyFlags & 0xC0L) != 0) {
                // Genre visibility depends only on the view model and a full rebind, so it is not
                // observed and updates only when the view model is set again or everything is
                // invalidated.
                boolean hasGenre = (viewModel != null ? viewModel.genre : null) != null;
                if ((dirtyFlags & 0xC0L) != 0) {
                    dirtyFlags |= hasGenre ? 0x800L : 0x400L;
                }
                genreVisibility = !hasGenre ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xC8L) != 0) {
                LiveData<?> liveData4 = viewModel != null ? viewModel.playlists : null;
                updateLiveDataRegistration(3, liveData4);
                contents = liveData4 != null ? (List<?>) liveData4.getValue() : null;
                boolean hasContents = !(contents != null ? contents.isEmpty() : false);
                if ((dirtyFlags & 0xC8L) != 0) {
                    dirtyFlags |= hasContents ? 0x8000L : 0x4000L;
                }
                contentsVisibility = !hasContents ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xD0L) != 0) {
                LiveData<?> liveData5 = viewModel != null ? viewModel.tracks : null;
                updateLiveDataRegistration(4, liveData5);
                tracks = liveData5 != null ? (List<?>) liveData5.getValue() : null;
                boolean hasTracks = !(tracks != null ? tracks.isEmpty() : false);
                if ((dirtyFlags & 0xD0L) != 0) {
                    dirtyFlags |= hasTracks ? 0x20000L : 0x10000L;
                }
                tracksVisibility = !hasTracks ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xE0L) != 0) {
                LiveData<?> liveData6 = viewModel != null ? viewModel.albums : null;
                updateLiveDataRegistration(5, liveData6);
                albums = liveData6 != null ? (List<?>) liveData6.getValue() : null;
                boolean hasAlbums = !(albums != null ? albums.isEmpty() : false);
                if ((dirtyFlags & 0xE0L) != 0) {
                    dirtyFlags |= hasAlbums ? 0x2000L : 0x1000L;
                }
                albumsVisibility = !hasAlbums ? View.GONE : View.VISIBLE;
            }
        }

        // The status view counts as empty when there is no data, otherwise the view model decides.
        boolean isEmpty = (dirtyFlags & 0x100L) != 0 && viewModel != null ? viewModel.hasNoItems() : false;
        // Example: a response whose data is null leaves 0x100 clear, so the line above yields
        // false, and this branch then sets true; a response with data sets 0x100, and hasNoItems
        // decides.
        if ((dirtyFlags & 0xC4L) != 0) {
            if (currentDataNull) {
                isEmpty = true;
            }
        } else {
            isEmpty = false;
        }
        // The tracks list feeds the first list and header, albums the second list and body,
        // playlists the third list and content area, and artists the fourth list and footer, each
        // container sharing its list's visibility.
        if ((dirtyFlags & 0xD0L) != 0) {
            this.headerContainer.setVisibility((tracksVisibility));
            this.firstList.setVisibility((tracksVisibility));
            AppUtils.setListItems(this.firstList, tracks, this.playlistsCallback);
        }
        if ((dirtyFlags & 0xE0L) != 0) {
            this.bodyContainer.setVisibility((albumsVisibility));
            this.secondList.setVisibility((albumsVisibility));
            AppUtils.setListItems(this.secondList, albums, this.albumsCallback);
        }
        if ((dirtyFlags & 0xC8L) != 0) {
            this.contentContainer.setVisibility((contentsVisibility));
            this.thirdList.setVisibility((contentsVisibility));
            AppUtils.setListItems(this.thirdList, contents, this.tracksCallback);
        }
        if ((dirtyFlags & 0xC1L) != 0) {
            this.footerContainer.setVisibility((artistListsVisibility));
            this.fourthList.setVisibility((artistListsVisibility));
            // The artist list gets no state callback, unlike the other three lists.
            AppUtils.setListItems(this.fourthList, artistLists, null);
        }
        // These listeners never change after construction, so they are attached only on a full
        // rebind; the first list title gets none.
        if ((dirtyFlags & 0x80L) != 0) {
            this.thirdListTitleText.setOnClickListener(this.createClickListener);
            this.secondListTitleText.setOnClickListener(this.shuffleClickListener);
            this.fourthListTitleText.setOnClickListener(this.refreshClickListener);
        }
        // All four titles share one visibility, which follows whether the view model has a genre.
        if ((dirtyFlags & 0xC0L) != 0) {
            this.thirdListTitleText.setVisibility((genreVisibility));
            this.secondListTitleText.setVisibility((genreVisibility));
            this.fourthListTitleText.setVisibility((genreVisibility));
            this.firstListTitleText.setVisibility((genreVisibility));
        }
        // The empty flag is applied before the status, and both apply only when the response slot,
        // the view model or a full rebind is dirty.
        if ((dirtyFlags & 0xC4L) != 0) {
            AppUtils.setViewStatusIsEmpty(this.fragmentContainer, isEmpty);
            AppUtils.setViewStatus(this.fragmentContainer, status);
        }
        // The retry action is refreshed only when the action events slot, the view model or a full
        // rebind is dirty.
        if ((dirtyFlags & 0xC2L) != 0) {
            AppUtils.setViewStatusOnRetry(this.fragmentContainer, retryAction);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Derived bits cannot remain here, because they exist only in the local copy inside
        // executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x80 replaces any pending slot bits, which is harmless because 0x80
            // re-runs every block.
            this.dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object data, int status) {
        // The slot numbers match the first argument of each updateLiveDataRegistration call in
        // executeBindings; any other slot reports no change.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelArtists((androidx.lifecycle.MutableLiveData) data, status);
            }
            case 1: {
                return onChangeViewModelActionEvents((androidx.lifecycle.MutableLiveData) data, status);
            }
            case 2: {
                return onChangeViewModelResponseLiveData((androidx.lifecycle.MutableLiveData) data, status);
            }
            case 3: {
                return onChangeViewModelPlaylists((androidx.lifecycle.MutableLiveData) data, status);
            }
            case 4: {
                return onChangeViewModelTracks((androidx.lifecycle.MutableLiveData) data, status);
            }
            case 5: {
                return onChangeViewModelAlbums((androidx.lifecycle.MutableLiveData) data, status);
            }
        }
        return false;
    }

    /**
     * Only a field id of 0, meaning the whole value changed, sets this slot's bit; returning true
     * tells the base class that a rebind is needed.
     */
    private boolean onChangeViewModelArtists(androidx.lifecycle.MutableLiveData liveDataHolder, int status) {
        if (status == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, bit 0x2, re-runs only the retry action block.
     */
    private boolean onChangeViewModelActionEvents(androidx.lifecycle.MutableLiveData liveDataHolder, int status) {
        if (status == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, bit 0x4, re-runs the response block, which updates the status, the empty flag and
     * the derived bits 0x100 and 0x200.
     */
    private boolean onChangeViewModelResponseLiveData(androidx.lifecycle.MutableLiveData liveDataHolder, int status) {
        if (status == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, bit 0x8, refreshes the third list and the content container.
     */
    private boolean onChangeViewModelPlaylists(androidx.lifecycle.MutableLiveData liveDataHolder, int status) {
        if (status == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, bit 0x10, refreshes the first list and the header container.
     */
    private boolean onChangeViewModelTracks(androidx.lifecycle.MutableLiveData liveDataHolder, int status) {
        if (status == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, bit 0x20, refreshes the second list and the body container.
     */
    private boolean onChangeViewModelAlbums(androidx.lifecycle.MutableLiveData liveDataHolder, int status) {
        if (status == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 31 is the only variable this layout accepts; every other id returns false.
        if (31 == variableId) {
            setViewModel((GenreViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(GenreViewModel viewModel) {
        // Bit 0x40 is part of every block mask, so the next pass re-registers all six LiveData of
        // the new view model and drops the old ones.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    // Static data
    //----------------------------------------------------------------------------------------------
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // These entries let mapBindings store untagged views by their ids in slots 14 to 22, which
        // the constructor then passes to the base class.
        viewIndexes.put(R.id.nestedScrollView, 14);
        viewIndexes.put(R.id.text_playlists, 15);
        viewIndexes.put(R.id.text_subtitle_playlists, 16);
        viewIndexes.put(R.id.text_albums, 17);
        viewIndexes.put(R.id.text_subtitle_albums, 18);
        viewIndexes.put(R.id.text_artists, 19);
        viewIndexes.put(R.id.text_subtitle_artists, 20);
        viewIndexes.put(R.id.text_tracks, 21);
        viewIndexes.put(R.id.text_subtitle_tracks, 22);
    }

}
