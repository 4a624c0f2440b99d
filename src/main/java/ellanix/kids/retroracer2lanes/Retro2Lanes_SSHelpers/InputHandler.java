/*
 * Turns libGDX touch and key events into state changes on the game world and taps on the car. The
 * constructor builds every button in game units around the world's midpoint and sorts some of them
 * into per-screen lists that the getters return. Touch handling comes in two passes: touchDown
 * scaled to game units presses the buttons valid for the current world state, and touchUp acts on
 * whichever one is released. The gameStarted flag is shared by the touch and key handlers. It is
 * set when play starts and cleared by quit or back, and it decides whether touches reach the car.
 */
package ellanix.kids.retroracer2lanes.Retro2Lanes_SSHelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

import ellanix.kids.retroracer2lanes.Retro2Lanes_GameObjects.Car;
import ellanix.kids.retroracer2lanes.Retro2Lanes_GameWorld.GameWorld;
import ellanix.kids.retroracer2lanes.Retro2Lanes_ui.SimpleButton;
import ellanix.kids.retroracer2lanes.RetroRacer2Lanes;

import java.util.ArrayList;
import java.util.List;

public class InputHandler implements InputProcessor {
    private boolean currently = true;
    private int touchCounter = 0;
    /**
     * Set when the world goes from ready to running by touch or key, and cleared only by the
     * pause-menu quit or the back key. While true, touches outside the pause button steer the car
     * in any non-paused state, game over included.
     */
    private boolean gameStarted = false;

    private GameWorld myWorld;
    private RetroRacer2Lanes game;
    private Car myCar;

    /**
     * Raw screen coordinates are divided by these to get game units. With a factor of 2.0, screen
     * x 400 becomes game x 200.
     */
    private float scaleFactorX;
    private float scaleFactorY;

    // separating touch buttons in different contexts
    private List<SimpleButton> menuButtons;
    /**
     * The pause, running, game-over and close lists each hold only the buttons that state shows.
     * The getters return these same list objects, not copies.
     */
    private List<SimpleButton> pauseMenuButtons;
    private List<SimpleButton> runningButtons;
    private List<SimpleButton> gameOverButtons;
    private List<SimpleButton> closeCrossButton;

    // touch buttons
    private SimpleButton easyNormalButton;
    private SimpleButton playButton;
    private SimpleButton rateButton;
    private SimpleButton achievementsButton;
    private SimpleButton leaderboardButton;
    private SimpleButton controlsButton;
    private SimpleButton musicButton;
    private SimpleButton sfxButton;
    private SimpleButton resumeButton;
    private SimpleButton retryButton;
    private SimpleButton quitButton;
    private SimpleButton quitButtonScore;
    private SimpleButton retryButtonScore;
    private SimpleButton pauseButton;
    private SimpleButton closeButton;


    public InputHandler(GameWorld myWorld, float scaleFactorX, float scaleFactorY, RetroRacer2Lanes game) {
        // Without this, the back key would leave the app instead of reaching keyDown, where it
        // returns to the menu.
        Gdx.input.setCatchBackKey(true); // we catch the back key input event

        this.myWorld = myWorld;
        this.game = game;
        // The car is fetched once here, and every steering call goes to this instance.
        myCar = myWorld.getCar();

        int midPointY = myWorld.getMidPointY();
        int midPointX = myWorld.getMidPointX();
        this.scaleFactorX = scaleFactorX;
        this.scaleFactorY = scaleFactorY;

        menuButtons = new ArrayList<SimpleButton>();
        pauseMenuButtons = new ArrayList<SimpleButton>();
        runningButtons = new ArrayList<SimpleButton>();
        gameOverButtons = new ArrayList<SimpleButton>();
        closeCrossButton = new ArrayList<SimpleButton>();

        // Menu buttons are placed relative to the world midpoint, so they follow whatever midpoint
        // GameWorld reports.
        easyNormalButton = new SimpleButton(midPointX - 34, midPointY + 50, 79, 29, AssetLoader.easyButton, AssetLoader.easyButton);
        // The x offset uses integer division of the region width. A region 100 wide gives
        // midPointX - (50 - 40), that is midPointX - 10.
        playButton = new SimpleButton(midPointX - (AssetLoader.startButtonUp.getRegionWidth() / 2 - 40), midPointY - 110, 120, 32, AssetLoader.startButtonUp, AssetLoader.startButtonDown);
        rateButton = new SimpleButton(midPointX - (AssetLoader.rateButtonUp.getRegionWidth() / 2 - 40), midPointY - 70, 120, 32, AssetLoader.rateButtonUp, AssetLoader.rateButtonDown);
        achievementsButton = new SimpleButton(midPointX - (AssetLoader.achievementsButtonUp.getRegionWidth() / 2 - 40), midPointY - 30, 120, 32, AssetLoader.achievementsButtonUp, AssetLoader.achievementsButtonDown);
        leaderboardButton = new SimpleButton(midPointX - (AssetLoader.leaderboardButtonUp.getRegionWidth() / 2 - 40), midPointY + 10, 120, 32, AssetLoader.leaderboardButtonUp, AssetLoader.leaderboardButtonDown);
        controlsButton = new SimpleButton(midPointX - (AssetLoader.controlsButtonUp.getRegionWidth() / 2 - 40), midPointY + 50, 120, 32, AssetLoader.controlsButtonUp, AssetLoader.controlsButtonDown);
        musicButton = new SimpleButton(midPointX - 94 + 50, midPointY + 90, 42.0f, 32.0f, AssetLoader.musicButtonUp, AssetLoader.musicButtonDown);
        sfxButton = new SimpleButton(midPointX - 94 + 100, midPointY + 90, 42.0f, 32.0f, AssetLoader.sfxButtonUp, AssetLoader.sfxButtonDown);
        // The pause and score buttons are measured from a fixed x of 160 rather than from
        // midPointX. Only their y follows the midpoint.
        resumeButton = new SimpleButton(160 - (AssetLoader.resumeButtonUp.getRegionWidth() / 2 + 33), midPointY + 50, 85, 26, AssetLoader.resumeButtonUp, AssetLoader.resumeButtonDown);
        retryButton = new SimpleButton(160 - (AssetLoader.retryButtonUp.getRegionWidth() / 2 - 52), midPointY + 50, 85, 26, AssetLoader.retryButtonUp, AssetLoader.retryButtonDown);
        quitButton = new SimpleButton(160 - (AssetLoader.quitButtonUp.getRegionWidth() / 2 - 137), midPointY + 50, 85, 26, AssetLoader.quitButtonUp, AssetLoader.quitButtonDown);
        quitButtonScore = new SimpleButton(160 - (AssetLoader.quitButtonUp.getRegionWidth() / 2 - 177), midPointY + 50, 85, 26, AssetLoader.quitButtonUp, AssetLoader.quitButtonDown);
        retryButtonScore = new SimpleButton(160 - (AssetLoader.retryButtonUp.getRegionWidth() / 2 - 92), midPointY + 50, 85, 26, AssetLoader.retryButtonUp, AssetLoader.retryButtonDown);
        // The pause and close buttons are anchored from a fixed x of 320 minus half their region
        // width plus a margin.
        pauseButton = new SimpleButton(320 - (AssetLoader.pauseButtonUp.getRegionWidth() / 2 + 10), midPointY - 177, 25, 25, AssetLoader.pauseButtonUp, AssetLoader.pauseButtonDown);
        closeButton = new SimpleButton(320 - (AssetLoader.closeButtonUp.getRegionWidth() / 2 + 20), midPointY - 118, 25, 25, AssetLoader.closeButtonUp, AssetLoader.closeButtonDown);

        // Only the easy, sfx and music buttons go into the menu list. Buttons built above but not
        // added here are not returned by any getter.
        menuButtons.add(easyNormalButton);
        menuButtons.add(sfxButton);
        menuButtons.add(musicButton);

        pauseMenuButtons.add(resumeButton);
        pauseMenuButtons.add(retryButton);
        pauseMenuButtons.add(quitButton);

        closeCrossButton.add(closeButton);

        runningButtons.add(pauseButton);

        gameOverButtons.add(retryButtonScore);
        gameOverButtons.add(quitButtonScore);
    }


    /**
     * Always returns true, so every touch-down counts as handled, whatever the state.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Because the screen coordinates are dependant on the actual phone, we have we to scale the x and y of each
        // touch down or up event received. We then convert them to their camera coordinates, the units we use
        // for our game. With this information, we can call our SimpleButton's isTouchDown() and isTouchUp()
        // methods. We have to pass it camera coordinates.

        screenX = scaleX(screenX);
        screenY = scaleY(screenY);

        // The checks short-circuit: if the music button is hit, sfx and easy are not tested. A
        // press outside all three moves the world to ready at once.
        if (myWorld.isMenu() && !musicButton.isTouchDown(screenX, screenY) && !sfxButton.isTouchDown(screenX, screenY)
                && !easyNormalButton.isTouchDown(screenX, screenY)) {
            myWorld.ready();

        } else if (myWorld.isReady()) {
            if (AssetLoader.playMusic()) { // play music only if it is turned On
                AssetLoader.music.play();
            }

            // gameStarted becomes true before the steering checks below, so the same touch that
            // starts the world also reaches the car unless it lands on the pause button or exactly
            // on x 160.
            currently = true;
            myWorld.start();
            gameStarted = true;

        }  else if (myWorld.isInstructions()) {

            // Only the close button is pressed in the instructions and controls states. Returning
            // to the menu waits for touchUp.
            closeButton.isTouchDown(screenX, screenY);

        } else if (myWorld.isControls()) {

            closeButton.isTouchDown(screenX, screenY);

        } else if (myWorld.isRunning()) {

            pauseButton.isTouchDown(screenX, screenY);

        } else if (myWorld.isPaused()) {

            // All three pause-menu buttons are tested, but only touchUp decides which action runs.
            resumeButton.isTouchDown(screenX, screenY);
            retryButton.isTouchDown(screenX, screenY);
            quitButton.isTouchDown(screenX, screenY);

        } else if (myWorld.isGameOver()) {

            // Game over and high score share the same two buttons, and touchUp treats both states
            // alike.
            retryButtonScore.isTouchDown(screenX, screenY);
            quitButtonScore.isTouchDown(screenX, screenY);

        } else if (myWorld.isHighScore()) {

            retryButtonScore.isTouchDown(screenX, screenY);
            quitButtonScore.isTouchDown(screenX, screenY);
        }

        // Covers the left half of the 320-unit width. The pause button is excluded by both its
        // down and up tests, so tapping it never steers.
        if ( gameStarted && !pauseButton.isTouchDown(screenX, screenY) && !pauseButton.isTouchUp(screenX, screenY)
                && !myWorld.isPaused() && screenX < 160 ) {

            screenORkeyTouched();

        }

        // The right half calls the same method, so the side is not passed to the car. A touch at
        // exactly x 160 matches neither block and does not steer.
        if (gameStarted && !pauseButton.isTouchDown(screenX, screenY) && !pauseButton.isTouchUp(screenX, screenY)
                && !myWorld.isPaused() && screenX > 160) {

            screenORkeyTouched();
        }


        return true; // return true to indicate the event was handled
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        screenX = scaleX(screenX);
        screenY = scaleY(screenY);

        // A release on a toggle changes only that setting. A release anywhere else moves to ready
        // and starts the music if it is enabled.
        if (myWorld.isMenu()) {
            if (musicButton.isTouchUp(screenX, screenY)) {
                AssetLoader.setMusicOnOrOff(); // toggles the music mode in the AssetLoader
            } else if (sfxButton.isTouchUp(screenX, screenY)) {
                AssetLoader.setSFXOnOrOff(); // toggles the sound effects mode in the AssetLoader
            } else if (easyNormalButton.isTouchUp(screenX, screenY)) {
                AssetLoader.setEasyModeOnOrOff(); // toggles the easy mode in the AssetLoader
            } else {
                myWorld.ready();
                if (AssetLoader.playMusic()) { // play music only if it is turned On
                    AssetLoader.music.play();
                }
            }

        } else if ((myWorld.isControls() || myWorld.isInstructions()) && closeButton.isTouchUp(screenX, screenY)) {
            // The close button counts only when released inside it while the controls or
            // instructions state is showing.
            myWorld.returnToMenu();

        } else if (myWorld.isRunning() && pauseButton.isTouchUp(screenX, screenY)) {
            myWorld.pause();

        } else {
            // Each pause-menu action returns at once. A release on none of them falls through,
            // fails the game-over test below and returns false.
            if (myWorld.isPaused()) {
                if (resumeButton.isTouchUp(screenX, screenY)) {
                    myWorld.start();
                    return true;
                }
                if (retryButton.isTouchUp(screenX, screenY)) {
                    myWorld.restart();
                    return true;
                }
                if (quitButton.isTouchUp(screenX, screenY)) {
                    // Clearing gameStarted stops touches from steering until the world is started
                    // again from ready.
                    gameStarted = false;
                    if (AssetLoader.playMusic()) { // stop music only if it is turned On
                        AssetLoader.music.stop();
                    }
                    myWorld.returnToMenu();
                    return true;
                }
            }

            // On game over or high score, a release anywhere restarts to the ready screen.
            if (myWorld.isGameOver() || myWorld.isHighScore()) {

                myWorld.restart();

            } else {
                // Returning false tells libGDX the release was not handled.
                return false;
            }
        }
        return true;
    }

    /**
     * This is the single path to the car for both touch and key input, so a touch and a listed key
     * have the same effect.
     */
    public void screenORkeyTouched() {
        myCar.onClick();
    }


    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK) {
            // In any state other than the menu, back stops the music if it is enabled, clears
            // gameStarted and returns to the menu. In the menu, it exits the app.
            if (!myWorld.isMenu()) {// if we are not in menu then if user presses on the back button we go back to Menu
                gameStarted = false;
                if (AssetLoader.playMusic()) { // stop music only if it is turned On
                    AssetLoader.music.stop();
                }
                myWorld.returnToMenu();
            } else {
                // if we are in menu, and we touch the back key we exit the game
                Gdx.app.exit();
            }
        }
        // Right, left, confirm, start and up/down keys, plus gamepad Y and B, all count as one
        // action key.
        if ((keycode == Input.Keys.CONTROL_RIGHT || keycode == Input.Keys.DPAD_RIGHT || keycode == Input.Keys.RIGHT
                || keycode == Input.Keys.ALT_RIGHT || keycode == Input.Keys.DPAD_RIGHT || keycode == Input.Keys.CONTROL_LEFT
                || keycode == Input.Keys.DPAD_LEFT || keycode == Input.Keys.LEFT || keycode == Input.Keys.ALT_LEFT
                || keycode == Input.Keys.DPAD_LEFT || keycode == Input.Keys.DPAD_CENTER || keycode == Input.Keys.BUTTON_START
                || keycode == Input.Keys.ENTER || keycode == Input.Keys.CENTER || keycode == Input.Keys.DPAD_UP
                || keycode == Input.Keys.DPAD_DOWN || keycode == Input.Keys.BUTTON_Y || keycode == Input.Keys.BUTTON_B)) {

            // This repeats the outer test exactly, so it always holds here.
            if ((keycode == Input.Keys.CONTROL_RIGHT || keycode == Input.Keys.DPAD_RIGHT || keycode == Input.Keys.RIGHT
                    || keycode == Input.Keys.ALT_RIGHT || keycode == Input.Keys.DPAD_RIGHT || keycode == Input.Keys.CONTROL_LEFT
                    || keycode == Input.Keys.DPAD_LEFT || keycode == Input.Keys.LEFT || keycode == Input.Keys.ALT_LEFT
                    || keycode == Input.Keys.DPAD_LEFT || keycode == Input.Keys.DPAD_CENTER || keycode == Input.Keys.BUTTON_START
                    || keycode == Input.Keys.ENTER || keycode == Input.Keys.CENTER || keycode == Input.Keys.DPAD_UP
                    || keycode == Input.Keys.DPAD_DOWN || keycode == Input.Keys.BUTTON_Y || keycode == Input.Keys.BUTTON_B)) {

                // From the menu, a key goes straight to ready without starting music. From ready,
                // it starts the music if enabled and sets gameStarted before starting the world.
                if (myWorld.isMenu()) {
                    myWorld.ready();
                } else if (myWorld.isReady()) {
                    if (AssetLoader.playMusic()) { // play music only if it is turned On
                        AssetLoader.music.play();
                    }
                    gameStarted = true;
                    myWorld.start();
                }
            }

            // Every listed key steers the car outside pause, even the press that just moved the
            // world from ready to running.
            if (!myWorld.isPaused()) {
                screenORkeyTouched();
            }

            // After game over or a high score, a listed key restarts the world to the ready
            // screen.
            if ((myWorld.isGameOver() || myWorld.isHighScore())) {
                myWorld.restart();
                return true;
            }

        }
        // Returns false even after the back key or a listed key has acted, unless the key
        // restarted from game over or high score.
        return false;
    }


    /**
     * These remaining callbacks ignore their events and report them as unhandled.
     */
    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    // The two helper methods below, scaleX/Y, are here to help scale the X and Y values of the touch events.

    private int scaleX(int screenX) {
        // The cast truncates toward zero. Screen x 399 with factor 2.5 gives 159.6, which becomes
        // 159 and falls in the left steering half.
        return (int) (screenX / scaleFactorX);
    }

    private int scaleY(int screenY) {
        return (int) (screenY / scaleFactorY);
    }

    // Getters for the touch buttons of each GameWorld context.

    public List<SimpleButton> getMenuButtons() {
        return menuButtons;
    }

    public List<SimpleButton> getpauseMenuButtons() {
        return pauseMenuButtons;
    }

    public List<SimpleButton> getrunningButtons() {
        return runningButtons;
    }

    public List<SimpleButton> getgameOverButtons() {
        return gameOverButtons;
    }
    public List<SimpleButton> getcloseCrossButton() {
        return closeCrossButton;
    }

}
