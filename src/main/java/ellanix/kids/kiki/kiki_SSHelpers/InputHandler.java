/*
 * Turns touches and keys into screen changes in GameWorld and steering for the squirrel. Each
 * touch position is divided by the scale factors into game coordinates before it is tested against
 * the menu buttons. gameStarted is set when a run begins from READY and cleared by the back key;
 * only while it is set do touches and arrow keys steer. A press sends the squirrel toward a target
 * x, and releasing the last finger or any key sends its own x back. touchDown and touchUp split
 * the work: the press changes most states, and the release toggles menu options or leaves the
 * controls and instructions screens.
 */
package ellanix.kids.kiki.kiki_SSHelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

import ellanix.kids.kiki.Kiki;
import ellanix.kids.kiki.kiki_GameObjects.Squirrel;
import ellanix.kids.kiki.kiki_GameWorld.GameWorld;
import ellanix.kids.kiki.kiki_ui.SimpleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Input Handler class takes care of the touch input we give the game.
 */

public class InputHandler implements InputProcessor {


    private GameWorld myWorld;
    private Squirrel mySquirrel;
    private boolean currently = true;
    private int touchCounter = 0;
    /**
     * Game-space x of the last steering input; keys write the sentinels 10000 and 0 here for far
     * right and far left.
     */
    public int XofScreenTouched = 70;
    private boolean gameStarted = false;
    private int numberOfFingersOnScreen = 0;

    // Ratios of pixels to screen dimensions
    private float scaleFactorX;
    /**
     * Screen pixels per game unit; scaleX and scaleY divide by these to map touches into game
     * space.
     */
    private float scaleFactorY;
    private Kiki game;

    private List<SimpleButton> menuButtons;
    private List<SimpleButton> pauseMenuButtons;
    private List<SimpleButton> runningButtons;
    private List<SimpleButton> gameOverButtons;
    private List<SimpleButton> closeCrossButton;

    // Buttons - Menu
    private SimpleButton rateButton;
    private SimpleButton leaderboardButton;
    private SimpleButton achievementsButton;
    private SimpleButton easyNormalButton;
    private SimpleButton playButton;
    private SimpleButton instructionsButton;
    private SimpleButton musicButton;
    private SimpleButton sfxButton;

    private SimpleButton closeButton;

    private SimpleButton pauseButton;



    // Pause Menu - Buttons
    private SimpleButton resumeButton;
    private SimpleButton retryButton;
    private SimpleButton quitButton;

    // Game over - buttons
    private SimpleButton quitButtonScore;
    private SimpleButton retryButtonScore;



    public InputHandler(GameWorld myWorld, float scaleFactorX,
                        float scaleFactorY, Kiki game) {
        // Makes libGDX pass the Android back key to keyDown instead of letting the system close
        // the app.
        Gdx.input.setCatchBackKey(true);

        this.myWorld = myWorld;
        this.game = game;
        mySquirrel = myWorld.getSquirrel();

        int midPointY = myWorld.getMidPointY();
        int midPointX = myWorld.getMidPointX();
        this.scaleFactorX = scaleFactorX;
        this.scaleFactorY = scaleFactorY;

        menuButtons = new ArrayList<SimpleButton>();
        pauseMenuButtons = new ArrayList<SimpleButton>();
        runningButtons = new ArrayList<SimpleButton>();
        gameOverButtons = new ArrayList<SimpleButton>();
        closeCrossButton = new ArrayList<SimpleButton>();



        easyNormalButton = new SimpleButton(midPointX - 34, midPointY - 5, 79, 29,
                AssetLoader.easyButton, AssetLoader.easyButton);

        // Music and sfx sit 50 units apart; with midPointX 68 they start at x 24 and x 74.
        musicButton = new SimpleButton(midPointX - 94 + 50, midPointY + 29, 42, 32,
                AssetLoader.musicButtonUp, AssetLoader.musicButtonDown);
        sfxButton = new SimpleButton(midPointX - 94 + 100, midPointY + 29, 42, 32,
                AssetLoader.sfxButtonUp, AssetLoader.sfxButtonDown);


        // Pins the close cross near the right of a 320-wide area; integer division halves the
        // texture width, so a 25-wide region gives 320 - (12 + 20) = 288.
        closeButton = new SimpleButton(320 - ((AssetLoader.closeButtonUp.getRegionWidth()/2) + 20),midPointY - 118, 25 , 25,
                AssetLoader.closeButtonUp, AssetLoader.closeButtonDown);

        // Only menuButtons and closeCrossButton are filled; the other lists stay empty and the
        // getters return them as they are.
        menuButtons.add(easyNormalButton);
        menuButtons.add(sfxButton);
        menuButtons.add(musicButton);

        closeCrossButton.add(closeButton);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        boolean handled = true;
        numberOfFingersOnScreen++;
        screenX = scaleX(screenX);
        screenY = scaleY(screenY);

        //Interface: if we are the menu screen and we admit that we touched the screen without touching any of the options but on the screen itself restart the world as READY
        if(myWorld.isMenu() && !musicButton.isTouchDown(screenX, screenY) && !sfxButton.isTouchDown(screenX, screenY) && !easyNormalButton.isTouchDown(screenX, screenY)) {
            // A tap on the menu that misses all three buttons goes to READY, and a tap on a button
            // leaves the toggle to touchUp.
            myWorld.ready();
        }

        else if (myWorld.isReady()) {
            currently = true;
            myWorld.start();
            gameStarted = true;
            if(AssetLoader.playMusic()) {
                AssetLoader.music.play();
            }
            // Returns before the steering step, so the tap that starts the run does not also move
            // the squirrel.
            return handled;
        }

        else if (myWorld.isInstructions()){
            // the instructions screen ignores touch down
        }

        else if (myWorld.isControls()){
            myWorld.returnToMenu();
        }

        else if (myWorld.isGameOver() || myWorld.isHighScore()) {
            // Restarts at once to the ready screen, where the next tap starts the run.
            myWorld.restart();
            // Returning early keeps the tap that leaves the game-over screen from steering the
            // squirrel.
            return handled;
        }

        // Reached in RUNNING and PAUSED, and also after the menu and controls branches; steering
        // needs a run to have started since the last back press.
        if(gameStarted){
            XofScreenTouched = screenX;
            ScreenTouched();
            // Returning false lets other input processors see the touch as well.
            handled = false;
        }

        return handled;
    }


    /**
     * A paused game ignores steering; the target is shifted 10 units left, so a touch at x 80 asks
     * for x 70.
     */
    public void ScreenTouched(){
        if (!myWorld.isPaused()) {
            mySquirrel.onClick(XofScreenTouched - 10);
        }
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        boolean handled = true;
        screenX = scaleX(screenX);
        screenY = scaleY(screenY);


        // isTouched stays true while any pointer is down, so lifting one of two fingers keeps the
        // squirrel steering.
        numberOfFingersOnScreen--;

        if(!Gdx.input.isTouched()){
            // Passes the squirrel's own x as the target once no finger remains on the screen.
            mySquirrel.onClick((int)mySquirrel.getX());
        }


        if (myWorld.isMenu()) {

            // A press that starts off every button has already switched to READY in touchDown, so
            // these branches run for presses that began on a button.
            if(musicButton.isTouchUp(screenX, screenY)){
                AssetLoader.setMusicOnOrOff();
            }
            else if (sfxButton.isTouchUp(screenX,screenY)){
                AssetLoader.setSFXOnOrOff();
            }
            else if (easyNormalButton.isTouchUp(screenX, screenY)) {
                AssetLoader.setEasyModeOnOrOff();

            } else {
                // A press that began on a button but was lifted off all three still goes to READY
                // and starts the music.
                myWorld.ready();
                if(AssetLoader.playMusic()) {
                    AssetLoader.music.play();
                }
            }

        } else if (myWorld.isControls()){
            myWorld.returnToMenu();
        }


        else if (myWorld.isInstructions()){
            myWorld.returnToMenu();
        }

        else {
            // Touches in any other state are not consumed.
            handled = false;
        }

        return handled;


    }
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }
    @Override
    public boolean keyDown(int keycode) {

        boolean handled = false;
        //if back key then return to menu
        if(keycode == Input.Keys.BACK){

            // Outside the menu, back stops the music, clears gameStarted so keys and touches stop
            // steering, and resets to the menu; on the menu it quits the app.
            if(!myWorld.isMenu()) {
                gameStarted = false;
                if(AssetLoader.playMusic()) {
                    AssetLoader.music.stop();
                }
                myWorld.returnToMenu();
            } else{
                Gdx.app.exit();
            }
        }
        // movement, confirm and gamepad keys
        else if (keycode == Input.Keys.CONTROL_RIGHT || keycode == Input.Keys.DPAD_RIGHT || keycode == Input.Keys.RIGHT
                || keycode == Input.Keys.ALT_RIGHT || keycode == Input.Keys.DPAD_RIGHT || keycode == Input.Keys.CONTROL_LEFT
                || keycode == Input.Keys.DPAD_LEFT || keycode == Input.Keys.LEFT || keycode == Input.Keys.ALT_LEFT
                || keycode == Input.Keys.DPAD_LEFT || keycode == Input.Keys.DPAD_CENTER || keycode == Input.Keys.BUTTON_START
                || keycode == Input.Keys.ENTER || keycode == Input.Keys.CENTER || keycode == Input.Keys.DPAD_UP
                || keycode == Input.Keys.DPAD_DOWN
                || keycode == Input.Keys.BUTTON_Y || keycode == Input.Keys.BUTTON_B || keycode == Input.Keys.BUTTON_A
                || keycode == Input.Keys.BUTTON_X) {
            // The same key set confirms screens, so one key press moves only one step: menu to
            // ready, ready to running, or game over to ready.
            if (myWorld.isMenu()) {
                myWorld.ready();
            } else if (myWorld.isReady()) {
                if(AssetLoader.playMusic()) {
                    AssetLoader.music.play();
                }
                currently = true;
                myWorld.start();
                gameStarted = true;
            } else if (myWorld.isGameOver() || myWorld.isHighScore()) {
                // Only this branch marks the key as handled; the other branches return false.
                myWorld.restart();
                handled = true;
            }
            // keys that move the squirrel to the right
            else if(keycode == Input.Keys.CONTROL_RIGHT || keycode == Input.Keys.DPAD_RIGHT || keycode == Input.Keys.RIGHT
                    || keycode == Input.Keys.ALT_RIGHT || keycode == Input.Keys.DPAD_RIGHT
                    || keycode == Input.Keys.BUTTON_Y || keycode == Input.Keys.BUTTON_B) {
                // Right keys use 10000 as a target past any screen edge; after the 10-unit shift
                // onClick gets 9990.
                if(gameStarted) {
                    XofScreenTouched = 10000;
                    ScreenTouched();
                }
            }
            // keys that move the squirrel to the left
            else if(keycode == Input.Keys.CONTROL_LEFT || keycode == Input.Keys.DPAD_LEFT || keycode == Input.Keys.LEFT
                    || keycode == Input.Keys.ALT_LEFT || keycode == Input.Keys.DPAD_LEFT
                    || keycode == Input.Keys.BUTTON_A || keycode == Input.Keys.BUTTON_X) {
                if(gameStarted) {
                    // Left keys use 0, so onClick gets -10, a target left of the screen.
                    XofScreenTouched = 0;
                    ScreenTouched();
                }
            }
        }
        return handled;
    }
    @Override
    public boolean keyUp(int keycode) {
        // Releasing any key, even one that never steered, hands the squirrel its own x.
        mySquirrel.onClick((int)mySquirrel.getX());
        return false;
    }
    @Override
    public boolean keyTyped(char character) {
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
    /**
     * The cast truncates; with scaleFactorX 2.5 a touch at pixel 203 maps to 81.
     */
    private int scaleX(int screenX) {
        return (int) (screenX / scaleFactorX);
    }
    private int scaleY(int screenY) {
        return (int) (screenY / scaleFactorY);
    }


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

    public List<SimpleButton> getcloseCrossButton(){
        return closeCrossButton;
    }
}
