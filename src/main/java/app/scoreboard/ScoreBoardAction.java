/*
 * Declares the resource ids, ordering values, Intent and run step that a score board action
 * supplies.
 */
package app.scoreboard;

import android.content.Context;
import android.content.Intent;

public interface ScoreBoardAction {
    int getColorRes();

    int getGroupId();

    int getIconRes();

    int getOrder();

    int getPriority();

    Intent createIntent(Context context);

    void execute(Context context);
}
