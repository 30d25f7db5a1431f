// Stand-in for Glance EmittableCircularProgressIndicator: a spinning progress element.
package app.dispatch2;

public final class CircularProgressElement extends z2.i_2 {
    @Override
    public z2.i_2 copy() {
        CircularProgressElement copy = new CircularProgressElement();
        copy.a = a;
        return copy;
    }
}
