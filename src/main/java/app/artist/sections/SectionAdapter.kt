/*
 * Renders the artist page as a list of sections, each row holding a nested list with its own
 * adapter or a single detail view. getItemViewType turns a section's type into a view type code.
 * onCreateViewHolder and createBinding turn that code into a holder class and a layout.
 * onBindViewHolder picks the binding by holder class to attach the section, the listener and the
 * nested adapter. getInnerLayoutManager exposes each nested list's layout manager to
 * NestedScrollAdapter, which receives mutable copies of the sections and the saved scroll states.
 */
package app.artist.sections

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.model.Album
import app.model.Artist
import app.model.ArtistSection
import app.model.ArtistSectionType
import app.model.Playlist
import app.model.Track
import app.ui.base2.BindingListAdapter.BaseViewHolder
import app.ui.base2.NestedScrollAdapter
import app.ui.binding.ArtistHeaderBinding
import app.ui.binding.DetailBinding
import app.ui.binding.ListBinding
import app.ui.binding.ListFragmentBinding
import app.ui.binding.RelatedArtistsBindingBase
import app.ui.binding.TrackListBinding
import app.ui.binding.TracksListBinding
import com.evderen.muzikna.R

/**
 * Positions read in getItemViewType and onBindViewHolder index this constructor list, not the copy
 * handed to the base class.
 */
class SectionAdapter(
    val sections: List<ArtistSection<*>>,
    private val interactionListener: ArtistInteractionListener,
    savedInnerScrollStates: Map<Int, Parcelable?>,
) : NestedScrollAdapter<ArtistSection<*>>(sections.toMutableList(), interactionListener, savedInnerScrollStates.toMutableMap()) {
    override fun areItemsEqual(oldItem: ArtistSection<*>, newItem: ArtistSection<*>): Boolean {
        val oSec = oldItem as ArtistSection<*>
        val nSec = newItem as ArtistSection<*>

        // A section's identity is its sectionType alone; the items inside are ignored here.
        return oSec.sectionType == nSec.sectionType
    }

    override fun areContentsEqual(oldItem: ArtistSection<*>, newItem: ArtistSection<*>): Boolean {
        val oSec = oldItem as ArtistSection<*>
        val nSec = newItem as ArtistSection<*>

        // Returns false when either section has no items. Otherwise only the first items'
        // entityIds are compared, so tracks [A, B] and [A, C] count as equal while [A] and [B] do
        // not. The branch is chosen by the old first item's class, and the new first item is cast
        // to that same class, so both sections must hold items of the same class. First items of
        // any other class count as equal.
        return !oSec.sectionItems.isNullOrEmpty() && !nSec.sectionItems.isNullOrEmpty() && when {
            oSec.sectionItems?.get(0) is Track -> {
                val oItem = oSec.sectionItems?.get(0) as Track
                val nItem = nSec.sectionItems?.get(0) as Track
                oItem.entityId == nItem.entityId
            }
            oSec.sectionItems?.get(0) is Playlist -> {
                val oPlaylist = oSec.sectionItems?.get(0) as Playlist
                val nPlaylist = nSec.sectionItems?.get(0) as Playlist

                oPlaylist.entityId == nPlaylist.entityId
            }
            oSec.sectionItems?.get(0) is Album -> {
                val oAlbum = oSec.sectionItems?.get(0) as Album
                val nAlbum = nSec.sectionItems?.get(0) as Album

                oAlbum.entityId == nAlbum.entityId
            }
            oSec.sectionItems?.get(0) is Artist -> {
                val oArtist = oSec.sectionItems?.get(0) as Artist
                val nArtist = nSec.sectionItems?.get(0) as Artist

                oArtist.entityId == nArtist.entityId
            }
            else -> {
                true
            }
        }
    }

    /**
     * Returns the nested list's layout manager so its scroll state can be kept. LATEST and
     * BIOGRAPHY rows have no nested list and give null, as does a binding of an unexpected class.
     */
    override fun getInnerLayoutManager(holder: BaseViewHolder, position: Int): RecyclerView.LayoutManager? {
        // Uses safe casts, unlike onBindViewHolder, so a binding of the wrong class yields null
        // here instead of failing.
        return when (holder) {
            is TracksHolder -> {
                (holder.binding as? TracksListBinding)?.tracksRecycler?.layoutManager
            }
            is AlbumsHolder -> {
                (holder.binding as? ListFragmentBinding)?.recyclerView?.layoutManager
            }
            is PlaylistsHolder -> {
                (holder.binding as? TrackListBinding)?.recyclerView?.layoutManager
            }
            is RelatedArtistsHolder -> {
                (holder.binding as? RelatedArtistsBindingBase)?.relatedArtistsList?.layoutManager
            }
            is ContributionsHolder -> {
                (holder.binding as? ListBinding)?.trackList?.layoutManager
            }
            else -> {
                null
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // The hard casts below rely on createBinding having inflated the layout for this
        // position's view type. For example, TOP_TRACKS gives 255, which gives section_tracks, and
        // that binding is then cast to TracksListBinding.
        val section = sections[position]

        // Stays null for a holder class not listed below, so nothing is flushed for it.
        var binding: ViewDataBinding? = null

        when (holder) {
            is TracksHolder -> {
                binding = (holder.binding as TracksListBinding).apply {
                    setTrackList(section)
                    setViewModel(interactionListener)
                    // The nested RecyclerView uses the adapter carried by the section, so its rows
                    // come from section.adapter and not from this adapter.
                    tracksRecycler.adapter = section.adapter
                }
            }
            is LatestReleaseHolder -> {
                binding = (holder.binding as ArtistHeaderBinding).apply {
                    setContributions(section)
                    // With a safe cast, an extraData of any class other than Album binds as null.
                    setArtist(section.extraData as? Album)
                    setPresenter(interactionListener)
                }
            }
            is AlbumsHolder -> {
                binding = (holder.binding as ListFragmentBinding).apply {
                    setChannelItem(section)
                    setListState(interactionListener)
                    recyclerView.adapter = section.adapter
                }
            }
            is PlaylistsHolder -> {
                binding = (holder.binding as TrackListBinding).apply {
                    setItem(section)
                    setViewModel(interactionListener)
                    recyclerView.adapter = section.adapter
                }
            }
            is RelatedArtistsHolder -> {
                binding = (holder.binding as RelatedArtistsBindingBase).apply {
                    setArtists(section)
                    setListener(interactionListener)
                    relatedArtistsList.adapter = section.adapter
                }
            }
            is ContributionsHolder -> {
                binding = (holder.binding as ListBinding).apply {
                    setItem(section)
                    setViewModel(interactionListener)
                    trackList.adapter = section.adapter
                }
            }
            is BiographyHolder -> {
                binding = (holder.binding as DetailBinding).apply {
                    // Biography has no nested list; the whole section is bound as the binding's
                    // view model.
                    setViewModel(section)
                }
            }
        }

        // Evaluates the variables just set right away, so the row shows this section's data within
        // this bind instead of on a later frame.
        binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Each code that getItemViewType returns gets its own holder class, and createBinding
        // supplies the layout; any other code goes to the base class.
        return when (viewType) {
            250 -> ContributionsHolder(createBinding(getLayoutInflater(parent), parent, viewType))
            249 -> BiographyHolder(createBinding(getLayoutInflater(parent), parent, viewType))
            251 -> RelatedArtistsHolder(createBinding(getLayoutInflater(parent), parent, viewType))
            255 -> TracksHolder(createBinding(getLayoutInflater(parent), parent, viewType))
            252 -> PlaylistsHolder(createBinding(getLayoutInflater(parent), parent, viewType))
            253 -> AlbumsHolder(createBinding(getLayoutInflater(parent), parent, viewType))
            254 -> LatestReleaseHolder(createBinding(getLayoutInflater(parent), parent, viewType))
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    // Section view types run from 249 to 255; createBinding maps each to its layout
    override fun getItemViewType(position: Int): Int {
        // For example, PLAYLISTS gives 252, which onCreateViewHolder turns into a PlaylistsHolder
        // and createBinding into section_playlists. A type not listed here falls to the base
        // class.
        return when (sections[position].sectionType) {
            ArtistSectionType.CONTRIBUTIONS -> 250
            ArtistSectionType.RELATED_ARTIST -> 251
            ArtistSectionType.LATEST -> 254
            ArtistSectionType.PLAYLISTS -> 252
            ArtistSectionType.ALBUMS -> 253
            ArtistSectionType.TOP_TRACKS -> 255
            ArtistSectionType.BIOGRAPHY -> 249
            else -> super.getItemViewType(position)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding {
        // This default layout serves 253 (albums) and any code not matched below.
        var layoutRes = R.layout.section_albums

        when (viewType) {
            249 -> {
                layoutRes = R.layout.section_biography
            }
            255 -> {
                layoutRes = R.layout.section_tracks
            }
            250 -> {
                layoutRes = R.layout.section_contributations
            }
            254 -> {
                layoutRes = R.layout.section_latest_release
            }
            252 -> {
                layoutRes = R.layout.section_playlists
            }
            251 -> {
                layoutRes = R.layout.section_related_artist
            }
        }

        // attachToParent is false because the RecyclerView adds the row view itself.
        return DataBindingUtil.inflate(inflater, layoutRes, parent, false)
    }

    /**
     * Each holder class only tags its binding, so onBindViewHolder and getInnerLayoutManager can pick
     * the section by holder type.
     */
    class TracksHolder(viewBinding: ViewDataBinding) : BaseViewHolder(viewBinding.root) {
        val binding: ViewDataBinding = viewBinding
    }

    /**
     * The LATEST row has no nested list, so getInnerLayoutManager returns null for this holder.
     */
    class LatestReleaseHolder(viewBinding: ViewDataBinding) : BaseViewHolder(viewBinding.root) {
        val binding: ViewDataBinding = viewBinding
    }

    class AlbumsHolder(viewBinding: ViewDataBinding) : BaseViewHolder(viewBinding.root) {
        val binding: ViewDataBinding = viewBinding
    }

    class PlaylistsHolder(viewBinding: ViewDataBinding) : BaseViewHolder(viewBinding.root) {
        val binding: ViewDataBinding = viewBinding
    }

    class RelatedArtistsHolder(viewBinding: ViewDataBinding) : BaseViewHolder(viewBinding.root) {
        val binding: ViewDataBinding = viewBinding
    }

    class ContributionsHolder(viewBinding: ViewDataBinding) : BaseViewHolder(viewBinding.root) {
        val binding: ViewDataBinding = viewBinding
    }

    /**
     * Created for view type 249 with section_biography. Like LATEST, it has no nested layout
     * manager.
     */
    class BiographyHolder(viewBinding: ViewDataBinding) : BaseViewHolder(viewBinding.root) {
        val binding: ViewDataBinding = viewBinding
    }
}
