/*
 * A View click listener that is also Serializable, so it can travel with serialized state.
 */
package app.api;

import android.view.View;

import java.io.Serializable;

public interface ClickListener extends View.OnClickListener, Serializable {

    @Override
    void onClick(View view);
}
