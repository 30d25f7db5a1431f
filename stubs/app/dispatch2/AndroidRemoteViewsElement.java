// Stand-in for Glance EmittableAndroidRemoteViews: an element showing RemoteViews given by the app.
package app.dispatch2;

public final class AndroidRemoteViewsElement extends z2.i_2 {
    @Override
    public z2.i_2 copy() {
        AndroidRemoteViewsElement copy = new AndroidRemoteViewsElement();
        copy.a = a;
        return copy;
    }
}
