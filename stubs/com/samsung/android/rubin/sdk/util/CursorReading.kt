// Stand-in for the context-service SDK's cursor helpers: whether a cursor has a row to read (and
// stands on the first), and one column of the current row as the type of a model field.
@file:JvmName("CursorReading")
package com.samsung.android.rubin.sdk.util

import android.database.Cursor
import com.samsung.android.rubin.sdk.common.ContractMapperInterface
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.ApiResultListener

fun Cursor.isAvailable(): Boolean = count > 0 && moveToFirst()

/**
 * The value of column [key] in the current row: null when it is NULL, through [mapper] when one is
 * given, else read as [type]. A missing column or a type the column can't give is
 * IllegalArgumentException.
 */
fun Cursor.get(key: String, type: Class<*>, mapper: Any?): Any? {
    val index = getColumnIndex(key)
    require(index >= 0) { "no column $key" }
    if (isNull(index)) return null
    if (mapper is ContractMapperInterface) {
        val raw: Any? = when (getType(index)) {
            Cursor.FIELD_TYPE_INTEGER -> getLong(index)
            Cursor.FIELD_TYPE_FLOAT -> getDouble(index)
            Cursor.FIELD_TYPE_BLOB -> getBlob(index)
            else -> getString(index)
        }
        return mapper.map(raw)
    }
    return when (type) {
        String::class.java -> getString(index)
        Int::class.javaPrimitiveType, Int::class.javaObjectType -> getInt(index)
        Long::class.javaPrimitiveType, Long::class.javaObjectType -> getLong(index)
        Float::class.javaPrimitiveType, Float::class.javaObjectType -> getFloat(index)
        Double::class.javaPrimitiveType, Double::class.javaObjectType -> getDouble(index)
        Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> getInt(index) != 0
        ByteArray::class.java -> getBlob(index)
        else -> throw IllegalArgumentException("column $key can't be read as ${type.name}")
    }
}

/** Hands an asynchronous result to its listener. */
fun <T, C> notifyListener(result: ApiResult<T, C>, listener: ApiResultListener<T, C>) {
    listener.onResult(result)
}
