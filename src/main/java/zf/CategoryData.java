package zf;

import com.samsung.android.sm.core.data.AppData;

import java.util.ArrayList;

/**
 * What a dashboard category row shows: its main state text and sub text, the sub info lines and
 * their spoken description, the progress level and state colour, the category type with the apps
 * that have an issue, and the state of its switch.
 */
public class CategoryData {
    public int categoryType;
    public String mainText;
    public String mainSubText;
    public String subInfoText;
    public String subInfoSubText;
    public CharSequence descriptionTts;
    public int progressLevel;
    public int stateColor;
    public boolean switchChecked;
    public final ArrayList<AppData> issueApps = new ArrayList<>();
}
