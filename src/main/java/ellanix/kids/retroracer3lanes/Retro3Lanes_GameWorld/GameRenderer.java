/*
 * Draws each frame of the racing game. A ShapeRenderer first clears the screen and fills a black
 * strip. One SpriteBatch pass then draws the scrolling grass, the enemies, the player car and
 * whatever UI the GameWorld state selects, and a full-screen fade overlay comes last. The
 * constructor takes its button lists from the InputHandler installed as the Gdx input processor
 * and caches world objects and AssetLoader assets, so both must be set up before it runs. Both
 * renderers share one y-down camera matrix.
 */
package ellanix.kids.retroracer3lanes.Retro3Lanes_GameWorld;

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

import ellanix.kids.retroracer3lanes.Retro3Lanes_GameObjects.Car;
import ellanix.kids.retroracer3lanes.Retro3Lanes_GameObjects.Enemies;
import ellanix.kids.retroracer3lanes.Retro3Lanes_GameObjects.Grass;
import ellanix.kids.retroracer3lanes.Retro3Lanes_GameObjects.ScrollHandler;
import ellanix.kids.retroracer3lanes.Retro3Lanes_SSHelpers.AssetLoader;
import ellanix.kids.retroracer3lanes.Retro3Lanes_SSHelpers.InputHandler;
import ellanix.kids.retroracer3lanes.Retro3Lanes_TweenAccessors.Value;
import ellanix.kids.retroracer3lanes.Retro3Lanes_TweenAccessors.ValueAccessor;
import ellanix.kids.retroracer3lanes.Retro3Lanes_ui.SimpleButton;
import ellanix.kids.retroracer3lanes.RetroRacer3Lanes;

import java.util.List;

/*This is the class that is in charge of drawing all of the Game Objects and UI elements.*/
public class GameRenderer {
	
	private int FinalHighScore = 1; //score of the last finished run
	private int HasSubmittedToGoogleOnce = 0; //flag, reset when the game is ready
	private int HasSubmittedExactScoreToGoogleOnce = 0; //flag, reset when the game is ready
	/**
	 * Opacity of the fade overlay, tweened from 1 down to 0; drawTransition draws the overlay only
	 * while this stays above 0.
	 */
	private Value alpha = new Value();
	
	private GameWorld myWorld;

	private RetroRacer3Lanes game;

	private OrthographicCamera cam;
	private ShapeRenderer shapeRenderer;
	private SpriteBatch batcher;

	/**
	 * The midpoints anchor nearly all text and popup positions, as fixed offsets from the middle
	 * of the game area.
	 */
	private int midPointY;
	private int midPointX;

	private Car car;
	private Grass frontGrass, backGrass;
	private Enemies enemy1, enemy2, enemy4, enemy5, enemy7, enemy8, enemy10, enemy11;
	// Game Objects Variables
	private Enemies guppy1, guppy2, enemy3, enemy6, enemy9, enemy12;
	private ScrollHandler scroller;

	/**
	 * Drawn here but not changed; the lists come from the InputHandler getters in the constructor.
	 */
	private List<SimpleButton> menuButtons;
	private List<SimpleButton> gameOverButtons;
	private List<SimpleButton> runningButtons;
	private List<SimpleButton> pauseMenuButtons;
	private List<SimpleButton> closeCrossButton;

	/**
	 * Replaced by each prepareTransition call and advanced only inside drawTransition.
	 */
	private TweenManager manager;

	private Animation<TextureRegion> shipAnimation, enemy1Animation, enemy2Animation, enemy4Animation,enemy5Animation, enemy7Animation, enemy8Animation, enemy10Animation, enemy11Animation, pearlAnimation; 
	
	private TextureRegion bg, grass, bar, gameOver;
	private TextureRegion pearlNotVisible, Player1a, Player1Dead, skullUp, skullDown, ready;
	
	private Color transitionColor;

	public GameRenderer(GameWorld world, int gameWidth, int gameHeight,
			int midPointY, int midPointX, RetroRacer3Lanes game) {
		myWorld = world;
		this.game = game;
		this.midPointY = midPointY;
		this.midPointX = midPointX;
		
		// Each cast throws ClassCastException if the current input processor is not an
		// InputHandler.
		menuButtons = ((InputHandler)Gdx.input.getInputProcessor()).getMenuButtons(); 
		gameOverButtons = ((InputHandler)Gdx.input.getInputProcessor()).getgameOverButtons(); 
		runningButtons = ((InputHandler)Gdx.input.getInputProcessor()).getrunningButtons();
		pauseMenuButtons = ((InputHandler)Gdx.input.getInputProcessor()).getpauseMenuButtons();
		closeCrossButton = ((InputHandler)Gdx.input.getInputProcessor()).getcloseCrossButton();

		cam = new OrthographicCamera();
		// Passing true makes y grow downward from the top edge, so offsets such as midPointY - 120
		// place items above the middle.
		cam.setToOrtho(true, gameWidth, gameHeight);

		batcher = new SpriteBatch();
		// Attach batcher to camera
		batcher.setProjectionMatrix(cam.combined);

		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(cam.combined);

		initGameObjects();
		
		initAssets();
		
		setupTweens();
		
		
		transitionColor = new Color();
		// Building a new TweenManager here discards the one setupTweens just made, so the visible
		// start is this half-second fade from white (each channel 255/255 = 1).
		prepareTransition(255, 255, 255, .5f);
	}
	
	/**
	 * Registers the Value accessor and starts a 0.5 second easeOutQuad tween that takes alpha to
	 * 0.
	 */
	private void setupTweens() {
		Tween.registerAccessor(Value.class, new ValueAccessor());
		manager = new TweenManager();
		
		Tween.to(alpha, -1, .5f).target(0).ease(TweenEquations.easeOutQuad).start(manager);
	}


	/**
	 * Caches references to the world's car, scroller, both grass strips and eight enemies;
	 * positions are read through these references every frame.
	 */
	private void initGameObjects() {

		car = myWorld.getCar();
		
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
	}

	/**
	 * Copies static AssetLoader fields, so assets must already be loaded. Fields not assigned here
	 * stay null.
	 */
	private void initAssets() {
		bg = AssetLoader.bg;
		grass = AssetLoader.grass;
		pearlAnimation = AssetLoader.pearlAnimation;
		shipAnimation = AssetLoader.playerAnimation;
		enemy1Animation = AssetLoader.enemy1Animation;
		enemy2Animation = AssetLoader.enemy2Animation;
		enemy4Animation = AssetLoader.enemy4Animation;
		enemy5Animation = AssetLoader.enemy5Animation;
		enemy7Animation = AssetLoader.enemy7Animation;
		enemy8Animation = AssetLoader.enemy8Animation;
		enemy10Animation = AssetLoader.enemy10Animation;
		enemy11Animation = AssetLoader.enemy11Animation;
		
		Player1a = AssetLoader.Player1a;
		
		Player1Dead = AssetLoader.Player1Dead;
		
		ready = AssetLoader.ready;
		gameOver = AssetLoader.gameOver;
	}

	/**
	 * Each strip is drawn 3 units wider than the object's reported width.
	 */
	private void drawGrass() {
		batcher.enableBlending();
		// Draw the grass
		batcher.draw(grass, frontGrass.getX(), frontGrass.getY(),
				frontGrass.getWidth() + 3, frontGrass.getHeight());
		batcher.draw(grass, backGrass.getX(), backGrass.getY(),
				backGrass.getWidth() + 3, backGrass.getHeight());		
	}
	
	/**
	 * Every enemy is drawn at a fixed 42x57 size, with the frame chosen from the shared runTime,
	 * so all enemies animate in step. Enemies 1, 4, 7 and 10 read their animation from AssetLoader
	 * at draw time, so reassigning those static fields shows on the next frame; the rest use the
	 * copies cached in initAssets.
	 */
	private void drawEnemies(float runTime) {
		
		batcher.enableBlending();

			batcher.draw(AssetLoader.enemy1AnimationTemp.getKeyFrame(runTime), enemy1.getX(),
					enemy1.getY(), 42, 57);
	
			batcher.draw(enemy2Animation.getKeyFrame(runTime), enemy2.getX(),
					enemy2.getY(), 42, 57);
			
			batcher.draw(AssetLoader.enemy4Animation.getKeyFrame(runTime), enemy4.getX(),
					enemy4.getY(), 42, 57);
			
			batcher.draw(enemy5Animation.getKeyFrame(runTime), enemy5.getX(),
					enemy5.getY(), 42, 57);
			
			batcher.draw(AssetLoader.enemy7Animation.getKeyFrame(runTime), enemy7.getX(),
					enemy7.getY(), 42, 57);
			
			batcher.draw(enemy8Animation.getKeyFrame(runTime), enemy8.getX(),
					enemy8.getY(), 42, 57);
			
			batcher.draw(AssetLoader.enemy10Animation.getKeyFrame(runTime), enemy10.getX(),
					enemy10.getY(), 42, 57);
		
			batcher.draw(enemy11Animation.getKeyFrame(runTime), enemy11.getX(),
					enemy11.getY(), 42, 57);
	
	}
	
	/**
	 * Always uses the animated frame. The origin is the car's centre, so rotation pivots around
	 * the middle of the car at scale 1.
	 */
	private void drawShipStartofGame(float runTime) {
		batcher.enableBlending();

				batcher.draw(shipAnimation.getKeyFrame(runTime), car.getX(),
						car.getY(), car.getWidth() / 2.0f,
						car.getHeight() / 2.0f, car.getWidth(), car.getHeight(),
						1, 1, car.getRotation());
			
	}
	

	/**
	 * Picks the car image in priority order: eaten, then shouldntFlap, both drawn with the static
	 * Player1a frame; otherwise the animated frame.
	 */
	private void drawShip(float runTime) {

		// Draw the ship. Uses logic to determine what kind of image to use.
		batcher.enableBlending();

			if (car.eaten()) {
				batcher.draw(Player1a, car.getX(),
						car.getY(), car.getWidth() / 2.0f,
						car.getHeight() / 2.0f, car.getWidth(), car.getHeight(),
						1, 1, car.getRotation());			
						
			// Runs on every frame drawn while the car is eaten, not just once.
			scroller.stopSwimming();
			
			} 
			else if(car.shouldntFlap()) {
				
				batcher.draw(Player1a, car.getX(),
						car.getY(), car.getWidth() / 2.0f,
						car.getHeight() / 2.0f, car.getWidth(), car.getHeight(),
						1, 1, car.getRotation());
			} 
			else {
				
				batcher.enableBlending();
				batcher.draw(shipAnimation.getKeyFrame(runTime), car.getX(),
						car.getY(), car.getWidth() / 2.0f,
						car.getHeight() / 2.0f, car.getWidth(), car.getHeight(),
						1, 1, car.getRotation());
			
			}
			
	
	}

	/**
	 * Each shadow line is offset 1 unit from its font line to give a drop shadow. On a TV (nonzero
	 * flag) only the text is drawn. The music and SFX indicators sit at the absolute x values 197
	 * and 246, not at offsets from midPointX. The paired true/false checks draw one indicator for
	 * each setting.
	 */
	private void drawMenuUI() {
		
		AssetLoader.font.draw(batcher, "2-Bit Retro Racing", (midPointX - 83), (midPointY - 120));

		AssetLoader.whiteFont.draw(batcher, "---------3 lanes--------", (midPointX - 80), (midPointY - 100));

		AssetLoader.shadow.draw(batcher, "Click to play!", (midPointX - 60), midPointY);
		AssetLoader.font.draw(batcher, "Click to play!", (midPointX - 60), midPointY + 1);
		
		//buttons now for menu
		
		if(AssetLoader.isGameRunningOnTV() == 0){//buttons are only drawn when not running on a TV
			for(SimpleButton button: menuButtons){
				button.draw(batcher);
			}
			
			if(AssetLoader.playMusic() == true){
				//draw status on green or red buttons over the top of the image
				batcher.draw(AssetLoader.musicOrSFXonGreen, 197, midPointY + 96, 5, 18);
			}
			if(AssetLoader.playMusic() == false){
				//draw status on green or red buttons over the top of the image
				batcher.draw(AssetLoader.musicOrSFXoffRed, 197, midPointY + 96, 5, 18);
			}
			
			if(AssetLoader.playSFX() == true){
				//draw status on green or red buttons over the top of the image
				batcher.draw(AssetLoader.musicOrSFXonGreen, 246, midPointY + 96, 5, 18);
			}
	
			if(AssetLoader.playSFX() == false){
				//draw status on green or red buttons over the top of the image
				batcher.draw(AssetLoader.musicOrSFXoffRed, 246, midPointY + 96, 5, 18);
			}
			if(AssetLoader.easyModeOn() == true){
				//draw the easy mode button
				batcher.draw(AssetLoader.easyButton, midPointX - 34, midPointY + 50, 79, 29);
			}
			
			else {
				//draw the normal mode button
				batcher.draw(AssetLoader.normalButton, midPointX - 34, midPointY + 50, 79, 29);
			}
		}
		
	}
	
	/**
	 * Background x is midPointX - w/2 + 95 and its width is w - 190, which centres it on
	 * midPointX. With w = 300 it starts at midPointX - 55, is 110 wide and is 75 shorter than the
	 * region.
	 */
	private void drawControls() {
		
		//draw a textured rectangle
		batcher.draw(AssetLoader.popUpBackground, midPointX - (AssetLoader.popUpBackground.getRegionWidth() / 2) + 95, midPointY - 110, AssetLoader.popUpBackground.getRegionWidth() - 190, AssetLoader.popUpBackground.getRegionHeight() - 75);
		//instructions
		AssetLoader.shadow.draw(batcher, "CONTROLS", (midPointX - 35), midPointY - 100);
		AssetLoader.font.draw(batcher, "CONTROLS", (midPointX - 35), midPointY - 101);
		AssetLoader.whiteFont.draw(batcher, "Android:", (midPointX - 120), midPointY - 70);
		AssetLoader.whiteFont.draw(batcher, "Tap the left side of the screen", (midPointX - 90), midPointY - 55);
		AssetLoader.whiteFont.draw(batcher, "to steer left.", (midPointX - 90), midPointY - 35);
		AssetLoader.whiteFont.draw(batcher, "Tap the right side of the screen", (midPointX - 90), midPointY - 15);
		AssetLoader.whiteFont.draw(batcher, "to steer right", (midPointX - 90), midPointY + 5);
		AssetLoader.whiteFont.draw(batcher, "Air mouse/Keyboard:", (midPointX - 120), midPointY + 35);
		AssetLoader.whiteFont.draw(batcher, "Arrow Left to steer left.", (midPointX - 90), midPointY + 50);
		AssetLoader.whiteFont.draw(batcher, "Arrow Right to steer right.", (midPointX - 90), midPointY + 70);
		

	}

	/**
	 * Centres the score at about 3 units per digit. A score of 120 has length 3, so x = midPointX
	 * - 14.
	 */
	private void drawScore() {
		int length = ("" + myWorld.getScore()).length();
		AssetLoader.font.draw(batcher, "" + myWorld.getScore(), midPointX - (3 * length)
				- 5, midPointY - 110);

	}

	/**
	 * With y pointing down, the dashed lines at +110 and +130 sit above and below each label at
	 * +120, forming text boxes left and right of centre.
	 */
	private void drawReady() {
		batcher.draw(ready, midPointX - 50, midPointY - 75, 102, 20);
		
		AssetLoader.whiteFont.draw(batcher, "------------", (midPointX - 95), midPointY + 130);
		AssetLoader.whiteFont.draw(batcher, "| Steer Left |", (midPointX - 95), midPointY + 120);
		AssetLoader.whiteFont.draw(batcher, "------------", (midPointX - 95), midPointY + 110);
		
		AssetLoader.whiteFont.draw(batcher, "-------------", (midPointX + 13), midPointY + 130);
		AssetLoader.whiteFont.draw(batcher, "| Steer Right |", (midPointX + 13), midPointY + 120);
		AssetLoader.whiteFont.draw(batcher, "-------------", (midPointX + 13), midPointY + 110);
		
		
	}

	/**
	 * Records the world score on every frame the game-over screen is shown.
	 */
	private void drawGameOver() {
		batcher.draw(gameOver, midPointX - 50, midPointY - 72, 102, 20);
		FinalHighScore = myWorld.getScore();
	}
	
	/**
	 * Shared by the paused and finished screens. The popup uses the same centring as drawControls
	 * but is 135 shorter than the region.
	 */
	private void drawEndandPauseScore(){
		
		//draw a textured rectangle
		batcher.draw(AssetLoader.popUpBackground, midPointX - (AssetLoader.popUpBackground.getRegionWidth() / 2) + 95, midPointY - 90, AssetLoader.popUpBackground.getRegionWidth() - 190, AssetLoader.popUpBackground.getRegionHeight() - 135);
		
		//draw the final/current score
		
		int currentScore = myWorld.getScore() * myWorld.getPearlsCollected() ;
		
		// Paused text moves up 32 and finished text up 20, so when paused the two rows land at
		// midPointY - 46 and midPointY - 3.
		int ifPausedShiftTextUp = 0;
		
		if(myWorld.isPaused()){
			ifPausedShiftTextUp = -32;
		}
		
		if(!myWorld.isPaused()){
			ifPausedShiftTextUp = -20;
		}
		
		if(myWorld.isPaused()){			
			AssetLoader.whiteFont.draw(batcher, "Current Score:", midPointX - 60, midPointY - 14 + ifPausedShiftTextUp);
			
		}
		
		if(!myWorld.isPaused()){
			
			AssetLoader.whiteFont.draw(batcher, "Final Score:", midPointX - 60, midPointY - 14 + ifPausedShiftTextUp);
			
		}
		
			AssetLoader.whiteFont.draw(batcher, "High Score:", midPointX - 60, midPointY + 29 + ifPausedShiftTextUp);
					
			AssetLoader.whiteFont.draw(batcher, "" + currentScore, midPointX + 53, midPointY - 14 + ifPausedShiftTextUp);
			
			AssetLoader.whiteFont.draw(batcher, "" + AssetLoader.getHighScore(), midPointX + 53, midPointY + 29 + ifPausedShiftTextUp);
	
	}
	
	/**
	 * Shows the stored high score from AssetLoader, not the world score.
	 */
	private void drawNewHighScore(){
		
		//draw a textured rectangle
		batcher.draw(AssetLoader.popUpBackground, midPointX - (AssetLoader.popUpBackground.getRegionWidth() / 2) + 95, midPointY - 90, AssetLoader.popUpBackground.getRegionWidth() - 190, AssetLoader.popUpBackground.getRegionHeight() - 135);
		
		FinalHighScore = myWorld.getScore();
		
		
		AssetLoader.whiteFont.draw(batcher, "*******************", midPointX - 98, midPointY - 60);
		
		AssetLoader.font.draw(batcher, "New High Score!", midPointX - 75, midPointY - 30);	
				
		String HighscoreLength = "" + AssetLoader.getHighScore();
		
		// Centred at about 3 units per digit plus 5: a 4-digit score gives x = midPointX - 7.
		AssetLoader.font.draw(batcher, "" + AssetLoader.getHighScore(), midPointX - (HighscoreLength.length() * 3) + 5, midPointY - 4);
		
		AssetLoader.whiteFont.draw(batcher, "*******************", midPointX - 98, midPointY + 25);	
		
	}

	/**
	 * Called once per frame with the frame delta and accumulated runTime. The order matters: the
	 * shape strip is filled before batcher.begin, and the batch is ended before drawTransition,
	 * because the ShapeRenderer and the SpriteBatch are never active at the same time.
	 */
	public void render(float delta, float runTime) {
		

		// Clear the screen to blue
		Gdx.gl.glClearColor(0, (float) 69/255, (float) 184/255, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Then draw a black strip on the left
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(Color.BLACK);
		// The strip starts at the top-left corner, is 136 wide and reaches 66 below the middle.
		shapeRenderer.rect(0, 0, 136, midPointY + 66);
		shapeRenderer.end();

		batcher.begin();
		batcher.disableBlending();
		// Starting batcher
		batcher.enableBlending();

		
		// Grass and enemies are drawn in every state before the state-specific parts, so menus and
		// popups sit on top of them.
		drawGrass();
		drawEnemies(runTime);
		
		// Logic for how to draw the game
		if (myWorld.isRunning()) {
			drawShip(runTime);
			drawScore();

		} else if(myWorld.isPaused()){
			
			drawShip(runTime);
			drawScore();
			drawEndandPauseScore();
			if(AssetLoader.isGameRunningOnTV() == 0){//buttons are only drawn when not running on a TV
				for(SimpleButton button: pauseMenuButtons){
					button.draw(batcher);
				}
			}
		} else if (myWorld.isReady()) {
		
			drawShip(runTime);
			drawScore();
			drawReady();
			// Both flags are cleared on every frame the world is in the ready state.
			HasSubmittedToGoogleOnce = 0;
			HasSubmittedExactScoreToGoogleOnce = 0;
		} else if (myWorld.isMenu()) {
			
			drawShipStartofGame(runTime);
			drawMenuUI();
			
		} else if(myWorld.isInstructions()) {
			drawShip(runTime);
			drawMenuUI();
			if(AssetLoader.isGameRunningOnTV() == 0){
				for(SimpleButton button: closeCrossButton){
					button.draw(batcher);
				}
			}
			
		} else if(myWorld.isControls()) {
			drawShip(runTime);
			drawMenuUI();
			drawControls();
			if(AssetLoader.isGameRunningOnTV() == 0){
				for(SimpleButton button: closeCrossButton){
					button.draw(batcher);
				}
			}
		} else if (myWorld.isGameOver()) {
			
			
			drawShip(runTime);
		
			drawEndandPauseScore();
			
			drawGameOver();
			
		}	else if (myWorld.isHighScore()){
			
			drawShip(runTime);
			drawNewHighScore();
			
		}

				
		
		batcher.end();
		// Drawn after the batch ends so the fade covers everything, UI included.
		drawTransition(delta);
	}
	
	/**
	 * Expects r, g and b from 0 to 255 and scales them to 0 to 1. It restarts alpha at 1 and
	 * replaces the manager, which drops any fade still running, then tweens to 0 over duration
	 * seconds.
	 */
	public void prepareTransition (int r, int g, int b, float duration) {
		transitionColor.set(r/255.0f, g/255.0f, b/255.0f, 1);
		alpha.setValue(1);
		
		Tween.registerAccessor(Value.class, new ValueAccessor());
		manager = new TweenManager();
		
		Tween.to(alpha, -1, duration).target(0).ease(TweenEquations.easeOutQuad).start(manager);
	}
	
	/**
	 * The manager is advanced only while alpha is above 0; once the tween reaches 0, neither
	 * updates nor overlay drawing happen until prepareTransition runs again.
	 */
	private void drawTransition(float delta) {
		if(alpha.getValue() > 0) {
			manager.update(delta);
			// GL blending is switched on just for the overlay so its alpha mixes with the frame
			// beneath, and it is switched off afterwards.
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			
			shapeRenderer.begin(ShapeType.Filled);
			
			shapeRenderer.setColor(transitionColor.r, transitionColor.g, transitionColor.b, alpha.getValue());
			shapeRenderer.rect(0, 0, cam.viewportWidth, cam.viewportHeight);
			shapeRenderer.end();
			
			Gdx.gl.glDisable(GL20.GL_BLEND);
			
		}
	}

	/**
	 * Frees only the two renderers created here; the AssetLoader textures are not disposed by this
	 * method.
	 */
	public void dispose() {
		batcher.dispose();
		shapeRenderer.dispose();
	}

}
