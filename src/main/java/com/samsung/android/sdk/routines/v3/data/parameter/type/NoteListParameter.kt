package com.samsung.android.sdk.routines.v3.data.parameter.type

import com.samsung.android.sdk.routines.v3.data.parameter.isValid

/**
 * List of Routines NoteParameters
 *
 * @property parameters list of NoteParameter
 */
data class NoteListParameter(override val parameters: List<NoteParameter>) :
    ListParameter {
    /**
     * @see [Parameter.type]
     */
    override val type: ParameterType
        get() = ParameterType.LIST_NOTE

    /**
     * @see [Parameter.isValid]
     */
    override fun isValid(): Boolean = parameters.isValid()
}
