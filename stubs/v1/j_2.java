// Stand-in for Compose UI unit LayoutDirection (short name j_2 in package v1).
package v1;

public enum j_2 {
    Ltr, Rtl
}
