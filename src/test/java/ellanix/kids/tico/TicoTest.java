/*
 * Drives Tico the Toucan headlessly: each test builds the real game, takes its private GameWorld
 * by reflection and sends touches and keys to the input processor that create installs. Frames go
 * through game.render, so updating and drawing run together. Helpers chain into one another:
 * startRun taps from the menu, flyToTheTop holds Toco near the ceiling, and crashIntoPipe builds
 * on it by moving a pipe onto him and waiting for the fall. Settings and best scores live in the
 * shared "Prefs" preferences, which a new game built by startGame reads back.
 */
package ellanix.kids.tico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;

import ellanix.kids.HeadlessGdx;
import ellanix.kids.tico.Tico_GameObjects.Friendlies;
import ellanix.kids.tico.Tico_GameObjects.Pipe;
import ellanix.kids.tico.Tico_GameObjects.ScrollHandler;
import ellanix.kids.tico.Tico_GameObjects.Toco;
import ellanix.kids.tico.Tico_GameWorld.GameWorld;
import ellanix.kids.tico.Tico_SSHelpers.AssetLoader;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

/** Drives Tico the Toucan through its own create(), render() and installed InputHandler. */
public class TicoTest {

    /** The game is 480 units wide; on the 800x480 screen it is 288 units high. */
    private static final int GAME_WIDTH = 480, GAME_HEIGHT = 288;

    private Tico_the_Toucan game;
    private GameWorld world;
    /**
     * Fetched fresh in each startGame, since every game installs its own processor.
     */
    private InputProcessor handler;
    private Preferences prefs;

    @Before
    public void setUp() throws Exception {
        HeadlessGdx.start();
        prefs = Gdx.app.getPreferences("Prefs");
        startGame();
    }

    /**
     * Tests call this again after dispose to get a game that reads the settings saved in the menu.
     */
    private void startGame() throws Exception {
        game = new Tico_the_Toucan();
        game.create();
        handler = Gdx.input.getInputProcessor();
        Field field = Tico_the_Toucan.class.getDeclaredField("world");
        field.setAccessible(true);
        world = (GameWorld) field.get(game);
    }

    /** Presses and releases at a point given in game units. */
    private void tap(int gameX, int gameY) {
        // Integer scaling to pixels plus one to land inside the point's pixel; on the 800x480
        // screen tap(240, 150) becomes (240 * 800 / 480 + 1, 150 * 480 / 288 + 1) = (401, 251).
        int screenX = gameX * HeadlessGdx.SCREEN_WIDTH / GAME_WIDTH + 1;
        int screenY = gameY * HeadlessGdx.SCREEN_HEIGHT / GAME_HEIGHT + 1;
        handler.touchDown(screenX, screenY, 0, 0);
        handler.touchUp(screenX, screenY, 0, 0);
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            game.render();
        }
    }

    private void startRun() {
        tap(240, 150);
        assertTrue(world.isRunning());
    }

    /** Taps until Toco is held against the top of the screen. */
    private void flyToTheTop() {
        // 40 taps three frames apart, 120 frames in all, keep Toco rising until he is held near y
        // -13.
        for (int i = 0; i < 40; i++) {
            tap(240, 150);
            frames(3);
        }
        // Allows 3 units either side of -13.
        assertEquals(-13, world.getToco().getY(), 3);
    }

    /** Flies Toco into pipe1's upper bar and lets him fall to the ground. */
    private void crashIntoPipe() {
        flyToTheTop();
        Toco toco = world.getToco();
        // Moving pipe1 to Toco's x puts its upper bar on him while he is at the top, so the next
        // frame kills him.
        world.getScroller().getPipe1().reset(toco.getX());
        frames(1);
        assertFalse(toco.isAlive());
        // He keeps falling while the world still runs; up to 200 frames let him reach the ground
        // and end the run.
        for (int i = 0; i < 200 && world.isRunning(); i++) {
            frames(1);
        }
    }

    @Test
    public void menuShowsAndATapStartsTheScrollingRun() {
        frames(3);
        assertTrue(world.isMenu());
        Pipe pipe = world.getScroller().getPipe1();
        float pipeX = pipe.getX();
        frames(3);
        assertEquals("pipes wait in the menu", pipeX, pipe.getX(), 0);
        startRun();
        frames(10);
        // The assertion expects ten frames at 1/30 s each to move the pipe by SCROLL_SPEED / 3,
        // within half a unit.
        assertEquals(pipeX + ScrollHandler.SCROLL_SPEED * 10 / 30f, pipe.getX(), 0.5);
    }

    @Test
    public void tapsAndKeysMakeTocoFlap() {
        startRun();
        Toco toco = world.getToco();
        frames(30);
        float y = toco.getY();
        // A touchDown alone, with no release, is enough to flap; y grows downward, so rising shows
        // as y dropping by more than 5.
        handler.touchDown(400, 240, 0, 0);
        frames(5);
        assertTrue(toco.getY() < y - 5);
        frames(30);
        y = toco.getY();
        handler.keyDown(Input.Keys.DPAD_UP);
        frames(5);
        assertTrue(toco.getY() < y - 5);
    }

    @Test
    public void eachPipePassedScoresOnce() {
        startRun();
        ScrollHandler scroller = world.getScroller();
        // Its midpoint is left of Toco's right edge while its bars stay left of his circle.
        scroller.getPipe1().reset(80);
        frames(1);
        assertEquals(1, world.getScore());
        frames(10);
        assertEquals(1, world.getScore());
        // Two pipes moved to the same place score on consecutive frames, not both at once.
        scroller.getPipe2().reset(80);
        scroller.getPipe3().reset(80);
        frames(1);
        assertEquals("one pipe per frame", 2, world.getScore());
        frames(1);
        assertEquals(3, world.getScore());
        assertTrue(world.getToco().isAlive());
    }

    @Test
    public void offscreenPipesAndGuppiesComeBack() {
        startRun();
        ScrollHandler scroller = world.getScroller();
        // At x -30 and already scored, pipe1 is moved on the next frame to pipe6's tail plus
        // PIPE_GAP with its flag cleared, so it can score again.
        scroller.getPipe1().reset(-30);
        scroller.getPipe1().setScored(true);
        frames(1);
        assertEquals(scroller.getPipe6().getTailX() + ScrollHandler.PIPE_GAP, scroller.getPipe1().getX(), 0.01);
        assertFalse(scroller.getPipe1().isScored());

        Friendlies guppy1 = scroller.getGuppy1();
        Friendlies guppy2 = scroller.getGuppy2();
        // A guppy off the left edge reappears past x 440, and one at x 480 moves beyond x -150, so
        // the two wrap in opposite directions.
        guppy1.reset(-25, 100);
        guppy2.reset(480, 100);
        frames(1);
        assertTrue(guppy1.getX() > 440);
        assertTrue(guppy2.getX() < -150);
    }

    @Test
    public void hittingAPipeStopsTheWorldAndTheGroundEndsTheRun() {
        startRun();
        flyToTheTop();
        Toco toco = world.getToco();
        Pipe pipe = world.getScroller().getPipe1();
        pipe.reset(toco.getX());
        frames(1);
        assertFalse(toco.isAlive());
        assertTrue("he falls to the ground first", world.isRunning());
        float pipeX = pipe.getX();
        // Loop until the ground ends the run; the pipe's unchanged x shows scrolling stopped at
        // the hit.
        for (int i = 0; i < 200 && world.isRunning(); i++) {
            frames(1);
        }
        assertEquals(pipeX, pipe.getX(), 0);
        // The score of 1 beats the stored 0, so the run ends as a high score saved under
        // highScoreToco.
        assertTrue(world.isHighScore());
        assertEquals(1, prefs.getInteger("highScoreToco"));
    }

    @Test
    public void fallingWithoutScoringIsGameOverAndATapRestarts() {
        startRun();
        // With no taps Toco falls straight to the ground.
        for (int i = 0; i < 200 && world.isRunning(); i++) {
            frames(1);
        }
        assertTrue("0 does not beat the stored 0", world.isGameOver());
        frames(5);
        // From game over a single tap starts a fresh run with score 0 and Toco alive.
        tap(240, 150);
        assertTrue(world.isRunning());
        assertTrue(world.getToco().isAlive());
        assertEquals(0, world.getScore());
    }

    @Test
    public void thePausedGameIsDrawnWithItsPauseButtons() {
        startRun();
        world.pause();
        frames(2);
        assertTrue(world.isPaused());
    }

    @Test
    public void highScoresAreKeptPerMode() {
        startRun();
        crashIntoPipe();
        assertEquals(1, prefs.getInteger("highScoreToco"));

        // BACK returns to the menu, where (440, 228) is the easy-mode button.
        handler.keyDown(Input.Keys.BACK);
        tap(440, 228);
        assertTrue(prefs.getBoolean("TocoEasyModeOn"));
        startRun();
        crashIntoPipe();
        assertTrue("1 beats the easy mode's 0", world.isHighScore());
        // Easy mode keeps its best under its own key, which started at 0.
        assertEquals(1, prefs.getInteger("highScoreTocoEasy"));

        // From the high-score screen one tap starts the next run; scoring 1 again ties the easy
        // best.
        tap(240, 150);
        crashIntoPipe();
        assertTrue("a tie is no new high score", world.isGameOver());
    }

    @Test
    public void menuButtonsFlipTheSettingsSeenOnTheNextStart() throws Exception {
        // Game points of the music (415, 265), sound (455, 265) and easy-mode (440, 228) buttons,
        // each switched on from off.
        tap(415, 265);
        tap(455, 265);
        tap(440, 228);
        assertTrue(world.isMenu());
        assertTrue(prefs.getBoolean("TocoMusicOn"));
        assertTrue(prefs.getBoolean("TocoSFXOn"));
        assertTrue(prefs.getBoolean("TocoEasyModeOn"));
        frames(2);

        // The new game reads the saved settings, as AssetLoader.easyModeOn() then confirms.
        game.dispose();
        startGame();
        assertTrue(AssetLoader.easyModeOn());
        Music music = mock(Music.class);
        // A mock in the static music slot lets the test see play when the run starts and stop on
        // BACK.
        AssetLoader.music = music;
        startRun();
        verify(music).play();
        handler.keyDown(Input.Keys.BACK);
        verify(music).stop();

        // The same three taps switch every setting back off.
        tap(415, 265);
        tap(455, 265);
        tap(440, 228);
        assertFalse(prefs.getBoolean("TocoMusicOn"));
        assertFalse(prefs.getBoolean("TocoSFXOn"));
        assertFalse(prefs.getBoolean("TocoEasyModeOn"));
    }

    @Test
    public void backKeyReturnsToTheMenuThenAsksToExit() {
        startRun();
        // Pipe1 at x 80 scores within two frames, so the BACK that follows has a score to clear.
        world.getScroller().getPipe1().reset(80);
        frames(2);
        handler.keyDown(Input.Keys.BACK);
        assertTrue(world.isMenu());
        assertEquals(0, world.getScore());

        Application savedApp = Gdx.app;
        Application app = mock(Application.class);
        // The mock replaces Gdx.app only during the second BACK; the real one is back before
        // verify runs.
        Gdx.app = app;
        try {
            handler.keyDown(Input.Keys.BACK);
        } finally {
            Gdx.app = savedApp;
        }
        verify(app).exit();
    }
}
