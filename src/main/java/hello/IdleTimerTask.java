package hello;

    /**
     * Does nothing when run; both constructor arguments are ignored.
     */
    final class IdleTimerTask extends java.util.TimerTask
    {

        public final void run() {}

        public IdleTimerTask(Bullet bullet1, Bullet bullet2)
        {
        }
    }
