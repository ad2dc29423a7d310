/*
 * Counts timer ticks on a WrapperAd, logging and repainting each time; on the 20th tick it
 * continues or stops the midlet, chosen by canSkip, and cancels the timer.
 */
package hello;

    final class AdCountdownTask extends java.util.TimerTask
    {

        public final void run()
        {
            wrapperad.frame++;
            System.out.println(new StringBuffer().append("count = ").append(wrapperad.frame).toString());
            if(wrapperad.frame >= 20) {
				if(wrapperad.canSkip) {
					wrapperad.midlet.continueAfterAd();
				} else wrapperad.midlet.midpStop();
                wrapperad.cancelTimer();
            }
            // The repaint still runs on the final tick, after the timer is cancelled.
            wrapperad.repaint();
            wrapperad.serviceRepaints();
        }

        public AdCountdownTask(WrapperAd wrapperad1)
        {
            wrapperad = wrapperad1;
        }

        private WrapperAd wrapperad;
    }
