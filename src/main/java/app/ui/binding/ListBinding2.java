/*
 * Abstract binding exposing one RecyclerView and a bindable Playlist; ListBindingImpl sends the
 * playlist's tracks to that list.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Playlist;

public abstract class ListBinding2 extends ViewDataBinding {
    @NonNull
    public final RecyclerView recycler;

    @Bindable
    public Playlist mItems;

    public ListBinding2(Object bindingComponent, View root, int localFieldCount, RecyclerView recycler) {
        super(bindingComponent, root, localFieldCount);
        this.recycler = recycler;
    }
}
