/*
 * Implements several unrelated one-argument callbacks in one class, where `kind` picks the
 * behaviour and `state`, `source` and `extra` hold the values each branch casts back out. Kind 0
 * fills a `WorkerRequest` with a `CallbackRequest` that carries a callback name, a widget id and
 * the action parameters, marshalled as a `Bundle`. Kind 1 is a node-traversal visitor that stops
 * at a drop target. Kind 2 is a focus-search predicate. Any other kind draws an embedded view onto
 * a paint scope's canvas.
 */
package app.glance.actions

import android.os.Parcel
import android.view.View

import androidx.core.os.bundleOf
import androidx.glance.appwidget.protobuf.i_2

import com.google.android.material.datepicker.d_2

import compose.node.LayoutNode
import compose.node.NodeOwner
import compose.node.NodeUtils
import compose.node.SummaryViews

import dragdrop.DragDropManager
import dragdrop.DropTargetNode

import drawing.PaintScope


import focus.AnimationSource

import app.widget.util.isPositionInBounds

import graphics.CanvasUtils

import interop.EmbeddedViewHolder

import params.CallbackParameters
import params.ParameterKey

import platform.ComposeHostView

import requests.CallbackRequest
import requests.WorkerRequest
import requests.WorkerRequestBuilder

import glance.widget.util.packDragPosition

import widgets.WidgetId

import java.util.ArrayList
import java.util.Collections

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ActionLambda(
    @JvmField val state: Any?,
    @JvmField val source: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Fixes kind 2. `state` is the focus target to skip, `source` is the `d_2` whose `c` must
     * never be reached, and `extra` is the predicate applied to every other target.
     */
    constructor(
        focusTarget: AnimationSource,
        searchState: d_2,
        predicate: Function1<*, *>,
    ) : this(focusTarget, searchState, predicate, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(event: Any?): Any? = when (kind) {
        0 -> {
            val scope = event as WorkerRequestBuilder
            val key = state as String
            val parameters = source as WidgetId
            val callback = extra as CallbackParameters

            val builder = CallbackRequest.newBuilder()
            builder.c()
            CallbackRequest.setCallbackName(builder.b as CallbackRequest, key)
            builder.c()
            CallbackRequest.setWidgetId(builder.b as CallbackRequest, parameters.value)

            // each parameter is stored under its key's name
            val map = Collections.unmodifiableMap(callback.parameterMap)
            // Pairs each `ParameterKey`'s name with its value in map iteration order. If two keys
            // share a name, `bundleOf` keeps the later value.
            val activityParams = ArrayList<Pair<String, Any?>>(map.size)
            for ((actionParameterKey, value) in map) {
                activityParams.add(Pair((actionParameterKey as ParameterKey).name, value))
            }
            // The whole parameter set is nested as one inner `Bundle` under a single fixed key, so
            // the receiver has to unpack that key first.
            val bundle = bundleOf(
                Pair("ActionCallbackBroadcastReceiver:parameters", bundleOf(*activityParams.toTypedArray())),
            )

            // the parameters travel as a marshalled Bundle
            val parcel = Parcel.obtain()
            bundle.writeToParcel(parcel, 0)
            val bytes = parcel.marshall()
            // Recycling is safe at this point because `marshall` has already returned its own byte
            // array.
            parcel.recycle()
            val parameterBytes = i_2.g(bytes, 0, bytes.size)
            builder.c()
            CallbackRequest.setParameters(builder.b as CallbackRequest, parameterBytes)
            // The finished callback proto is then set on the outer request being built by `scope`.
            // The branch returns `Unit` because it only mutates the builder.
            val proto = builder.a() as CallbackRequest

            scope.c()
            WorkerRequest.setCallbackRequest(scope.b as WorkerRequest, proto)
            Unit
        }

        1 -> {
            val it = event as LayoutNode
            val target = it as DropTargetNode
            // A node matches only if two things hold: the drag-and-drop manager of `source`'s
            // owner lists it as an active target, and the packed drag position lies inside its
            // bounds.
            if (((NodeUtils.ownerOf(source as DropTargetNode) as ComposeHostView).dragAndDropManager as DragDropManager)
                    .activeTargets.contains(target) &&
                isPositionInBounds(target, (extra as bk.c_2).packDragPosition())
            ) {
                (state as Ref.ObjectRef<Any?>).element = it
                NodeOwner.CancelTraversal
            } else {
                NodeOwner.ContinueTraversal
            }
        }

        2 -> {
            val focusTarget = event as AnimationSource
            // Returns `false` for the starting target itself, so the search never accepts where it
            // began.
            if (focusTarget == state as AnimationSource) false
            else {
                if (focusTarget == (source as d_2).c as AnimationSource) {
                    throw IllegalStateException("Focus search landed at the root.")
                }
                (extra as Function1<Any?, Any?>).invoke(focusTarget) as Boolean
            }
        }

        else -> {
            val view = event as PaintScope
            val flutterView = state as EmbeddedViewHolder
            val node = source as SummaryViews
            val nativeView = extra as EmbeddedViewHolder
            val block = view.paintContext().canvas()

            // Views that are GONE are skipped entirely.
            if (flutterView.view.visibility != View.GONE) {
                // `drawing` is true only while this block runs. If the owner is not a
                // `ComposeHostView`, the flag still toggles but nothing is drawn.
                flutterView.drawing = true
                val host = node.owner as? ComposeHostView
                if (host != null) {
                    val canvas = CanvasUtils.nativeCanvas(block)
                    // accessed before drawing the view
                    host.androidViewsHandler
                    nativeView.draw(canvas)
                }
                flutterView.drawing = false
            }
            Unit
        }
    }
}
