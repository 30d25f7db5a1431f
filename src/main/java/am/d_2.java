/*
 * Serializable generator that forwards every a(int) call to the shared e_2.a.
 */
package am;

import java.io.Serializable;

public final class d_2 extends e_2 implements Serializable {
    @Override
    public final int a(int var){
        a_2 section;
        section=e_2.a;
        return section.a(var);
    }

}
