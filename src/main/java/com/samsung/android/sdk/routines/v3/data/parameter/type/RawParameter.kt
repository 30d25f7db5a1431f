package com.samsung.android.sdk.routines.v3.data.parameter.type

/**
 * Routines parameter placeholder to store serialized parameter
 * Used during parameter serialisation and deserialization
 *
 * @property type Value of Routines Parameter type
 * @property jsonContents JSON serialized parameter contents
 */
data class RawParameter(val type: String?, val jsonContents: String?)
