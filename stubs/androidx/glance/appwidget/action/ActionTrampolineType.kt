// Stands in for the glance app-widget library's action trampoline type: how a widget click that
// goes through the trampoline activity is delivered (the order is the library's).
package androidx.glance.appwidget.action

enum class ActionTrampolineType {
    ACTIVITY,
    BROADCAST,
    SERVICE,
    FOREGROUND_SERVICE,
    CALLBACK
}
