/*
 * An image view that cycles through three repeat states on each click: off, repeat all, and repeat
 * one. Off and on share the repeat icon and differ only in tint (white versus bright primary).
 * Repeat-one switches to the numbered icon with the primary tint. After the redraw, an optional
 * listener is told which state was entered. Calling setState directly redraws without notifying
 * the listener, so it can be used to restore a saved mode.
 */
package com.evderen.muzikna.helpers.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.evderen.muzikna.R;

public class ToggleRepeatButton extends AppCompatImageView {
    public ToggleRepeatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setState(RepeatState.REPEAT_OFF);
    }

    public RepeatState state;

    public RepeatState getState() {
        return state;
    }

    public RepeatStatesListener statesListener;

    public RepeatStatesListener getStatesListener() {
        return statesListener;
    }

    @Override
    public boolean performClick() {
        super.performClick();

        // Steps through the enum in declaration order and wraps around. REPEAT_OFF (0) goes to
        // REPEAT_ON (1), REPEAT_ON goes to REPEAT_ONE (2), and REPEAT_ONE gives (2+1)%3=0, back to
        // REPEAT_OFF.
        int nextState = (state.ordinal() + 1) % RepeatState.values().length;

        setState(RepeatState.values()[nextState]);
        // The listener is optional and is called after the icon already shows the new state.
        if(statesListener!=null) {
            switch (state) {
                case REPEAT_OFF: {
                    statesListener.onRepeatOff();
                    break;
                }
                case REPEAT_ON: {
                    statesListener.onRepeatOn();
                    break;
                }
                case REPEAT_ONE: {
                    statesListener.onRepeatOne();
                    break;
                }
            }
        }
        return true;
    }

    public void setState(RepeatState newState) {
        // Null is ignored, so state and the icon keep their previous values.
        if (newState == null)
            return;
        this.state = newState;
        switch (newState) {
            case REPEAT_OFF: {
                setImageResource(R.drawable.ic_repeat_white_24dp);
                setColorFilter(getContext().getResources().getColor(R.color.white));
                break;
            }
            case REPEAT_ON: {
                setImageResource(R.drawable.ic_repeat_white_24dp);
                setColorFilter(getContext().getResources().getColor(R.color.color_primary_bright));
                break;
            }
            case REPEAT_ONE: {
                // Only this state uses the numbered icon. It shares its tint with REPEAT_ON, so
                // the icon alone tells the two apart.
                setImageResource(R.drawable.ic_repeat_numbered_white_24dp);
                setColorFilter(getContext().getResources().getColor(R.color.color_primary_bright));
                break;
            }
        }
    }

    public void setStatesListener(RepeatStatesListener newStatesListener){
        this.statesListener = newStatesListener;
    }

    public interface RepeatStatesListener{
        void onRepeatOn();
        void onRepeatOff();
        void onRepeatOne();
    }


    public enum RepeatState {
        /**
         * Declaration order defines the click cycle. Reordering the constants changes what
         * performClick steps to, and any added constant needs a case in both switches to get an
         * icon and a callback.
         */
        REPEAT_OFF, REPEAT_ON,REPEAT_ONE
    }

}
