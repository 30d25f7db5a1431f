// Stand-in for the dropdown end icon of Material TextInputLayout.
package com.google.android.material.textfield;

public class DropdownMenuEndIconDelegate {
}
