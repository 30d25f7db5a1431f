/*
 * Declares a v3.q_2 that also exposes a back-press dispatcher w_2.
 */
package androidx.activity;

public interface x_2 extends v3.q_2 {

    w_2 getOnBackPressedDispatcher();

}
