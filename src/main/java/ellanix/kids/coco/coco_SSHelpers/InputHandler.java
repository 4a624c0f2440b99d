/*
 * Turns touch and key events into game-state changes for the clownfish game and holds the
 * on-screen buttons for each screen. Raw touch coordinates are divided by the scale factors into
 * game coordinates, then routed by the world's current state: menu, ready, running, paused, game
 * over or high score. touchDown marks button presses and starts play, while touchUp checks which
 * button the touch was released over and performs its action, so a button acts only after both
 * calls in that order. Once play has started, a touch with x above 240 calls Coco's click action
 * and one below 240 toggles swimming; keyDown maps keyboard and gamepad keys onto the same paths.
 */
package ellanix.kids.coco.coco_SSHelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

import ellanix.kids.coco.Coco_the_clownfish;
import ellanix.kids.coco.coco_GameObjects.Coco;
import ellanix.kids.coco.coco_GameWorld.GameWorld;
import ellanix.kids.coco.coco_ui.SimpleButton;

import java.util.ArrayList;
import java.util.List;

public class InputHandler implements InputProcessor {

    /**
     * Whether Coco was last told to swim. leftSideOfScreenTouched flips it, and starting a round
     * sets it back to true, so each round begins in the swimming state.
     */
    private boolean isSwimming = true;
    /**
     * Becomes 1 once a branch in leftSideOfScreenTouched has run during a call, so the second
     * branch cannot undo the first in that same call.
     */
    private int sideTouchState = 0;

    // set once play has begun, cleared when returning to the menu
    private boolean gameStarted = false;

    private GameWorld myWorld;
    private Coco_the_clownfish game;

    /**
     * Fetched once from the world in the constructor; every swim and click call goes to this
     * object.
     */
    private Coco myCoco;
    /**
     * Raw pixel coordinates are divided by these factors. For example, with scaleFactorX 2, a
     * touch at screen x 600 becomes game x 300, which is in the right half.
     */
    private float scaleFactorX;
    private float scaleFactorY;

    /**
     * Buttons grouped by the screen they belong to and exposed through the getters below.
     */
    private List<SimpleButton> menuButtons;
    private List<SimpleButton> pauseMenuButtons;
    private List<SimpleButton> runningButtons;
    private List<SimpleButton> gameOverButtons;
    private List<SimpleButton> closeCrossButton;

    private SimpleButton easyNormalButton;
    private SimpleButton musicButton,sfxButton, pauseButton, resumeButton, retryButton, quitButton;
    private SimpleButton quitButtonScore, retryButtonScore;
    private SimpleButton closeButton;

    private SimpleButton playButton, instructionsButton, leaderboardButton;
    private SimpleButton controlsButton;
    private SimpleButton rateButton;
    private SimpleButton achievementsButton;

    public InputHandler(GameWorld myWorld, float scaleFactorX, float scaleFactorY, Coco_the_clownfish game) {
        // Makes the Android back key reach keyDown as Input.Keys.BACK instead of closing the app
        // directly.
        Gdx.input.setCatchBackKey(true);

        this.myWorld = myWorld;

        this.game = game;
        myCoco = myWorld.getCoco();
        // Vertical anchor from which every button's y position is offset.
        int midPointY = myWorld.getMidPointY();

        this.scaleFactorX = scaleFactorX;
        this.scaleFactorY = scaleFactorY;

        menuButtons = new ArrayList<SimpleButton>();
        pauseMenuButtons = new ArrayList<SimpleButton>();
        runningButtons = new ArrayList<SimpleButton>();
        gameOverButtons = new ArrayList<SimpleButton>();
        closeCrossButton = new ArrayList<SimpleButton>();


        // getRegionWidth() / 2 is integer division. For example, a region 100 wide gives x = 480 -
        // (50 - 18) = 448.
        easyNormalButton = new SimpleButton(480-(AssetLoader.easyButton.getRegionWidth() / 2 - 18) , midPointY + 70,
                79,29, AssetLoader.easyButton, AssetLoader.easyButton);

        musicButton = new SimpleButton(401, midPointY +70 +40,
                36, 29, AssetLoader.musicButtonUp, AssetLoader.musicButtonDown);

        sfxButton = new SimpleButton(441, midPointY + 70 + 40,
                36, 29, AssetLoader.sfxButtonUp, AssetLoader.sfxButtonDown);

        pauseButton = new SimpleButton(480 - (AssetLoader.pauseButtonUp.getRegionWidth() / 2 - 3),
                midPointY - 157, 20, 20, AssetLoader.pauseButtonUp,
                AssetLoader.pauseButtonDown);
        // Resume, retry and quit share a y position and a width of 59. Only the offset inside the
        // parentheses differs (-10, -70, -130), so with equal region widths of 60 they sit at x
        // 220, 280 and 340.
        resumeButton = new SimpleButton(240 - (AssetLoader.resumeButtonUp.getRegionWidth() / 2 - 10),
                midPointY + 50, 59, 23, AssetLoader.resumeButtonUp,
                AssetLoader.resumeButtonDown);
        retryButton = new SimpleButton(240 - (AssetLoader.retryButtonUp.getRegionWidth() / 2 - 70),
                midPointY + 50, 59, 23, AssetLoader.retryButtonUp,
                AssetLoader.retryButtonDown);
        quitButton = new SimpleButton(240 - (AssetLoader.quitButtonUp.getRegionWidth() / 2 - 130),
                midPointY + 50, 59, 23, AssetLoader.quitButtonUp,
                AssetLoader.quitButtonDown);

        // Separate objects for the game-over and high-score screens, with the same positions and
        // textures as the pause-menu quit and retry buttons.
        quitButtonScore = new SimpleButton(240 - (AssetLoader.quitButtonUp.getRegionWidth() / 2 - 130),
                midPointY + 50, 59, 23, AssetLoader.quitButtonUp,
                AssetLoader.quitButtonDown);
        retryButtonScore = new SimpleButton(240 - (AssetLoader.retryButtonUp.getRegionWidth() / 2 - 70),
                midPointY + 50, 59, 23, AssetLoader.retryButtonUp,
                AssetLoader.retryButtonDown);

        closeButton = new SimpleButton(480 - (AssetLoader.closeButtonUp.getRegionWidth() /2 +90),
                midPointY - 148, 20, 20, AssetLoader.closeButtonUp,
                AssetLoader.closeButtonDown);

        // Insertion order sets the order in which the getters return these buttons.
        menuButtons.add(easyNormalButton);
        menuButtons.add(sfxButton);
        menuButtons.add(musicButton);

        pauseMenuButtons.add(resumeButton);
        pauseMenuButtons.add(retryButton);
        pauseMenuButtons.add(quitButton);

        closeCrossButton.add(closeButton);

        gameOverButtons.add(retryButtonScore);
        gameOverButtons.add(quitButtonScore);

        runningButtons.add(pauseButton);


    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Scaled first, so every hit test below uses game coordinates.
        screenX = scaleX(screenX);
        screenY = scaleY(screenY);
        // if touch event is occurring on a menu button, do not do the normal menu event
        if (myWorld.isMenu() &&
                !musicButton.isTouchDown(screenX, screenY) &&
                !sfxButton.isTouchDown(screenX, screenY) &&
                !easyNormalButton.isTouchDown(screenX, screenY)) {
            // Moves to the ready state only when the touch misses all three menu buttons. Presses
            // on those buttons are resolved in touchUp.
            myWorld.ready();

        } else if (myWorld.isReady()) {


            if (AssetLoader.playMusic()) {
                AssetLoader.music.play();
            }

            isSwimming = true;
            myWorld.start();
            // Set before the side checks below, so the touch that starts play already reaches
            // them. In the ready state, a touch at x 300 starts the world and then also triggers
            // Coco's click action.
            gameStarted = true;

        } else if (myWorld.isRunning()) {
            // The return value is not used here; the pause action happens in touchUp when
            // isTouchUp returns true.
            pauseButton.isTouchDown(screenX, screenY);

        } else if (myWorld.isPaused()) {
            resumeButton.isTouchDown(screenX, screenY);
            retryButton.isTouchDown(screenX, screenY);
            quitButton.isTouchDown(screenX, screenY);

        } else if(myWorld.isGameOver()) {
            // The game-over and high-score screens test the same two buttons.
            retryButtonScore.isTouchDown(screenX,screenY);
            quitButtonScore.isTouchDown(screenX,screenY);

        } else if(myWorld.isHighScore()) {
            retryButtonScore.isTouchDown(screenX,screenY);
            quitButtonScore.isTouchDown(screenX,screenY);

        }


        // right side of the screen: Coco's click action
        // left side of the screen: make coco swim or stop depending on her current condition
        // (if she's swimming, make her stop and so on)
        if (gameStarted && !pauseButton.isTouchDown(screenX, screenY) && !myWorld.isPaused()&& screenX > 240) {
            // Touches on the pause button are excluded so pausing does not also trigger Coco's
            // action. A touch at exactly x 240 reaches neither side.
            rightSideOfScreenTouched();
        }

        if (gameStarted && !myWorld.isPaused() && screenX < 240) {
            leftSideOfScreenTouched();
        }

        // Every touch-down is reported as handled, whatever the state.
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // convert from screen coordinates to game coordinates
        boolean handled = true;
        screenX = scaleX(screenX);
        screenY = scaleY(screenY);

        // In the menu, a release over a button toggles its setting. A release anywhere else calls
        // ready, which touchDown already did for the same touch, and starts the music if enabled.
        if (myWorld.isMenu()) {
                if (musicButton.isTouchUp(screenX,screenY)) {
                    AssetLoader.setMusicOnOrOff();
                } else if( sfxButton.isTouchUp(screenX,screenY)) {
                    AssetLoader.setSFXOnOrOff();
                } else if( easyNormalButton.isTouchUp(screenX,screenY)) {
                    AssetLoader.setEasyModeOnOrOff();
                } else {
                    myWorld.ready();
                    if (AssetLoader.playMusic()) {
                        AssetLoader.music.play();
                    }
                }
        } else if(myWorld.isRunning() && pauseButton.isTouchUp(screenX,screenY)) {
            // Pauses only when the release lands on the pause button while running.
            myWorld.pause();
        } else {
            // The buttons are checked in order, and the first one released over acts and returns
            // true at once.
            if(myWorld.isPaused()) {
                if(resumeButton.isTouchUp(screenX,screenY)) {
                    myWorld.start();
                    return handled;
                }
                if(retryButton.isTouchUp(screenX,screenY)) {
                    myWorld.restart();
                    return handled;
                }
                if (quitButton.isTouchUp(screenX,screenY)){
                    // Cleared before returning to the menu so later touches stop reaching the side
                    // actions. The music is stopped only when playMusic() reports it enabled.
                    gameStarted = false;
                    if(AssetLoader.playMusic()) {
                        AssetLoader.music.stop();
                    }
                    myWorld.returnToMenu();
                    return handled;
                }
            }
            // Game-over and high-score screens share the retry and quit logic through the score
            // buttons.
            if(myWorld.isGameOver()) {
                if(retryButtonScore.isTouchUp(screenX,screenY)) {
                    myWorld.restart();
                    return handled;
                }
                if(quitButtonScore.isTouchUp(screenX,screenY)) {
                    gameStarted = false;
                    if(AssetLoader.playMusic()) {
                        AssetLoader.music.stop();
                    }
                    myWorld.returnToMenu();
                    return handled;
                }
            }
            if(myWorld.isHighScore()) {
                if(retryButtonScore.isTouchUp(screenX,screenY)) {
                    myWorld.restart();
                    return handled;
                }
                if(quitButtonScore.isTouchUp(screenX,screenY)) {
                    gameStarted = false;
                    if(AssetLoader.playMusic()) {
                        AssetLoader.music.stop();
                    }
                    myWorld.returnToMenu();
                    return handled;
                }
            }
            // Reached when nothing acted, for example a release away from the pause button while
            // running, so the release is reported as unhandled.
            handled = false;
        }
        return handled;
    }

    /**
     * Each call makes exactly one toggle. With isSwimming true, the first branch sets the state to
     * 1, sets isSwimming to false and stops Coco; the second branch then sees state 1 and is
     * skipped. With isSwimming false, only the second branch runs.
     */
    public void leftSideOfScreenTouched() {
        //sideTouchState needs to be reinitialized after every call
        sideTouchState = 0 ;
        if(isSwimming && sideTouchState == 0) {
            sideTouchState = 1;
            isSwimming = false;
            myCoco.onClickStopSwimming();

        }
        if(!isSwimming && sideTouchState == 0) {
            sideTouchState = 1;
            isSwimming = true;
            myCoco.onClickStartSwimming();
        }
    }

    /**
     * Forwards a right-side touch or action key to Coco.
     */
    public void rightSideOfScreenTouched() {
        myCoco.onClick();
    }

    /**
     * Returns true if pointer 0 or 1 is down while x, as a fraction of the screen width, lies
     * between startX and endX inclusive. For example, startX 0.5, endX 1 and x 0.75 gives true.
     */
    private boolean isTouched(float startX, float endX) {
        // x is the touch position as a fraction of the screen width
        for (int i = 0; i < 2; i++) {
            float x = Gdx.input.getX() / (float) Gdx.graphics.getWidth();
            if (Gdx.input.isTouched(i)) {
                if (x <= endX && x >= startX) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        // Outside the menu, back clears gameStarted, stops the music and returns to the menu. On
        // the menu it exits the app.
        if(keycode == Input.Keys.BACK)  {
            if(!myWorld.isMenu()) {
                gameStarted = false;
                if(AssetLoader.playMusic()) {
                    AssetLoader.music.stop();
                }
                myWorld.returnToMenu();
            } else {
                Gdx.app.exit();
            }
        } else if (keycode == Input.Keys.CONTROL_RIGHT ||
                keycode == Input.Keys.DPAD_RIGHT ||
                keycode == Input.Keys.RIGHT ||
                keycode == Input.Keys.ALT_RIGHT ||
                keycode == Input.Keys.DPAD_RIGHT ||
                keycode == Input.Keys.CONTROL_LEFT ||
                keycode == Input.Keys.DPAD_LEFT ||
                keycode == Input.Keys.LEFT ||
                keycode == Input.Keys.ALT_LEFT ||
                keycode == Input.Keys.DPAD_LEFT ||
                keycode == Input.Keys.DPAD_CENTER ||
                keycode == Input.Keys.BUTTON_START ||
                keycode == Input.Keys.ENTER ||
                keycode == Input.Keys.CENTER ||
                keycode == Input.Keys.DPAD_UP ||
                keycode == Input.Keys.DPAD_DOWN ||
                keycode == Input.Keys.UP ||
                keycode == Input.Keys.DOWN ||
                keycode == Input.Keys.BUTTON_Y ||
                keycode == Input.Keys.BUTTON_B ||
                keycode == Input.Keys.BUTTON_A ||
                keycode == Input.Keys.BUTTON_X
                ) {

            // Any listed key follows the same flow as a touch: menu goes to ready, and ready
            // starts play with music and swimming reset.
            if(myWorld.isMenu()) {
                myWorld.ready();
            } else if(myWorld.isReady()) {
                if(AssetLoader.playMusic()) {
                    AssetLoader.music.play();
                }
                isSwimming = true;
                myWorld.start();
                gameStarted = true;
            } else if (myWorld.isGameOver() || myWorld.isHighScore()) {
                // On the game-over or high-score screen, any listed key restarts.
                myWorld.restart();
            } else {
                // these keys act like a touch on the left side of the screen
                if(keycode != Input.Keys.CONTROL_RIGHT &&
                        keycode != Input.Keys.CONTROL_LEFT &&
                        keycode != Input.Keys.ALT_LEFT &&
                        keycode != Input.Keys.DPAD_LEFT &&
                        keycode != Input.Keys.DPAD_RIGHT &&
                        keycode != Input.Keys.LEFT &&
                        keycode != Input.Keys.RIGHT &&
                        keycode != Input.Keys.DPAD_LEFT &&
                        keycode != Input.Keys.DPAD_RIGHT &&
                        keycode != Input.Keys.BUTTON_Y &&
                        keycode != Input.Keys.BUTTON_B
                        ) {

                    // these keys act like a touch on the right side of the screen
                    if(keycode == Input.Keys.ENTER || keycode == Input.Keys.DPAD_CENTER ||
                            keycode == Input.Keys.DPAD_UP ||
                            keycode == Input.Keys.UP ||
                            keycode == Input.Keys.DPAD_UP ||
                            keycode == Input.Keys.CENTER ||
                            keycode == Input.Keys.BUTTON_START ||
                            keycode == Input.Keys.BUTTON_A ||
                            keycode == Input.Keys.BUTTON_X
                            ) {
                        // ENTER, UP, DPAD_UP, DPAD_CENTER, CENTER, BUTTON_START, BUTTON_A and
                        // BUTTON_X call Coco's click action here. Listed keys in neither group,
                        // such as DOWN or ALT_RIGHT, do nothing in this state.
                        rightSideOfScreenTouched();
                    }

                } else {
                    // LEFT, RIGHT, their DPAD forms, CONTROL_LEFT, CONTROL_RIGHT, ALT_LEFT,
                    // BUTTON_Y and BUTTON_B toggle swimming like a left-side touch.
                    leftSideOfScreenTouched();
                    if(myWorld.isGameOver() || myWorld.isHighScore()) {
                        myWorld.restart();
                    }
                }
            }
        }
        // Every key is reported as unhandled, including the ones acted on above.
        return false;
    }

    /**
     * Key releases, typed characters, drags, mouse moves and scrolls are ignored and reported as
     * unhandled.
     */
    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char c) {
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved (int x, int y) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * The cast truncates toward zero. For example, 601 / 2.0 gives 300.5, which becomes 300.
     */
    private int scaleX(int screenX) {
        return (int) (screenX / scaleFactorX);
    }

    private int scaleY (int screenY) {
        return (int) (screenY / scaleFactorY);
    }

    /**
     * Returns the list itself, so changes a caller makes also change this handler's list.
     */
    public List<SimpleButton> getMenuButtons() {
        return menuButtons;
    }

    public List<SimpleButton> getpauseMenuButtons() {
        return pauseMenuButtons;
    }

    public List<SimpleButton> getrunningButtons() {return  runningButtons;}

    public List<SimpleButton> getgameOverButtons() {
        return gameOverButtons;
    }

    public List<SimpleButton> getcloseCrossButton() {
        return closeCrossButton;
    }


}
