/*
 * Refresh hook that sets one loaded flag on the genre view model held by a binding and then calls
 * notifyIfLoaded on it.
 */
package app.ui.listeners;

import app.api.Refreshable;
import genre.viewmodel.GenreViewModel;
import app.ui.binding.LibraryOverviewBinding;
import app.ui.binding.ProfileBinding;

import java.util.Objects;

/** 
 * Marks a part of the genre view model as loaded, chosen by the action type.
 */
public final class StateUpdater implements Refreshable {

  /**
   * Marker for the binding whose view model is updated.
   */
  public interface StateTarget {}

  public final StateTarget target;
  /**
   * Only 2, 4 and 6 are acted on; any other value makes refresh do nothing.
   */
  public final int actionType;

  public StateUpdater(StateTarget target, int actionType) {
    this.target = target;
    this.actionType = actionType;
  }

  @Override
  public void refresh() {
    ProfileBinding binding = (ProfileBinding) target;
    // A null target fails here with NullPointerException before any flag is touched.
    Objects.requireNonNull(binding);

    if (this.actionType == 2) {
      GenreViewModel viewModel = binding.viewModel;
      // A binding without a view model is skipped silently.
      if (viewModel != null) {
        viewModel.setListsLoaded(true);
        // The flag is set before notifyIfLoaded runs, so that call already sees it.
        viewModel.notifyIfLoaded();
      }
    } else if (this.actionType == 4) {
      GenreViewModel viewModel = binding.viewModel;
      if (viewModel != null) {
        viewModel.setDetailsLoaded(true);
        viewModel.notifyIfLoaded();
      }
    } else if (this.actionType == 6) {
      GenreViewModel viewModel = binding.viewModel;
      if (viewModel != null) {
        viewModel.setHeaderLoaded(true);
        viewModel.notifyIfLoaded();
      }
    }
  }
}
