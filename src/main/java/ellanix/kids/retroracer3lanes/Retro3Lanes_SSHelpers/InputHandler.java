/*
 * Turns libGDX touch and key events into state changes on the shared GameWorld and lane moves on
 * its Car. The constructor builds every on-screen button once, in game coordinates, and groups
 * some of them into per-state lists that callers can fetch through the getters. Each touch is
 * first divided by the scale factors and then dispatched on the world's current state: touchDown
 * may start play and steer, and touchUp acts on the button under the finger. The gameStarted flag
 * is set when play starts and cleared on quit or back, and it decides whether touches steer.
 */
package ellanix.kids.retroracer3lanes.Retro3Lanes_SSHelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

import ellanix.kids.retroracer3lanes.Retro3Lanes_GameObjects.Car;
import ellanix.kids.retroracer3lanes.Retro3Lanes_GameWorld.GameWorld;
import ellanix.kids.retroracer3lanes.Retro3Lanes_ui.SimpleButton;
import ellanix.kids.retroracer3lanes.RetroRacer3Lanes;

import java.util.ArrayList;
import java.util.List;

public class InputHandler implements InputProcessor {

    private RetroRacer3Lanes game;
    private GameWorld myWorld;
    /**
     * Fetched from the world once in the constructor, so every steering call goes to the car the
     * world returned at that moment.
     */
    private Car myCar;
    private boolean currently = true;
    /**
     * Screen pixels per game unit on each axis; scaleX and scaleY divide by these, so they must be
     * nonzero for touch positions to map onto the button layout.
     */
    private float scaleFactorX;
    private float scaleFactorY;
    private int touchCounter = 0;
    /**
     * Set true when play starts from the ready state by touch or key, and set false by quit from
     * pause or the back key; restart() leaves it as it is. touchDown steers only while it is true.
     */
    private boolean gameStarted = false;

    // Buttons
    private List<SimpleButton> menuButtons;

    private List<SimpleButton> pauseMenuButtons;

    private List<SimpleButton> runningButtons;

    private List<SimpleButton> gameOverButtons;

    private List<SimpleButton> closeCrossButton;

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

    private SimpleButton retryButtonScore;

    private SimpleButton quitButtonScore;

    private SimpleButton pauseButton;

    private SimpleButton closeButton;


    // Ask for a reference to the Car when InputHandler is created
    public InputHandler(GameWorld myWorld, float scaleFactorX,
                        float scaleFactorY, RetroRacer3Lanes game) {

        // Handle the back key here instead of letting the system close the app
        Gdx.input.setCatchBackKey(true);
        this.myWorld = myWorld;
        this.game = game;
        myCar = myWorld.getCar();
        // Both midpoints anchor the main menu layout, while the pause, score and corner buttons
        // below use the fixed x values 160 and 320 instead.
        int midPointY = myWorld.getMidPointY();
        int midPointX = myWorld.getMidPointX();


        this.scaleFactorX = scaleFactorX;
        this.scaleFactorY = scaleFactorY;

        // Buttons
        menuButtons = new ArrayList<SimpleButton>();

        pauseMenuButtons = new ArrayList<SimpleButton>();

        runningButtons = new ArrayList<SimpleButton>();

        gameOverButtons = new ArrayList<SimpleButton>();

        closeCrossButton = new ArrayList<SimpleButton>();

        // The same region is passed for the up and down images, so this toggle has no separate
        // pressed image.
        easyNormalButton = new SimpleButton(midPointX - 34, midPointY + 50, 79,
                29, AssetLoader.easyButton, AssetLoader.easyButton);

        // x is the midpoint minus (half the region width minus 40), using integer division; for
        // example, a 120-wide region and midPointX 160 give 160 - (60 - 40) = 140. These five
        // buttons step down the screen in 40-unit rows from midPointY - 110 to midPointY + 50.
        playButton = new SimpleButton(midPointX
                - (AssetLoader.startButtonUp.getRegionWidth() / 2 - 40),
                midPointY - 110, 120, 32, AssetLoader.startButtonUp,
                AssetLoader.startButtonDown);

        rateButton = new SimpleButton(midPointX
                - (AssetLoader.rateButtonUp.getRegionWidth() / 2 - 40),
                midPointY - 70, 120, 32, AssetLoader.rateButtonUp,
                AssetLoader.rateButtonDown);

        achievementsButton = new SimpleButton(midPointX
                - (AssetLoader.achievementsButtonUp.getRegionWidth() / 2 - 40),
                midPointY - 30, 120, 32, AssetLoader.achievementsButtonUp,
                AssetLoader.achievementsButtonDown);

        leaderboardButton = new SimpleButton(midPointX
                - (AssetLoader.leaderboardButtonUp.getRegionWidth() / 2 - 40),
                midPointY + 10, 120, 32, AssetLoader.leaderboardButtonUp,
                AssetLoader.leaderboardButtonDown);

        controlsButton = new SimpleButton(midPointX
                - (AssetLoader.controlsButtonUp.getRegionWidth() / 2 - 40),
                midPointY + 50, 120, 32, AssetLoader.controlsButtonUp,
                AssetLoader.controlsButtonDown);

        // Music lands at midPointX - 44 and sfx at midPointX + 6, so the two 42-wide buttons sit
        // side by side with an 8-unit gap.
        musicButton = new SimpleButton(midPointX - 94 + 50, midPointY + 90, 42, 32,
                AssetLoader.musicButtonUp, AssetLoader.musicButtonDown);

        sfxButton = new SimpleButton(midPointX - 94 + 100, midPointY + 90, 42, 32,
                AssetLoader.sfxButtonUp, AssetLoader.sfxButtonDown);

        // If the three regions share a width w, resume starts at 160 - w/2 - 33, retry at 160 -
        // w/2 + 52 and quit at 160 - w/2 + 137. Each step is 85, the button width, so the three
        // sit edge to edge.
        resumeButton = new SimpleButton(160
                - (AssetLoader.resumeButtonUp.getRegionWidth() / 2 + 33), midPointY + 50,
                85, 26, AssetLoader.resumeButtonUp, AssetLoader.resumeButtonDown);

        retryButton = new SimpleButton(160
                - (AssetLoader.retryButtonUp.getRegionWidth() / 2 - 52), midPointY + 50, 85, 26,
                AssetLoader.retryButtonUp, AssetLoader.retryButtonDown);

        quitButton = new SimpleButton(160
                - (AssetLoader.quitButtonUp.getRegionWidth() / 2 - 137), midPointY + 50, 85,
                26, AssetLoader.quitButtonUp, AssetLoader.quitButtonDown);

        // These are the same images shifted 40 units right of the pause-menu pair: retry at 160 -
        // w/2 + 92 and quit at 160 - w/2 + 177, again 85 apart.
        quitButtonScore = new SimpleButton(160
                - (AssetLoader.quitButtonUp.getRegionWidth() / 2 - 177), midPointY + 50, 85,
                26, AssetLoader.quitButtonUp, AssetLoader.quitButtonDown);

        retryButtonScore = new SimpleButton(160
                - (AssetLoader.retryButtonUp.getRegionWidth() / 2 - 92), midPointY + 50, 85,
                26, AssetLoader.retryButtonUp, AssetLoader.retryButtonDown);

        // Anchored to the right edge at x = 320 so that it sits in the top-right corner.
        pauseButton = new SimpleButton(320
                - (AssetLoader.pauseButtonUp.getRegionWidth() / 2 + 10), midPointY - 177,
                25, 25, AssetLoader.pauseButtonUp, AssetLoader.pauseButtonDown);

        closeButton = new SimpleButton(320
                - (AssetLoader.closeButtonUp.getRegionWidth() / 2 + 20), midPointY - 118,
                25, 25, AssetLoader.closeButtonUp, AssetLoader.closeButtonDown);

        // Only these eleven buttons go into lists; the play, rate, achievements, leaderboard and
        // controls buttons are held only in their fields.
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

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Both coordinates are converted before any hit test, because the buttons were laid out in
        // game units rather than screen pixels.
        int newX = scaleX(screenX);
        int newY = scaleY(screenY);

        // The && chain stops at the first toggle hit, so later buttons are not tested once one
        // matches. A press that misses all three toggles moves the world to ready.
        if (myWorld.isMenu() && !musicButton.isTouchDown(newX, newY)
                && !sfxButton.isTouchDown(newX, newY)
                && !easyNormalButton.isTouchDown(newX, newY)) {
            myWorld.ready();
        } else if (myWorld.isReady()) {
            if(AssetLoader.playMusic()) {
                AssetLoader.music.play();
            }
            currently = true;
            myWorld.start();
            // The flag is set before the steering checks below, so the same tap that starts play
            // also moves the car toward the tapped side.
            gameStarted = true;
        } else if (myWorld.isInstructions()) {
            // The hit-test result is discarded here; only touchUp acts on these buttons.
            closeButton.isTouchDown(newX, newY);
        } else if (myWorld.isControls()) {
            closeButton.isTouchDown(newX, newY);
        } else if (myWorld.isRunning()) {
            pauseButton.isTouchDown(newX, newY);
        } else if (myWorld.isPaused()) {
            resumeButton.isTouchDown(newX, newY);
            retryButton.isTouchDown(newX, newY);
            quitButton.isTouchDown(newX, newY);
        } else if (myWorld.isGameOver()) {
            retryButtonScore.isTouchDown(newX, newY);
            quitButtonScore.isTouchDown(newX, newY);
        } else if (myWorld.isHighScore()) {
            retryButtonScore.isTouchDown(newX, newY);
            quitButtonScore.isTouchDown(newX, newY);
        }
        // Touching the left half of the screen moves the car left, the right half moves it right
        if (gameStarted && !pauseButton.isTouchDown(newX, newY)
                && !pauseButton.isTouchUp(newX, newY) && !myWorld.isPaused()
                && newX < 160) {
            leftSideOfScreenTouched();
        }
        if (gameStarted && !pauseButton.isTouchDown(newX, newY)
                && !pauseButton.isTouchUp(newX, newY) && !myWorld.isPaused()
                && newX > 160) {
            rightSideOfScreenTouched();
        }
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        int newX = scaleX(screenX);
        int newY = scaleY(screenY);

        // The toggles flip on release. A release anywhere else on the menu readies the world and
        // starts the music if it is enabled, and every menu release reports the event as handled.
        if (myWorld.isMenu()) {
            if (musicButton.isTouchUp(newX, newY)) {
                AssetLoader.setMusicOnOrOff();

            } else if (sfxButton.isTouchUp(newX, newY)) {
                AssetLoader.setSFXOnOrOff();
            } else if (easyNormalButton.isTouchUp(newX, newY)) {
                AssetLoader.setEasyModeOnOrOff();
            } else {
                myWorld.ready();
                if(AssetLoader.playMusic()) {
                    AssetLoader.music.play();
                }
            }
            return true;
        } else if (myWorld.isControls() || myWorld.isInstructions()) {
            // A release that misses the close button falls through to the game-over check and
            // returns false.
            if (closeButton.isTouchUp(newX, newY)) {
                myWorld.returnToMenu();
                return true;
            }
        } else if (myWorld.isRunning()) {
            if (pauseButton.isTouchUp(newX, newY)) {
                myWorld.pause();
                return true;
            }

        } else if (myWorld.isPaused()) {
            if (resumeButton.isTouchUp(newX, newY)) {
                // Resuming reuses start(), the same call the ready state uses to begin play.
                myWorld.start();
                return true;
            }
            if (retryButton.isTouchUp(newX, newY)) {
                // gameStarted stays true through a restart, so touches keep steering afterward.
                myWorld.restart();
                return true;
            }
            if (quitButton.isTouchUp(newX, newY)) {
                // The flag is cleared before returning to the menu so that menu taps do not steer
                // the car.
                gameStarted = false;
                if(AssetLoader.playMusic()) {
                    AssetLoader.music.stop();
                }
                myWorld.returnToMenu();
                return true;
            }
        }

        if (myWorld.isGameOver() || myWorld.isHighScore()) {
            // Any release in the game-over or high-score state lands here and restarts to the
            // ready screen, wherever the finger lifts; the retry and quit score buttons are not
            // checked by touchUp.
            myWorld.restart();
            return true;
        }

        // Returning false tells libGDX the release was not handled here.
        return false;
    }

    /**
     * Touch steering goes through this method and the side-named right counterpart, while keys use
     * the keycode-named pair below; both pairs make the same Car calls.
     */
    public void leftSideOfScreenTouched() {

        myCar.onClickLeft();
    }

    public void leftAndKeycodes99() {
        myCar.onClickLeft();
    }

    public void rightSideOfScreenTouched() {

        myCar.onClickRight();
    }

    public void rightAndKeycodes96() {
        myCar.onClickRight();
    }

    @Override
    public boolean keyDown(int keycode) {
        // The constructor's setCatchBackKey makes this branch receive the back key: outside the
        // menu it stops the music, clears gameStarted and returns to the menu, and on the menu it
        // exits the app.
        if (keycode == Input.Keys.BACK) {
            if (!myWorld.isMenu()) {
                gameStarted = false;
                if(AssetLoader.playMusic()) {
                    AssetLoader.music.stop();
                }
                myWorld.returnToMenu();
            } else {
                Gdx.app.exit();
            }
        } else if (keycode == Input.Keys.CONTROL_RIGHT
                || keycode == Input.Keys.DPAD_RIGHT
                || keycode == Input.Keys.RIGHT
                || keycode == Input.Keys.ALT_RIGHT
                || keycode == Input.Keys.DPAD_RIGHT
                || keycode == Input.Keys.CONTROL_LEFT
                || keycode == Input.Keys.DPAD_LEFT
                || keycode == Input.Keys.LEFT
                || keycode == Input.Keys.ALT_LEFT
                || keycode == Input.Keys.DPAD_LEFT
                || keycode == Input.Keys.DPAD_CENTER
                || keycode == Input.Keys.BUTTON_START
                || keycode == Input.Keys.ENTER
                || keycode == Input.Keys.CENTER
                || keycode == Input.Keys.DPAD_UP
                || keycode == Input.Keys.DPAD_DOWN
                || keycode == Input.Keys.BUTTON_Y
                || keycode == Input.Keys.BUTTON_B
                || keycode == Input.Keys.BUTTON_A
                || keycode == Input.Keys.BUTTON_X) {

            // Right-hand and confirm keys
            if (keycode == Input.Keys.CONTROL_RIGHT
                    || keycode == Input.Keys.DPAD_RIGHT
                    || keycode == Input.Keys.RIGHT
                    || keycode == Input.Keys.ALT_RIGHT
                    || keycode == Input.Keys.DPAD_RIGHT
                    || keycode == Input.Keys.DPAD_CENTER
                    || keycode == Input.Keys.BUTTON_START
                    || keycode == Input.Keys.ENTER
                    || keycode == Input.Keys.CENTER
                    || keycode == Input.Keys.BUTTON_Y
                    || keycode == Input.Keys.BUTTON_B) {

                // Confirm and right keys advance the world from menu to ready or from ready to
                // running, mirroring the touch path, and start the music if it is enabled.
                if (myWorld.isMenu()) {
                    myWorld.ready();
                } else if (myWorld.isReady()) {
                    if(AssetLoader.playMusic()) {
                        AssetLoader.music.play();
                    }
                    gameStarted = true;
                    myWorld.start();
                }
                // DPAD_CENTER, BUTTON_START, ENTER and CENTER only advance the state, while the
                // right keys also steer in every state except pause, including on the press that
                // just left the menu.
                if ((keycode == Input.Keys.CONTROL_RIGHT
                        || keycode == Input.Keys.DPAD_RIGHT
                        || keycode == Input.Keys.RIGHT
                        || keycode == Input.Keys.ALT_RIGHT
                        || keycode == Input.Keys.DPAD_RIGHT
                        || keycode == Input.Keys.BUTTON_Y
                        || keycode == Input.Keys.BUTTON_B) && !myWorld.isPaused()) {

                    rightAndKeycodes96();
                }

                // This check runs after steering, so a right key pressed on the game-over or
                // high-score screen also moves the car before the restart.
                if (myWorld.isGameOver() || myWorld.isHighScore()) {
                    myWorld.restart();
                    return true;
                }
            } else if (keycode == Input.Keys.CONTROL_LEFT
                    || keycode == Input.Keys.DPAD_LEFT
                    || keycode == Input.Keys.LEFT
                    || keycode == Input.Keys.ALT_LEFT
                    || keycode == Input.Keys.DPAD_LEFT
                    || keycode == Input.Keys.BUTTON_A
                    || keycode == Input.Keys.BUTTON_X) {

                if (myWorld.isMenu()) {
                    myWorld.ready();
                } else if (myWorld.isReady()) {
                    if(AssetLoader.playMusic()) {
                        AssetLoader.music.play();
                    }
                    gameStarted = true;
                    myWorld.start();
                }
                // Left keys steer in every state but pause, including menu and game over.
                if (!myWorld.isPaused()) {
                    leftAndKeycodes99();
                }

                if (myWorld.isGameOver() || myWorld.isHighScore()) {
                    myWorld.restart();
                    return true;
                }
            }
        }
        // Every key that does not restart from game over ends here, including handled back and
        // steering keys. DPAD_UP and DPAD_DOWN pass the outer filter but match neither inner
        // group, so they do nothing.
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    /**
     * Drags are ignored, so sliding a finger across the middle never changes lanes; steering
     * happens only on touchDown.
     */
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

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    // Convert screen coordinates to game coordinates
    private int scaleX(int screenX) {
        // The int cast truncates toward zero; for example, screenX 479 with scaleFactorX 1.5 gives
        // 319.33, which becomes 319.
        return (int) (screenX / scaleFactorX);
    }

    private int scaleY(int screenY) {
        return (int) (screenY / scaleFactorY);
    }

    /**
     * Each getter returns the field itself, so callers share the handler's list and see the same
     * buttons whose pressed state the event methods update.
     */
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
