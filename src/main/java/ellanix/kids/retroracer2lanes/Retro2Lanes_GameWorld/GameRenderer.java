/*
 * Draws one frame of the two-lane racing game from the shared GameWorld state and its
 * ScrollHandler objects. Each frame, render clears the screen, fills a black shape, then draws the
 * background, grass and enemies, and then the car and whatever overlay matches the world's current
 * state. A white or custom-colored full-screen fade is drawn last, faded out by a tween on the
 * shared alpha Value. The constructor must run after an InputHandler is installed as the input
 * processor, because it reads every button list from it.
 */
package ellanix.kids.retroracer2lanes.Retro2Lanes_GameWorld;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;

import ellanix.kids.retroracer2lanes.Retro2Lanes_GameObjects.Car;
import ellanix.kids.retroracer2lanes.Retro2Lanes_GameObjects.Enemies;
import ellanix.kids.retroracer2lanes.Retro2Lanes_GameObjects.Grass;
import ellanix.kids.retroracer2lanes.Retro2Lanes_GameObjects.ScrollHandler;
import ellanix.kids.retroracer2lanes.Retro2Lanes_SSHelpers.AssetLoader;
import ellanix.kids.retroracer2lanes.Retro2Lanes_SSHelpers.InputHandler;
import ellanix.kids.retroracer2lanes.Retro2Lanes_TweenAccessors.Value;
import ellanix.kids.retroracer2lanes.Retro2Lanes_TweenAccessors.ValueAccessor;
import ellanix.kids.retroracer2lanes.Retro2Lanes_ui.SimpleButton;
import ellanix.kids.retroracer2lanes.RetroRacer2Lanes;

import java.util.List;

///////////////////////////////////////////////////////////////////////////////////////////////////
//  ---------------------------------------------------------
//  GameRenderer trawls through  the given GameWorld
//  object and renders out assets we are interested in.
//  Written in Java using libGDX
//
//
// ---------------------------------------------------------------------------


public class GameRenderer {

    /**
     * Read-only source of state: score, pearls collected and which screen is active decide what
     * render draws.
     */
    private GameWorld myWorld; // Our game world
    private OrthographicCamera cam; // Game cam

    private Car car; // Our Car
    private Grass frontGrass, backGrass;
    private ScrollHandler scroller;
    /**
     * Only enemy1, enemy4, enemy7 and enemy10 are assigned in initGameObjects, and only those four
     * are drawn.
     */
    private Enemies enemy1, enemy2, enemy3,
            enemy4, enemy5, enemy6,
            enemy7, enemy8, enemy9,
            enemy10, enemy11, enemy12;

    private Enemies guppy1, guppy2;

    /**
     * Starts at 1 and is overwritten with the world score whenever the game-over or new-high-score
     * overlay is drawn.
     */
    private int FinalHighScore = 1;
    /**
     * Both submission flags are set back to 0 on every frame drawn in the ready state.
     */
    private int HasSubmittedToGoogleOnce = 0;
    private int HasSubmittedExactScoreToGoogleOnce = 0;

    // Game Objects
    private TextureRegion bg, grass;

    // The next two currently aren't being used
    private TextureRegion pearlNotVisible;
    private Animation pearlAnimation;

    private Animation<TextureRegion> shipAnimation;

    private TextureRegion Player1a;
    private TextureRegion Player1Dead;
    private TextureRegion ready, gameOver, skullUp, skullDown, bar;


    private TweenManager manager;
    /**
     * Opacity of the transition overlay, from 1 to 0; the tween writes it and drawTransition reads
     * it.
     */
    private Value alpha = new Value();

    private SpriteBatch sb;
    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;
    private Color transitionColor;

    private RetroRacer2Lanes game;


    private List<SimpleButton> menuButtons;
    private List<SimpleButton> gameOverButtons;
    private List<SimpleButton> runningButtons;
    private List<SimpleButton> pauseMenuButtons;
    private List<SimpleButton> closeCrossButton;

    private Rectangle viewport;

    /**
     * Screen midpoints used as anchors for every text and image offset below; the camera is
     * y-down, so a negative Y offset moves things up.
     */
    private int midPointY;
    private int midPointX;



    /**
     * Cast to InputHandler fails if another processor is installed, so input setup must come
     * first.
     */
    public GameRenderer(GameWorld world, int gameWidth, int gameHeight, int midPointY, int midPointX, RetroRacer2Lanes game) {
        myWorld = world;
        this.game = game;

        this.midPointY = midPointY;
        this.midPointX = midPointX;


        menuButtons = ((InputHandler)Gdx.input.getInputProcessor()).getMenuButtons();
        gameOverButtons = ((InputHandler)Gdx.input.getInputProcessor()).getgameOverButtons();
        runningButtons = ((InputHandler)Gdx.input.getInputProcessor()).getrunningButtons();
        pauseMenuButtons = ((InputHandler)Gdx.input.getInputProcessor()).getpauseMenuButtons();
        closeCrossButton = ((InputHandler)Gdx.input.getInputProcessor()).getcloseCrossButton();


        cam = new OrthographicCamera();
        // Passing true flips the Y axis so the origin is the top-left corner, which all draw
        // offsets here assume.
        cam.setToOrtho(true, gameWidth, gameHeight);

        batcher = new SpriteBatch();
        // Attach batcher to camera
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        // Object references are read once here; the world must already have created its car and
        // scroller.
        initGameObjects();
        initAssets();


        setupTweens();

    transitionColor = new Color();
    // Starts every game with a half-second fade from full white, replacing the tween manager that
    // setupTweens just created.
    prepareTransition(255, 255, 255, .5f);



    }


    private void setupTweens() {
        Tween.registerAccessor(Value.class, new ValueAccessor());
        manager = new TweenManager();

        // Tween type -1 is passed to ValueAccessor; alpha eases to 0 over half a second.
        Tween.to(alpha, -1, .5f).target(0).ease(TweenEquations.easeOutQuad).start(manager);

    }

    private void initGameObjects() {
        car = myWorld.getCar();
        scroller = myWorld.getScroller();
        frontGrass = scroller.getFrontGrass();
        backGrass = scroller.getBackGrass();
        enemy1 = scroller.getEnemy1();
        enemy4 = scroller.getEnemy4();
        enemy7 = scroller.getEnemy7();
        enemy10 = scroller.getEnemy10();
    }

    private void initAssets() {
        bg = AssetLoader.bg;
        grass = AssetLoader.grass;
        pearlAnimation = AssetLoader.pearlAnimation;
        shipAnimation = AssetLoader.playerAnimation;
        Player1a = AssetLoader.Player1a;
        Player1Dead = AssetLoader.Player1Dead;
        ready = AssetLoader.ready;
        gameOver = AssetLoader.gameOver;
    }




    private void drawGrass() {

        // Draw the grass
        batcher.enableBlending();

        // Each grass strip is stretched 3 units wider than its object's width.
        batcher.draw(grass, frontGrass.getX(), frontGrass.getY(),
                frontGrass.getWidth()+3, frontGrass.getHeight());
        batcher.draw(grass, backGrass.getX(), backGrass.getY(),
                backGrass.getWidth()+3, backGrass.getHeight());
    }

    private void drawEnemies(float runTime) {
        batcher.enableBlending();
        // The frame is chosen from runTime, so all enemies animate in step; the drawn size is
        // fixed at 42 by 57 regardless of object size.
        batcher.draw(AssetLoader.enemy1AnimationTemp.getKeyFrame(runTime), enemy1.getX(), enemy1.getY(), 42, 57);
        batcher.draw(AssetLoader.enemy4AnimationTemp.getKeyFrame(runTime), enemy4.getX(), enemy4.getY(), 42, 57);
        batcher.draw(AssetLoader.enemy7AnimationTemp.getKeyFrame(runTime), enemy7.getX(), enemy7.getY(), 42, 57);
        batcher.draw(AssetLoader.enemy10AnimationTemp.getKeyFrame(runTime), enemy10.getX(), enemy10.getY(), 42, 57);

    }

    private void drawShipStartofGame(float runTime) {
        batcher.enableBlending();
        // Draws the animated frame rotated about the car's centre, with origin at half width and
        // height and a scale of 1.
        batcher.draw(shipAnimation.getKeyFrame(runTime), car.getX(), car.getY(),
                car.getWidth() / 2.0f, car.getHeight() / 2.0f, car.getWidth(),
                car.getHeight(), 1, 1, car.getRotation());
    }

    /**
     * Picks a static sprite when the car is eaten or should not flap, otherwise the frame of the
     * player animation for runTime.
     */
    private void drawShip(float runTime) {
        batcher.enableBlending();

        if (car.eaten()) {

            batcher.draw(Player1a, car.getX(), car.getY(),
                    car.getWidth() / 2.0f, car.getHeight() / 2.0f, car.getWidth(),
                    car.getHeight(), 1, 1, car.getRotation());
            // Called on every frame while the car is eaten, so the scroller keeps being told to
            // stop as long as this branch is taken.
            scroller.stopSwimming();

        } else if (car.shouldntFlap()) {

            batcher.draw(Player1a, car.getX(), car.getY(),
                    car.getWidth() / 2.0f, car.getHeight() / 2.0f, car.getWidth(),
                    car.getHeight(), 1, 1, car.getRotation());


        } else {
            batcher.enableBlending();
            batcher.draw(shipAnimation.getKeyFrame(runTime), car.getX(), car.getY(),
                    car.getWidth() / 2.0f, car.getHeight() / 2.0f, car.getWidth(),
                    car.getHeight(), 1, 1, car.getRotation());
        }

    }


    private void drawMenuUI() {


        AssetLoader.font.draw(batcher, "2-Bit Retro Racing",  (midPointX - 83), midPointY - 120);

        AssetLoader.whiteFont.draw(batcher, "---------2 lanes--------",  (midPointX - 80), midPointY - 100);

        // Shadow first, then the text on top
        AssetLoader.shadow.draw(batcher, "Click to play!",  midPointX - 60, midPointY + 0);
        // The text sits one unit below its shadow copy at midPointY, which leaves a thin offset
        // edge.
        AssetLoader.font.draw(batcher, "Click to play!",  midPointX - 60, midPointY + 1);

        // Buttons and sound and mode toggles are drawn only when isGameRunningOnTV returns 0.
        if (AssetLoader.isGameRunningOnTV() == 0) {
            for (SimpleButton button : menuButtons) {
                button.draw(batcher);
            }

            if (AssetLoader.playMusic()) {
                // Each indicator is a 5 by 18 strip at a fixed X, 197 for music and 246 for sound
                // effects, green when enabled and red when disabled.
                batcher.draw(AssetLoader.musicOrSFXonGreen, 197, midPointY + 96, 5, 18);}

            if (!AssetLoader.playMusic()) {
                batcher.draw(AssetLoader.musicOrSFXoffRed, 197, midPointY + 96, 5, 18);}

            if (AssetLoader.playSFX()) {
                batcher.draw(AssetLoader.musicOrSFXonGreen, 246, midPointY + 96, 5, 18);}

            if (!AssetLoader.playSFX()) {
                batcher.draw(AssetLoader.musicOrSFXoffRed, 246, midPointY + 96, 5, 18);}

            if (AssetLoader.easyModeOn()) {
                batcher.draw(AssetLoader.easyButton, midPointX - 34, midPointY + 50, 79, 29);
            } else {
                batcher.draw(AssetLoader.normalButton, midPointX - 34, midPointY + 50, 79, 29);
            }
        }

    }


    private void drawControls() {

        // Drawn width is region width minus 190 and the left edge is midPointX minus half the
        // region width plus 95, which centres the narrower panel; for a 300-wide region it is 110
        // wide and starts at midPointX - 55.
        batcher.draw(AssetLoader.popUpBackground, midPointX - AssetLoader.popUpBackground.getRegionWidth() / 2 + 95, midPointY - 110,
                AssetLoader.popUpBackground.getRegionWidth() - 190, AssetLoader.popUpBackground.getRegionHeight() - 75);

        AssetLoader.shadow.draw(batcher, "CONTROLS", midPointX - 35, midPointY - 100);
        AssetLoader.font.draw(batcher, "CONTROLS", midPointX - 35, midPointY - 101);

        AssetLoader.whiteFont.draw(batcher, "Android:", midPointX - 120, midPointY - 70);
        AssetLoader.whiteFont.draw(batcher, "Tap the screen to change", midPointX - 90, midPointY - 55);
        AssetLoader.whiteFont.draw(batcher, "lanes.", midPointX - 90, midPointY - 35);

        AssetLoader.whiteFont.draw(batcher, "Air mouse/Keyboard:", midPointX - 120, midPointY + 35);
        AssetLoader.whiteFont.draw(batcher, "Arrow Left to steer left.", midPointX - 90, midPointY + 50);
        AssetLoader.whiteFont.draw(batcher, "Arrow Right to steer right.", midPointX - 90, midPointY + 70);
    }



    private void drawScore() {
        int length = ("" + myWorld.getScore()).length();
        // Moves the score left 3 units per digit plus 5; a score of 123 has 3 digits and starts at
        // midPointX - 14.
        AssetLoader.font.draw(batcher, "" + myWorld.getScore(), (midPointX + 0) - (3 * length) - 5, midPointY -110);
    }

    private void drawReady() {

        batcher.draw(ready, midPointX - 50, midPointY - 75, 102, 20);


        // With Y pointing down, the +110 dash line is the top of the box and the +130 line its
        // bottom, framing the +120 text.
        AssetLoader.whiteFont.draw(batcher, " -------------------", midPointX - 70 , midPointY + 130);
        AssetLoader.whiteFont.draw(batcher, "| TAP TO CHANGE LANES |", midPointX - 70 , midPointY + 120);
        AssetLoader.whiteFont.draw(batcher, " -------------------", midPointX - 70 , midPointY + 110);


    }

    private void drawGameOver() {
        batcher.draw(gameOver, midPointX - 50, midPointY - 72, 102, 20);
        FinalHighScore = myWorld.getScore();


    }


    private void drawEndandPauseScore() {

        batcher.draw(AssetLoader.popUpBackground, midPointX - AssetLoader.popUpBackground.getRegionWidth() / 2 + 95, midPointY - 90,
                AssetLoader.popUpBackground.getRegionWidth() - 190, AssetLoader.popUpBackground.getRegionHeight() - 135);

        // Shown score is the world score multiplied by pearls collected, so it reads 0 while no
        // pearls are collected.
        int currentScore = (myWorld.getScore() * myWorld.getPearlsCollected());

        // Shift the text up further when paused
        int ifPausedShiftTextUp = 0;
        // Paused rows sit 32 units higher and game-over rows 20; for example, the paused score row
        // lands at midPointY - 46.
        if (myWorld.isPaused()) {ifPausedShiftTextUp = -32;}
        if (!myWorld.isPaused()) {ifPausedShiftTextUp = -20;}


        if (myWorld.isPaused()) {AssetLoader.whiteFont.draw(batcher, "Current Score:", midPointX - 60, (midPointY - 14) + ifPausedShiftTextUp);}
        if (!myWorld.isPaused()) {AssetLoader.whiteFont.draw(batcher, "Final Score:", midPointX - 60, (midPointY - 14) + ifPausedShiftTextUp);}

        AssetLoader.whiteFont.draw(batcher, "High Score:", midPointX - 60, (midPointY + 29) + ifPausedShiftTextUp);

        AssetLoader.whiteFont.draw(batcher, "" + currentScore, (midPointX + 53), (midPointY - 14) + ifPausedShiftTextUp);
        // Values are left-aligned at midPointX + 53 on the same rows as their labels.
        AssetLoader.whiteFont.draw(batcher, "" + AssetLoader.getHighScore(), (midPointX + 53), (midPointY + 29) + ifPausedShiftTextUp);

    }

    private void drawNewHighScore() {

        batcher.draw(AssetLoader.popUpBackground, midPointX - AssetLoader.popUpBackground.getRegionWidth() / 2 + 95, midPointY - 90,
                AssetLoader.popUpBackground.getRegionWidth() - 190, AssetLoader.popUpBackground.getRegionHeight() - 135);
        FinalHighScore = myWorld.getScore();

        AssetLoader.whiteFont.draw(batcher, "*******************", midPointX - 98, midPointY - 60);
        AssetLoader.font.draw(batcher, "New High Score!", midPointX - 75 , midPointY - 30);

        String HighscoreLength = ("" + AssetLoader.getHighScore());
        // The high score moves left 3 units per digit and right by 5; a 4-digit score starts at
        // midPointX - 7.
        AssetLoader.font.draw(batcher, "" + AssetLoader.getHighScore(), (midPointX - (3 * HighscoreLength.length()) + 5), midPointY - 4);

        AssetLoader.whiteFont.draw(batcher, "*******************", midPointX - 98, midPointY + 25);

    }


    /**
     * Draws one frame: the shape pass, then one sprite batch holding all sprites, then the fade
     * overlay in its own shape pass, so no two begin and end pairs overlap.
     */
    public void render(float delta, float runTime) {

        Gdx.gl.glClearColor(0, .27058823529f, .72156862745f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


        // Begin ShapeRenderer
        shapeRenderer.begin(ShapeType.Filled);

        // Black rectangle from the top-left corner
        shapeRenderer.setColor(Color.BLACK);
        // Fills a 136-unit-wide black block from the top-left corner down to midPointY + 66.
        shapeRenderer.rect(0, 0, 136, midPointY + 66);

        // End ShapeRenderer
        shapeRenderer.end();

        // Begin SpriteBatch
        batcher.begin();

        // The background is drawn opaque, without blending; it is 480 units tall starting at
        // midPointY - 240, so it centres on midPointY.
        batcher.disableBlending();

        // Draws background
        batcher.draw(bg, 0, midPointY - 240, 320,480);

        // Call helper methods to draw different components
        batcher.enableBlending();

        drawGrass();
        drawEnemies(runTime);

        // Only the first matching state is drawn; grass and enemies appear under every state.
        if (myWorld.isRunning()) {
            drawShip(runTime);
            drawScore();
        } else if (myWorld.isPaused()) {
            drawShip(runTime);
            drawScore();

            // Pause panel and buttons come after the ship and score so they sit on top of them.
            drawEndandPauseScore();

            if (AssetLoader.isGameRunningOnTV() == 0) {
                for (SimpleButton button : pauseMenuButtons) {
                    button.draw(batcher);
                }
            }


        } else if (myWorld.isReady()) {
            drawShip(runTime);
            drawScore();
            drawReady();
            // Entering ready state clears both submission flags so the next round can set them
            // again.
            HasSubmittedToGoogleOnce = 0;
            HasSubmittedExactScoreToGoogleOnce = 0;


        } else if (myWorld.isMenu()) {
            // On the menu the ship always uses its animation, unlike drawShip.
            drawShipStartofGame(runTime);
            drawMenuUI();


        } else if (myWorld.isInstructions()) {
            drawShip(runTime);
            drawMenuUI();

            if (AssetLoader.isGameRunningOnTV() == 0) {
                for (SimpleButton button : closeCrossButton) {
                    button.draw(batcher);
                }
            }

        } else if (myWorld.isControls()) {
            drawShip(runTime);
            drawMenuUI();
            drawControls();

            if (AssetLoader.isGameRunningOnTV() == 0) {
                for (SimpleButton button : closeCrossButton) {
                    button.draw(batcher);
                }
            }
        } else if (myWorld.isGameOver()) {

            drawShip(runTime);
            drawEndandPauseScore();
            // Panel is drawn before the game-over title so the title stays visible over it.
            drawGameOver();


        } else if (myWorld.isHighScore()) {

            drawShip(runTime);
            drawNewHighScore();

        }


        batcher.end();

        drawTransition(delta);

    }



    /**
     * Color components are 0 to 255 and are scaled to 0 to 1; alpha is set to 1 and tweened to 0
     * over the given duration in seconds on a new manager.
     */
    public void prepareTransition(int r, int g, int b, float duration) {
        transitionColor.set(r / 255.0f, g / 255.0f, b / 255.0f, 1);
        alpha.setValue(1);

        Tween.registerAccessor(Value.class, new ValueAccessor());
        manager = new TweenManager();
        Tween.to(alpha, -1, duration).target(0).ease(TweenEquations.easeOutQuad)
                .start(manager);
    }


    private void drawTransition(float delta) {
        // The manager is only advanced while alpha is above 0, so nothing is drawn or updated
        // after the fade ends.
        if (alpha.getValue() > 0) {
            manager.update(delta);
            // Blending is switched on so the overlay's alpha shows the scene beneath, then
            // switched off again after the shape pass.
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeType.Filled);
            shapeRenderer.setColor(transitionColor.r, transitionColor.g,
                    transitionColor.b, alpha.getValue());
            // The overlay covers the whole viewport.
            shapeRenderer.rect(0, 0, cam.viewportWidth, cam.viewportHeight);
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
        }
    }

    /**
     * Frees only the batch and shape renderer made in the constructor; the texture regions come
     * from AssetLoader.
     */
    public void dispose() {
        batcher.dispose();
        shapeRenderer.dispose();
    }


}
