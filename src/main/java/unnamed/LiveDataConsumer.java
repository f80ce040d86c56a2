/*
 * Rx consumer that, when a result with SUCCESS status arrives, sets the favorite flag on the
 * artist inside item and republishes item through the view model's artistResponse. Kind 0 marks
 * the artist as a favorite and kind 1 clears the flag.
 */
package unnamed;

import app.artist.sections.ArtistViewModel;
import app.model.Artist;
import app.model.BaseResource;
import app.model.ResourceStatus;

public final class LiveDataConsumer<T> implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object item;
    public final Object viewModel;

    public LiveDataConsumer(int i, Object obj, Object viewModel) {
        this.kind = i;
        this.item = obj;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        // Any status other than SUCCESS leaves the artist and the live data untouched, and the
        // incoming result's data is never read.
        if (((BaseResource) obj).status != ResourceStatus.SUCCESS) return;
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                ((Artist) ((BaseResource) this.item).data).setFavorite(Boolean.FALSE);
                ((ArtistViewModel) this.viewModel).artistResponse.postValue((BaseResource) this.item);
                return;
            }
            throw null;
        } else {
            ((Artist) ((BaseResource) this.item).data).setFavorite(Boolean.TRUE);
            ((ArtistViewModel) this.viewModel).artistResponse.postValue((BaseResource) this.item);
        }
    }
}
