package ellanix.kids.kiki.kiki_GameWorld;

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

import ellanix.kids.kiki.Kiki;
import ellanix.kids.kiki.kiki_GameObjects.Enemies;
import ellanix.kids.kiki.kiki_GameObjects.Grass;
import ellanix.kids.kiki.kiki_GameObjects.ScrollHandler;
import ellanix.kids.kiki.kiki_GameObjects.Squirrel;
import ellanix.kids.kiki.kiki_SSHelpers.AssetLoader;
import ellanix.kids.kiki.kiki_SSHelpers.InputHandler;
import ellanix.kids.kiki.kiki_TweenAccessors.Value;
import ellanix.kids.kiki.kiki_TweenAccessors.ValueAccessor;
import ellanix.kids.kiki.kiki_ui.SimpleButton;

import java.util.List;

public class GameRenderer {

    private int midPointY;
    private int midPointX;
    private Kiki game;

    private List<SimpleButton> menuButtons, gameOverButtons, runningButtons, pauseMenuButtons, closeCrossButton;

    private GameWorld myWorld;
    private OrthographicCamera cam;
    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;

    private int FinalHighScore = 1;
    private int HasSubmittedToGoogleOnce = 0;
    private int HasSubmittedExactScoreToGoogleOnce = 0;
    // Game Objects
    private Squirrel squirrel;
    private Grass frontGrass, backGrass;
    private ScrollHandler scroller;
    private Enemies enemy1, enemy2, enemy3, enemy4, enemy5, enemy6, enemy7, enemy8, enemy9, enemy10, enemy11, enemy12, spider1, special1, special2;


    // Game Assets
    private TextureRegion  bg, stump, grass, branch, Player1Dead, gameOver, ready, skullUp, skullDown, bar, pearlNotVisible;
    private double branchFall=1;
    private boolean directionSquirrelLastFaceda = true;
    private boolean ForceSitLeft = false;
    private boolean healthGivenOnceCheck = false;

    //ANIMATIONS
    private Animation<TextureRegion> enemy1Animation,enemy2Animation,enemy4Animation,enemy5Animation,enemy7Animation,enemy8Animation,enemy10Animation,enemy11Animation,spider1Animation,special1Animation ,special2Animation;
    private Animation<TextureRegion> playerRunning, playerSitting, playerRunningSp1, playerSittingSp1, playerRunningSp2, playerSittingSp2;
    private Animation pearlAnimation;
    private Animation<TextureRegion> tempAnimationRunning,tempAnimationSitting;

    //Tween
    private TweenManager manager;
    private Value alpha = new Value();
    private Color transitionColor;

    @SuppressWarnings("static-access")
    public GameRenderer(GameWorld world, int gameWidth, int gameHeight,
                        int midPointY, int midPointX, Kiki g) {
        myWorld = world;
        this.game = g;
        this.midPointY = midPointY;
        this.midPointX = midPointX;
        // The active input processor must already be an InputHandler when this is built, or each
        // cast throws ClassCastException. The five button lists are fetched once here.
        menuButtons = ((InputHandler) Gdx.input.getInputProcessor())
                .getMenuButtons();
        gameOverButtons = ((InputHandler) Gdx.input.getInputProcessor())
                .getgameOverButtons();
        runningButtons = ((InputHandler) Gdx.input.getInputProcessor())
                .getrunningButtons();
        pauseMenuButtons = ((InputHandler) Gdx.input.getInputProcessor())
                .getpauseMenuButtons();
        closeCrossButton = ((InputHandler) Gdx.input.getInputProcessor())
                .getcloseCrossButton();
        cam = new OrthographicCamera();
        // The camera is set up with y pointing down, so a smaller y is higher on screen.
        // "squirrel.getY() < squirrel.originalY()" therefore means Kiki is above where she
        // started.
        cam.setToOrtho(true, gameWidth, gameHeight);

        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        // The order matters. initGameObjects needs myWorld, which is set above, and initAssets
        // copies AssetLoader fields, so AssetLoader must be loaded first. If a field is reassigned
        // later, this renderer keeps the old reference.
        initGameObjects();
        initAssets();
        setupTweens();

        transitionColor = new Color();
        // This replaces the tween started in setupTweens, so every new renderer opens with a
        // half-second white fade.
        prepareTransition(255, 255, 255, .5f);
    }

    private void setupTweens() {
        Tween.registerAccessor(Value.class, new ValueAccessor());
        manager = new TweenManager();
        Tween.to(alpha, -1, .5f).target(0).ease(TweenEquations.easeOutQuad)
                .start(manager);
    }

    private void initGameObjects() {
        squirrel = myWorld.getSquirrel();
        scroller = myWorld.getScroller();
        frontGrass = scroller.getFrontGrass();
        backGrass = scroller.getBackGrass();
        enemy1 = scroller.getEnemy1();
        enemy2 = scroller.getEnemy2();
        enemy4 = scroller.getEnemy4();
        enemy5 = scroller.getEnemy5();
        enemy7 = scroller.getEnemy7();
        enemy8 = scroller.getEnemy8();
        enemy10 = scroller.getEnemy10();
        enemy11 = scroller.getEnemy11();
        spider1 = scroller.getSpider1();
        special1 = scroller.getSpecial1();
        special2 = scroller.getSpecial2();
    }

    @SuppressWarnings("static-access")
    private void initAssets() {

        bg = AssetLoader.bg;
        stump = AssetLoader.stump;
        branch = AssetLoader.branch;
        grass = AssetLoader.grass;
        pearlAnimation = AssetLoader.pearlAnimation;
        playerRunning = AssetLoader.playerAnimationRunning;
        playerSitting = AssetLoader.playerAnimationSitting;
        playerRunningSp1 = AssetLoader.playerAnimationRunningSp1;
        playerSittingSp1 = AssetLoader.playerAnimationSittingSp1;
        playerRunningSp2 = AssetLoader.playerAnimationRunningSp2;
        playerSittingSp2 = AssetLoader.playerAnimationSittingSp2;
        enemy1Animation = AssetLoader.Collect1Animation;
        enemy2Animation = AssetLoader.Collect2Animation;
        enemy4Animation = AssetLoader.enemy4Animation;
        enemy5Animation = AssetLoader.Collect5Animation;
        enemy7Animation = AssetLoader.Collect7Animation;
        enemy8Animation = AssetLoader.Collect8Animation;
        enemy10Animation = AssetLoader.Collect10Animation;
        enemy11Animation = AssetLoader.Collect9Animation;
        spider1Animation = AssetLoader.Spider1Animation;
        special1Animation = AssetLoader.Special1Animation;
        special2Animation = AssetLoader.Special2Animation;
        Player1Dead = AssetLoader.Player1Dead;
        ready = AssetLoader.ready;
        gameOver = AssetLoader.gameOver;
    }

    @SuppressWarnings("static-access")
    private void drawGrass() {
        batcher.enableBlending();
        // Draw the grass
        batcher.draw(grass, frontGrass.getX(), frontGrass.getY(),
                frontGrass.getWidth(), frontGrass.getHeight());
        batcher.draw(grass, backGrass.getX(), backGrass.getY(),
                backGrass.getWidth(), backGrass.getHeight());
    }

    @SuppressWarnings("static-access")
    private void drawTree() {


        batcher.draw(stump, -4, -115, stump.getRegionWidth(),
                stump.getRegionHeight(), stump.getRegionWidth() / 2.3f,
                stump.getRegionHeight() / 2.3f, 1f, 1f, 0);

        // Draw Branch
        if (myWorld.getBranchHit() <= 10) {
            // While the branch is intact, the fall angle is reset to 0.1, so a later break always
            // tilts from near zero.
            branchFall = 0.1;
            batcher.draw(branch, 10, 278, branch.getRegionWidth(),
                    branch.getRegionHeight(),

                    468,
                    branch.getRegionHeight() / 2.3f,

                    1f, 1f, 0);

        } else {

            // The world flag makes the snap play only once per break. If SFX is off, the flag
            // stays unset, so turning SFX on while the branch is down still plays it once.
            if (AssetLoader.playSFX() && myWorld.getBranchSoundPlayed() == false) {
                myWorld.setBranchSoundPlayedTrue();
                AssetLoader.branchSnap.play();
            }

            batcher.draw(branch, 10, 278, branch.getRegionWidth(),
                    branch.getRegionHeight(),

                    468,
                    branch.getRegionHeight() / 2.3f,

                    1f, 1f, (float) (-1 * branchFall));

            // The angle grows 0.2 degrees per frame and stops after the first value at or above
            // 10. Starting from 0.1, that is about 50 frames, ending near 10.1 degrees. The speed
            // depends on frame rate, not delta.
            if (branchFall < 10) {
                branchFall = branchFall + 0.2;
            }

        }

    }

    @SuppressWarnings("static-access")
    private void drawEnemies(float runTime) {
        batcher.enableBlending();

        batcher.draw(enemy1Animation.getKeyFrame(runTime), enemy1.getX(),
                enemy1.getY(), 15, 20);
        batcher.draw(enemy2Animation.getKeyFrame(runTime), enemy2.getX(),
                enemy2.getY(), 15, 20);
        batcher.draw(enemy4Animation.getKeyFrame(runTime), enemy4.getX(),
                enemy4.getY(), 15, 20);
        batcher.draw(enemy5Animation.getKeyFrame(runTime), enemy5.getX(),
                enemy5.getY(), 15, 20);
        batcher.draw(enemy7Animation.getKeyFrame(runTime), enemy7.getX(),
                enemy7.getY(), 15, 20);
        batcher.draw(enemy8Animation.getKeyFrame(runTime), enemy8.getX(),
                enemy8.getY(), 15, 20);
        batcher.draw(enemy10Animation.getKeyFrame(runTime), enemy10.getX(),
                enemy10.getY(), 15, 20);
        batcher.draw(enemy11Animation.getKeyFrame(runTime), enemy11.getX(),
                enemy11.getY(), 15, 20);

        //If Player is 'eaten' by spider then this will move the spider to follow the squirrel rather than sitting still.
        if (squirrel.eaten() == true) {
            // While Kiki is eaten, the spider is moved onto her every frame. It sits 4 px left of
            // her, and 3 px up when she is above her start height, otherwise 5 px down.
            spider1.UpdatePositionX(squirrel.getX() - 4);
            if (squirrel.getY() < squirrel.originalY()) {
                spider1.UpdatePositionY(squirrel.getY() - 3);
            } else {
                spider1.UpdatePositionY(squirrel.getY() + 5);
            }
            batcher.draw(spider1Animation.getKeyFrame(runTime), spider1.getX(),
                    spider1.getY(), 28, 33);
        } else {
            batcher.draw(spider1Animation.getKeyFrame(runTime), spider1.getX(),
                    spider1.getY(), 28, 33);
        }

        batcher.draw(special1Animation.getKeyFrame(runTime), special1.getX(),
                special1.getY(), 18, 23);
        batcher.draw(special2Animation.getKeyFrame(runTime), special2.getX(),
                special2.getY(), 18, 23);
    }

    //Draw kiki at the beginning of the game where she sits on the branch.
    @SuppressWarnings("static-access")
    private void drawShipStartofGame(float runTime) {
        batcher.enableBlending();

        // A negative width mirrors the frame. With x shifted by half the width, the sprite covers
        // x - w/2 to x + w/2. For example, with width 20 at x 100 it spans 90 to 110.
        batcher.draw(playerSitting.getKeyFrame(runTime), squirrel.getX() + squirrel.getWidth() / 2, squirrel.getY(),
                squirrel.getWidth() / 2, squirrel.getHeight() / 2, squirrel.getWidth() * -1, squirrel.getHeight(),
                1f, 1f, squirrel.getRotation());
    }

    @SuppressWarnings("static-access")
    private void drawShip(float runTime) {
        batcher.enableBlending();

        // Item 0 and item 2 both use the plain animations. Any other value keeps the pair chosen
        // on an earlier frame.
        if (squirrel.getItemCollected() == 0) {
            tempAnimationSitting = playerSitting;
            tempAnimationRunning = playerRunning;
        }
        if (squirrel.getItemCollected() == 1) {
            tempAnimationSitting = playerSittingSp1;
            tempAnimationRunning = playerRunningSp1;
        }
        if (squirrel.getItemCollected() == 2) {
            tempAnimationSitting = playerSitting;
            tempAnimationRunning = playerRunning;
        }
        //If Kiki has not reached the final jump spot, then show running animation instead of sitting.
        if (squirrel.getY() < squirrel.originalY() || myWorld.getBranchHit() > 10) {
            tempAnimationSitting = tempAnimationRunning;
        }

        //necessary as screen shifts and so kiki, when stood on first jump spot will position correctly.
        if (squirrel.getX() >= 450 && squirrel.isAlive()) {
            batcher.draw(tempAnimationSitting.getKeyFrame(runTime), squirrel.getX() + squirrel.getWidth() / 2, squirrel.getY(),
                    squirrel.getWidth() / 2, squirrel.getHeight() / 2, squirrel.getWidth() * -1, squirrel.getHeight(),
                    1f, 1f, squirrel.getRotation());
        }
        //necessary as screen shifts and so kiki, when stood on first jump spot will position correctly.
        else if (squirrel.getX() <= 0) {
            batcher.draw(tempAnimationSitting.getKeyFrame(runTime), squirrel.getX(), squirrel.getY(),
                    squirrel.getWidth() / 2, squirrel.getHeight() / 2, squirrel.getWidth(), squirrel.getHeight(),
                    1f, 1f, squirrel.getRotation());
        } else if (squirrel.getX() - squirrel.getPositionOnScreenTouched() >= -7 && squirrel.getX() - squirrel.getPositionOnScreenTouched() <= 0
                && squirrel.directionSquirrelLastFaced()) {
            squirrel.isSitting();
            batcher.draw(tempAnimationSitting.getKeyFrame(runTime), squirrel.getX() + squirrel.getWidth() / 2, squirrel.getY(),
                    squirrel.getWidth() / 2, squirrel.getHeight() / 2, squirrel.getWidth() * -1, squirrel.getHeight(),
                    1f, 1f, squirrel.getRotation());

        } else if (squirrel.getX() - squirrel.getPositionOnScreenTouched() <= 7 && squirrel.getX() - squirrel.getPositionOnScreenTouched() >= 0
                && squirrel.directionSquirrelLastFaced() == false) {
            squirrel.isSitting();
            batcher.draw(tempAnimationSitting.getKeyFrame(runTime), squirrel.getX(), squirrel.getY(),
                    squirrel.getWidth() / 2, squirrel.getHeight() / 2, squirrel.getWidth(), squirrel.getHeight(),
                    1f, 1f, squirrel.getRotation());
            ForceSitLeft = false;

            //If the touch location is to the right of the player, show the running animation facing right.
        } else if (squirrel.getX() - squirrel.getWidth() / 2 <= squirrel.getPositionOnScreenTouched() - 15) {
            squirrel.isNotSitting();
            batcher.draw(tempAnimationRunning.getKeyFrame(runTime), squirrel.getX() + squirrel.getWidth() / 2, squirrel.getY(),
                    squirrel.getWidth() / 2, squirrel.getHeight() / 2, squirrel.getWidth() * -1, squirrel.getHeight(),
                    1f, 1f, squirrel.getRotation());
            squirrel.directionSquirrelLastFacedRight();

            //if Player is running facing left and the player's x is greater than that of the touch x of the mouse
        } else if (squirrel.getX() - squirrel.getWidth() / 2 > squirrel.getPositionOnScreenTouched() - 15) {
            squirrel.isNotSitting();
            batcher.draw(tempAnimationRunning.getKeyFrame(runTime), squirrel.getX(), squirrel.getY(),
                    squirrel.getWidth() / 2, squirrel.getHeight() / 2, squirrel.getWidth(), squirrel.getHeight(),
                    1f, 1f, squirrel.getRotation());
            squirrel.directionSquirrelLastFacedLeft();
        }

    }

    @SuppressWarnings("static-access")
    private void drawMenuUI() {

        batcher.draw(
                AssetLoader.gameLogo,
                midPointX - 115,
                midPointY - 140,
                AssetLoader.gameLogo.getRegionWidth() / 2.5f,
                AssetLoader.gameLogo.getRegionHeight() / 3.5f);

        AssetLoader.shadow.draw(batcher, "Click to play!", midPointX - 60,
                midPointY - 30);

        AssetLoader.font.draw(batcher, "Click to play!", midPointX - 60,
                midPointY - 29);

        // When isGameRunningOnTV() is not 0, the touch buttons and the music, SFX and mode
        // indicators are all left out.
        if (AssetLoader.isGameRunningOnTV() == 0) {
            for (SimpleButton button : menuButtons) {
                button.draw(batcher);
            }

            if (AssetLoader.playMusic() == false) {
                // The red or green indicators at x 197 and 246 show the music and SFX settings.
                batcher.draw(AssetLoader.musicOrSFXoffRed, 197, midPointY + 35,
                        5, 18);
            }
            if (AssetLoader.playMusic() == true) {
                batcher.draw(AssetLoader.musicOrSFXonGreen, 197, midPointY + 35,
                        5, 18);
            }
            if (AssetLoader.playSFX() == false) {
                batcher.draw(AssetLoader.musicOrSFXoffRed, 246, midPointY + 35,
                        5, 18);
            }
            if (AssetLoader.playSFX() == true) {
                batcher.draw(AssetLoader.musicOrSFXonGreen, 246, midPointY + 35,
                        5, 18);
            }
            if (AssetLoader.easyModeOn() == true) {
                batcher.draw(AssetLoader.easyButton, midPointX - 34,
                        midPointY - 5, 79, 29);
            } else {
                batcher.draw(AssetLoader.normalButton, midPointX - 34,
                        midPointY - 5, 79, 29);
            }
        }

        AssetLoader.whiteFont.draw(batcher, "* Eat the nuts.", midPointX - 140,
                midPointY + 75);
        AssetLoader.whiteFont.draw(batcher, "* Avoid the spiders.",
                midPointX - 140, midPointY + 95);
        AssetLoader.whiteFont.draw(batcher, "* Red mushroom = Fast Kiki.",
                midPointX - 140, midPointY + 115);
        AssetLoader.whiteFont.draw(batcher, "* Black mushroom = Normal Kiki.",
                midPointX - 140, midPointY + 135);
    }

    @SuppressWarnings("static-access")
    private void drawInstructions() {

        batcher.draw(
                AssetLoader.popUpBackground,
                midPointX - (AssetLoader.popUpBackground.getRegionWidth() / 2)
                        + 95,
                midPointY - 110,
                AssetLoader.popUpBackground.getRegionWidth() - 190,
                AssetLoader.popUpBackground.getRegionHeight() + 20);

        AssetLoader.shadow.draw(batcher, "INSTRUCTIONS", midPointX - 55,
                midPointY - 100);

        AssetLoader.font.draw(batcher, "INSTRUCTIONS", midPointX - 55,
                midPointY - 101);

        AssetLoader.whiteFont.draw(batcher, "Controls:", midPointX - 120,
                midPointY - 70);
        AssetLoader.whiteFont.draw(batcher, "Tap sides of the screen,",
                midPointX - 107, midPointY - 55);
        AssetLoader.whiteFont.draw(batcher, "and Kiki will run there.",
                midPointX - 107, midPointY - 40);

        batcher.draw(
                AssetLoader.PlayerRunningLeft2Sp1,
                midPointX
                        - (AssetLoader.PlayerRunningLeft2Sp1.getRegionWidth() / 2)
                        + 160,
                midPointY - 30,
                (AssetLoader.PlayerRunningLeft2Sp1.getRegionWidth() / 3),
                (AssetLoader.PlayerRunningLeft2Sp1.getRegionHeight() / 3));

        AssetLoader.whiteFont.draw(batcher, "Red Mushroom", midPointX - 120,
                midPointY - 20);
        AssetLoader.whiteFont.draw(batcher, "This power up will increase",
                midPointX - 107, midPointY - 5);
        AssetLoader.whiteFont.draw(batcher, "Kiki's running speed.",
                midPointX - 107, midPointY + 10);
        AssetLoader.whiteFont.draw(batcher, "Black Mushroom", midPointX - 120,
                midPointY + 30);
        AssetLoader.whiteFont.draw(batcher, "This will remove the cape",
                midPointX - 107, midPointY + 45);
        AssetLoader.whiteFont.draw(batcher, "and reduce Kiki's reunning",
                midPointX - 107, midPointY + 60);
        AssetLoader.whiteFont.draw(batcher, "speed back to normal. ",
                midPointX - 107, midPointY + 75);

        AssetLoader.whiteFont.draw(batcher, "Objective:", midPointX - 120,
                midPointY + 110);
        AssetLoader.whiteFont.draw(batcher,
                "* Avoid the deadly spiders.", midPointX - 107,
                midPointY + 125);
        AssetLoader.whiteFont.draw(batcher, "* Collect the nuts.",
                midPointX - 107, midPointY + 140);
        AssetLoader.whiteFont.draw(batcher, "* Nuts damage the branch.",
                midPointX - 107, midPointY + 155);
        AssetLoader.whiteFont.draw(batcher,
                "* Eat 10 nuts to restore", midPointX - 107, midPointY + 170);
        AssetLoader.whiteFont.draw(batcher,
                "   some branch health.", midPointX - 107, midPointY + 185);
    }

    @SuppressWarnings("static-access")
    private void drawScore() {
        // This centres roughly 3 px per digit. A 3-digit score starts at midPointX - 5.
        int length = ("" + myWorld.getScore()).length();
        AssetLoader.font.draw(batcher, "" + myWorld.getScore(), midPointX
                - (3 * length) + 4, midPointY - 75);

    }


    @SuppressWarnings("static-access")
    public void drawHealthBar() {
        // Draw Health bar
        if (myWorld.getBranchHit() <= 10) {

            // This changes world state from inside drawing. On a frame where the score is a
            // multiple of 10 and the flag is clear, branchHit drops by 4. For example, 6 becomes
            // 2, and 3 becomes -1, which is then clamped to 0. healthGiven() marks the flag for
            // any positive score, multiple of 10 or not.
            if (myWorld.getScore() > 0 && (myWorld.hasHealthBeenGiven() == false)) {
                if (myWorld.getScore() % 10 == 0) {
                    myWorld.addHitToBranch(-4);
                }
                myWorld.healthGiven();
                if (myWorld.getBranchHit() < 0) {
                    myWorld.setBranchHitTo0();
                }
            }
            // The bar is shown only while branchHit is at most 10, the same limit at which
            // drawTree draws the branch intact.
            batcher.draw(AssetLoader.healthBarBG, 202, 302, 77, 12);

            // These checks are not exclusive, so blocks stack. Each 15 px segment is half filled
            // at one hit level and full at the next. At branchHit 5 there are full segments at 203
            // and 218 plus 7 px at 233. At 10 only a 2 px sliver shows.
            if (myWorld.getBranchHit() <= 10) {
                batcher.draw(AssetLoader.healthBlock, 203, 302, 2, 12);
            }
            if (myWorld.getBranchHit() <= 9) {
                batcher.draw(AssetLoader.healthBlock, 203, 302, 7, 12);
            }
            if (myWorld.getBranchHit() <= 8) {
                batcher.draw(AssetLoader.healthBlock, 203, 302, 15, 12);
            }
            if (myWorld.getBranchHit() <= 7) {
                batcher.draw(AssetLoader.healthBlock, 218, 302, 7, 12);
            }
            if (myWorld.getBranchHit() <= 6) {
                batcher.draw(AssetLoader.healthBlock, 218, 302, 15, 12);
            }
            if (myWorld.getBranchHit() <= 5) {
                batcher.draw(AssetLoader.healthBlock, 233, 302, 7, 12);
            }
            if (myWorld.getBranchHit() <= 4) {
                batcher.draw(AssetLoader.healthBlock, 233, 302, 15, 12);
            }
            if (myWorld.getBranchHit() <= 3) {
                batcher.draw(AssetLoader.healthBlock, 248, 302, 7, 12);
            }
            if (myWorld.getBranchHit() <= 2) {
                batcher.draw(AssetLoader.healthBlock, 248, 302, 15, 12);
            }
            if (myWorld.getBranchHit() <= 1) {
                batcher.draw(AssetLoader.healthBlock, 263, 302, 7, 12);
            }
            if (myWorld.getBranchHit() <= 0) {
                batcher.draw(AssetLoader.healthBlock, 263, 302, 15, 12);

            }
        }
    }

    @SuppressWarnings("static-access")
    private void drawReady() {
        AssetLoader.whiteFont.draw(batcher, "TAP TO PLAY", midPointX - 50,
                midPointY - 75);

        AssetLoader.whiteFont.draw(batcher,
                "Highscore: " + AssetLoader.getHighScore(), midPointX - 58,
                midPointY + 15);

    }

    @SuppressWarnings("static-access")
    private void drawGameOver() {
        // FinalHighScore is overwritten with the raw score every frame this draws.
        FinalHighScore = myWorld.getScore();
        AssetLoader.whiteFont.draw(batcher, "Game Over", midPointX - 40,
                midPointY - 70);

    }

    @SuppressWarnings("static-access")
    private void drawEndandPauseScore() {
        // The shown score is the score times the pearls collected, so it is 0 when no pearls have
        // been taken. For example, 12 × 3 gives 36.
        int currentScore = myWorld.getScore() * myWorld.getPearlsCollected();
        int ifPausedShiftTextUp = 0;
        if (myWorld.isPaused() == true) {
            // When paused, the text sits 12 px higher than on game over. With midPointY 160 the
            // first line is at y 114 when paused and 126 otherwise.
            ifPausedShiftTextUp = -32;
        }
        if (myWorld.isPaused() == false) {
            ifPausedShiftTextUp = -20;
        }
        if (myWorld.isPaused() == true) {
            AssetLoader.whiteFont.draw(batcher, "Current Score: "
                            + currentScore, midPointX - 60,
                    midPointY - 14 + ifPausedShiftTextUp);
        }
        if (myWorld.isPaused() == false) {
            AssetLoader.whiteFont.draw(batcher, "Final Score: " + currentScore,
                    midPointX - 60, midPointY - 14 + ifPausedShiftTextUp);
        }
        AssetLoader.whiteFont.draw(batcher,
                "High Score:" + AssetLoader.getHighScore(), midPointX - 60,
                midPointY + 29 + ifPausedShiftTextUp);

    }

    @SuppressWarnings("static-access")
    private void drawNewHighScore() {
        FinalHighScore = myWorld.getScore();
        AssetLoader.whiteFont.draw(batcher, "*************", midPointX - 94,
                midPointY - 60);
        AssetLoader.whiteFont.draw(batcher, "New High Score!", midPointX - 70,
                midPointY - 30);
        String HighscoreLength = "" + AssetLoader.getHighScore();
        // The high score is centred the same way as drawScore, but without the +4 offset.
        AssetLoader.whiteFont.draw(batcher, "" + AssetLoader.getHighScore(),
                midPointX - (3 * HighscoreLength.length()) + 0, midPointY - 9);
        AssetLoader.whiteFont.draw(batcher, "*************", midPointX - 94,
                midPointY + 20);

    }

    @SuppressWarnings("static-access")
    public void render(float delta, float runTime) {
        // The clear colour is given in 0–255 units scaled to 0–1.
        Gdx.gl.glClearColor(22.0f / 255.0f, 10.0f / 255.0f, 2.0f / 255.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        shapeRenderer.begin(ShapeType.Filled);
        shapeRenderer.setColor(Color.BLACK);
        // The left strip, 136 px wide, is filled black before the sprite batch starts.
        // ShapeRenderer and SpriteBatch must not both be between begin and end at once.
        shapeRenderer.rect(0, 0, 136, midPointY + 66);
        shapeRenderer.end();

        batcher.begin();
        // Disable transparency
        // This is good for performance when drawing images that do not require
        // transparency.
        batcher.disableBlending();
        batcher.draw(bg, 0, midPointY - 160, 480, 320);

        // Enable transparency
        batcher.enableBlending();
        drawTree();

        // The states are checked in this order and only the first true one draws. Running and
        // paused both call drawHealthBar, so both can change branch health.
        if (myWorld.isRunning()) {
            drawShip(runTime);
            drawEnemies(runTime);
            drawScore();
            drawHealthBar();
            if (AssetLoader.isGameRunningOnTV() == 0) {
                for (SimpleButton button : runningButtons) {
                    button.draw(batcher);
                }
            }
        } else if (myWorld.isPaused() == true) {
            drawShip(runTime);
            drawEnemies(runTime);
            drawScore();
            drawHealthBar();
            drawEndandPauseScore();

            if (AssetLoader.isGameRunningOnTV() == 0) {
                for (SimpleButton button : pauseMenuButtons) {
                    button.draw(batcher);
                }
            }

        } else if (myWorld.isReady()) {
            drawShipStartofGame(runTime);
            drawEnemies(runTime);
            drawHealthBar();
            drawReady();
            // Both Google submission flags are cleared on every frame of the ready screen.
            HasSubmittedToGoogleOnce = 0;
            HasSubmittedExactScoreToGoogleOnce = 0;
        } else if (myWorld.isMenu()) {
            drawShipStartofGame(runTime);
            drawEnemies(runTime);
            drawMenuUI();
        } else if (myWorld.isInstructions()) {
            drawShipStartofGame(runTime);
            drawEnemies(runTime);
            drawMenuUI();
            drawInstructions();
            if (AssetLoader.isGameRunningOnTV() == 0) {
                for (SimpleButton button : closeCrossButton) {
                    button.draw(batcher);
                }
            }
        } else if (myWorld.isControls()) {
            drawShipStartofGame(runTime);
            drawEnemies(runTime);
            drawMenuUI();
            if (AssetLoader.isGameRunningOnTV() == 0) {
                for (SimpleButton button : closeCrossButton) {
                    button.draw(batcher);
                }
            }
        } else if (myWorld.isGameOver()) {
            drawShip(runTime);
            drawEnemies(runTime);
            drawEndandPauseScore();
            drawGameOver();

        } else if (myWorld.isHighScore()) {
            drawShip(runTime);
            drawEnemies(runTime);
            drawNewHighScore();
            if (AssetLoader.isGameRunningOnTV() == 0) {
                for (SimpleButton button : gameOverButtons) {
                    button.draw(batcher);
                }
            }
        }

        // The batch must end here because drawTransition opens the ShapeRenderer.
        batcher.end();

        // This should always come last in this render() method.
        drawTransition(delta);
    }

    @SuppressWarnings("static-access")
    public void prepareTransition(int r, int g, int b, float duration) {
        // Colour arguments are 0–255 and are scaled to 0–1. Alpha starts fully opaque.
        transitionColor.set(r / 255.0f, g / 255.0f, b / 255.0f, 1);
        alpha.setValue(1);
        // Registering again replaces the accessor for Value. The new manager drops any tween still
        // running, so only the latest transition fades.
        Tween.registerAccessor(Value.class, new ValueAccessor());
        manager = new TweenManager();
        // Alpha eases from 1 to 0 over the given duration in seconds.
        Tween.to(alpha, -1, duration).target(0).ease(TweenEquations.easeOutQuad)
                .start(manager);
    }

    @SuppressWarnings("static-access")
    private void drawTransition(float delta) {
        // The manager is advanced only while alpha is above 0, so once the fade reaches 0 nothing
        // more is drawn or updated.
        if (alpha.getValue() > 0) {
            manager.update(delta);
            // ShapeRenderer does not turn on GL blending by itself, so without this the fading
            // alpha would have no effect. Blending is switched off again afterwards.
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeType.Filled);
            shapeRenderer.setColor(transitionColor.r, transitionColor.g,
                    transitionColor.b, alpha.getValue());
            // The overlay covers the camera's whole view.
            shapeRenderer.rect(0, 0, cam.viewportWidth, cam.viewportHeight);
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
        }
    }
}
