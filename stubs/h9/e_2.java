// Stand-in for Material's snackbar manager callback (short name h9.e_2): the bar it shows and
// dismisses (a).
package h9;

public class e_2 {
    public Object a;

    public e_2() {
    }

    public e_2(Object bar) {
        this.a = bar;
    }
}
