/*
 * Holds the root layout, a RecyclerView, and the title and subtitle text views of a list screen,
 * all final and assigned once. It also holds a mutable ItemGroup field named viewModel that a
 * concrete binding can read.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ItemGroup;

public abstract class ListScreenBinding extends ViewDataBinding {

    public ItemGroup viewModel;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;

    public ListScreenBinding(Object object0, View view0, int v, ConstraintLayout constraintLayout0, RecyclerView recyclerView0, TextView textView0, TextView textView1) {
        // The first three arguments go straight to ViewDataBinding.
        super(object0, view0, v);
        this.rootLayout = constraintLayout0;
        this.recyclerView = recyclerView0;
        this.titleText = textView0;
        this.subtitleText = textView1;
    }
}
