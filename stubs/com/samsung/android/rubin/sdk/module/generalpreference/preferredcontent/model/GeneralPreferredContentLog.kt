// Stand-in for the context-service SDK's log of one use of a content: the column values it
// inserts into the preferred-content provider.
package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.model

import android.content.ContentValues

class GeneralPreferredContentLog(val values: ContentValues)
