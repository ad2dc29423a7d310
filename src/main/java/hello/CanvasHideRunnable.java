/*
 * Runnable that pauses 300 ms on its own thread and then calls the static GameCanvas.resetBurst
 * for the bound canvas with false.
 */
package hello;

                 final class CanvasHideRunnable implements Runnable
                {


                // waits 300 ms, then resets the burst
                @Override
                public final void run()
                {
                    int i = 0;
                    // resetBurst runs only if the first sleep completes without an exception,
                    // since i is already 1 before that sleep. Exceptions are caught and ignored.
                    for(boolean flag = true; flag;)
                        try
                        {
                            i++;
                            Thread.sleep(300L);
                            if(i == 1)
                            {
                                flag = false;
                                GameCanvas.resetBurst(gamecanvas, false);
                            }
                        }
                        catch(Exception exception) { }
                }

                 CanvasHideRunnable(GameCanvas gamecanvas1)
                {
                    gamecanvas = gamecanvas1;
                }

                private final GameCanvas gamecanvas;
            }
