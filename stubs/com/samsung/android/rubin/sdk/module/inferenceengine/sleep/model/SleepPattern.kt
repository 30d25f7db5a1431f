// Stand-in for the context-service SDK's learned sleep pattern of one day kind.
package com.samsung.android.rubin.sdk.module.inferenceengine.sleep.model

import com.samsung.android.rubin.sdk.common.WeekType

class SleepPattern(val weekType: WeekType, val isConfident: Boolean, val sleepTime: Long, val wakeUpTime: Long)
