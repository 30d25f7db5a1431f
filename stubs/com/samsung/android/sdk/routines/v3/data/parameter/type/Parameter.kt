// Stand-in for the routines SDK's typed parameter values and their kinds.
package com.samsung.android.sdk.routines.v3.data.parameter.type

import com.samsung.android.sdk.routines.v3.data.parameter.ParameterField

interface Parameter {
    val type: ParameterType

    fun isValid(): Boolean
}

/** A parameter whose value holds other parameters. */
interface ListParameter : Parameter {
    val parameters: List<Parameter>
}

/** A parameter kind whose fields can be read one by one. */
interface StructuredParameter {
    fun extractField(parameter: Parameter, nameId: String): Parameter?

    fun getExtractableFields(): List<ParameterField>
}

data class StringParameter(val value: String?) : Parameter {
    override val type: ParameterType
        get() = ParameterType.STRING

    override fun isValid(): Boolean = value != null
}

enum class ParameterType(val value: String) {
    ANY("ANY"), ENUM("ENUM"), PHOTO_ALBUM("PHOTO_ALBUM"), TIME_OF_DAY("TIME_OF_DAY"), NUMBER("NUMBER"),
    BOOLEAN("BOOLEAN"), STRING("STRING"), DATE_TIME("DATE_TIME"), EVENT("EVENT"), ALARM("ALARM"), NOTE("NOTE"),
    TASK("TASK"), LOCATION("LOCATION"), IMAGE("IMAGE"),
    LIST_NUMBER("LIST{NUMBER}"), LIST_BOOLEAN("LIST{BOOLEAN}"), LIST_STRING("LIST{STRING}"),
    LIST_EVENT("LIST_EVENT"), LIST_NOTE("LIST_NOTE"), LIST_ALARM("LIST_ALARM"), LIST_TASK("LIST_TASK"),
    LIST_IMAGE("LIST_IMAGE");

    companion object {
        fun fromValue(value: String?): ParameterType? = entries.firstOrNull { it.value == value }
    }
}
