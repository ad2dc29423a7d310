/*
 * Runnable that pauses one second on its own thread and then asks the bound GameCanvas to show its
 * result, so the result appears after a delay without blocking the caller.
 */
package hello;

                 final class CanvasDelayRunnable implements Runnable
                {


                 // waits one second, then shows the result
                 @Override
                 public final void run()
                {
                    int i = 0;
                    // showResult is reached only when the first sleep finishes without an
                    // exception, because i becomes 1 before that sleep. Any exception is caught
                    // and ignored.
                    for(boolean flag = true; flag;)
                        try
                        {
                            i++;
                            Thread.sleep(1000L);
                            if(i == 1)
                            {
                                flag = false;
                                gamecanvas.showResult();
                            }
                        }
                        catch(Exception exception)
                        {
                        }

                }

                 CanvasDelayRunnable(GameCanvas gamecanvas1)
                {
                    gamecanvas = gamecanvas1;
                }

                private final GameCanvas gamecanvas;
            }
