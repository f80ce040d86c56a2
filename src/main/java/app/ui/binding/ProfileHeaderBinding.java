/*
 * Abstract binding base for a profile header. It keeps the avatar, the user list, the follower
 * count, the name, the version text and the status fragment container, along with the profile and
 * profile-info variables. Subclasses implement the two setters, which bind those values to the
 * views. The information layout and library text passed to the constructor are not stored as
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.model.UserProfile;
import app.model.UserProfileInfo;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

    // Databinding tracking
    public UserProfile profile;
    /**
     * The profile info supplies the avatar image and name, while the profile supplies the follower
     * count.
     */
    public UserProfileInfo playlistInfo;

    // Views
    public final SimpleDraweeView avatar;
    public final RecyclerView recyclerView;
    public final TextView followersCount;
    public final TextView nameText;
    public final TextView versionText;
    public final FragmentContainerView fragmentContainer;

    public ProfileHeaderBinding(Object bindingComponent, View root, int localFieldCount, SimpleDraweeView avatar,
                                LinearLayout informationLayout, RecyclerView recyclerView, TextView libraryText,
                                TextView followersCount, TextView nameText, TextView versionText, FragmentContainerView fragmentContainer) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.recyclerView = recyclerView;
        this.followersCount = followersCount;
        this.nameText = nameText;
        this.versionText = versionText;
        this.fragmentContainer = fragmentContainer;
    }

    /**
     * Implementations store the profile and schedule a rebind of the follower count.
     */
    public abstract void setProfile(UserProfile userProfile);

    /**
     * Implementations store the info and schedule a rebind of the avatar and name.
     */
    public abstract void setPlaylistInfo(UserProfileInfo userProfileInfo);

}
