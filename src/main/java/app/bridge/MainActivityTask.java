/*
 * Runnable that calls the activity's handleScheduledTask when run; the mode is kept, but 0, 1 and
 * any other value all lead to that single call.
 */
package app.bridge;

import com.zhensu.mfly.MainActivity;

public final class MainActivityTask implements Runnable {
    public final int mode;

    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Every mode currently runs the same activity action.
        switch (this.mode) {
            case 0:
                this.activity.handleScheduledTask();
                return;
            case 1:
                this.activity.handleScheduledTask();
                return;
            default:
                break;
        }
        this.activity.handleScheduledTask();
    }
}
