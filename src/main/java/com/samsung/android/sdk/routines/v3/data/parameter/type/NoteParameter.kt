package com.samsung.android.sdk.routines.v3.data.parameter.type

import com.samsung.android.sdk.routines.v3.data.parameter.ParameterField

/**
 * Routines Parameter for a Note
 *
 * @property id String id of Note
 * @property title The title field of the Note
 * @property content The Body value of the Note
 * @property folderId The folder where this note lives
 */
data class NoteParameter(
    val id: String,
    val title: String,
    val content: String,
    val folderId: String? = null,
) : Parameter {
    /**
     * @see [Parameter.type]
     */
    override val type: ParameterType
        get() = ParameterType.NOTE

    /**
     * @see [Parameter.isValid]
     */
    override fun isValid(): Boolean = id.isNotEmpty()

    /**
     * All notes share the extraction rules, so they live on the companion. Only title and content
     * can be extracted; id and folderId never are.
     */
    companion object : StructuredParameter {
        const val FIELD_TITLE = "title"
        const val FIELD_CONTENT = "content"

        override fun extractField(parameter: Parameter, nameId: String): Parameter? {
            if (parameter !is NoteParameter) return null
            return when (nameId) {
                FIELD_TITLE -> StringParameter(parameter.title)
                FIELD_CONTENT -> StringParameter(parameter.content)
                else -> null
            }
        }

        // Must list exactly the names extractField answers, each with the type of the parameter it
        // returns.
        override fun getExtractableFields(): List<ParameterField> =
            listOf(
                ParameterField(FIELD_TITLE, ParameterType.STRING),
                ParameterField(FIELD_CONTENT, ParameterType.STRING)
            )
    }
}
