/*
 * Hosts a single content view between two side panes and sizes all three by linear-layout weight.
 * Construction inflates dc_app_compat_flexible_space_layout into the container and then records
 * content_frame. From then on, each addView overload sends the view into that frame, so callers
 * add content as if to the container itself. applyInsets asks FlexibleSpaceWidth for a layout
 * based on the stored insets, then writes the content weight to the frame and the side width and
 * weight to both panes. It runs at construction, on configuration change and from updateLayout, so
 * a new insets value takes effect only after one of these.
 */
package com.samsung.android.sm.common.theme

import android.content.Context
import android.content.res.Configuration
import android.graphics.Insets
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.MergedDataBinderMapper

import com.samsung.android.lool.R

import databinding.DataBindingUtil
import databinding.ViewDataBinding

import bindinglibrary.BindingIds

import app.glance2.GlanceHelper

import app.flexiblespace.FlexibleSpaceWidth

open class FlexibleSpaceContainer(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet, 0) {
    /**
     * Assigned in init after inflation; while the layout is being inflated it still reads null, so
     * the inflated views reach the container through super.addView.
     */
    val contentFrame: ViewGroup?
    var insets: Insets = Insets.of(0,0,0,0)

    /**
     * True when there is an empty frame to receive a child and false when there is no frame; a
     * frame that already holds a child makes this throw, so adding a second view fails with
     * IllegalStateException.
     */
    fun hasContentFrame(): Boolean = contentFrame?.let { frame ->
        if (frame.childCount == 0) true
        else throw IllegalStateException("FlexibleSpaceContainer can host only one direct child")
    } ?: false

    /** Lays the panes out again with the insets now stored. */
    fun updateLayout() {
        applyInsets()
    }

    open fun applyInsets() {
        val startPane = findViewById<View>(R.id.content_start_pane)
        val endPane = findViewById<View>(R.id.content_end_pane)
        val frame = findViewById<View>(R.id.content_frame)
        // All three views must exist; if any is missing, no layout params change.
        if (startPane != null && endPane != null && frame != null) {
            // The FlexibleSpaceWidth argument depends only on the isSeslAtLeast180000 check.
            val layoutSpec = (if (GlanceHelper.isSeslAtLeast180000()) {
                FlexibleSpaceWidth(1)
            } else {
                FlexibleSpaceWidth(0)
            }).computeLayout(context, androidx.core.graphics.Insets.of(insets.left, insets.top, insets.right, insets.bottom))

            val contentWeight = layoutSpec.contentRatio
            val paneWeight = layoutSpec.spaceRatio
            val sidePaneWidth = layoutSpec.spaceWidthPx

            // The cast needs the frame's parent to be a LinearLayout; setLayoutParams re-sends the
            // changed params so a new layout pass follows.
            val layoutParams = frame.layoutParams as LayoutParams
            layoutParams.weight = contentWeight.toFloat()
            frame.setLayoutParams(layoutParams)
            // Both panes get the same pixel width and weight, so the two side spaces stay equal.
            applyLayoutWeight(startPane, sidePaneWidth, paneWeight)
            applyLayoutWeight(endPane, sidePaneWidth, paneWeight)
        }
    }

    /**
     * Recomputes the panes after any configuration change; being final, it leaves subclasses to
     * change the behaviour by overriding applyInsets.
     */
    final override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        applyInsets()
    }

    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    final override fun addView(view: View) {
        if (hasContentFrame()) contentFrame!!.addView(view)
        else super.addView(view)
    }

    final override fun addView(view: View, index: Int) {
        if (hasContentFrame()) contentFrame!!.addView(view, index)
        else super.addView(view, index)
    }

    final override fun addView(child: View, index: Int, width: Int) {
        if (hasContentFrame()) contentFrame!!.addView(child, index, width)
        else super.addView(child, index, width)
    }

    final override fun addView(view: View, params: ViewGroup.LayoutParams) {
        if (hasContentFrame()) contentFrame!!.addView(view, params)
        else super.addView(view, params)
    }

    final override fun addView(view: View, index: Int, params: ViewGroup.LayoutParams) {
        if (hasContentFrame()) contentFrame!!.addView(view, index, params)
        else super.addView(view, index, params)
    }

    /**
     * Clears the frame directly, bypassing the one-child check, then inflates the layout resource
     * into it; does nothing when there is no frame.
     */
    open fun setContentView(view: Int){
        if (contentFrame != null) {
            contentFrame.removeAllViews()
            LayoutInflater.from(context).inflate(view, contentFrame)
        }
    }

    /**
     * Replaces the frame's content with the binding's root; setDataBindingView also does nothing
     * when there is no frame.
     */
    open fun setDataBindingView(binding: ViewDataBinding){
        if (contentFrame != null) {
            contentFrame.removeAllViews()
            contentFrame.addView(binding.root)
            val rootView: View = binding.root
            val bindings = rootView.getTag(BindingIds.dataBinding) as ViewDataBinding?
            // A root without an attached binding is bound through the mapper
            if (bindings == null) {
                // A root with no attached binding must carry a layout-tag string that the merged
                // mapper knows; otherwise require throws IllegalArgumentException, and a layout id
                // of 0 counts as unknown.
                val tag = rootView.tag
                require(tag is String) { "View is not a binding layout" }

                val mapper: MergedDataBinderMapper = DataBindingUtil.mapper
                val layoutId =  mapper.getLayoutId(tag)
                require(layoutId != 0) { "View is not a binding layout. Tag: " + tag }
                mapper.bindRoot(layoutId, rootView)
            }
        }
    }
    companion object{
        /**
         * Sets a view's pixel width and weight; the view's params must be
         * LinearLayout.LayoutParams or the cast throws.
         */
        @JvmStatic
        fun applyLayoutWeight(view: View, width: Int, weight: Float) {
            var layoutParams = view.layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = weight.toFloat()
            layoutParams.width = width
            view.layoutParams = layoutParams
        }

    }

    init {
        // Inflation must come before the content_frame lookup, and applyInsets here gives the
        // panes their first sizes from zero insets.
        inflate(getContext(), R.layout.dc_app_compat_flexible_space_layout, this)
        contentFrame = findViewById(R.id.content_frame)
        applyInsets()
    }

}
