/*
 * Drives the clownfish game through its installed InputHandler and the world's own update. The
 * tests check the world's states (menu, ready, running, paused and game over), swimming and scroll
 * stops, scoring by pipes and pearls, deaths by bars and sharks, a high score kept for each mode,
 * menu toggles stored in the preferences, the back key, and enemies that join at set scores. The
 * GameWorld is read from the game's private field, so tests step it directly with a fixed time and
 * render only where a draw matters.
 */
package ellanix.kids.coco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import ellanix.kids.HeadlessGdx;
import ellanix.kids.coco.coco_GameObjects.Coco;
import ellanix.kids.coco.coco_GameObjects.Enemies;
import ellanix.kids.coco.coco_GameObjects.Pipe;
import ellanix.kids.coco.coco_GameObjects.ScrollHandler;
import ellanix.kids.coco.coco_GameWorld.GameWorld;
import ellanix.kids.coco.coco_SSHelpers.AssetLoader;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the game as its host does: create(), taps and keys through the InputHandler it installs,
 * then update and render. Game coordinates are 480 wide on the 800x480 test screen.
 */
public class CocoTest {

    /**
     * Same length as HeadlessGdx's frame time, so direct world updates match one rendered frame.
     */
    private static final float STEP = 1 / 30f;

    private Coco_the_clownfish game;
    private GameWorld world;
    private InputProcessor handler;

    @Before
    public void setUp() throws Exception {
        HeadlessGdx.start();
        game = new Coco_the_clownfish();
        game.create();
        // Read back from Gdx.input, which keeps the processor create() installed.
        handler = Gdx.input.getInputProcessor();
        Field worldField = Coco_the_clownfish.class.getDeclaredField("world");
        worldField.setAccessible(true);
        world = (GameWorld) worldField.get(game);
    }

    @After
    public void tearDown() {
        game.dispose();
    }

    /** A tap at game coordinates, scaled to the screen the way the host reports it. */
    private void tap(float gameX, float gameY) {
        // Both axes scale by 800/480, because the 288-high game area fills the 480-high screen
        // with the same factor; game (300, 100) becomes screen (500, 167).
        int screenX = Math.round(gameX * 800 / 480f);
        int screenY = Math.round(gameY * 800 / 480f);
        handler.touchDown(screenX, screenY, 0, 0);
        handler.touchUp(screenX, screenY, 0, 0);
    }

    /**
     * The first tap leaves the menu for ready and the second starts the run, as
     * menuTapGetsReadyAndTheNextTapStartsTheScroll checks.
     */
    private void startRunning() {
        tap(300, 100);
        tap(400, 100);
    }

    /** Runs the world until the run ends, with the given score, from Coco's restart height. */
    private void runToTheGround(int score) {
        // Up to 300 frames, ten seconds of game time, are allowed for the run to end.
        world.restart();
        world.start();
        world.addScore(score);
        for (int frame = 0; frame < 300 && world.isRunning(); frame++) {
            world.update(STEP);
        }
    }

    @Test
    public void menuTapGetsReadyAndTheNextTapStartsTheScroll() {
        game.render();
        assertTrue(world.isMenu());
        tap(300, 100);
        assertTrue(world.isReady());
        // readyX is taken after a ready-state render, so the later drop shows that the scroll
        // starts with the second tap.
        game.render();
        Pipe pipe = world.getScroller().getPipe1();
        float readyX = pipe.getX();
        tap(400, 100);
        assertTrue(world.isRunning());
        world.update(STEP);
        game.render();
        assertTrue(pipe.getX() < readyX);
    }

    @Test
    public void rightTapSwimsUpAndLeftTapsStopAndStartSwimming() {
        startRunning();
        Coco coco = world.getCoco();
        Pipe pipe = world.getScroller().getPipe1();
        float startY = coco.getY();
        // A smaller y is higher up; one frame after the start, Coco must have risen.
        world.update(STEP);
        assertTrue(coco.getY() < startY);

        // A left-half tap stops the scroll, so the pipe holds still on the next frame.
        tap(100, 100);
        float stoppedX = pipe.getX();
        world.update(STEP);
        assertEquals(stoppedX, pipe.getX(), 0);

        // A second left-half tap starts it again.
        tap(100, 100);
        world.update(STEP);
        assertTrue(pipe.getX() < stoppedX);

        // The up key is the right side's tap.
        coco.onRestart(150);
        handler.keyDown(Input.Keys.UP);
        world.update(STEP);
        assertTrue(coco.getY() < 150);

        // The resume button, on the left half, only resumes.
        world.pause();
        // (185, 205) is the resume button; the scroll check after it shows the tap did not also
        // count as a left-half stop.
        tap(185, 205);
        assertTrue(world.isRunning());
        float resumedX = pipe.getX();
        world.update(STEP);
        assertTrue(pipe.getX() < resumedX);
    }

    @Test
    public void passingAPipeScoresOnceAndPearlsMultiplyTheStoredScore() {
        startRunning();
        Coco coco = world.getCoco();
        ScrollHandler scroller = world.getScroller();
        Pipe pipe = scroller.getPipe1();
        // The pipe is put at x 60, and a zero-time update refreshes its bounds for the new x
        // without moving it.
        pipe.reset(60);
        pipe.update(0);
        // Checked twice to show that a passed pipe scores only once.
        scroller.collides(coco);
        scroller.collides(coco);
        assertEquals(1, world.getScore());

        // On the seabed, where the pearl lies.
        coco.onRestart(252);
        coco.update(0);
        scroller.getPearl().reset(110);
        scroller.getPearl().update(0);
        scroller.collides(coco);
        scroller.collides(coco);
        assertEquals(2, world.getPearlsCollected());

        // The run is played to its end; the stored high score of 2 is the score of 1 multiplied by
        // the 2 pearls.
        for (int frame = 0; frame < 100 && world.isRunning(); frame++) {
            world.update(STEP);
        }
        game.render();
        assertTrue(world.isHighScore());
        assertEquals(2, Gdx.app.getPreferences("Prefs").getInteger("highScoreCoco"));
    }

    @Test
    public void hittingABarStopsTheScrollAndBeingEatenStopsItOnTheNextDraw() {
        startRunning();
        Coco coco = world.getCoco();
        Pipe pipe = world.getScroller().getPipe1();
        pipe.reset(100);
        pipe.update(0);
        // Coco at the bar's height plus 10 must miss it; at its height minus 20, the next world
        // update kills Coco.
        coco.onRestart(pipe.getHeight() + 10);
        coco.update(0);
        assertFalse(pipe.collides(coco));

        coco.onRestart(pipe.getHeight() - 20);
        coco.update(0);
        world.update(STEP);
        assertFalse(coco.isAlive());
        // After the hit, the pipe stays put on the following frame.
        float stoppedX = pipe.getX();
        world.update(STEP);
        assertEquals(stoppedX, pipe.getX(), 0);

        world.restart();
        world.start();
        Enemies shark = world.getScroller().getEnemy1();
        // The shark is placed on Coco, 5 higher up; zero-time updates move both collision shapes
        // to where they are now.
        shark.reset(coco.getX(), coco.getY() - 5);
        shark.update(0);
        coco.update(0);
        world.update(STEP);
        assertTrue(coco.eaten());
        // Being eaten stops the scroll only after a draw, so the render comes before the pipe's x
        // is read.
        game.render();
        float eatenX = pipe.getX();
        world.update(STEP);
        assertEquals(eatenX, pipe.getX(), 0);
    }

    @Test
    public void theGroundEndsTheRunAndEachModeKeepsItsOwnHighScore() {
        Preferences prefs = Gdx.app.getPreferences("Prefs");
        // A score of 0 ends in plain game over, not a high score.
        runToTheGround(0);
        assertTrue(world.isGameOver());
        game.render();
        // After a render, (245, 205) is the button that goes straight back to ready.
        tap(245, 205);
        assertTrue(world.isReady());

        // 3 sets the normal high score; easy mode keeps its own, so 2 is a high score there but
        // not in normal mode.
        runToTheGround(3);
        assertTrue(world.isHighScore());
        AssetLoader.setEasyModeOnOrOff();
        runToTheGround(2);
        assertTrue(world.isHighScore());
        AssetLoader.setEasyModeOnOrOff();
        runToTheGround(2);
        assertTrue(world.isGameOver());
        assertEquals(3, prefs.getInteger("highScoreCoco"));
        assertEquals(2, prefs.getInteger("highScoreCocoEasy"));
    }

    @Test
    public void theOpeningFadeCoversTheWholeGameArea() throws Exception {
        // The fade rectangle is the whole 480x288 game area that create() works out for the
        // 800x480 screen.
        ShapeRenderer shapes = HeadlessGdx.spyOnShapes(game);
        game.render();
        verify(shapes).rect(0, 0, 480, 288);
    }

    @Test
    public void menuButtonsFlipMusicSoundEffectsAndEasyModeInThePrefs() {
        Preferences prefs = Gdx.app.getPreferences("Prefs");
        // (419, 268) and (459, 268) turn on music and sound effects, and (443, 228) turns on easy
        // mode; each starts off in the wiped preferences.
        tap(419, 268);
        tap(459, 268);
        tap(443, 228);
        assertTrue(prefs.getBoolean("CocoMusicOn"));
        assertTrue(prefs.getBoolean("CocoSFXOn"));
        assertTrue(prefs.getBoolean("CocoEasyModeOn"));
        assertTrue(world.isMenu());
        // After a render, the music button turns the setting off again.
        game.render();
        tap(419, 268);
        assertFalse(prefs.getBoolean("CocoMusicOn"));
    }

    @Test
    public void backKeyReturnsToTheMenuAndThenAsksToExit() {
        Application host = Gdx.app;
        // A delegating mock of the application, so exit() can be verified without closing the
        // headless one.
        Application watched = mock(Application.class, delegatesTo(host));
        doNothing().when(watched).exit();
        Gdx.app = watched;
        try {
            startRunning();
            world.addScore(5);
            // BACK while running goes to the menu and clears the score; only BACK at the menu asks
            // to exit.
            handler.keyDown(Input.Keys.BACK);
            assertTrue(world.isMenu());
            assertEquals(0, world.getScore());
            verify(watched, never()).exit();
            handler.keyDown(Input.Keys.BACK);
            verify(watched).exit();
        } finally {
            // Restored so that later tests use the real application.
            Gdx.app = host;
        }
    }

    @Test
    public void enemiesFiveAndSixWaitForScoresTwentyAndForty() {
        startRunning();
        ScrollHandler scroller = world.getScroller();
        Enemies five = scroller.getEnemy5();
        Enemies six = scroller.getEnemy6();
        float fiveX = five.getX();
        float sixX = six.getX();
        // Enemy five stays put while the score is below twenty.
        scroller.update(STEP);
        assertEquals(fiveX, five.getX(), 0);
        // The speed is set after this frame's move, so the enemy moves from the next frame on.
        world.addScore(20);
        scroller.update(STEP);
        scroller.update(STEP);
        assertTrue(five.getX() < fiveX);
        assertEquals(sixX, six.getX(), 0);
        // A total of 40 lets enemy six move too.
        world.addScore(20);
        scroller.update(STEP);
        scroller.update(STEP);
        assertTrue(six.getX() < sixX);

        // After restart, enemy five waits again.
        world.restart();
        fiveX = five.getX();
        scroller.update(STEP);
        assertEquals(fiveX, five.getX(), 0);
    }

    @Test
    public void whatLeavesTheScreenComesBackOnItsOwnSideAndScoresAgain() {
        ScrollHandler scroller = world.getScroller();
        Pipe[] pipes = { scroller.getPipe1(), scroller.getPipe2(), scroller.getPipe3() };
        // Marked scored first, so the checks below show that coming back clears the flag.
        for (Pipe pipe : pipes) {
            pipe.setScored(true);
        }
        // 1200 frames make 40 seconds of game time.
        for (int frame = 0; frame < 30 * 40; frame++) {
            scroller.update(STEP);
        }
        for (Pipe pipe : pipes) {
            // Each pipe must be back within a window near the screen.
            assertTrue(pipe.getX() > -30 && pipe.getX() < 600);
            assertFalse(pipe.isScored());
        }
        Enemies[] leftwards = { scroller.getEnemy1(), scroller.getEnemy2(), scroller.getEnemy3(),
                scroller.getEnemy4(), scroller.getGuppy1() };
        for (Enemies enemy : leftwards) {
            assertTrue(enemy.getX() > -70 && enemy.getX() < 600);
        }
        // The second guppy's window reaches further left than the others; the pearl's reaches far
        // to the right, up to 1500.
        float guppyX = scroller.getGuppy2().getX();
        assertTrue(guppyX > -300 && guppyX < 500);
        float pearlX = scroller.getPearl().getX();
        assertTrue(pearlX > -10 && pearlX < 1500);
    }
}
