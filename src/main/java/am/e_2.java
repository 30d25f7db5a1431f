/*
 * Picks one shared a_2 at class load: c_2 when ul.a_2.a is below 34, otherwise bm.a_2.
 */
package am;

public abstract class e_2 {
    public static final a_2 a;

    static{
        Integer sdkVersion= ul.a_2.a;
        a = sdkVersion != null && sdkVersion.intValue() < 34 ? new c_2() : new bm.a_2();
    }

    public e_2(){}

    public abstract int a(int var);

    public e_2(int unused){}
}
