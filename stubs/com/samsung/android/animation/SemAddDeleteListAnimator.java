// Stand-in for the phone platform's list add/delete animator: holds the list it animates; rows are
// added and removed by the adapter without extra animation.
package com.samsung.android.animation;

import android.content.Context;
import android.widget.ListView;

public class SemAddDeleteListAnimator {
    private final ListView listView;

    public SemAddDeleteListAnimator(Context context, ListView listView) {
        this.listView = listView;
    }

    public ListView getListView() { return listView; }
}
