package hello;

    final class AccelerateTimerTask extends java.util.TimerTask
    {

        public final void run()
        {
            // Speeds up first so the repaint shows the new state.
            gamecanvas.accelerate();
            gamecanvas.mypaint();
        }

        public AccelerateTimerTask(GameCanvas gamecanvas1, GameCanvas gamecanvas2)
        {
            // Only the second canvas is kept; the first argument is ignored.
            gamecanvas = gamecanvas2;
        }

        private GameCanvas gamecanvas;
    }
