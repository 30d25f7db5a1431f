// Stand-in for Material DropdownMenuEndIconDelegate.
package com.google.android.material.textfield;

public class DropdownMenuEndIconDelegate extends i_2 {
}
