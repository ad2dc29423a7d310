/*
 * Drives rounds of the game through the headless host. Each test opens a round from the menu with
 * its discs held still, then places discs by setting their fields, taps or presses keys, and reads
 * the game's private fields by reflection. Score, lives, the play flag and the best score are
 * static fields that persist across tests in the same JVM. Tests therefore either set these fields
 * directly or rely on a new round resetting score and lives, which the replay test checks.
 */
package hello;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** A round on the game screen, its result page and the stored best score. */
public class GameTest {

    /**
     * Value of the game's private state field while the result page shows; a freshly started round
     * reads 1 instead.
     */
    private static final int RESULT = 2;

    /** Starts a round from the menu, with both discs held still where the test puts them. */
    private static GameCanvas startRound() {
        MenuCanvas menu = Host.menu();
        // Menu item 1 starts a round; items 2 to 5 open other screens or exit, and 0 and 6 are the
        // banners.
        Host.set(menu, "selectedItem", 1);
        menu.keyPressed(Constants.OK_KEY);
        // The switch to the game screen happens on the host's own time, so this polls for up to 30
        // seconds instead of reading the current screen at once.
        GameCanvas game = Host.awaitCurrent(GameCanvas.class);
        Disc disc = disc(game);
        disc.keydisk1 = true;
        disc.keydisk2 = true;
        return game;
    }

    private static Disc disc(GameCanvas game) {
        // Reads the private field on each call rather than keeping the object, so each helper sees
        // the disc the game currently holds.
        return (Disc) Host.field(game, "disc");
    }

    /** Taps the middle of disc 1, placed at x, y. */
    private static void tapDisc(GameCanvas game, int x, int y) {
        disc(game).d1X = x;
        disc(game).d1Y = y;
        // The press alone already shoots, as the miss test shows; the release completes the tap as
        // a real touch would.
        game.pointerPressed(x + 10, y + 10);
        game.pointerReleased(x + 10, y + 10);
    }

    private static void awaitResultPage(GameCanvas game) {
        // The state field comes back boxed, so it is cast to Integer before comparing; the page
        // appears after the round ends, not within the call that ends it.
        Host.await("the result page", () -> (Integer) Host.field(game, "state") == RESULT);
    }

    /** Scores the last 5 points of a round, which ends it. */
    private static void endRound(GameCanvas game) {
        // 295 plus the 5 points of the hit below gives 300, the score at which the round ends.
        GameCanvas.score = 295;
        tapDisc(game, 40, 80);
        awaitResultPage(game);
    }

    @Test
    public void heldKeysMoveTheCrosshairUpToTheEdgesOfThePlayArea() {
        GameCanvas game = startRound();
        // A held key keeps moving the crosshair frame after frame until it is released, so the
        // test waits for it to reach the edge rather than checking once.
        game.keyPressed(Constants.SIX_KEY);
        Host.await("the crosshair at the right edge", () -> game.bullX == GameCanvas.screenW);
        game.keyReleased(Constants.SIX_KEY);
        game.keyPressed(Constants.TWO_KEY);
        // The upper limit is the top banner's height, not zero, because the crosshair is kept out
        // of the banner.
        Host.await("the crosshair under the top banner", () -> game.bullY == MenuCanvas.topAd.getHeight());
        game.keyReleased(Constants.TWO_KEY);
        // Moving up did not change x, so the crosshair is still at the right edge it reached
        // before.
        assertEquals(GameCanvas.screenW, game.bullX);
    }

    @Test
    public void hitsScoreFiveShowABurstSpeedUpTheDiscsAndEndTheRoundAt300() {
        GameCanvas game = startRound();
        tapDisc(game, 40, 80);
        // A tap scores within the call itself, so no wait is needed here, unlike the burst, which
        // a later frame clears.
        assertEquals(5, (int) GameCanvas.score);
        assertTrue((Boolean) Host.field(game, "burstVisible"));
        Host.await("the burst to go", () -> !(Boolean) Host.field(game, "burstVisible"));

        // Puts disc 2 with its middle under the crosshair, since a disc's middle is 10 px in from
        // its corner, as tapDisc also assumes.
        disc(game).d2X = game.bullX - 10;
        disc(game).d2Y = game.bullY - 10;
        game.keyPressed(Constants.FIVE_KEY);
        // With 5 held, the shot is fired on a later frame, so the score is awaited: 5 from the tap
        // plus 5 from this hit.
        Host.await("a hit with 5 held", () -> GameCanvas.score == 10);
        game.keyReleased(Constants.FIVE_KEY);

        GameCanvas.score = 95;
        tapDisc(game, 40, 80);
        // 95 plus 5 reaches 100, which raises the disc step to 3; 195 plus 5 reaches 200, which
        // raises it to 5.
        assertEquals(3, disc(game).stepX);
        GameCanvas.score = 195;
        tapDisc(game, 40, 80);
        assertEquals(5, disc(game).stepX);
        // Play is still running at 200, so only 300 ends the round.
        assertTrue(GameCanvas.beginGame);
        endRound(game);
        assertFalse(GameCanvas.beginGame);
        assertEquals(300, (int) GameCanvas.score);
    }

    @Test
    public void everyFourMissesCostALifeAndTheFifthLostLifeEndsTheRound() {
        GameCanvas game = startRound();
        // Both discs moved to x 150, away from the tap at 60, 90, so every tap below misses.
        disc(game).d1X = 150;
        disc(game).d2X = 150;
        for (int miss = 1; miss <= 19; miss++) {
            game.pointerPressed(60, 90);
            game.pointerReleased(60, 90);
            if (miss == 4) {
                // After 4 misses the first of the five lives is gone.
                assertArrayEquals(new boolean[] {false, true, true, true, true}, GameCanvas.life);
            }
        }
        // 19 misses cost a life at each multiple of 4, that is at 4, 8, 12 and 16, leaving 3
        // misses toward the next life and only the last life.
        assertArrayEquals(new boolean[] {false, false, false, false, true}, GameCanvas.life);
        assertTrue(GameCanvas.beginGame);
        // The 20th miss, a press alone, takes the fifth life and stops play before the result page
        // is shown.
        game.pointerPressed(60, 90);
        assertFalse(GameCanvas.life[4]);
        assertFalse(GameCanvas.beginGame);
        awaitResultPage(game);
    }

    @Test
    public void afterABannerErrorTheRoundStillDrawsAndATapStillShoots() {
        GameCanvas game = startRound();
        disc(game).d1X = 150;
        disc(game).d2X = 150;
        // Error code 1 on the game's banner request; the paint onto a screen-sized off-screen
        // image must still complete afterwards.
        game.adsReceivedError(1);
        game.paint(Image.createImage(GameCanvas.screenW, GameCanvas.screenH).getGraphics());
        game.pointerPressed(60, 90);
        // The tap still shoots and is counted as a miss, because the discs are away from it.
        assertEquals(1, Host.field(game, "missCount"));
    }

    @Test
    public void softKeyBackCornerAndAdSlotsPauseOrLeaveTheRound() {
        GameCanvas game = startRound();
        // Up moves the focus to the top banner slot and pauses play; OK there then hands that
        // banner's link to the phone.
        game.keyPressed(Constants.UP_KEY);
        assertFalse(GameCanvas.beginGame);
        String top = MenuCanvas.topAdUrl;
        game.keyPressed(Constants.OK_KEY);
        Host.awaitLink(top);
        // Down from the top slot returns to play; Down again reaches the bottom slot and pauses,
        // and Up from there plays again.
        game.keyPressed(Constants.DOWN_KEY);
        assertTrue(GameCanvas.beginGame);
        game.keyPressed(Constants.DOWN_KEY);
        assertFalse(GameCanvas.beginGame);
        game.keyPressed(Constants.UP_KEY);
        assertTrue(GameCanvas.beginGame);

        ApplicationMidlet.instance.showMenu();
        // Hiding the game screen pauses play on the host's time, so the flag is awaited.
        Host.await("play to pause when the screen is hidden", () -> !GameCanvas.beginGame);

        game = startRound();
        game.keyPressed(Constants.RIGHT_SOFT_KEY);
        assertFalse(GameCanvas.beginGame);
        Host.awaitCurrent(MenuCanvas.class);

        game = startRound();
        // The bottom-right pixel is the back corner; a tap there stops play and returns to the
        // menu, as the right soft key does.
        game.pointerPressed(GameCanvas.screenW - 1, GameCanvas.screenH - 1);
        assertFalse(GameCanvas.beginGame);
        Host.awaitCurrent(MenuCanvas.class);
    }

    @Test
    public void resultPageLeadsBackToTheMenuAndStartPlaysAgainFromZero() {
        GameCanvas game = startRound();
        endRound(game);
        game.keyPressed(Constants.RIGHT_SOFT_KEY);
        Host.awaitCurrent(MenuCanvas.class);

        game = startRound();
        // A round started after a finished one begins at 0 points, five lives and the playing
        // state 1.
        assertEquals(0, (int) GameCanvas.score);
        assertArrayEquals(new boolean[] {true, true, true, true, true}, GameCanvas.life);
        assertEquals(1, Host.field(game, "state"));
        endRound(game);
        // On the result page the back corner also leads to the menu.
        game.pointerPressed(GameCanvas.screenW - 1, GameCanvas.screenH - 1);
        Host.awaitCurrent(MenuCanvas.class);
    }

    @Test
    public void theBestScoreIsStoredOnlyWhenHigherAndReadBackByTheNextRound() throws Exception {
        GameCanvas game = startRound();
        // Ten above the stored best, so this round's score must be written to the store.
        double best = GameCanvas.MAXscore + 10;
        GameCanvas.score = best;
        game.gameOver();
        // The best score is stored as the text of the double, so it is compared as "" + best.
        assertEquals("" + best, rms_counter.Get("MAXscore"));
        awaitResultPage(game);
        game.resetGame();
        GameCanvas.score = best - 5;
        game.gameOver();
        // A score 5 below the best leaves the stored value untouched.
        assertEquals("" + best, rms_counter.Get("MAXscore"));
        awaitResultPage(game);
        GameCanvas.MAXscore = 0;
        game.resetGame();
        // With the field cleared, resetGame restores the best score from the store, proving the
        // value is read back and not only held in memory.
        assertEquals(best, GameCanvas.MAXscore, 0);

        // The host keeps this record store in memory, per its start options, so the count only
        // covers this JVM's run.
        int records = RecordStore.openRecordStore("counter", true).getNumRecords();
        rms_counter.Set("level", "1");
        rms_counter.Set("level", "2");
        assertEquals("2", rms_counter.Get("level"));
        // A missing key reads as an empty string, not null.
        assertEquals("", rms_counter.Get("missing"));
        rms_counter.Add("name", "disc");
        assertEquals("disc", rms_counter.Get("name"));
        // Two more records: the first Set of level and the Add of name each add one, while the
        // second Set of level rewrites that record in place.
        assertEquals(records + 2, RecordStore.openRecordStore("counter", true).getNumRecords());
    }
}
