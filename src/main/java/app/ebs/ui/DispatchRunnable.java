/*
 * Runnable that runs one of two scroll handlers for the EBS main board later: kind 0 handles a
 * scroll state change, and any other kind handles the scroll itself, both with the stored
 * fragment.
 */
package app.ebs.ui;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final EbsMainBoardFragment state;

    public DispatchRunnable(int kind, EbsMainBoardFragment state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void run() {
        int i = this.kind;
        EbsMainBoardFragment ebsMainBoardFragment = this.state;
        switch (i) {
            case 0:
                EbsScrollListener.handleScrollStateChange(ebsMainBoardFragment);
                return;
            default:
                EbsScrollListener.handleScroll(ebsMainBoardFragment);
                return;
        }
    }
}
