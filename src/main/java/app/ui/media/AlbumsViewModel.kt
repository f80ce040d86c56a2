package app.ui.media

import app.cache.auth.MusicApiClient
import app.model.AlbumList

/**
 * Publishes an AlbumList through the shared ResourceViewModel loading flow.
 */
class AlbumsViewModel(manager: MusicApiClient) : ResourceViewModel<AlbumList>(manager)
