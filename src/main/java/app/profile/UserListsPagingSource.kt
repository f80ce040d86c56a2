package app.profile

import app.cache.auth.MusicApiClient
import app.model.base.MediaEntity
import app.ui.media.ResourceViewModel

/**
 * Holds the user's lists, loaded through [MusicApiClient].
 */
class UserListsPagingSource(manager: MusicApiClient) : ResourceViewModel<List<MediaEntity>>(manager)
