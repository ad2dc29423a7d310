/*
 * Timer task that repaints the bound LoadingCanvas through its mypaint method on every tick.
 */
package hello;

    final class LoadingRepaintTask extends java.util.TimerTask
    {

        public final void run()
        {
            loadingcanvas.mypaint();
        }

        public LoadingRepaintTask(LoadingCanvas loadingcanvas1)
        {
			loadingcanvas = loadingcanvas1;
        }

        private LoadingCanvas loadingcanvas;
    }
