/*
 * Holds the string names of Routines parameter types as compile-time constants, so types can be
 * stored or compared as plain text.
 */
package com.samsung.android.sdk.routines.v3.data.parameter.type

/**
 * Available Parameter Types
 */
object ParameterTypeConst {
    const val TYPE_ANY = "ANY"
    const val TYPE_ENUM = "ENUM"
    const val TYPE_PHOTO_ALBUM = "PHOTO_ALBUM"
    const val TYPE_TIME_OF_DAY = "TIME_OF_DAY"
    const val TYPE_NUMBER = "NUMBER"
    const val TYPE_BOOLEAN = "BOOLEAN"
    const val TYPE_STRING = "STRING"
    const val TYPE_DATE_TIME = "DATE_TIME"
    const val TYPE_EVENT = "EVENT"
    const val TYPE_ALARM = "ALARM"
    const val TYPE_NOTE = "NOTE"
    const val TYPE_TASK = "TASK"
    const val TYPE_LOCATION = "LOCATION"
    /**
     * Lists of primitive values use the brace form, while the structured lists below use an
     * underscore, so the two spellings do not match when types are compared as strings.
     */
    const val TYPE_LIST_NUMBER = "LIST{NUMBER}"
    const val TYPE_LIST_BOOLEAN = "LIST{BOOLEAN}"
    const val TYPE_LIST_STRING = "LIST{STRING}"
    const val TYPE_LIST_EVENT = "LIST_EVENT"
    const val TYPE_LIST_NOTE = "LIST_NOTE"
    const val TYPE_LIST_ALARM = "LIST_ALARM"
    const val TYPE_LIST_TASK = "LIST_TASK"
    const val TYPE_IMAGE = "IMAGE"
    const val TYPE_LIST_IMAGE = "LIST_IMAGE"
}
