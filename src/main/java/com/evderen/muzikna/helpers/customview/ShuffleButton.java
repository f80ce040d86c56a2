/*
 * An image view that works as a two-state shuffle toggle. Each click advances the state, redraws
 * the shuffle icon (white when off, the bright primary color when on) and then tells an optional
 * listener which state was entered. Calling setState directly only changes the look and never
 * notifies the listener.
 */
package com.evderen.muzikna.helpers.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.evderen.muzikna.R;

public class ShuffleButton extends AppCompatImageView {
    public ShuffleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setState(ShuffleState.SHUFFLE_OFF);
    }

    public ShuffleState state;

    public ShuffleState getState() {
        return state;
    }

    public ShuffleStatesListener statesListener;

    public ShuffleStatesListener getStatesListener() {
        return statesListener;
    }

    @Override
    public boolean performClick() {
        super.performClick();

        // Steps through the enum in declaration order and wraps around. SHUFFLE_ON (0) gives
        // (0+1)%2=1, which is SHUFFLE_OFF; SHUFFLE_OFF (1) gives (1+1)%2=0, which is SHUFFLE_ON.
        int nextState = (state.ordinal() + 1) % ShuffleState.values().length;

        setState(ShuffleState.values()[nextState]);
        // The listener is optional and is called after the icon is already updated.
        if(statesListener!=null) {
            switch (state) {
                case SHUFFLE_OFF: {
                    statesListener.onShuffleOff();
                    break;
                }
                case SHUFFLE_ON: {
                    statesListener.onShuffleOn();
                    break;
                }
            }
        }
        return true;
    }

    public void setState(ShuffleState newState) {
        // Null is ignored, so state and the icon keep their previous values.
        if (newState == null)
            return;
        this.state = newState;
        switch (newState) {
            case SHUFFLE_OFF: {
                setImageResource(R.drawable.ic_shuffle_white_24dp);
                setColorFilter(getContext().getResources().getColor(R.color.white));
                break;
            }
            case SHUFFLE_ON: {
                setImageResource(R.drawable.ic_shuffle_white_24dp);
                setColorFilter(getContext().getResources().getColor(R.color.color_primary_bright));
                break;
            }
        }
    }

    public void setStatesListener(ShuffleStatesListener newStatesListener){
        this.statesListener = newStatesListener;
    }

    public interface ShuffleStatesListener{
        void onShuffleOn();
        void onShuffleOff();
    }


    public enum ShuffleState {
        SHUFFLE_ON,
        SHUFFLE_OFF
    }

}
