/*
 * Timer task that, when it fires, posts action 21 to the owner's button if no drag is in progress
 * and it has not already been suppressed. It then cancels and clears the owner's timer, so each
 * timer fires this task at most once.
 */
package app.support;

import app.task.ActionRunnable;

import java.util.Timer;
import java.util.TimerTask;

public final class SaLogFlushTask extends TimerTask {
    public final DragTouchListener owner;

    public SaLogFlushTask(DragTouchListener dragTouchListener) {
        this.owner = dragTouchListener;
    }

    @Override
    public final void run() {
        DragTouchListener dragTouchListener = this.owner;
        if (!dragTouchListener.dragging && !dragTouchListener.suppressed) {
            dragTouchListener.button.post(new ActionRunnable(21, dragTouchListener));
            // Setting suppressed blocks any later firing from posting the action again.
            dragTouchListener.suppressed = true;
        }
        Timer timer = dragTouchListener.timer;
        if (timer != null) {
            timer.cancel();
        }
        dragTouchListener.timer = null;
    }
}
