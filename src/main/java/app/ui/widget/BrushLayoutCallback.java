/*
 * Receives a loaded Lottie composition and passes it, with the brush layout and runnable captured
 * at construction, to BrushLayout. Mode 0 goes to playOnce and any other mode goes to playLooping.
 */
package app.ui.widget;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.samsung.android.sm.common.view.BrushLayout;

public final class BrushLayoutCallback implements LottieListener {
    public final int mode;
    public final Runnable onComplete;
    public final BrushLayout brushLayout;

    /**
     * The mode comes last here but decides the whole dispatch in onResult. The result object must
     * be a LottieComposition or the cast fails.
     */
    public BrushLayoutCallback(BrushLayout brushLayout, Runnable runnable, int i) {
        this.mode = i;
        this.brushLayout = brushLayout;
        this.onComplete = runnable;
    }

    @Override
    public final void onResult(Object obj) {
        // mode picks which BrushLayout handler receives the loaded composition
        switch (this.mode) {
            case 0:
                BrushLayout.playOnce(this.brushLayout, this.onComplete, (LottieComposition) obj);
                return;
            default:
                BrushLayout.playLooping(this.brushLayout, this.onComplete, (LottieComposition) obj);
                return;
        }
    }
}
