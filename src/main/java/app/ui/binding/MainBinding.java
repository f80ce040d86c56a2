/*
 * Abstract binding holder for the main screen that keeps the root ConstraintLayout, the bottom
 * navigation and the ViewPager as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainBinding extends ViewDataBinding {

    public final ConstraintLayout mainLayout;

    public final BottomNavigationView navigation;

    public final ViewPager viewPager;

    /**
     * Only three of the seven views passed in are stored; the coordinator, progress bar, player
     * container and loading view are reachable only through the root.
     */
    public MainBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout mainLayout, CoordinatorLayout coordinatorMain, ProgressBar loginProgress, BottomNavigationView navigation, FrameLayout playerContainer, RelativeLayout viewLoading, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);

        this.mainLayout = mainLayout;
        this.navigation = navigation;
        this.viewPager = viewPager;
    }
}
