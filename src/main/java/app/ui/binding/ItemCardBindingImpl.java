/*
 * Binds a card to a MediaSummary and handles its two clicks. The setters record dirty bits and
 * request a rebind. executeBindings then pushes the image URI, the texts and the shared-element
 * transition names to the views. On a click, id 1 (the root) rebuilds an Album, Playlist or Artist
 * from the summary and navigates to it. Id 2 (the thumbnail) runs the search-history delete for
 * the entry's id, then removes the entry from the adapter's list.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.MusicRepository;
import app.data.dao.SearchHistoryDaoImpl;
import app.ui.listeners.IndexedClickListener;
import app.model.Album;
import app.model.Artist;
import app.model.MediaSummary;
import app.model.Playlist;
import app.navigation.analytics.ItemNavigator;
import app.ui.search.SearchHistoryAdapter;
import app.onesignal.util.AppUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evderen.muzikna.R;
import com.evderen.muzikna.repository.db.MusicDB;

/**
 * Acts as its own click callback, so both listeners read the current mItem and mPlaylist at click
 * time rather than at bind time.
 */
public class ItemCardBindingImpl extends ItemCardBinding implements IndexedClickListener.ItemClickCallback {
    @NonNull
    public final ConstraintLayout mRootView;
    public final android.view.View.OnClickListener mTitleClickListener;
    public final android.view.View.OnClickListener mItemClickListener;

    public ItemCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots from the layout's binding tags: 0 is the root, 1
        // subtitleText, 2 titleText, 3 thumbnailImage and 4 artworkImage.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }
    private ItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (SimpleDraweeView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.thumbnailImage.setTag(null);
        this.artworkImage.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // This tag is what DataBindingUtil.findBinding looks up in onItemClick to hand this
        // binding to the navigator.
        root.setTag(R.id.dataBinding, this);
        // The second argument is the id that onItemClick switches on: 2 for the listener later put
        // on thumbnailImage, 1 for the one on the root.
        this.mTitleClickListener = new IndexedClickListener(ItemCardBindingImpl.this, 2);
        this.mItemClickListener = new IndexedClickListener(ItemCardBindingImpl.this, 1);
        // Sets the flags to 0x4 so the first executeBindings both attaches the listeners and binds
        // the summary views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes id 1 to setItem and id 9 to setItemModel, the same ids those setters pass to
     * notifyPropertyChanged; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((SearchHistoryAdapter) variable);
        }
        else if (9 == variableId) {
            setItemModel((MediaSummary) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1, which no branch of executeBindings tests; the adapter is read only in
     * onItemClick.
     */
    @Override
    public void setItem(@Nullable SearchHistoryAdapter Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public void setItemModel(@Nullable MediaSummary ItemModel) {
        this.mPlaylist = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Bits: 0x1 is the adapter, 0x2 the summary, 0x4 full invalidation. The flags are copied and
     * cleared under the lock, so a setter called during the pass leaves its bit for the next pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String entityType = null;
        String imageUrl = null;
        String entityId = null;
        String title = null;
        String transitionTitle = null;
        MediaSummary playlist = mPlaylist;
        String transitionArt = null;

        // Mask 0x6 is true after setItemModel or invalidateAll. With a null summary every derived
        // field stays null, and the null entityId is still used as the format argument for both
        // transition-name strings.
        if ((dirtyFlags & 0x6L) != 0) {


                if (playlist != null) {
                    // read playlist.entityType
                    entityType = playlist.getEntityType();
                    // read playlist.imageUrl
                    imageUrl = playlist.getImageUrl();
                    // read playlist.entityId
                    entityId = playlist.getEntityId();
                    // read playlist.title
                    title = playlist.getTitle();
                }


                // read context.getString(R.string.transition_art, playlist.entityId)
                transitionArt = artworkImage.getResources().getString(R.string.transition_art, entityId);
                // read context.getString(R.string.transition_title, playlist.entityId)
                transitionTitle = subtitleText.getResources().getString(R.string.transition_title, entityId);
        }
        // Only a full invalidation reattaches the two listeners, since neither setter sets 0x4.
        // The listeners are final fields, so attaching them once is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            this.thumbnailImage.setOnClickListener(mTitleClickListener);
            this.mRootView.setOnClickListener(mItemClickListener);
        }
        // setTransitionName exists only from API 21. Older devices skip the transition names but
        // still get the image and the texts; titleText shows the entity type and subtitleText the
        // title.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 21

            if(getBuildSdkInt() >= 21) {
                this.artworkImage.setTransitionName(transitionArt);
                this.subtitleText.setTransitionName(transitionTitle);
            }
            AppUtils.setImageUri(this.artworkImage, imageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, entityType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, title);
        }
    }
    /**
     * Dispatches on the listener id. Both branches do nothing while mItem is null.
     */
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        SearchHistoryAdapter item = mItem;
        // playlist
        MediaSummary playlist = mPlaylist;


        switch(callbackId) {
            case 1: {
                if ((item) != (null)) {
                    // opens the entry according to its type
                    ViewDataBinding binding = androidx.databinding.DataBindingUtil.findBinding(callbackArg_0);
                    // The type string picks which model is rebuilt: the id, title and image URL
                    // are copied into an Album, a Playlist or an Artist. Any other string matches
                    // no case, so no navigation happens.
                    switch (playlist.getEntityType()) {
                        case "Album": {
                            Album album = new Album(playlist.getEntityId());
                            album.setTitle(playlist.getTitle());
                            album.setCoverSmall(playlist.getImageUrl());
                            ItemNavigator.INSTANCE.navigate(album, item.fragment, binding, "");
                            break;
                        }
                        case "Playlist": {
                            Playlist entityPlaylist = new Playlist(playlist.getEntityId());
                            entityPlaylist.setTitle(playlist.getTitle());
                            entityPlaylist.setPictureSmall(playlist.getImageUrl());
                            ItemNavigator.INSTANCE.navigate(entityPlaylist, item.fragment, binding, "");
                            break;
                        }
                        case "Artist": {
                            Artist artist = new Artist(playlist.getEntityId());
                            artist.setName(playlist.getTitle());
                            artist.setPictureMedium(playlist.getImageUrl());
                            ItemNavigator.INSTANCE.navigate(artist, item.fragment, binding, "");
                            break;
                        }
                    }
                }
                break;
            }
            case 2: {
                if ((item) != (null)) {
                    // removes the entry from the stored search history and from the list
                    int index = item.items.indexOf(playlist);
                    if (index != -1) {
                        MusicRepository repository = MusicRepository.instance;
                        String id = playlist.getEntityId();
                        // Uses the DAO's prepared delete statement directly. It is acquired here
                        // and must be released in the finally block so it can be reused.
                        SearchHistoryDaoImpl dao = (SearchHistoryDaoImpl) MusicDB.getInstance(repository.context).searchHistoryDao();
                        dao.db.assertNotSuspendingTransaction();
                        SupportSQLiteStatement statement = dao.deleteStatement.acquire();
                        if (id == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(1, id);
                        }
                        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                        // endTransaction rolls the delete back. The statement is still released,
                        // and the exception leaves before the list is changed.
                        dao.db.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            dao.db.setTransactionSuccessful();
                        } finally {
                            dao.db.endTransaction();
                            dao.deleteStatement.release(statement);
                        }
                        // The index was taken before the removal, so notifyItemRemoved reports the
                        // position the entry held. For example, removing the entry at 2 of 5
                        // notifies position 2 while the last two entries shift up.
                        item.items.remove(playlist);
                        item.notifyItemRemoved(index);
                    }
                }
                break;
            }
        }
    }
    /**
     * Declared all ones, but the constructor's invalidateAll replaces it with 0x4 before any
     * binding pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
