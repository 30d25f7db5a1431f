// Stand-in for Glance RunCallbackAction (package c3 is glance appwidget action's short package, f_2 the action):
// runs the named ActionCallback class with the parameters.
package c3;

public final class f_2 implements a3.a_2 {
    public final Class<?> a;
    public final a3.f_2 b;

    public f_2(Class<?> callbackClass, a3.f_2 parameters) {
        a = callbackClass;
        b = parameters;
    }
}
