/*
 * Routes libGDX touch and key events for the game screen into GameWorld state changes and taps on
 * the Toco object. Each touch handler converts screen coordinates with scaleX and scaleY, asks
 * myWorld which state it is in, and then presses or releases a SimpleButton, toggles a setting in
 * AssetLoader, starts, restarts or returns the world to the menu, or calls myToco.onClick. The
 * gameStarted flag is shared across handlers: each start path sets it, BACK outside the menu
 * clears it, and while it is set every touchDown taps Toco. The constructor reads region widths
 * from AssetLoader, so those regions must exist before it runs, and it groups some buttons into
 * lists exposed through getters.
 */
package ellanix.kids.tico.Tico_SSHelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

import ellanix.kids.tico.Tico_GameObjects.Toco;
import ellanix.kids.tico.Tico_GameWorld.GameWorld;
import ellanix.kids.tico.Tico_the_Toucan;
import ellanix.kids.tico.Tico_ui.SimpleButton;

import java.util.ArrayList;
import java.util.List;

public class InputHandler implements InputProcessor {
    private boolean currently=true;

    private int touchCounter=0;


    /**
     * Set by every path that calls myWorld.start and cleared only by BACK outside the menu; while
     * true, touchDown ends with a Toco tap whatever the world state.
     */
    private boolean gameStarted=false;
    private GameWorld myWorld;
    private Tico_the_Toucan game;
    private Toco myToco;
    // Screen-to-game coordinate scale
    private float scaleFactorX;
    /**
     * Both factors divide raw coordinates, so a factor above 1 maps a larger screen down to game
     * units.
     */
    private float scaleFactorY;

    // Buttons

    private List<SimpleButton> menuButtons;
    private List<SimpleButton> pauseMenuButtons;
    /**
     * The constructor adds nothing to this list, so getrunningButtons returns it empty unless a
     * caller fills it.
     */
    private List<SimpleButton> runningButtons;
    private List<SimpleButton> gameOverButtons;
    private List<SimpleButton> closeCrossButton;
    private SimpleButton easyNormalButton;
    private SimpleButton playButton, rateButton;
    private SimpleButton achievementsButton, leaderboardButton;
    private SimpleButton instructionsButton, controlsButton, musicButton, sfxButton;
    private SimpleButton resumeButton, retryButton, quitButton;
    private SimpleButton quitButtonScore, retryButtonScore;
    private SimpleButton closeButton;


    /**
     * Keeps the world, its Toco and the scale factors, then places every button in game
     * coordinates around the world's vertical midpoint.
     */
    public InputHandler(GameWorld myWorld, float scaleFactorX,
                        float scaleFactorY, Tico_the_Toucan game) {

        // Makes the Android back key reach keyDown as Input.Keys.BACK instead of closing the
        // application, so keyDown can choose between returning to the menu and exiting.
        Gdx.input.setCatchBackKey(true);

        this.myWorld = myWorld;
        this.game = game;
        myToco = myWorld.getToco();

        int midPointY = myWorld.getMidPointY();

        this.scaleFactorX = scaleFactorX;
        this.scaleFactorY = scaleFactorY;

        menuButtons = new ArrayList<SimpleButton>();
        pauseMenuButtons = new ArrayList<SimpleButton>();
        runningButtons = new ArrayList<SimpleButton>();
        gameOverButtons = new ArrayList<SimpleButton>();
        closeCrossButton = new ArrayList<SimpleButton>();
        // Half the region width uses integer division: a region 100 wide gives 480 - (50 - 18) =
        // 448 for x.
        easyNormalButton = new SimpleButton(480 - (AssetLoader.easyButton.getRegionWidth() / 2 - 18), midPointY + 70, 79, 29, AssetLoader.easyButton, AssetLoader.easyButton);
        // The menu column steps by 40 per button, from midPointY - 130 for play to midPointY + 70
        // for controls, each 79 by 29.
        playButton = new SimpleButton(480 - (AssetLoader.startButtonUp.getRegionWidth() / 2 - 15), midPointY - 130, 79, 29, AssetLoader.startButtonUp, AssetLoader.startButtonDown);
        rateButton = new SimpleButton(480 - (AssetLoader.rateButtonUp.getRegionWidth() / 2 - 15), midPointY - 90, 79, 29, AssetLoader.rateButtonUp, AssetLoader.rateButtonDown);
        achievementsButton = new SimpleButton(480 - (AssetLoader.achievementsButtonUp.getRegionWidth() / 2 - 15), midPointY - 50, 79, 29, AssetLoader.achievementsButtonUp, AssetLoader.achievementsButtonDown);
        leaderboardButton = new SimpleButton(480 - (AssetLoader.leaderboardButtonUp.getRegionWidth() / 2 - 15), midPointY - 10, 79, 29, AssetLoader.leaderboardButtonUp, AssetLoader.leaderboardButtonDown);
        instructionsButton = new SimpleButton(480 - (AssetLoader.instructionsButtonUp.getRegionWidth() / 2 - 15), midPointY + 30, 79, 29, AssetLoader.instructionsButtonUp, AssetLoader.instructionsButtonDown);
        controlsButton = new SimpleButton(480 - (AssetLoader.controlsButtonUp.getRegionWidth() / 2 - 15), midPointY + 70, 79, 29, AssetLoader.controlsButtonUp, AssetLoader.controlsButtonDown);
        // Music and sfx sit side by side at fixed x 401 and 441; with width 36 the first ends at
        // 437, leaving a 4-unit gap.
        musicButton = new SimpleButton(401, midPointY + 110, 36, 29, AssetLoader.musicButtonUp, AssetLoader.musicButtonDown);
        sfxButton = new SimpleButton(441, midPointY + 110, 36, 29, AssetLoader.sfxButtonUp, AssetLoader.sfxButtonDown);


        // The pause row shares midPointY + 50; offsets 10, 70 and 130 give x = 250, 310 and 370
        // minus half the region width, so equal-width regions sit 60 apart with 59-wide buttons.
        resumeButton = new SimpleButton(240 - (AssetLoader.resumeButtonUp.getRegionWidth() / 2 - 10), midPointY + 50, 59, 23, AssetLoader.resumeButtonUp, AssetLoader.resumeButtonDown);
        retryButton = new SimpleButton(240 - (AssetLoader.retryButtonUp.getRegionWidth() / 2 - 70), midPointY + 50, 59, 23, AssetLoader.retryButtonUp, AssetLoader.retryButtonDown);
        quitButton = new SimpleButton(240 - (AssetLoader.quitButtonUp.getRegionWidth() / 2 - 130), midPointY + 50, 59, 23, AssetLoader.quitButtonUp, AssetLoader.quitButtonDown);
        // The score-screen quit and retry are separate instances with the same geometry as the
        // pause ones, so each keeps its own pressed state.
        quitButtonScore = new SimpleButton(240 - (AssetLoader.quitButtonUp.getRegionWidth() / 2 - 130), midPointY + 50, 59, 23, AssetLoader.quitButtonUp, AssetLoader.quitButtonDown);
        retryButtonScore = new SimpleButton(240 - (AssetLoader.retryButtonUp.getRegionWidth() / 2 - 70), midPointY + 50, 59, 23, AssetLoader.retryButtonUp, AssetLoader.retryButtonDown);

        // The close cross is 20 by 20 at midPointY - 148; adding 90 to the half width gives x =
        // 390 minus half the region width.
        closeButton = new SimpleButton(480 - (AssetLoader.closeButtonUp.getRegionWidth() / 2 + 90), midPointY - 148, 20, 20, AssetLoader.closeButtonUp, AssetLoader.closeButtonDown);

        // Adding buttons to buttons ArrayList
        menuButtons.add(easyNormalButton);
        menuButtons.add(sfxButton);
        menuButtons.add(musicButton);
        pauseMenuButtons.add(resumeButton);
        pauseMenuButtons.add(retryButton);
        pauseMenuButtons.add(quitButton);
        closeCrossButton.add(closeButton);
        gameOverButtons.add(retryButtonScore);
        gameOverButtons.add(quitButtonScore);
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        int scaleX = scaleX(screenX);
        int scaleY = scaleY(screenY);
        // Passes the press to the three menu buttons so their isTouchDown sees it before touchUp
        // calls isTouchUp.
        if (myWorld.isMenu()) {
            musicButton.isTouchDown(scaleX, scaleY);
            sfxButton.isTouchDown(scaleX, scaleY);
            easyNormalButton.isTouchDown(scaleX, scaleY);
        } else if (myWorld.isReady()) {


            // A press in the ready state starts the world and sets gameStarted, so the tap at the
            // end of this method reaches Toco on this same touch.
            currently =true;
            myWorld.start();
            gameStarted = true;
        }
        else if (myWorld.isInstructions() || myWorld.isControls()) {
        } else if (myWorld.isRunning()) {
        } else if (myWorld.isPaused()) {
        } else if (myWorld.isGameOver() || myWorld.isHighScore()) {
        }
        // Because gameStarted stays true until BACK, this also taps Toco in paused, game-over and
        // other states; returning true marks every touch down as handled.
        if(gameStarted)ScreenTouched();
        return true;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        int scaleX = scaleX(screenX);
        int scaleY = scaleY(screenY);
        // Buttons are tested in the order music, sfx, easy; only the first that reports a release
        // toggles its setting, and a release over none of them starts the game.
        if (myWorld.isMenu()) {
            if (musicButton.isTouchUp(scaleX, scaleY)) {
                AssetLoader.setMusicOnOrOff();
            } else if (sfxButton.isTouchUp(scaleX, scaleY)) {
                AssetLoader.setSFXOnOrOff();
            } else if (easyNormalButton.isTouchUp(scaleX, scaleY)) {
                AssetLoader.setEasyModeOnOrOff();
            } else {
                // Music plays only when AssetLoader.playMusic returns true.
                if (AssetLoader.playMusic()) {
                    AssetLoader.music.play();
                }

                // Starting and then calling onClick makes the release that leaves the menu also
                // count as the first tap.
                currently =true;
                myWorld.start();
                gameStarted = true;
                myToco.onClick();

            }
        } else if ((myWorld.isControls() || myWorld.isInstructions()) && closeButton.isTouchUp(scaleX, scaleY)) {
            myWorld.returnToMenu();
        } else if (myWorld.isGameOver() || myWorld.isHighScore()) {
            if (AssetLoader.playMusic()) {
                AssetLoader.music.play();
            }

            currently =true;
            // restart runs before start, the same order keyDown uses for game over and high score.
            myWorld.restart();
            myWorld.start();
            gameStarted = true;
            myToco.onClick();
        } else {
            // False reports the release as unhandled, as in the running and paused states.
            return false;
        }
        return true;
    }


    /**
     * Called from touchDown once gameStarted is set; forwards the tap to Toco.
     */
    public void ScreenTouched(){
        myToco.onClick();
    }


    /**
     * Has the same effect as ScreenTouched.
     */
    public void spaceAndKeycodes96(){
        myToco.onClick();
    }


    /**
     * Tests pointers 0 and 1 with isTouched(i) against Gdx.input.getX() taken as a fraction of
     * screen width, both bounds inclusive; x 720 on a 960-wide screen gives 0.75, inside a band
     * from 0.5 to 1.
     */
    private boolean isTouched(float startX, float endX) {
        // Check 2 fingers
        for (int i = 0; i < 2; i++) {
            float x = (float) Gdx.input.getX() / (float) Gdx.graphics.getWidth();
            if (Gdx.input.isTouched(i) && (x >= startX && x <= endX)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean keyDown(int keycode) {
        // BACK outside the menu clears gameStarted so later touches stop tapping Toco, stops music
        // if enabled and returns to the menu; BACK in the menu exits. Both paths end in return
        // false.
        if (keycode == Input.Keys.BACK) {
            if (!myWorld.isMenu()) {
                gameStarted=false;
                if (AssetLoader.playMusic()) {
                    AssetLoader.music.stop();
                }
                myWorld.returnToMenu();
            } else {
                Gdx.app.exit();
            }

        } else if (keycode == Input.Keys.CONTROL_RIGHT || keycode == Input.Keys.DPAD_RIGHT || keycode == Input.Keys.RIGHT
                || keycode == Input.Keys.ALT_RIGHT || keycode == Input.Keys.DPAD_RIGHT
                || keycode == Input.Keys.CONTROL_LEFT || keycode == Input.Keys.DPAD_LEFT || keycode == Input.Keys.LEFT
                || keycode == Input.Keys.ALT_LEFT || keycode == Input.Keys.DPAD_LEFT
                || keycode == Input.Keys.DPAD_CENTER || keycode == Input.Keys.BUTTON_START || keycode == Input.Keys.ENTER
                || keycode == Input.Keys.CENTER || keycode == Input.Keys.DPAD_UP
                || keycode == Input.Keys.DPAD_DOWN || keycode == Input.Keys.BUTTON_A || keycode == Input.Keys.BUTTON_X
                || keycode == Input.Keys.BUTTON_Y || keycode == Input.Keys.BUTTON_B
                ) {
            if (myWorld.isMenu()) {
                if (AssetLoader.playMusic()) {
                    AssetLoader.music.play();
                }

                currently =true;
                myWorld.start();
                gameStarted = true;
                myToco.onClick();
                return true;

            } else if (myWorld.isGameOver() || myWorld.isHighScore()) {
                if (AssetLoader.playMusic()) {
                    AssetLoader.music.play();
                }

                currently =true;
                myWorld.restart();
                myWorld.start();
                gameStarted = true;
                myToco.onClick();
                return true;
            } else {
                // This tap returns false, unlike the start and restart branches above.
                myToco.onClick();
            }
        }
        return false;
    }

    /**
     * This and the remaining callbacks report every event as unhandled by returning false.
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

    /**
     * The int cast truncates: screenX 601 with scaleFactorX 1.25 gives 480.8 and becomes 480.
     */
    private int scaleX(int screenX) {
        return (int) (screenX / scaleFactorX);
    }

    private int scaleY(int screenY) {
        return (int) (screenY / scaleFactorY);
    }

    /**
     * These getters return the field lists themselves, so a caller's changes alter the groups held
     * here.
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
