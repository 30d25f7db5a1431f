/*
 * Serves three kinds of requests through one handle method, picked by the mode each instance was
 * built with. Mode 0 reads a guide JSON file from the app's assets. Mode 1 passes a running state
 * and a time-to-live from the incoming bundle to InteractiveGuideStateManager. Any other mode
 * serializes every window's accessibility tree to JSON. Each path returns a fresh Bundle, and
 * failures are logged rather than thrown. The companion holds one shared instance per mode, plus
 * the helpers that find the asset name and collect the root view nodes.
 */
package handler

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inspector.WindowInspector
import api.Handler2
import com.samsung.android.sdk.bixby2.labs.data.ErrorInfo
import com.samsung.android.sdk.bixby2.labs.data.RootViewNode
import java.io.BufferedReader
import java.io.InputStreamReader
import json.JsonSerializer
import util.DisplayUtils
import viewnode.toViewNode

/**
 * Only 0 and 1 have their own branches, so every other mode value falls through to the
 * screen-layout branch, SCREEN_LAYOUT's 2 included.
 */
class GuideHandler(val mode: Int) : Handler2 {
    override fun handle(context: Context?, bundle: Bundle?): Bundle {
        // The reply still carries the "userGuideData" key with this empty string if the context is
        // null or reading the asset fails.
        var userGuideData: String = ""

        when (mode) {
            0 -> { // Interactive Guide
                android.util.Log.i("InteractiveGuideInAppHandler", "getInteractiveGuide")

                if (context != null) {
                    val result = runCatching {
                        val inputStream = context.assets.open(getGuideFileName(context))
                        val bufferedReader = BufferedReader(
                            InputStreamReader(inputStream, Charsets.UTF_8)
                        )
                        // use closes the reader, and the asset stream it wraps, even when readText
                        // throws.
                        bufferedReader.use { it.readText() }
                    }
                    result.exceptionOrNull()?.let {
                        android.util.Log.e("InteractiveGuideInAppHandler", "exception : " + it)
                    }
                    userGuideData = result.getOrDefault(userGuideData)
                }
                val bundle = Bundle()
                bundle.putString("userGuideData", userGuideData)

                return bundle
            }

            1 -> { // Guide state update
                // A null bundle skips the state update, but an empty Bundle is still returned.
                bundle?.let {
                    InteractiveGuideStateManager.updateCurrentState(
                        runningState =

                        try {
                            // A missing key gives "FINISHED". A string that names no RunningState
                            // constant makes valueOf throw IllegalArgumentException, which also
                            // lands on FINISHED. timeToLive defaults to 60_000 when absent.
                            RunningState.valueOf(it.getString("runningState", "FINISHED"))
                        } catch (e: IllegalArgumentException) {
                            RunningState.FINISHED
                        }, timeToLive = it.getLong("timeToLive", 60_000)

                    )
                }

                return Bundle()
            }

            else -> { // Screen Layout
                DisplayUtils.log("ScreenLayoutHandler", "getScreenLayout")

                val result =
                    runCatching {
                        val result = JsonSerializer().toJson(getRootViewNodes())
                        DisplayUtils.log("ScreenLayoutHandler", "Screen Layout : $result")

                        result
                    }

                result.exceptionOrNull()?.let {
                    android.util.Log.e(
                        TAG,
                        "exception - $it"
                    )
                }

                // If collecting or serializing throws, the caller gets an empty string under
                // "screenLayoutInfo".
                val screenLayoutInfo = result.getOrDefault("")

                val bundle = Bundle()
                bundle.putString("screenLayoutInfo", screenLayoutInfo)

                return bundle
            }
        }
    }

    companion object {
        private const val TAG = "ScreenLayoutHandler"

        @JvmField
        val INTERACTIVE_GUIDE = GuideHandler(0)

        @JvmField
        val STATE_UPDATE = GuideHandler(1)

        @JvmField
        val SCREEN_LAYOUT = GuideHandler(2)

        @JvmStatic
        fun getGuideFileName(context: Context): String {
            val packageName: String = context.getPackageName()
            var applicationInfo: ApplicationInfo? = null
            try {
                // GET_META_DATA is needed for applicationInfo.metaData to be filled in.
                applicationInfo = context.getPackageManager().getApplicationInfo(
                    packageName, PackageManager.GET_META_DATA
                )
            } catch (e: PackageManager.NameNotFoundException) {
                android.util.Log.e("InteractiveGuideInAppHandler", "exception : $e")
            }
            // "interactive_user_guide.json" is used if the package lookup failed, the app has no
            // metadata, or the key is absent.
            val fileName: String = applicationInfo?.metaData?.getString(
                "com.samsung.android.sdk.bixby2.interactiveGuideFileName"
            ) ?: "interactive_user_guide.json"

            android.util.Log.i("InteractiveGuideInAppHandler", "UserGuide fileName : $fileName")

            return fileName
        }


        @JvmStatic
        fun getRootViewNodes(): ArrayList<RootViewNode> {
            android.util.Log.i(TAG, Thread.currentThread().toString())

            val ResultUtilList = ArrayList<RootViewNode>()
            // This gets the root views of the windows this process has added, so other apps'
            // windows are not included.
            val rootViews: MutableList<View> = WindowInspector.getGlobalWindowViews()

            DisplayUtils.log(TAG, "rootView size = ${rootViews.size}")
            for (rootView in rootViews) {
                // These casts sit outside the try, so a ClassCastException here leaves
                // getRootViewNodes. In the screen-layout branch, runCatching turns it into an
                // empty result.
                val title = (rootView.rootView.layoutParams as WindowManager.LayoutParams).title.toString()
                val windowType = (rootView.rootView.layoutParams as WindowManager.LayoutParams).type

                DisplayUtils.log(TAG, "rootView = $title, windowType = $windowType")

                try {
                    val nodeInfo = rootView.rootView.createAccessibilityNodeInfo()
                    // This lets child queries on the node info run from inside the app process,
                    // with no accessibility service connection.
                    nodeInfo.setQueryFromAppProcessEnabled(rootView, true)

                    val viewNodesObj = RootViewNode(
                        title,
                        nodeInfo.toViewNode(0),
                        windowType
                    )
                    ResultUtilList.add(viewNodesObj)
                } catch (e: Throwable) {
                    val viewNodesObj = RootViewNode(
                        title,
                        null,
                        windowType,
                        ErrorInfo(e::class.java.simpleName, e.stackTraceToString())
                    )
                    ResultUtilList.add(viewNodesObj)
                }
            }

            DisplayUtils.log(TAG, "ViewNodeInfo size : ${ResultUtilList.size}")
            return ResultUtilList
        }
    }
}
