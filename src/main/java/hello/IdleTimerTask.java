package hello;

    /**
     * Does nothing when run.
     */
    final class IdleTimerTask extends java.util.TimerTask
    {

        public final void run() {}

    }
