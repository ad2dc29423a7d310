/*
 * Timer task that repaints the menu canvas on each tick. It fills any missing top or bottom ad
 * image with MenuCanvas.tempImg and a default link, and periodically requests new ads.
 */
package hello;

    final class MenuRefreshTask extends java.util.TimerTask
    {

        public final void run()
        {
            menucanvas.mypaint();
            if(MenuCanvas.topAd == null) { 
				MenuCanvas.topAd = MenuCanvas.tempImg;
				MenuCanvas.topAdUrl = "http://www.gamestudio.example/"; }
			if(MenuCanvas.bottomAd == null) { 
				MenuCanvas.bottomAd = MenuCanvas.tempImg;
				MenuCanvas.bottomAdUrl = "http://www.gamestudio.example/"; }
            // ticks starts at 1, so getAdd runs on the 25th run. It is then reset to 0 and
            // incremented back to 1, so getAdd runs again on the 50th run, and every 25 runs after
            // that.
            if(ticks % AD_RESET_TICKS == 0)
            {
                menucanvas.getAdd();
                ticks = 0;
            }
            ticks++;
        }

        public MenuRefreshTask(MenuCanvas menucanvas1)
        {
            ticks = 1;
            menucanvas = menucanvas1;
        }

        private MenuCanvas menucanvas;
        private int ticks;
		public static final int AD_RESET_TICKS = 25;
    }
