/*
 * Shows a two-row library menu on the user profile, one row for favourite playlists and one for
 * the user's own playlists. onCreateView resets the item list, and onViewCreated wires a vertical
 * RecyclerView to a UserProfileAdapter and submits both ProfileLibraryItems. Each row carries a
 * PlaylistClickListener. A click builds an argument bundle from a page loader, a title and a
 * number, then navigates to userListsFragment.
 */
package com.evderen.muzikna.ui.profile

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.onesignal.util.AppUtils
import com.evderen.muzikna.R
import app.model.ProfileLibraryItem
import app.ui.base2.BaseFragment
import app.profile.RecentPageLoader
import app.profile.SessionPageLoader
import app.profile.UserProfileAdapter

class UserPlaylistsFragment : BaseFragment() {
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Recreated empty in each onCreateView, because onViewCreated adds two rows every time.
     * Without the reset, returning to the fragment would show the rows twice.
     */
    private var items: ArrayList<ProfileLibraryItem>? = null
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewDestroyed() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        items = arrayListOf()
        return inflater.inflate(
            R.layout.fragment_user_playlists,
            container,
            false
        )
    }



    private var adapter: UserProfileAdapter? = null
    /**
     * Set in onAttach and used only to load the row icons. If it is not set, the icons are null.
     */
    private var activity: Activity? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = UserProfileAdapter()
        val list = view.findViewById<RecyclerView>(R.id.recycler_user_lists)
        list.let {
            it.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }
        // The first row, favourite playlists, uses listener type 1. The second row, user
        // playlists, uses type 0.
        items?.add(
            ProfileLibraryItem(
                0,
                activity?.resources?.getDrawable(R.drawable.ic_heart_filled_white_24dp),
                getString(R.string.favorite_playlist),
                clickListener = PlaylistClickListener(
                    1,
                    this
                )
            )
        )

        items?.add(
            ProfileLibraryItem(
                1,
                activity?.resources?.getDrawable(R.drawable.ic_playlists_white_24dp),
                getString(R.string.user_playlists),
                clickListener = PlaylistClickListener(
                    0,
                    this
                )
            )
        )
        adapter?.submitList(items)
    }
    /**
     * Maps a row type to the arguments for userListsFragment. Type 1 passes RecentPageLoader, the
     * favorite_playlist title and 1. Type 0 passes SessionPageLoader, the user_playlists title and
     * -1. Any other type throws IllegalStateException.
     */
    private class PlaylistClickListener(
        private val type: Int,
        private val fragment: UserPlaylistsFragment
    ) :
        View.OnClickListener {

        override fun onClick(v: View) {
            when (type) {
                1 -> {
                    val bundle: Bundle =
                        AppUtils.createBundle(
                            RecentPageLoader,
                            fragment.getString(R.string.favorite_playlist),
                            1
                        )
                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.userListsFragment, bundle, null, null)
                }
                // The user_playlists title passed here is the string UserListsFragment checks in
                // onResume before adding its add-playlist action.
                0 -> {
                    val bundle: Bundle =
                        AppUtils.createBundle(
                            SessionPageLoader,
                            fragment.getString(R.string.user_playlists),
                            -1
                        )
                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.userListsFragment, bundle, null, null)
                }
                else -> throw IllegalStateException()
            }
        }
    }
}
