// Stand-in for the edge-panel SDK's manager: keeps the last content posted for each panel id.
package com.samsung.android.sdk.look.cocktailbar;

import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SlookCocktailManager {
    private static final SlookCocktailManager INSTANCE = new SlookCocktailManager();

    private final Map<Integer, CocktailInfo> cocktails = new ConcurrentHashMap<>();

    public static SlookCocktailManager getInstance(Context context) { return INSTANCE; }

    public void updateCocktail(int cocktailId, CocktailInfo info) {
        if (info == null) cocktails.remove(cocktailId); else cocktails.put(cocktailId, info);
    }

    public CocktailInfo getCocktail(int cocktailId) { return cocktails.get(cocktailId); }

    /** Ids of the provider's panels on the edge; this device has no edge panel, so none. */
    public int[] getCocktailIds(ComponentName provider) { return new int[0]; }

    public static class CocktailInfo {
        private final RemoteViews contentView;
        private final RemoteViews helpView;
        private final int displayPolicy;
        private final int category;

        CocktailInfo(Builder b) {
            this.contentView = b.contentView;
            this.helpView = b.helpView;
            this.displayPolicy = b.displayPolicy;
            this.category = b.category;
        }

        public RemoteViews getContentView() { return contentView; }
        public RemoteViews getHelpView() { return helpView; }
        public int getDisplayPolicy() { return displayPolicy; }
        public int getCategory() { return category; }

        public static class Builder {
            private final RemoteViews contentView;
            private RemoteViews helpView;
            private int displayPolicy;
            private int category;

            public Builder(RemoteViews contentView) { this.contentView = contentView; }

            public Builder setDisplayPolicy(int policy) { this.displayPolicy = policy; return this; }
            public Builder setCategory(int category) { this.category = category; return this; }
            public Builder setHelpView(RemoteViews helpView) { this.helpView = helpView; return this; }
            public CocktailInfo build() { return new CocktailInfo(this); }
        }
    }
}
