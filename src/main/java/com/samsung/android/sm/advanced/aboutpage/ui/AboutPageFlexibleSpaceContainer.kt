package com.samsung.android.sm.advanced.aboutpage.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The about page's flexible space below its content. */
class AboutPageFlexibleSpaceContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
