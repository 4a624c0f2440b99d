/*
 * Headless libGDX tests for Retro Racing 2 Lanes. Each test creates the game, takes the private
 * GameWorld by reflection and sends taps and keys to the InputProcessor that create() installed.
 * Most tests advance the world by calling update() in fixed 1/60 s steps, and call render() only
 * where drawing or a frame matters. The car moves between two lanes, at x 190 and x 250, and
 * skulls are moved by hand to force a crash, a near miss or a clear lane. Settings and per-mode
 * high scores are checked in the "Prefs" preferences.
 */
package ellanix.kids.retroracer2lanes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import ellanix.kids.retroracer2lanes.Retro2Lanes_GameObjects.Car;
import ellanix.kids.retroracer2lanes.Retro2Lanes_GameObjects.Enemies;
import ellanix.kids.retroracer2lanes.Retro2Lanes_GameObjects.ScrollHandler;
import ellanix.kids.retroracer2lanes.Retro2Lanes_GameWorld.GameWorld;
import ellanix.kids.retroracer2lanes.Retro2Lanes_SSHelpers.InputHandler;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

/** Drives Retro Racing 2 Lanes on the 800x480 headless screen (game area 480x288, scale 5/3). */
public class RetroRacer2LanesTest {

    /**
     * One frame at 60 frames per second.
     */
    private static final float STEP = 1 / 60f;

    private RetroRacer2Lanes game;
    private GameWorld world;
    private InputProcessor input;
    private Preferences prefs;

    @Before
    public void setUp() throws Exception {
        HeadlessGdx.start();
        prefs = Gdx.app.getPreferences("Prefs");
        startGame();
    }

    private void startGame() throws Exception {
        game = new RetroRacer2Lanes();
        game.create();
        Field field = RetroRacer2Lanes.class.getDeclaredField("world");
        field.setAccessible(true);
        world = (GameWorld) field.get(game);
        input = Gdx.input.getInputProcessor();
    }

    /** A touch at game coordinates, sent as screen pixels. */
    private void tap(int gameX, int gameY) {
        // The half unit aims at the middle of the game unit. Both axes use 800/480 because the 480
        // × 288 game area scales by 5/3 to fill 800 × 480. For example, (100, 40) becomes (100.5 ×
        // 800 / 480, 40.5 × 800 / 480) = (167.5, 67.5), which truncates to (167, 67).
        int screenX = (int) ((gameX + 0.5f) * 800 / 480), screenY = (int) ((gameY + 0.5f) * 800 / 480);
        input.touchDown(screenX, screenY, 0, 0);
        input.touchUp(screenX, screenY, 0, 0);
    }

    private void run(float seconds) {
        for (float t = 0; t < seconds; t += STEP) {
            world.update(STEP);
        }
    }

    /** Moves every skull out of the car's lane, so a run goes on without a crash. */
    private void clearCarLane() {
        ScrollHandler scroller = world.getScroller();
        // The lanes sit at x 190 and 250, and every skull is moved into whichever lane the car is
        // not in.
        float otherLane = world.getCar().getX() == 190 ? 250 : 190;
        for (Enemies enemy : new Enemies[] {scroller.getEnemy1(), scroller.getEnemy4(),
                scroller.getEnemy7(), scroller.getEnemy10()}) {
            enemy.UpdatePositionX(otherLane);
        }
    }

    /** Puts skull 1 on the car and lets the world run one frame. */
    private void crash() {
        Car car = world.getCar();
        world.getScroller().getEnemy1().UpdatePositionX(car.getX());
        // With skull 1 at the car's x and reset to the car's y, the next update finds them
        // overlapping.
        world.getScroller().getEnemy1().reset(car.getY());
        world.update(STEP);
    }

    private void startRun() {
        tap(100, 40);
        tap(100, 40);
        assertTrue(world.isRunning());
    }

    @Test
    public void menuShowsAndRendersWithTheHandlerInstalled() {
        assertTrue(input instanceof InputHandler);
        assertTrue(world.isMenu());
        // The midpoints are half of the 480 × 288 game area.
        assertEquals(240, world.getMidPointX());
        assertEquals(144, world.getMidPointY());
        game.render();
        game.render();
        assertTrue(world.isMenu());
    }

    @Test
    public void aTapReadiesTheGameAndTheNextStartsIt() {
        tap(100, 40);
        assertTrue(world.isReady());
        game.render();
        tap(100, 40);
        assertTrue(world.isRunning());
    }

    @Test
    public void tapsAndArrowKeysSwitchTheCarBetweenTheTwoLanes() {
        startRun();
        // The starting tap also steered, from the left lane (190) to the right one.
        assertEquals(250, world.getCar().getX(), 0);
        // A tap at x 100 moved the car right, and a tap at x 300 moves it left. So a tap swaps
        // lanes rather than steering toward the side it lands on. RIGHT swaps lanes the same way.
        tap(300, 100);
        assertEquals(190, world.getCar().getX(), 0);
        input.keyDown(Input.Keys.RIGHT);
        assertEquals(250, world.getCar().getX(), 0);
        // Neither steers while paused.
        world.pause();
        input.keyDown(Input.Keys.RIGHT);
        tap(300, 100);
        assertEquals(250, world.getCar().getX(), 0);
    }

    @Test
    public void eachSkullLeavingTheBottomScoresAndComesBackAFullCycleHigher() {
        startRun();
        clearCarLane();
        Enemies first = world.getScroller().getEnemy1(), second = world.getScroller().getEnemy4();
        // render() runs each frame as well, and the loop stops at the first point or after 600
        // frames (10 s).
        for (int frame = 0; frame < 600 && world.getScore() == 0; frame++) {
            world.update(STEP);
            game.render();
        }
        assertEquals(1, world.getScore());
        // Four skulls 260 apart: the recycled one is now three gaps above the second.
        assertEquals(-780, first.getY() - second.getY(), 0.01);
        assertFalse(first.isScrolledBottom());
        for (int frame = 0; frame < 600 && world.getScore() < 2; frame++) {
            world.update(STEP);
        }
        // After two scored skulls the speed stands at 456.
        assertEquals(456, ScrollHandler.enemyScrollSpeed);
    }

    @Test
    public void grassStripsStayEndToEndWhileScrolling() {
        run(5);
        float front = world.getScroller().getFrontGrass().getY(), back = world.getScroller().getBackGrass().getY();
        // The two grass strips stay 600 units apart as they scroll.
        assertEquals(600, Math.abs(front - back), 0.01);
        // The upper strip reaches the top of the screen.
        assertTrue(Math.min(front, back) <= 0);
    }

    @Test
    public void aSkullInTheCarsLaneEndsTheRunAndOneInTheOtherLaneDoesNot() {
        startRun();
        Car car = world.getCar();
        Enemies skull = world.getScroller().getEnemy1();
        // A skull level with the car but in the other lane must not end the run.
        skull.UpdatePositionX(car.getX() == 190 ? 250 : 190);
        skull.reset(car.getY());
        world.update(STEP);
        assertTrue(world.isRunning());
        assertTrue(car.isAlive());

        crash();
        assertFalse(car.isAlive());
        assertTrue(world.isGameOver());
        // The world and the skulls stop.
        float y = skull.getY();
        run(0.5f);
        assertEquals(y, skull.getY(), 0);
    }

    @Test
    public void aSkullThatPassesCloseWithoutTouchingTheCarIsANearMiss() {
        startRun();
        Car car = world.getCar();
        // Level with the lower half of the car: inside the rough box, below the car's circle.
        world.getScroller().getEnemy1().UpdatePositionX(car.getX());
        world.getScroller().getEnemy1().reset(car.getY() + 30);
        world.update(STEP);
        assertTrue(world.isRunning());
        assertTrue(car.isAlive());
        // The car has not been eaten, so no hit was counted.
        assertFalse(car.eaten());
        // The car still steers, and a real hit still ends the run.
        input.keyDown(Input.Keys.RIGHT);
        // The car started this run at 250, so RIGHT swaps it to 190.
        assertEquals(190, car.getX(), 0);
        crash();
        assertTrue(world.isGameOver());
    }

    @Test
    public void theOpeningFadeCoversTheWholeGameArea() throws Exception {
        // With the shape renderer spied on, the first render must fill a rectangle from (0, 0)
        // that is 480 × 288, the whole game area.
        ShapeRenderer shapes = HeadlessGdx.spyOnShapes(game);
        game.render();
        verify(shapes).rect(0, 0, 480, 288);
    }

    @Test
    public void aBetterScoreIsKeptForItsOwnModeOnlyAndATapRestarts() throws Exception {
        // With 2 already stored, a run that scores exactly 2 only ties, so the result is game over
        // and the stored value stays 2.
        prefs.putInteger("highScoreRacer2Lanes", 2).flush();
        startRun();
        world.addScore(2);
        crash();
        assertTrue("a tie is no new high score", world.isGameOver());
        assertEquals(2, prefs.getInteger("highScoreRacer2Lanes"));

        // The tap on the end screen readies a new run with the score at 0 and a live car.
        tap(100, 40);
        assertTrue(world.isReady());
        assertEquals(0, world.getScore());
        assertTrue(world.getCar().isAlive());

        // Easy mode is stored first, so the new game picks it up and saves 1 under the easy key,
        // leaving the normal 2 as it was.
        prefs.putBoolean("Retro2EasyModeOn", true).flush();
        startGame();
        startRun();
        world.addScore(1);
        crash();
        assertTrue(world.isHighScore());
        assertEquals(1, prefs.getInteger("highScoreRacer2LanesEasy"));
        assertEquals(2, prefs.getInteger("highScoreRacer2Lanes"));
    }

    @Test
    public void aTapOrKeyAfterACrashRestartsWithoutHoldingTheGame() {
        startRun();
        crash();
        assertTrue(world.isGameOver());
        assertTrue(HeadlessGdx.millisSpentIn(() -> tap(100, 40)) < 1000);
        assertTrue(world.isReady());

        tap(100, 40);
        crash();
        assertTrue(HeadlessGdx.millisSpentIn(() -> input.keyDown(Input.Keys.ENTER)) < 1000);
        assertTrue(world.isReady());
    }

    @Test
    public void menuButtonsFlipTheirSettingsAndTheNextStartUsesThem() throws Exception {
        // The menu buttons sit at (216, 250) for music, (266, 250) for sound effects and (240,
        // 208) for easy mode. Each tap flips its setting, so a second music tap turns it back off.
        tap(216, 250);
        assertTrue(prefs.getBoolean("Retro2MusicOn"));
        tap(266, 250);
        assertTrue(prefs.getBoolean("Retro2SFXOn"));
        tap(240, 208);
        assertTrue(prefs.getBoolean("Retro2EasyModeOn"));
        assertTrue(world.isMenu());
        tap(216, 250);
        assertFalse(prefs.getBoolean("Retro2MusicOn"));

        startGame();
        startRun();
        world.update(STEP);
        // With easy mode on, the speed is 350 after the first update.
        assertEquals(350, ScrollHandler.enemyScrollSpeed);
    }

    @Test
    public void aPressOnAButtonReleasedElsewhereFlipsNothing() {
        // The press lands over the music button, but the release is far away. Nothing flips, and
        // the release readies the game instead.
        int screenX = (int) (216.5f * 800 / 480), screenY = (int) (250.5f * 800 / 480);
        input.touchDown(screenX, screenY, 0, 0);
        input.touchUp(10, 10, 0, 0);
        assertFalse(prefs.getBoolean("Retro2MusicOn"));
        assertTrue(world.isReady());
    }

    @Test
    public void backGoesToTheMenuAndThenAsksToExit() {
        startRun();
        world.addScore(3);
        Application app = Gdx.app;
        // The first BACK returns to the menu, clears the score and does not exit. Only the second
        // BACK calls exit(). The finally block restores the real app.
        Gdx.app = mock(Application.class);
        try {
            input.keyDown(Input.Keys.BACK);
            assertTrue(world.isMenu());
            assertEquals(0, world.getScore());
            verify(Gdx.app, never()).exit();
            input.keyDown(Input.Keys.BACK);
            verify(Gdx.app).exit();
        } finally {
            Gdx.app = app;
        }
    }
}
