package com.taltator.addapptr.d;

/**
 * Task for Timer. It handles looping and timekeeping as well.
 */
class LoopTask implements Runnable {
    final LoopTimer loopTimer;

    LoopTask(LoopTimer loopTimer) {
        this.loopTimer = loopTimer;
    }

    @Override
    public void run() {
        // A looped timer is reset and started again before its callback runs.
        loopTimer.reset();
        if (loopTimer.looped) {
            loopTimer.start();
        }
        loopTimer.callbackRunnable.run();
    }
}
