// Stand-in for the SESL picker's am/pm answer under the short name b_2 (ca): AM, PM, or ND when there is none.
package ca

enum class b_2 {
    AM,
    PM,
    ND
}
