/*
 * Binds a UserProfile and a UserProfileInfo to a profile header. setProfile and setPlaylistInfo
 * store the value, set bit 0x1 or 0x2 and request a rebind, and executeBindings refreshes only the
 * views tied to the bits it took. The profile supplies the follower count and the info supplies
 * the avatar image and name. A full rebind (bit 0x4) writes the version label and sets the status
 * fragment's logged-out flag to true.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evderen.muzikna.R;

import app.onesignal.util.AppUtils;
import app.model.UserProfile;
import app.model.UserProfileInfo;
import app.connection.NetworkStateViewModel;
import app.ui.base2.BindingFragment;

// Data binding implementation
//--------------------------------------------------------------------------------------------------
public class ProfileHeaderBindingImpl extends ProfileHeaderBinding {

    // Databinding tracking
    public long dirtyFlags = -1;

    // Views
    public final NestedScrollView scrollView;

    public ProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills nine slots, with viewIndexes adding slots 6 to 8 for views that have
        // no binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIndexes));
    }

    private ProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root scroll view; slots 1 to 8 go to the base class in its parameter
        // order.
        super(bindingComponent, root, 0, (SimpleDraweeView) bindings[1]
                , (LinearLayout) bindings[6], (RecyclerView) bindings[8], (TextView) bindings[7]
                , (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[5]
                , (FragmentContainerView) bindings[4]);

        this.avatar.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.followersCount.setTag(null);
        this.nameText.setTag(null);
        this.versionText.setTag(null);
        this.fragmentContainer.setTag(null);
        // Tagging the root lets DataBindingUtil return this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        // Only the full-rebind bit 0x4 is left set, so the first pass fills every view and the
        // status fragment flag.
        invalidateAll();
    }

    // Databinding methods
    //----------------------------------------------------------------------------------------------

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock keeps a setter call made during the pass for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int followersCountInt = 0;
        String profileImageUrl = null;
        String nameText;

        UserProfile currentUserProfile = this.profile;
        UserProfileInfo currentUserInfo = this.playlistInfo;
        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns a null count, or a null profile, into 0, so the view then shows the
            // plural string for zero.
            followersCountInt = ViewDataBinding.safeUnbox(currentUserProfile != null ? currentUserProfile.getFollowersCount() : null);
        }

        // When the info is null or not dirty, both values stay null; the block below then clears
        // the avatar and the name, but only if 0x6 is set.
        if ((dirtyFlags & 0x6L) != 0 && currentUserInfo != null) {
            profileImageUrl = currentUserInfo.profileImageUrl;
            nameText = currentUserInfo.name;
        } else {
            nameText = null;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            AppUtils.setImageUri(this.avatar, profileImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameText);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // The count picks a plural form of followers_count, for example the one form for 1 and
            // the other form for 5 in English.
            AppUtils.setQuantityStringCompat(this.followersCount, R.plurals.followers_count, followersCountInt);
        }

        // This block runs only on a full rebind, so the label and the fragment flag are not
        // touched by later profile or info changes.
        if ((dirtyFlags & 0x4L) != 0) {
            String appName = this.versionText.getResources().getString(R.string.app_name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, appName + " version 1.4.5");
            // Inlined viewStatusFragment_setUseExpireViewOnly(true) on the status fragment container
            FragmentContainerView container = this.fragmentContainer;
            Boolean useExpireViewOnly = Boolean.TRUE;
            if (useExpireViewOnly != null) {
                // If the status fragment cannot be found at this point, the flag is not set, and
                // nothing retries it until the next full rebind.
                BindingFragment fragment = AppUtils.viewStatusFragment(container);
                if (fragment != null) {
                    ((NetworkStateViewModel) fragment.getViewModel()).isLoggedOut.setValue(useExpireViewOnly);
                }
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Assigning 0x4 replaces pending bits, but 0x4 is part of both masks 0x5 and 0x6, so
            // every view is still refreshed.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 28 sets the profile and id 30 the profile info; any other id returns false.
        if (28 == variableId) {
            setProfile((UserProfile) variable);
        } else {
            if (30 != variableId) {
                return false;
            }
            setPlaylistInfo((UserProfileInfo) variable);
        }
        return true;
    }

    @Override
    public void setProfile(UserProfile profile) {
        this.profile = profile;
        synchronized (this) {
            // Bit 0x1 falls in mask 0x5, so only the follower count is rebound.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public void setPlaylistInfo(UserProfileInfo playlistInfo) {
        this.playlistInfo = playlistInfo;
        synchronized (this) {
            // Bit 0x2 falls in mask 0x6, so only the avatar and name are rebound.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change asks for a rebind.
        return false;
    }

    // Static data
    //----------------------------------------------------------------------------------------------
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // These ids place the information layout, library text and user list in slots 6 to 8 for
        // the constructor.
        viewIndexes.put(R.id.layout_information, 6);
        viewIndexes.put(R.id.text_library, 7);
        viewIndexes.put(R.id.recycler_user_lists, 8);
    }

}
