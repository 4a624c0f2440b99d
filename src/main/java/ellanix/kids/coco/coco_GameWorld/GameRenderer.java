/*
 * Draws each frame of the game: a fixed background, the scrolling pipes, skulls, grass, pearl and
 * enemies, then an overlay picked from the current GameWorld state, then a fading full-screen
 * colour on top. The constructor takes live object references from the GameWorld and its
 * ScrollHandler and shares texture and font fields from AssetLoader, so drawing always reflects
 * their current positions without copying them. The caller must invoke render once per frame with
 * the frame delta and the accumulated run time. Button lists come from the InputHandler, so drawn
 * buttons and the ones that receive touches are the same objects.
 */
package ellanix.kids.coco.coco_GameWorld;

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

import ellanix.kids.coco.Coco_the_clownfish;
import ellanix.kids.coco.coco_GameObjects.Coco;
import ellanix.kids.coco.coco_GameObjects.Enemies;
import ellanix.kids.coco.coco_GameObjects.Grass;
import ellanix.kids.coco.coco_GameObjects.Pearl;
import ellanix.kids.coco.coco_GameObjects.Pipe;
import ellanix.kids.coco.coco_GameObjects.ScrollHandler;
import ellanix.kids.coco.coco_SSHelpers.AssetLoader;
import ellanix.kids.coco.coco_SSHelpers.InputHandler;
import ellanix.kids.coco.coco_TweenAccessors.Value;
import ellanix.kids.coco.coco_TweenAccessors.ValueAccessor;
import ellanix.kids.coco.coco_ui.SimpleButton;

import java.util.List;

public class GameRenderer {
	
	/**
	 * Recomputed as pearls times checkpoints whenever the game-over or new-high-score overlay is
	 * drawn; starts at 1.
	 */
	private int FinalHighScore=1;//this is the final high score
	/**
	 * Both submission flags are set back to 0 each frame the world is in the ready state.
	 */
	private int HasSubmittedToGoogleOnce=0;
	private int HasSubmittedExactScoreToGoogleOnce=0;

	/**
	 * Opacity of the transition overlay, driven from 1 down to 0 by the tween held in manager.
	 */
	private Value alpha = new Value();
	private TweenManager manager;
	
	private GameWorld myWorld;

    private Coco_the_clownfish game;
    
	/**
	 * Vertical and horizontal reference points; every overlay element is positioned as an offset
	 * from them.
	 */
	private int midPointY;
	private int midPointX;
	
	private List<SimpleButton> menuButtons;
	private List<SimpleButton> gameOverButtons;
	private List<SimpleButton> runningButtons;
	private List<SimpleButton> pauseMenuButtons;
	private List<SimpleButton> closeCrossButton;


	
	private OrthographicCamera cam;
	private SpriteBatch batcher;
	private ShapeRenderer shapeRenderer;
	
	private Pearl pearl;
	private Grass frontGrass, backGrass;
	private Coco coco;
	private Enemies enemy1, enemy2, enemy3, enemy4, enemy5, enemy6, guppy1, guppy2;
	
	private TextureRegion opaqueLineForControlsOverlay;
	private TextureRegion Player1a;
	private TextureRegion Player1Dead;
	private TextureRegion skullUp, skullDown, bar;
	private TextureRegion pearlNotVisible, grass;
	
	private Animation<TextureRegion> shipAnimation;
	private Animation<TextureRegion> pearlAnimation;
	private Animation<TextureRegion> enemy1Animation;
	private Animation<TextureRegion> enemy2Animation;
	private Animation<TextureRegion> enemy3Animation;
	private Animation<TextureRegion> enemy4Animation;
	private Animation<TextureRegion> enemy5Animation;
	private Animation<TextureRegion> enemy6Animation;
	private Animation<TextureRegion> guppy1Animation;
	private Animation<TextureRegion> guppy2Animation;
	private TextureRegion bg, ready, gameOver;

	private Color transitionColor;
	
	private ScrollHandler scroller;

	private Pipe pipe1;
	private Pipe pipe2;
	private Pipe pipe3;



	/**
	 * The installed input processor must already be an InputHandler, because its button lists are
	 * fetched by a cast here; otherwise construction fails with a ClassCastException.
	 */
	public GameRenderer(GameWorld world, int gameWidth, int gameHeight, int midPointY, int midPointX, Coco_the_clownfish game) {
		this.myWorld = world;
		this.game = game;
		this.midPointY = midPointY;
		this.midPointX = midPointX;

		menuButtons = ((InputHandler)Gdx.input.getInputProcessor()).getMenuButtons();
		gameOverButtons = ((InputHandler)Gdx.input.getInputProcessor()).getgameOverButtons();
		runningButtons = ((InputHandler)Gdx.input.getInputProcessor()).getrunningButtons();
		pauseMenuButtons = ((InputHandler)Gdx.input.getInputProcessor()).getpauseMenuButtons();
		closeCrossButton = ((InputHandler)Gdx.input.getInputProcessor()).getcloseCrossButton();



		cam = new OrthographicCamera();
		// Passing true gives y-down coordinates with the origin at the top left, so larger y
		// values in the draw calls below are lower on screen.
		cam.setToOrtho(true, gameWidth, gameHeight);
		
		batcher = new SpriteBatch();
		// Attach batcher to camera
		batcher.setProjectionMatrix(cam.combined);
		
		// Shares the camera's projection with the batcher so shapes and sprites use the same
		// game-unit coordinates.
		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(cam.combined);
		
		// Objects must be fetched before any render call, since every draw helper reads positions
		// from these references.
		initGameObjects();
		initAssets();
		
		setupTweens();
		// The colour must exist before prepareTransition, which writes into it; that call also
		// replaces the manager built by setupTweens, so the start-up effect is a white fade over
		// half a second.
		transitionColor = new Color();
		prepareTransition(255, 255, 255, .5f);
	}
	
	/**
	 * Registers the accessor that lets the tween engine animate a Value, then starts a fade of
	 * alpha to 0.
	 */
	private void setupTweens() {
		Tween.registerAccessor(Value.class, new ValueAccessor());
			      
		// Tween to fade the alpha value down to 0 in half a second
		manager = new TweenManager();
		Tween.to(alpha, -1, .5f).target(0).ease(TweenEquations.easeOutQuad).start(manager);
	}


	/**
	 * Keeps references, not copies, so positions updated by the world between frames are what gets
	 * drawn.
	 */
	private void initGameObjects() {
		coco = myWorld.getCoco();
		scroller = myWorld.getScroller();
		pipe1 = scroller.getPipe1();
		pipe2 = scroller.getPipe2();
		pipe3 = scroller.getPipe3();
		pearl = scroller.getPearl();
		frontGrass = scroller.getFrontGrass();
		backGrass = scroller.getBackGrass();
		enemy1 = scroller.getEnemy1();
		enemy2 = scroller.getEnemy2();
		enemy3 = scroller.getEnemy3();
		enemy4 = scroller.getEnemy4();
		enemy5 = scroller.getEnemy5();
		enemy6 = scroller.getEnemy6();
		guppy1 = scroller.getGuppy1();
		guppy2 = scroller.getGuppy2();


	}
	
	/**
	 * Copies the static AssetLoader fields, so AssetLoader must have loaded them before this
	 * renderer is built.
	 */
	private void initAssets() {
		bg = AssetLoader.bg;
		grass = AssetLoader.grass;
		pearlAnimation = AssetLoader.pearlAnimation;
		pearlNotVisible = AssetLoader.pearlNotVisible;
		shipAnimation = AssetLoader.playerAnimation;
		enemy1Animation = AssetLoader.enemy1Animation;
		enemy2Animation = AssetLoader.enemy2Animation;
		enemy3Animation = AssetLoader.enemy3Animation;
		enemy4Animation = AssetLoader.enemy4Animation;
		enemy5Animation = AssetLoader.enemy5Animation;
		enemy6Animation = AssetLoader.enemy6Animation;
		guppy1Animation = AssetLoader.guppy1Animation;
		guppy2Animation = AssetLoader.guppy2Animation;
		Player1a = AssetLoader.Player1a;
		Player1Dead = AssetLoader.Player1Dead;
		skullUp = AssetLoader.skullUp;
		skullDown = AssetLoader.skullDown;
		bar = AssetLoader.bar;
		ready = AssetLoader.ready;
		opaqueLineForControlsOverlay = AssetLoader.opaqueLineForControlsOverlay;
		gameOver = AssetLoader.gameOver;
		
	}
	
	/**
	 * Each skullUp covers the last 14 units of the upper bar and each skullDown starts where the
	 * lower bar starts, e.g. pipe y 0, height 60, gap 45 puts skullUp at y 46 and skullDown at y
	 * 105.
	 */
	private void drawSkulls() {
		batcher.draw(skullUp, pipe1.getX(), pipe1.getY() + pipe1.getHeight() - 14, 22, 14);
		batcher.draw(skullDown, pipe1.getX(), pipe1.getY() + pipe1.getHeight() + pipe1.getVeticalGap(), 22, 14);
		
		batcher.draw(skullUp, pipe2.getX(), pipe2.getY() + pipe2.getHeight() - 14, 22, 14);
		batcher.draw(skullDown, pipe2.getX(), pipe2.getY() + pipe2.getHeight() + pipe2.getVeticalGap(), 22, 14);
		
		batcher.draw(skullUp, pipe3.getX(), pipe3.getY() + pipe3.getHeight() - 14, 22, 14);
		batcher.draw(skullDown, pipe3.getX(), pipe3.getY() + pipe3.getHeight() + pipe3.getVeticalGap(), 22, 14);

	}
	
	/**
	 * Each pipe is an upper bar of its own height plus a lower bar after the vertical gap whose
	 * height is midPointY + 120 minus (height + gap); with midPointY 136, height 60 and gap 45 the
	 * lower bar is 151 tall and, for a pipe at y 0, ends at y 256.
	 */
	private void drawPipes() {
		batcher.enableBlending();
		batcher.draw(bar, pipe1.getX(), pipe1.getY(), pipe1.getWidth(), pipe1.getHeight());
		batcher.draw(bar, pipe1.getX(), pipe1.getY() + pipe1.getHeight() + pipe1.getVeticalGap(), pipe1.getWidth(), midPointY + 120 - (pipe1.getHeight() + pipe1.getVeticalGap()));

		batcher.draw(bar, pipe2.getX(), pipe2.getY(), pipe2.getWidth(), pipe2.getHeight());
		batcher.draw(bar, pipe2.getX(), pipe2.getY() + pipe2.getHeight() + pipe2.getVeticalGap(), pipe2.getWidth(), midPointY + 120 - (pipe2.getHeight() + pipe2.getVeticalGap()));

		batcher.draw(bar, pipe3.getX(), pipe3.getY(), pipe3.getWidth(), pipe3.getHeight());
		batcher.draw(bar, pipe3.getX(), pipe3.getY() + pipe3.getHeight() + pipe3.getVeticalGap(), pipe3.getWidth(), midPointY + 120 - (pipe3.getHeight() + pipe3.getVeticalGap()));
	}
	
	/**
	 * Once the pearl is scored it is drawn with the pearlNotVisible region instead of the looping
	 * animation, at the same 8 by 8 size.
	 */
	private void drawPearl(float runTime){
		batcher.enableBlending();
		if(!pearl.pearlScored()){
			batcher.draw(pearlAnimation.getKeyFrame(runTime), pearl.getX(), pearl.getY(), 8, 8);
		}else{
			batcher.draw(pearlNotVisible, pearl.getX(), pearl.getY(), 8, 8);
		}
	}
	
	private void drawGrass() {
		batcher.enableBlending();
		batcher.draw(grass, frontGrass.getX(), frontGrass.getY(), frontGrass.getWidth(), frontGrass.getHeight());
		batcher.draw(grass, backGrass.getX(), backGrass.getY(), backGrass.getWidth(), backGrass.getHeight());
	}
	
	/**
	 * Each sprite takes the animation frame for the shared runTime, so all enemies animate in
	 * step; guppies are 20 by 9 and the other enemies 60 by 28.
	 */
	private void drawEnemies(float runTime) {
		batcher.enableBlending();
		batcher.draw(guppy1Animation.getKeyFrame(runTime), guppy1.getX(), guppy1.getY(), 20, 9);
		batcher.draw(guppy2Animation.getKeyFrame(runTime), guppy2.getX(), guppy2.getY(), 20, 9);
		batcher.draw(enemy1Animation.getKeyFrame(runTime), enemy1.getX(), enemy1.getY(), 60, 28);
		batcher.draw(enemy2Animation.getKeyFrame(runTime), enemy2.getX(), enemy2.getY(), 60, 28);
		batcher.draw(enemy3Animation.getKeyFrame(runTime), enemy3.getX(), enemy3.getY(), 60, 28);
		batcher.draw(enemy4Animation.getKeyFrame(runTime), enemy4.getX(), enemy4.getY(), 60, 28);
		batcher.draw(enemy5Animation.getKeyFrame(runTime), enemy5.getX(), enemy5.getY(), 60, 28);
		batcher.draw(enemy6Animation.getKeyFrame(runTime), enemy6.getX(), enemy6.getY(), 60, 28);
	}
	
	/**
	 * Always uses the swimming animation, rotated about Coco's centre, ignoring the eaten and flap
	 * checks made in drawShip.
	 */
	private void drawShipStartofGame(float runTime) {
		batcher.enableBlending();
		batcher.draw(shipAnimation.getKeyFrame(runTime), coco.getX(), coco.getY(), coco.getWidth() / 2.0f, coco.getHeight() / 2.0f, coco.getWidth(), coco.getHeight(), 1, 1, coco.getRotation());
	}
	
	/**
	 * Chooses one of three sprites in priority order: the dead sprite when eaten, the still frame
	 * when flapping is off, otherwise the animation.
	 */
	private void drawShip(float runTime) {
		batcher.enableBlending();
		if(coco.eaten() == true){
			batcher.draw(Player1Dead, coco.getX(), coco.getY(), coco.getWidth() / 2.0f, coco.getHeight() / 2.0f, coco.getWidth(), coco.getHeight(), 1, 1, coco.getRotation());
			// Calls into the scroller from the draw path, so this runs on every frame in which
			// Coco is eaten and this method is reached.
			scroller.stopSwimming();
		}
		else if(coco.shouldntFlap() == true){
			batcher.draw(Player1a, coco.getX(), coco.getY(), coco.getWidth() / 2.0f, coco.getHeight() / 2.0f, coco.getWidth(), coco.getHeight(), 1, 1, coco.getRotation());
		}else{
			batcher.enableBlending();
			batcher.draw(shipAnimation.getKeyFrame(runTime), coco.getX(), coco.getY(), coco.getWidth() / 2.0f, coco.getHeight() / 2.0f, coco.getWidth(), coco.getHeight(), 1, 1, coco.getRotation());
		}
		
	}
	
	/**
	 * The title text is drawn twice with a one-unit vertical offset so the shadow font shows
	 * behind the main font.
	 */
	private void drawMenuUI() {

		batcher.draw(AssetLoader.gameLogo, 84, midPointY - 65, AssetLoader.gameLogo.getRegionWidth()/4.8f, AssetLoader.gameLogo.getRegionHeight() /4.8f);

		AssetLoader.shadow.draw(batcher, "Click to play!", midPointX - 60, midPointY + 30);
		AssetLoader.font.draw(batcher, "Click to play!", midPointX - 60, midPointY + 31);
		// Buttons and setting indicators are drawn only when isGameRunningOnTV returns 0;
		// otherwise only the logo and title text appear.
		if(AssetLoader.isGameRunningOnTV()==0){
			for (SimpleButton button : menuButtons) {
				button.draw(batcher);
			}

			// Each setting draws a green bar when on and a red bar when off at the same spot;
			// music sits at x 403 and sound effects at x 443.
			if(AssetLoader.playMusic() == true) {
				batcher.draw(AssetLoader.musicOrSFXonGreen, 403f , midPointY + 115, 4, 18);
			}
			if(AssetLoader.playMusic() == false) {
				batcher.draw(AssetLoader.musicOrSFXoffRed, 403f , midPointY + 115, 4, 18);
			}
			if(AssetLoader.playSFX() == true) {
				batcher.draw(AssetLoader.musicOrSFXonGreen, 443f , midPointY + 115 , 4, 18);
			}
			if(AssetLoader.playSFX() == false) {
				batcher.draw(AssetLoader.musicOrSFXoffRed, 443f , midPointY + 115, 4, 18);
			}
			if(AssetLoader.easyModeOn() == true) {
				batcher.draw(AssetLoader.easyButton, 480 - (AssetLoader.easyButton.getRegionWidth()/2)+18, midPointY + 70, 79, 29);

			}else
			{
				// Positioned with the easy button's region width so both mode images land at the
				// same x.
				batcher.draw(AssetLoader.normalButton, 480 - (AssetLoader.easyButton.getRegionWidth()/2)+18, midPointY + 70, 79, 29);

			}
		}
		
	}
	
	/**
	 * The pop-up background is shrunk by 108 units in width and 25 in height and shifted 10 units
	 * right of centre; the two images are drawn at a third of their region size.
	 */
	private void drawInstructions() {
		batcher.draw(AssetLoader.popUpBackground , midPointX - (AssetLoader.popUpBackground.getRegionWidth()/2) + 10 , midPointY - 145   ,AssetLoader.popUpBackground.getRegionWidth()-108  ,AssetLoader.popUpBackground.getRegionHeight()-25);
		AssetLoader.shadow.draw(batcher, "INSTRUCTIONS", midPointX - 110, midPointY - 120);
		AssetLoader.font.draw(batcher, "INSTRUCTIONS", midPointX - 110, midPointY - 121);
		batcher.draw(AssetLoader.instructionsImage1, midPointX - (AssetLoader.instructionsImage1.getRegionWidth()/2)+160, midPointY - 85  ,(AssetLoader.instructionsImage1.getRegionWidth()/3)  ,AssetLoader.instructionsImage1.getRegionHeight()/3);
		batcher.draw(AssetLoader.instructionsImage2, midPointX - (AssetLoader.instructionsImage2.getRegionWidth()/2)+160, midPointY + 25   ,(AssetLoader.instructionsImage2.getRegionWidth()/3)  ,AssetLoader.instructionsImage2.getRegionHeight()/3);
		AssetLoader.whiteFont.draw(batcher, "Avoid the sharks and ", midPointX - 200, midPointY - 80);
		AssetLoader.whiteFont.draw(batcher, "navigate through the ", midPointX - 200 , midPointY - 65);
		AssetLoader.whiteFont.draw(batcher, "checkpoints to increase", midPointX- 200 , midPointY - 50);
		AssetLoader.whiteFont.draw(batcher, "your score.", midPointX - 200 , midPointY - 35);
		AssetLoader.whiteFont.draw(batcher, "Collect the pearls on the", midPointX  - 200 , midPointY + 30 );
		AssetLoader.whiteFont.draw(batcher, "seabed to add a multiplier!", midPointX  - 200 , midPointY + 45);
	}
	
	/**
	 * Uses the same pop-up placement as drawInstructions so both panels line up under the close
	 * button.
	 */
	private void drawControls() {
		batcher.draw(AssetLoader.popUpBackground , midPointX - (AssetLoader.popUpBackground.getRegionWidth()/2) + 10 , midPointY - 145   ,AssetLoader.popUpBackground.getRegionWidth()-108  ,AssetLoader.popUpBackground.getRegionHeight()-25);
		AssetLoader.shadow.draw(batcher, "CONTROLS", midPointX - 95, midPointY - 120);
		AssetLoader.font.draw(batcher, "CONTROLS", midPointX - 95, midPointY - 121);
		AssetLoader.whiteFont.draw(batcher, "Android:", midPointX - 200 , midPointY - 80  );
		AssetLoader.whiteFont.draw(batcher, "Tap the left side of the screen to ", midPointX - 190, midPointY - 65 );
		AssetLoader.whiteFont.draw(batcher, "stop/start swimming.", midPointX - 190, midPointY - 50);
		AssetLoader.whiteFont.draw(batcher, "Tap the right side of the screen to ", midPointX - 190, midPointY - 30 );
		AssetLoader.whiteFont.draw(batcher, "increase the height of Coco.", midPointX - 190 , midPointY - 15 );
	}

	/**
	 * Shifts the score left by 3 units per digit to keep it roughly centred, e.g. score 42 has 2
	 * digits and is drawn at midPointX - 11 with the multiplier at midPointX + 12.
	 */
	private void drawScore() {
		int length = ("" + myWorld.getScore()).length();
		AssetLoader.shadow.draw(batcher, "" + myWorld.getScore(), midPointX - (3*length) - 5, midPointY - 109);
		AssetLoader.font.draw(batcher, "" + myWorld.getScore(), midPointX - (3*length) - 5, midPointY - 110);

		AssetLoader.whiteFont.draw(batcher, " x" + myWorld.getPearlsCollected(), midPointX + ((5*length)+2), midPointY - 105);
	}
	
	/**
	 * The vertical line at midPointX marks the split between the two tap zones whose texts are
	 * drawn either side of it; when isGameRunningOnTV is not 0 a single line of key hints replaces
	 * them.
	 */
	private void drawReady() {
		batcher.draw(ready, midPointX - 35, midPointY - 75, 92, 14);
		if(AssetLoader.isGameRunningOnTV()==0){
		batcher.draw(opaqueLineForControlsOverlay, midPointX, midPointY + 10, 1, 156);

		//Tap to stop swimming
		AssetLoader.whiteFont.draw(batcher, "Tap to stop/start swimming.", midPointX - 230, midPointY + 90 );

		//Tap to swim up
		AssetLoader.whiteFont.draw(batcher, "Tap to swim up.", midPointX + 130, midPointY + 90 );
		}else{
			//Controls for televisions
			AssetLoader.whiteFont.draw(batcher, "Left/Right key to stop/start swimming. Up/OK key to swim up.", midPointX - 230, midPointY + 90 );
		}

		AssetLoader.whiteFont.draw(batcher, "Avoid the sharks and collect the pearls on the floor to boost your score!", midPointX - 230, midPointY + 120 );
	}
	
	/**
	 * Game-over buttons are drawn only when isGameRunningOnTV returns 0; the score value here is
	 * worked out after drawing, e.g. 7 checkpoints and 3 pearls give 21.
	 */
	private void drawGameOver() {
		batcher.draw(gameOver, midPointX - 40, midPointY - 80, 92, 14);
		if(AssetLoader.isGameRunningOnTV()==0) {
			for (SimpleButton button : gameOverButtons) {
				button.draw(batcher);
			}
		}
		// Final score is checkpoints multiplied by pearls
		FinalHighScore= myWorld.getPearlsCollected()  * myWorld.getScore();

	}


	/**
	 * Shared by the pause and game-over states; pausing moves the whole text block up 12 units and
	 * labels the product as the current score instead of the final score.
	 */
	private void drawEndandPauseScore(){

		batcher.draw(AssetLoader.popUpBackground , midPointX - (AssetLoader.popUpBackground.getRegionWidth()/2) + 140 , midPointY - 90   ,AssetLoader.popUpBackground.getRegionWidth() - 270  ,AssetLoader.popUpBackground.getRegionHeight()-145);

		// Score times pearl count, e.g. 5 checkpoints with 4 pearls gives 20.
		int currentScore = myWorld.getScore()*myWorld.getPearlsCollected();
		int ifPausedShiftTextUp = 0;

		if (myWorld.isPaused()) {
			ifPausedShiftTextUp = -12;
		}
		if (!myWorld.isPaused()) {
			ifPausedShiftTextUp = 0;
		}

		AssetLoader.whiteFont.draw(batcher, "Checkpoints:", midPointX - 60 , midPointY - 58 + ifPausedShiftTextUp);
		AssetLoader.whiteFont.draw(batcher, "Pearls:", midPointX - 60 , midPointY - 29 + ifPausedShiftTextUp);
		if (myWorld.isPaused()) {
			AssetLoader.whiteFont.draw(batcher, "Current Score:", midPointX- 60 , (midPointY + 0) + ifPausedShiftTextUp );
		}
		if (!myWorld.isPaused()) {
			AssetLoader.whiteFont.draw(batcher, "Final Score:", midPointX - 60 , (midPointY + 0) + ifPausedShiftTextUp);
		}
		AssetLoader.whiteFont.draw(batcher, "High Score:", midPointX - 60 , midPointY + 29 + ifPausedShiftTextUp);


		AssetLoader.whiteFont.draw(batcher, "" + myWorld.getScore(), midPointX + 53 , midPointY - 58 + ifPausedShiftTextUp);

		// A pearl count of 1 is the starting multiplier, shown as 0 pearls
		if (myWorld.getPearlsCollected() >1) {
			AssetLoader.whiteFont.draw(batcher, "" + myWorld.getPearlsCollected(), midPointX + 53, midPointY - 29 + ifPausedShiftTextUp);
		}
		if (myWorld.getPearlsCollected() ==1) {
			AssetLoader.whiteFont.draw(batcher, "" + 0 , midPointX + 53, midPointY - 29 + ifPausedShiftTextUp );
		}
		AssetLoader.whiteFont.draw(batcher, "" + currentScore, midPointX + 53 , (midPointY + 0) + ifPausedShiftTextUp);
		AssetLoader.whiteFont.draw(batcher, "" + AssetLoader.getHighScore(), midPointX + 53 , midPointY + 29 + ifPausedShiftTextUp);

	}

	/**
	 * Same panel as drawEndandPauseScore, but the product line is replaced by a banner and the
	 * stored high score is centred below it.
	 */
	private void drawNewHighScore(){
		batcher.draw(AssetLoader.popUpBackground , midPointX - (AssetLoader.popUpBackground.getRegionWidth()/2) + 140 , midPointY - 90   ,AssetLoader.popUpBackground.getRegionWidth() - 270  ,AssetLoader.popUpBackground.getRegionHeight()-145);
		// Here the product is stored before anything is drawn, unlike drawGameOver which stores it
		// after.
		FinalHighScore= myWorld.getPearlsCollected()  * myWorld.getScore();
		String HighscoreLength = "" + AssetLoader.getHighScore();


		AssetLoader.whiteFont.draw(batcher, "Checkpoints:", midPointX - 60 , midPointY - 58 );
		AssetLoader.whiteFont.draw(batcher, "Pearls:", midPointX - 60 , midPointY - 29 );
		AssetLoader.font.draw(batcher, "New High Score!", midPointX - 65 , midPointY + 0 );


		AssetLoader.whiteFont.draw(batcher, "" + myWorld.getScore(), midPointX + 53 , midPointY - 58 );

		if (myWorld.getPearlsCollected() >1) {
			AssetLoader.whiteFont.draw(batcher, "" + myWorld.getPearlsCollected(), midPointX + 53, midPointY - 29);
		}
		if (myWorld.getPearlsCollected() ==1) {
			AssetLoader.whiteFont.draw(batcher, "" + 0, midPointX + 53, midPointY - 29 );
		}
		// Centres by digit count, moving 3 units left per digit, e.g. a 3-digit high score is
		// drawn at midPointX - 4.
		AssetLoader.font.draw(batcher, "" + AssetLoader.getHighScore(), midPointX - ((HighscoreLength.length()*3) )+5 , midPointY + 26 );

	}

	/**
	 * Draw order sets layering: background, pipes, skulls, grass, pearl and enemies first, then
	 * the state overlay, and the transition last so it covers everything.
	 */
	public void render(float delta, float runTime) {
		
		// Fill the entire screen with black, to prevent potential flickering:
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Filled black rectangle 136 wide and midPointY + 66 tall drawn before the batch begins.
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(0, 0, 0, 1);

		shapeRenderer.rect(0, 0, 136, midPointY + 66);

		shapeRenderer.end();
		
		batcher.begin();
		// Disable transparency for the opaque background
		batcher.disableBlending();
		batcher.draw(bg, 0, midPointY - 160, 480, 320);
		drawPipes();
		batcher.enableBlending();
		drawSkulls();
		drawGrass();
		drawPearl(runTime);
		drawEnemies(runTime);
	
		// The state checks are tested in this order and only the first true one draws, so if
		// several report true, earlier branches win.
		if (myWorld.isRunning()) {
			drawShip(runTime);
			drawScore();
			if(AssetLoader.isGameRunningOnTV()==0) {
				for (SimpleButton button : runningButtons) {
					button.draw(batcher);
				}
			}
		} else if (myWorld.isPaused()) {
			drawShip(runTime);
			drawScore();
			drawEndandPauseScore();
			if(AssetLoader.isGameRunningOnTV()==0) {
				for (SimpleButton button : pauseMenuButtons) {
					button.draw(batcher);
				}
			}


		} else if (myWorld.isReady()) {
			drawShip(runTime);
				drawScore();
				drawReady();
			// Entering the ready state clears both submission flags on every frame it lasts.
			HasSubmittedToGoogleOnce=0;
			HasSubmittedExactScoreToGoogleOnce=0;
		} else if(myWorld.isMenu()){
			// The menu uses the plain swimming animation rather than drawShip, so the eaten check
			// and its scroller call do not run here.
			drawShipStartofGame(runTime);
			drawMenuUI();
		} else if(myWorld.isInstructions()){
			drawShip(runTime);
			drawMenuUI();
			drawInstructions();
			if(AssetLoader.isGameRunningOnTV()==0) {
				for (SimpleButton button : closeCrossButton) {
					button.draw(batcher);
				}
			}
		}else if(myWorld.isControls()){
			drawShip(runTime);
			drawMenuUI();
			drawControls();
			if(AssetLoader.isGameRunningOnTV()==0) {
				for (SimpleButton button : closeCrossButton) {
					button.draw(batcher);
				}
			}
		}
		else if (myWorld.isGameOver() ) {

			drawShip(runTime);

			drawEndandPauseScore();

			drawGameOver();

		}else if (myWorld.isHighScore() ) {

			drawShip(runTime);

			drawNewHighScore();

			if(AssetLoader.isGameRunningOnTV()==0) {
				for (SimpleButton button : gameOverButtons) {
					button.draw(batcher);
				}
			}

		}
		
		// The batch must end before drawTransition because that uses the ShapeRenderer, and only
		// one of the two may be active at a time.
		batcher.end();

		drawTransition(delta);
		
	}

	/**
	 * Colour parts are given on a 0 to 255 scale and divided by 255, e.g. 255, 255, 255 becomes
	 * opaque white.
	 */
	public void prepareTransition(int r, int g, int b, float duration) {
		transitionColor.set(r / 255.0f, g / 255.0f, b / 255.0f, 1);
		alpha.setValue(1);
		
		Tween.registerAccessor(Value.class, new ValueAccessor());
	      
        // Tween to fade the alpha value from 1 down to 0 over the given duration
		manager = new TweenManager();
		Tween.to(alpha, -1, duration).target(0).ease(TweenEquations.easeOutQuad).start(manager);
	}
	
	/**
	 * The tween advances only while alpha is above 0, so once the fade reaches 0 neither the
	 * manager nor the overlay are touched again until prepareTransition resets alpha to 1.
	 */
	private void drawTransition(float delta) {
		if (alpha.getValue() > 0) {
			manager.update(delta);
			// ShapeRenderer honours the alpha only with GL blending on, so blending is enabled
			// just around this draw and switched off after.
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			shapeRenderer.setColor(transitionColor.r, transitionColor.g, transitionColor.b, alpha.getValue());
			// Covers the whole camera viewport so the fade hides every layer drawn earlier in the
			// frame.
			shapeRenderer.rect(0, 0, cam.viewportWidth, cam.viewportHeight);
			shapeRenderer.end();
			Gdx.gl.glDisable(GL20.GL_BLEND);
		}
	}
	
}
