/*
 * A selectable shape swatch: a clickable FrameLayout that inflates a container holding a shape
 * image and a check image, and shows any background set in XML as the shape image instead of
 * behind it. updateSelection keeps three things in step: the view's selected state, the tint on
 * the shape and whether the check is visible. The constructor calls it with false, so each swatch
 * starts unselected.
 */
package com.samsung.android.sm.widgetapp.settings.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.samsung.android.lool.R

class Shape(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    val shapeView: ImageView
    val checkView: ImageView
    val selectedColor: Int = context.getColor(
        R.color.widget_glance_settings_bg_shape_selected_color
    )
    val color: Int = context.getColor(
        R.color.widget_glance_settings_bg_shape_color
    )

    init {
        LayoutInflater.from(context).inflate(
            R.layout.glance_widget_settings_bg_shape_container, this, true
        )

        shapeView = findViewById(R.id.bg_shape)
        // The child images take no clicks, so taps land on this container, which is made clickable
        // below.
        shapeView.isClickable = false
        checkView = findViewById(R.id.check)
        checkView.isClickable = false
        checkView.setImageResource(R.drawable.bg_shape_select_check)
        isClickable = true

        // A background given in XML is drawn as the tinted shape instead of the view's background
        if (attrs != null) {
            context.obtainStyledAttributes(
                attrs,
                intArrayOf(android.R.attr.background)
            ).apply {
                try {
                    val resource = getResourceId(0, 0)
                    if (resource != 0) {
                        shapeView.setImageResource(resource)
                        // Without clearing it, the same drawable would also be drawn, untinted, as
                        // the view's background.
                        background = null
                    }
                } finally {
                    recycle()
                }
            }
        }
        updateSelection(false)
    }

    fun updateSelection(selected: Boolean) {
        isSelected = selected
        val colorToApply = if (selected) {
            selectedColor
        } else {
            color
        }
        // valueOf gives one color for every state, so the tint changes only when this method runs.
        shapeView.imageTintList = ColorStateList.valueOf(colorToApply)
        if (selected) {
            checkView.visibility = VISIBLE
        } else {
            checkView.visibility = GONE
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
