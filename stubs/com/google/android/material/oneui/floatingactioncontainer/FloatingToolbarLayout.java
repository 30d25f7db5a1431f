// Stand-in for the floating toolbar container of the Material one-UI variant: a frame around a
// toolbar that floats over the content, attaches to an app bar and shows or hides.
package com.google.android.material.oneui.floatingactioncontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

public class FloatingToolbarLayout extends y8.t_2 {
    public static int B0;
    /** The content shown (the toolbar row); its alpha tells whether it is fully shown. */
    public View y;
    /** Whether the toolbar is in search mode. */
    public boolean t0;
    public Toolbar toolbar;
    /** Ids of the custom views shown in the toolbar. */
    public final java.util.HashSet<Integer> o0 = new java.util.HashSet<>();
    private AppBarLayout appBarLayout;

    public FloatingToolbarLayout(Context context) {
        this(context, null);
    }

    public FloatingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        y = this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            y = getChildAt(0);
        }
        toolbar = findToolbar(this);
    }

    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar t = findToolbar(group.getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static SearchView findSearchView(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SearchView s = findSearchView(group.getChildAt(i));
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    /** The search view inside the layout, or null. */
    public static SearchView s(FloatingToolbarLayout layout) {
        return findSearchView(layout);
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public AppBarLayout getAppBarLayout$material_release() {
        return appBarLayout;
    }

    /** Attaches to an app bar: follows its offset from then on. */
    public void w(AppBarLayout appBar, boolean follow) {
        appBarLayout = appBar;
        if (follow && appBar != null) {
            appBar.a((e8.e_2) this::j);
        }
    }

    /** Shows the child view with an id in the toolbar. */
    public void u(int id) {
        o0.add(id);
        android.view.View child = findViewById(id);
        if (child != null) {
            child.setVisibility(VISIBLE);
        }
    }

    /** Shows or hides the toolbar. */
    public void l(boolean visible, boolean animate) {
        setShown(visible, animate);
    }

    public void hide(boolean animate, boolean force) {
        setShown(false, animate);
    }

    public void show(boolean animate, boolean force) {
        setShown(true, animate);
    }

    /** Lays the toolbar out again and shows it. */
    public void refresh(boolean show, boolean animate) {
        requestLayout();
        if (show) {
            setShown(true, animate);
        }
    }
}
