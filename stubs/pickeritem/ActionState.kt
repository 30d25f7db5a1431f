// Stand-in for the AndroidX app picker's action state (as pickeritem.ActionState): the state an
// action row's button shows, which the composable action holder supplies.
package pickeritem

open class ActionState
