/*
 * Timer task that, once GameCanvas.beginGame is set, moves disc one or disc two depending on which
 * key flag is set.
 */
package hello;

    final class DiscKeyTask extends java.util.TimerTask
    {

        public final void run()
        {
            if(GameCanvas.beginGame) {
                // If both flags are set, or neither is, nothing moves on this tick.
                if(disc.keydisk1 && !disc.keydisk2 ){
				 	disc.moveDisk1(); 
                }if(disc.keydisk2 && !disc.keydisk1){
                	disc.moveDisk2(); 
                }
            }
        }

        public DiscKeyTask(Disc disc1)
        {
            disc = disc1;
        }

        private final Disc disc;
    }
