package app.ebs.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The view model of one widget's settings screen, keyed by its widget id. */
class ViewModelHelper(application: Application, val widgetId: Int) : AndroidViewModel(application)
