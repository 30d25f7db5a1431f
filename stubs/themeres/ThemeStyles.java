// Stand-in for the Material components library's R.style entries as called under the name ThemeStyles: the default
// styles of its widgets (declared in res/values/styles_c4.xml).
package themeres;

import com.samsung.android.lool.R;

public final class ThemeStyles {
    private ThemeStyles() {
    }

    public static final int Widget_MaterialComponents_CompoundButton_RadioButton = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
}
