/*
 * A single callback that reports which View was clicked for an item.
 */
package app.api;

import android.view.View;

public interface ViewClickCallback {

    void onItemClick(View v);

}
