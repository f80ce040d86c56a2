/*
 * Base type for a genre profile screen binding. It exposes four RecyclerViews and four title
 * TextViews, header, body, content and footer ConstraintLayouts, and a fragment container. The
 * GenreViewModel variable is set through an abstract setter that a subclass implements, and is
 * kept in a public field. View references are filled once by the constructor and never reassigned,
 * so the subclass sees the same instances for the binding's lifetime.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import genre.viewmodel.GenreViewModel;

public abstract class ProfileBinding extends ViewDataBinding {


    public GenreViewModel viewModel;

    public abstract void setViewModel(GenreViewModel viewModel);


    public final TextView secondListTitleText;
    public final RecyclerView thirdList;
    public final RecyclerView firstList;

    public final ConstraintLayout headerContainer;
    public final ConstraintLayout contentContainer;
    public final ConstraintLayout bodyContainer;
    public final ConstraintLayout footerContainer;

    public final RecyclerView fourthList;

    public final TextView thirdListTitleText;

    public final TextView firstListTitleText;
    public final RecyclerView secondList;
    public final TextView fourthListTitleText;

    public final FragmentContainerView fragmentContainer;

    /**
     * The subclass passes views it has already located in the inflated layout. Each stored view
     * field is final and is assigned only here, in the same order as the parameters: containers,
     * then lists, then list titles, then the fragment container.
     */
    public ProfileBinding(Object _bindingComponent,
                          View root_,
                          int localFieldCount,
                          ConstraintLayout headerContainer, ConstraintLayout bodyContainer, ConstraintLayout contentContainer, ConstraintLayout footerContainer,
                          NestedScrollView nestedScroll,
                          RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList, RecyclerView fourthList,
                          TextView firstListTitleText, TextView secondListTitleText, TextView thirdListTitleText, TextView fourthListTitleText,
                          TextView titleText, TextView subtitleText, TextView nameText, TextView countText, TextView artistInfoLink, TextView fansText, TextView playingCountText, TextView randomText,
                          FragmentContainerView fragmentContainer) {
        super(_bindingComponent, root_, localFieldCount);
        this.headerContainer = headerContainer;
        this.bodyContainer = bodyContainer;
        this.contentContainer = contentContainer;
        this.footerContainer = footerContainer;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;

        this.firstListTitleText = firstListTitleText;
        this.secondListTitleText = secondListTitleText;
        this.thirdListTitleText = thirdListTitleText;
        this.fourthListTitleText = fourthListTitleText;

        this.fragmentContainer = fragmentContainer;
    }


}
