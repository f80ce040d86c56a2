package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.ArtistSection;

/**
 * Subclasses implement setViewModel. The constructor takes subtitleView first and titleView
 * second, and both fields are final.
 */
public abstract class DetailBinding extends ViewDataBinding {
    public final TextView subtitleView;

    public ArtistSection viewModel;

    public final TextView titleView;

    public DetailBinding(Object object, View view, int i, TextView textView, TextView textView2) {
        super(object, view, i);
        this.subtitleView = textView;
        this.titleView = textView2;
    }

    public abstract void setViewModel(ArtistSection artistSection);
}
