package hello;

    final class DiscKeyTask extends java.util.TimerTask
    {

        public final void run()
        {
            if(GameCanvas.beginGame) {
                // A disc moves only while the game runs and exactly one key flag is set. With both
                // flags set or neither, nothing moves.
                if(keydisc.keydisk1 && !keydisc.keydisk2 ){
				 	discLeft.moveDisk1(); 
                }if(keydisc.keydisk2 && !keydisc.keydisk1){
                	discLeft.moveDisk2(); 
                }
            }
        }

        public DiscKeyTask(Disc disc1, Disc disc2)
        {
            keydisc = disc1;
			discLeft = disc2;
        }

        private final Disc keydisc;
        private Disc discLeft;
    }
