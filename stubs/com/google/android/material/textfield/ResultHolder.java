// Stand-in for a small holder type of Material.
package com.google.android.material.textfield;

public class ResultHolder {
}
