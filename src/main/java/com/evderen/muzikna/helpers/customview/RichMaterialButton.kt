package com.evderen.muzikna.helpers.customview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * A button wrapper that takes [Float]s as a value for [MaterialButton.setInsetTop] and
 * [MaterialButton.setInsetBottom]
 */
class RichMaterialButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs) {
    
    fun setInsetBottom(value: Float) {
        // The fraction is dropped toward zero; e.g. 6.9f becomes 6 px.
        super.setInsetBottom(value.toInt())
    }

    fun setInsetTop(value: Float) {
        super.setInsetTop(value.toInt())
    }
    
}
