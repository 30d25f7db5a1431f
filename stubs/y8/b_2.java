// Stand-in for the slots of a Material one-UI floating container (navigation button, custom
// view, action menu), under their short name.
package y8;

public enum b_2 {
    NAVIGATION,
    CUSTOM,
    MENU
}
