package com.samsung.android.sdk.routines.v3.template

import android.os.Bundle

/**
 * **Dynamic Template** is a [UiTemplate] whose contents are held in the given data bundle.
 *
 * @see [UiTemplate]
 *
 */
class DynamicTemplate : UiTemplate {

    /**
     * Public, unlike SliderTemplate's constructor, so any bundle can be wrapped directly.
     */
    constructor(data: Bundle) : super(data)

    override fun toBundle(): Bundle = super.toBundle()
}
