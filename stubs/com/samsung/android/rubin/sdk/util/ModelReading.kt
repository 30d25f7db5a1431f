// Stand-in for the context-service SDK's row reader of the modules written here: one model per
// cursor row, its ContractKey fields filled from the columns (a mandatory one that fails is ERROR).
@file:JvmName("ModelReading")
package com.samsung.android.rubin.sdk.util

import android.database.Cursor
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.RunestoneApiResultCode

internal fun <T : Any, C> Cursor?.readModels(clazz: Class<T>, family: RunestoneApiResultCode<C>): ApiResult<List<T>, C> {
    val list = ArrayList<T>()
    val constructor = clazz.getConstructor()
    this?.use { cursor ->
        if (cursor.isAvailable()) {
            do {
                val item = constructor.newInstance()
                for (field in clazz.declaredFields) {
                    val key = field.getAnnotation(ContractKey::class.java) ?: continue
                    field.isAccessible = true
                    val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.java?.getConstructor()?.newInstance()
                    try {
                        cursor.get(key.key, field.type, mapper)?.let { field.set(item, it) }
                    } catch (e: IllegalArgumentException) {
                        if (key.isMandatory) return ApiResult.ERROR(family.resultNotDefinedError)
                    }
                }
                list.add(item)
            } while (cursor.moveToNext())
        }
    }
    return ApiResult.SUCCESS(list, family)
}
