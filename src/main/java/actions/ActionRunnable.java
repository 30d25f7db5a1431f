package actions;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final EbsMainBoardFragment target;

    public ActionRunnable(int kind, EbsMainBoardFragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 comes from a settled scroll state, every other kind from a scroll without vertical movement.
        switch (this.kind) {
            case 0:
                EbsScrollListener.Companion.handleScrollStateChanged(this.target);
                break;
            default:
                EbsScrollListener.Companion.handleScrolled(this.target);
                break;
        }
    }
}
