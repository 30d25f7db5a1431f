package security.role

import android.content.Context

/** The EBS start-up work for the given context; mode 0 on the platform version that needs it, else 1. */
class EbsInitTask(val context: Context, val mode: Int)
