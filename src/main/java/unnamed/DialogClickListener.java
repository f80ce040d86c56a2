/*
 * Dialog button listener that invokes the target Function0. Kind 0 skips a null callback, kind 1
 * calls it without a null check, and any other kind throws NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        // The clicked button index is ignored, so every button of the dialog triggers the same
        // callback.
        if (kind != 0) {
            if (kind == 1) {
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                return;
            }
            throw null;
        } else if (((kotlin.jvm.functions.Function0) this.target) != null) {
            ((kotlin.jvm.functions.Function0) this.target).invoke();
        }
    }
}
