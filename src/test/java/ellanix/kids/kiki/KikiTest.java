/*
 * Headless libGDX tests for Kiki: each one creates the game, pulls its private GameWorld out by
 * reflection and drives the InputProcessor installed by create(). Taps are given in game units and
 * scaled to screen pixels, and render() is called once per frame to move the world forward. Nuts,
 * spiders and mushrooms are placed by hand after clearSky() lifts all of them away, so each test
 * decides exactly what touches the squirrel. The tests follow the world from menu to ready to
 * running to game over or high score, and read stored settings and high scores back from the
 * "Prefs" preferences.
 */
package ellanix.kids.kiki;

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

import ellanix.kids.HeadlessGdx;
import ellanix.kids.kiki.kiki_GameObjects.Enemies;
import ellanix.kids.kiki.kiki_GameObjects.ScrollHandler;
import ellanix.kids.kiki.kiki_GameObjects.Squirrel;
import ellanix.kids.kiki.kiki_GameWorld.GameWorld;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

/** Drives Kiki's Gone Nuts through its own create(), render() and installed InputHandler. */
public class KikiTest {

    private Kiki game;
    private GameWorld world;
    /**
     * The processor that create() installed on Gdx.input; all touches and keys go through it.
     */
    private InputProcessor handler;
    /**
     * The same "Prefs" store the game writes its settings and high scores to.
     */
    private Preferences prefs;

    @Before
    public void setUp() throws Exception {
        HeadlessGdx.start();
        prefs = Gdx.app.getPreferences("Prefs");
        startGame();
    }

    /**
     * startGame() is called again after dispose() to build a fresh game, which then reads the
     * settings already stored in prefs.
     */
    private void startGame() throws Exception {
        game = new Kiki();
        game.create();
        handler = Gdx.input.getInputProcessor();
        // The world is private in Kiki, so it is read by reflection.
        Field field = Kiki.class.getDeclaredField("world");
        field.setAccessible(true);
        world = (GameWorld) field.get(game);
    }

    /** Presses and releases at a point given in the game's 480 x 320 units. */
    private void tap(int gameX, int gameY) {
        press(gameX, gameY);
        handler.touchUp(screenX(gameX), screenY(gameY), 0, 0);
    }

    private void press(int gameX, int gameY) {
        handler.touchDown(screenX(gameX), screenY(gameY), 0, 0);
    }

    private int screenX(int gameX) {
        // Integer division rounds down, so the +1 moves the pixel past the truncated value. That
        // keeps the point inside the intended game unit rather than just short of it.
        return gameX * HeadlessGdx.SCREEN_WIDTH / Kiki.GAME_WIDTH + 1;
    }

    private int screenY(int gameY) {
        return gameY * HeadlessGdx.SCREEN_HEIGHT / Kiki.GAME_HEIGHT + 1;
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            game.render();
        }
    }

    private void startRun() {
        // (400, 40) lies away from the menu buttons at (217, 205), (267, 205) and (240, 170). The
        // first tap only readies the game, and the second starts the run.
        tap(400, 40);
        tap(400, 40);
        assertTrue(world.isRunning());
    }

    private Enemies[] fallingObjects() {
        ScrollHandler scroller = world.getScroller();
        // The order matters: missedNutsBreakTheBranchAndTheFallEndsTheRun uses the first eight
        // entries as the nuts that break the branch when they are missed.
        return new Enemies[] {scroller.getEnemy1(), scroller.getEnemy2(), scroller.getEnemy4(),
                scroller.getEnemy5(), scroller.getEnemy7(), scroller.getEnemy8(), scroller.getEnemy10(),
                scroller.getEnemy11(), scroller.getSpider1(), scroller.getSpecial1(), scroller.getSpecial2()};
    }

    /** Lifts every nut, spider and mushroom far above the screen, so only placed ones can touch. */
    private void clearSky() {
        for (Enemies enemy : fallingObjects()) {
            enemy.UpdatePositionY(-5000);
        }
    }

    private void dropOnSquirrel(Enemies enemy) {
        Squirrel squirrel = world.getSquirrel();
        // Placed 10 units right of and 5 above the squirrel, the object overlaps it on the next
        // frame.
        enemy.UpdatePositionX(squirrel.getX() + 10);
        enemy.UpdatePositionY(squirrel.getY() - 5);
        frames(1);
    }

    private void eatNuts(int count) {
        for (int i = 0; i < count; i++) {
            // Enemy1 is used again each time, since an eaten nut is sent back above the screen.
            dropOnSquirrel(world.getScroller().getEnemy1());
        }
    }

    private void spiderEndsRun() {
        dropOnSquirrel(world.getScroller().getSpider1());
        assertTrue(world.getSquirrel().eaten());
        // The spider's eaten animation runs for some frames before the run ends. The loop stops as
        // soon as the world leaves the running state, or after 300 frames.
        for (int i = 0; i < 300 && world.isRunning(); i++) {
            frames(1);
        }
    }

    @Test
    public void menuShowsAndTwoTapsStartTheScrollingRun() {
        frames(3);
        assertTrue(world.isMenu());
        tap(400, 40);
        assertTrue(world.isReady());
        frames(3);
        tap(400, 40);
        assertTrue(world.isRunning());
        float enemyY = world.getScroller().getEnemy1().getY();
        frames(10);
        // The falling objects' y grows as they move down the screen.
        assertTrue(world.getScroller().getEnemy1().getY() > enemyY);
    }

    @Test
    public void touchAndKeysSteerTheSquirrelWhileHeld() {
        startRun();
        Squirrel squirrel = world.getSquirrel();
        // After the two starting taps, the touched position equals the squirrel's own x, so it
        // does not move.
        assertEquals("the starting tap does not steer", squirrel.getX(), squirrel.getPositionOnScreenTouched(), 0);
        clearSky();
        press(300, 200);
        frames(60);
        // After 60 frames the squirrel settles about 10 units left of the touched x, within 7
        // units.
        assertEquals(290, squirrel.getX(), 7);
        handler.touchUp(screenX(300), screenY(200), 0, 0);
        float stoppedAt = squirrel.getX();
        frames(10);
        // Releasing the touch stops the squirrel, allowing a drift of at most 5 units.
        assertEquals(stoppedAt, squirrel.getX(), 5);

        // Holding DPAD_LEFT for 20 frames must move the squirrel more than 50 units. keyUp then
        // stops it just as a release does.
        handler.keyDown(Input.Keys.DPAD_LEFT);
        frames(20);
        assertTrue(squirrel.getX() < stoppedAt - 50);
        handler.keyUp(Input.Keys.DPAD_LEFT);
        float keyStop = squirrel.getX();
        frames(10);
        assertEquals(keyStop, squirrel.getX(), 5);
    }

    @Test
    public void nutsScoreSpeedUpAndEveryTenthMendsTheBranch() {
        startRun();
        clearSky();
        // The branch starts at 6 hits so the mend on the tenth nut can be seen: 6 goes down to 2.
        world.addHitToBranch(6);
        eatNuts(2);
        assertEquals(2, world.getScore());
        // The speed starts at 160 and rises 4 per nut: 160 + 2 × 4 = 168 here, and 160 + 10 × 4 =
        // 200 after ten nuts.
        assertEquals(168, ScrollHandler.enemyScrollSpeed);
        assertTrue("an eaten nut goes back up", world.getScroller().getEnemy1().getY() < -900);
        eatNuts(8);
        assertEquals(200, ScrollHandler.enemyScrollSpeed);
        assertEquals(2, world.getBranchHit());
    }

    @Test
    public void mushroomsChangeTheSquirrelsSpeed() {
        startRun();
        clearSky();
        Squirrel squirrel = world.getSquirrel();
        dropOnSquirrel(world.getScroller().getSpecial1());
        assertEquals(1, squirrel.getItemCollected());
        // The three frames let the squirrel reach its steady speed before one frame's step is
        // measured: +7 per frame with the red mushroom, −5 with the black one.
        press(440, 200);
        frames(3);
        float x = squirrel.getX();
        frames(1);
        assertEquals("red mushroom: fast", 7, squirrel.getX() - x, 0.01);
        handler.touchUp(screenX(440), screenY(200), 0, 0);
        dropOnSquirrel(world.getScroller().getSpecial2());
        assertEquals(2, squirrel.getItemCollected());
        press(10, 200);
        frames(3);
        x = squirrel.getX();
        frames(1);
        assertEquals("black mushroom: normal", -5, squirrel.getX() - x, 0.01);
    }

    @Test
    public void missedNutsBreakTheBranchAndTheFallEndsTheRun() throws Exception {
        startRun();
        clearSky();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < 8; i++) {
                // y = 330 is below the 320-unit screen, so each pass counts all eight nuts as
                // missed. That is 8 hits per pass, 16 after two.
                fallingObjects()[i].UpdatePositionY(330);
            }
            frames(1);
        }
        assertEquals(16, world.getBranchHit());
        // With the branch broken, the squirrel falls below y 500 and the run ends. A score of 0
        // does not beat the stored 0, so the result is game over, not a high score.
        for (int i = 0; i < 200 && world.isRunning(); i++) {
            frames(1);
        }
        assertTrue(world.getSquirrel().getY() > 500);
        assertTrue("0 does not beat the stored 0", world.isGameOver());

        // A tap on the end screen readies a new run with the branch mended and the squirrel back
        // at its starting y.
        tap(400, 40);
        assertTrue(world.isReady());
        assertEquals(0, world.getBranchHit());
        assertEquals(world.getSquirrel().originalY(), world.getSquirrel().getY(), 0);
    }

    @Test
    public void spiderEndsTheRunAndHighScoresAreKeptPerMode() throws Exception {
        startRun();
        clearSky();
        eatNuts(3);
        spiderEndsRun();
        assertTrue(world.isHighScore());
        assertEquals(3, prefs.getInteger("highScoreKiki"));

        // BACK leaves the end screen for the menu, where (240, 170) switches easy mode on.
        handler.keyDown(Input.Keys.BACK);
        tap(240, 170);
        assertTrue(prefs.getBoolean("KikiEasyModeOn"));
        startRun();
        clearSky();
        frames(1);
        // In easy mode the speed starts at 120 and also rises 4 per nut: 2 nuts give 128.
        assertEquals(120, ScrollHandler.enemyScrollSpeed);
        eatNuts(2);
        assertEquals(128, ScrollHandler.enemyScrollSpeed);
        spiderEndsRun();
        assertTrue("2 beats the easy mode's 0", world.isHighScore());
        assertEquals(2, prefs.getInteger("highScoreKikiEasy"));
        // Each mode keeps its own key, so the normal score of 3 is untouched.
        assertEquals(3, prefs.getInteger("highScoreKiki"));

        // Easy mode is still on. Eating 2 again only ties its stored 2.
        tap(400, 40);
        tap(400, 40);
        clearSky();
        eatNuts(2);
        spiderEndsRun();
        assertTrue("a tie is no new high score", world.isGameOver());
    }

    @Test
    public void aTapOrKeyOnTheEndScreensRestartsWithoutHoldingTheGame() {
        startRun();
        clearSky();
        spiderEndsRun();
        assertTrue(world.isGameOver());
        // The restart has to return at once instead of holding up the calling thread.
        assertTrue(HeadlessGdx.millisSpentIn(() -> tap(400, 40)) < 1000);
        assertTrue(world.isReady());

        tap(400, 40);
        clearSky();
        eatNuts(1);
        spiderEndsRun();
        assertTrue(world.isHighScore());
        assertTrue(HeadlessGdx.millisSpentIn(() -> handler.keyDown(Input.Keys.ENTER)) < 1000);
        assertTrue(world.isReady());
    }

    @Test
    public void menuButtonsFlipTheSettingsSeenOnTheNextStart() throws Exception {
        // All three settings start off. Tapping music, sound effects and easy mode switches each
        // one on, while the world stays on the menu.
        tap(217, 205);
        tap(267, 205);
        tap(240, 170);
        assertTrue(world.isMenu());
        assertTrue(prefs.getBoolean("KikiMusicOn"));
        assertTrue(prefs.getBoolean("KikiSFXOn"));
        assertTrue(prefs.getBoolean("KikiEasyModeOn"));
        frames(2);

        // The new game reads easy mode at create(), so the speed is already 120 before any run.
        // The same three taps then switch everything back off.
        game.dispose();
        startGame();
        assertEquals(120, ScrollHandler.enemyScrollSpeed);
        tap(217, 205);
        tap(267, 205);
        tap(240, 170);
        assertFalse(prefs.getBoolean("KikiMusicOn"));
        assertFalse(prefs.getBoolean("KikiSFXOn"));
        assertFalse(prefs.getBoolean("KikiEasyModeOn"));
    }

    @Test
    public void backKeyReturnsToTheMenuThenAsksToExit() {
        startRun();
        frames(2);
        // The first BACK during a run goes back to the menu and clears the score.
        handler.keyDown(Input.Keys.BACK);
        assertTrue(world.isMenu());
        assertEquals(0, world.getScore());

        // Gdx.app is swapped for a mock so the exit call can be seen without ending the process.
        // The finally block puts the headless app back for later tests.
        Application savedApp = Gdx.app;
        Application app = mock(Application.class);
        Gdx.app = app;
        try {
            handler.keyDown(Input.Keys.BACK);
        } finally {
            Gdx.app = savedApp;
        }
        verify(app).exit();
    }
}
