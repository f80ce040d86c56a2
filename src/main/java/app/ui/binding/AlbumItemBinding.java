/*
 * Binds an Album to a row with an image, a background image, a title, a release date and a track
 * count, and forwards row clicks to the action listener of the row's ArtistSection. The setters
 * set bit 1 (section) or bit 2 (album) and request a rebind, and invalidateAll sets bit 8.
 * executeBindings reads and clears the bits under the lock and refreshes every album view whenever
 * bit 2 or 8 is present. The presenter is stored without marking anything dirty, and the click
 * listener is attached only on a full refresh.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.api.ItemBindingListener;
import app.artist.sections.ArtistInteractionListener;
import app.ui.listeners.IndexedClickListener;
import app.model.Album;
import app.model.ArtistSection;
import app.onesignal.util.AppUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evderen.muzikna.R;

public class AlbumItemBinding extends ArtistHeaderBinding implements IndexedClickListener.ItemClickCallback {
    /**
     * Maps the latest-album text view by its id to slot 6 of the seven-slot array from
     * mapBindings. That view is passed to the base class but not updated here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final View.OnClickListener mCallback;

    static {
        sViewsWithIds.put(R.id.text_latest_album, 6);
    }

    public AlbumItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings.
    private AlbumItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (SimpleDraweeView) bindings[5],
                (SimpleDraweeView) bindings[4], (TextView) bindings[1], (TextView) bindings[6],
                (TextView) bindings[3], (TextView) bindings[2]);
        rootLayout.setTag(null);
        imageView.setTag(null);
        backgroundView.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        bodyView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        mCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // A click needs a non-null section with a non-null action listener, or it is dropped. The
        // album is read at click time and may be null.
        Album album = artist;
        ArtistSection section = contributions;
        if (section != null) {
            ItemBindingListener listener = section.actionListener;
            if (listener != null) {
                androidx.databinding.DataBindingUtil.getBinding(view);
                listener.bind(album, androidx.databinding.DataBindingUtil.findBinding(view), "");
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Album album = artist;
        String imageUrl = null;
        // 0xa is bit 2 (album) or bit 8 (full refresh). A section change alone (bit 1) updates no
        // view.
        long albumFlags = dirtyFlags & 0xaL;
        String releaseDate;
        String title;
        String artTransition;
        int tracksCount;
        int visibility;
        String titleTransition;
        if (albumFlags != 0L) {
            String id;
            Integer tracksCountValue;
            if (album != null) {
                id = album.getEntityId();
                releaseDate = album.getReleaseDate();
                tracksCountValue = album.getNumberOfTracks();
                title = album.getTitle();
                imageUrl = album.getImageUrl();
            } else {
                id = null;
                releaseDate = null;
                tracksCountValue = null;
                title = null;
            }
            int albumMissing;
            // A null album hides the whole row: visibility 8 is View.GONE and 0 is View.VISIBLE.
            if (album == null) {
                albumMissing = 1;
            } else {
                albumMissing = 0;
            }
            if (albumFlags != 0L) {
                dirtyFlags |= albumMissing != 0 ? 32L : 16L;
            }
            // The art and title transition names include the album id, so they differ from album
            // to album. A null album formats a null id.
            artTransition = imageView.getResources().getString(R.string.transition_art, id);
            titleTransition = titleView.getResources().getString(R.string.transition_title, id);
            // A null track count unboxes to 0.
            tracksCount = ViewDataBinding.safeUnbox(tracksCountValue);
            visibility = albumMissing != 0 ? 8 : 0;
        } else {
            artTransition = null;
            releaseDate = null;
            titleTransition = null;
            title = null;
            visibility = 0;
            tracksCount = 0;
        }
        if ((8L & dirtyFlags) != 0L) {
            rootLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            rootLayout.setVisibility(visibility);
            AppUtils.setImageUri(imageView, imageUrl);
            AppUtils.loadProcessedImage(backgroundView, imageUrl, 100);
            TextViewBindingAdapter.setText(titleView, title);
            TextView dateView = this.subtitleView;
            // Day of month, month of year and year are each read from the parsed date's own
            // chronology, in that order.
            org.joda.time.base.BaseDateTime date = AppUtils.parseDateTime(releaseDate);
            // The text is three fields of the parsed date joined by "-". Only the first two go
            // through formatNumber with grouping on.
            int firstField = date.getChronology().dayOfMonth().get(date.getMillis());
            Context context = dateView.getContext();
            String firstText = AppUtils.formatNumber(firstField, context, true);
            int middleField = date.getChronology().monthOfYear().get(date.getMillis());
            Context context1 = dateView.getContext();
            String middleText = AppUtils.formatNumber(middleField, context1, true);
            int lastField = date.getChronology().year().get(date.getMillis());
            Context context2 = dateView.getContext();
            dateView.setText(firstText + "-" + middleText + "-" + AppUtils.formatNumber(lastField, context2, false));
            // The plural form of the track-count string is chosen by tracksCount, which is 0 for a
            // missing album.
            AppUtils.setQuantityStringCompat(bodyView, R.plurals.tracks_count, tracksCount);
            // Transition names exist only from API 21, so older devices skip them.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                imageView.setTransitionName(artTransition);
                titleView.setTransitionName(titleTransition);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Id 12 is the section, 2 the album and 6 the presenter. Unknown ids return false.
        if (12 == variableId) {
            setContributions((ArtistSection) value);
            return true;
        }
        if (2 == variableId) {
            setArtist((Album) value);
            return true;
        }
        if (6 == variableId) {
            presenter = (ArtistInteractionListener) value;
            return true;
        }
        return false;
    }

    @Override
    public void setArtist(Album album) {
        artist = album;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void setContributions(ArtistSection section) {
        contributions = section;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void setPresenter(ArtistInteractionListener listener) {
        presenter = listener;
    }
}
