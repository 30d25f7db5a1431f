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
        // Kind 0 runs the update. Every other kind runs the refresh.
        switch (this.kind) {
            case 0:
                ScrollListener.runUpdate(this.target);
                break;
            default:
                ScrollListener.runRefresh(this.target);
                break;
        }
    }
}
