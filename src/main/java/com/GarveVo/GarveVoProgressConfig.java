package com.GarveVo;

/**
 * A request's progress setting: while enabled, a report is due at most once per interval (ms) and,
 * with a count above 0, only when the progress passes the next of count equal steps.
 */
public class GarveVoProgressConfig {
    public final boolean enable;
    public final int interval;
    public final int count;
    private long lastReport = Long.MIN_VALUE;
    private int lastStep;

    public GarveVoProgressConfig(boolean enable, int interval, int count) {
        this.enable = enable;
        this.interval = interval;
        this.count = count;
    }

    /**
     * Whether progress (0 to 1) is reported now; a due report moves the step and the time on.
     */
    public synchronized boolean shouldReport(float progress) {
        long now = System.currentTimeMillis();
        if (!enable || (lastReport != Long.MIN_VALUE && now - lastReport < interval)) {
            return false;
        }
        if (count > 0) {
            int step = (int) Math.floor(progress * count);
            if (step <= lastStep) {
                return false;
            }
            lastStep = step;
        }
        lastReport = now;
        return true;
    }
}
