/*
 * On each timer tick, advances the bound GameCanvas's acceleration and then repaints it.
 */
package hello;

    final class AccelerateTimerTask extends java.util.TimerTask
    {

        public final void run()
        {
            // Accelerating before painting lets the frame show the new state.
            gamecanvas.accelerate();
            gamecanvas.mypaint();
        }

        public AccelerateTimerTask(GameCanvas gamecanvas1)
        {
            gamecanvas = gamecanvas1;
        }

        private GameCanvas gamecanvas;
    }
