// Stand-in for the routines SDK's named field of a structured parameter, and the validity of a list
// of parameters.
package com.samsung.android.sdk.routines.v3.data.parameter

import com.samsung.android.sdk.routines.v3.data.parameter.type.Parameter
import com.samsung.android.sdk.routines.v3.data.parameter.type.ParameterType

data class ParameterField(val name: String, val type: ParameterType)

/** Valid when every parameter in the list is. */
fun List<Parameter>.isValid(): Boolean = all { it.isValid() }
