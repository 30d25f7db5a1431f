package feature

import android.app.Application
import controller.FeatureController
import viewmodel.ModelBase

/** The model of a feature screen; its controller holds the screen's data and loaders. */
class FeatureViewModel(@JvmField val application: Application) : ModelBase() {
    @JvmField
    var controller: FeatureController? = null
}
