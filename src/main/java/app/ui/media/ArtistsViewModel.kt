package app.ui.media

import app.cache.auth.MusicApiClient
import app.model.ArtistList

/**
 * Publishes an ArtistList through the shared ResourceViewModel loading flow.
 */
class ArtistsViewModel(dataManager: MusicApiClient) : ResourceViewModel<ArtistList>(dataManager)
