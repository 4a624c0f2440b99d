/*
 * Draws one frame of the game per render call, pulling live positions from the world and its
 * scroller and shared images, fonts and settings from AssetLoader. Each frame clears to black,
 * fills a black rectangle with the shape renderer, then runs a single sprite batch pass:
 * background, enemies, pipes, skull caps, grass, then the content for whichever world state is
 * active. A colour overlay whose opacity is tweened toward zero is drawn last, over everything.
 * The camera is set up y-down, so larger y values are lower on screen. The button lists come from
 * the InputHandler installed as the libGDX input processor, so that handler must be in place
 * before the renderer is built.
 */
package ellanix.kids.tico.Tico_GameWorld;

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

import ellanix.kids.tico.Tico_GameObjects.Friendlies;
import ellanix.kids.tico.Tico_GameObjects.Grass;
import ellanix.kids.tico.Tico_GameObjects.Pipe;
import ellanix.kids.tico.Tico_GameObjects.ScrollHandler;
import ellanix.kids.tico.Tico_GameObjects.Toco;
import ellanix.kids.tico.Tico_SSHelpers.AssetLoader;
import ellanix.kids.tico.Tico_SSHelpers.InputHandler;
import ellanix.kids.tico.Tico_TweenAccessors.Value;
import ellanix.kids.tico.Tico_TweenAccessors.ValueAccessor;
import ellanix.kids.tico.Tico_the_Toucan;
import ellanix.kids.tico.Tico_ui.SimpleButton;

import java.util.List;

public class GameRenderer {

	private int FinalHighScore=1;
	private int HasSubmittedToGoogleOnce=0; // reset whenever the ready screen is shown
	private int HasSubmittedExactScoreToGoogleOnce=0; // reset whenever the ready screen is shown
	private int VERTICAL_GAP;
	private TweenManager manager;
	private int midPointY;
	private int midPointX;
	private OrthographicCamera cam;
	private GameWorld myWorld;
	private Toco toco;
	private ScrollHandler scroller;
	private Friendlies guppy1;
	private Friendlies guppy2;
	private Pipe pipe1;
	private Pipe pipe2;
	private Pipe pipe3;
	private Pipe pipe4;
	private Pipe pipe5;
	private Pipe pipe6;
	private Grass frontGrass;
	private Grass backGrass;
	private TextureRegion bg, grass, skullUp, skullDown, bar, ready, Player1a, gameOver, opaqueLineForControlsOverlay;
	private Animation<TextureRegion> shipAnimation;
	private Animation<TextureRegion> guppy1Animation;
	private Animation<TextureRegion> guppy2Animation;
	private SpriteBatch batcher;
	private ShapeRenderer shapeRenderer;
	private Color transitionColor;
	/**
	 * Opacity of the full-screen transition overlay; a tween drives it toward 0 and drawTransition
	 * draws nothing once it reaches 0.
	 */
	private Value alpha = new Value();
	private Tico_the_Toucan game;
	private List<SimpleButton> menuButtons;
	private List<SimpleButton> gameOverButtons;
	private List<SimpleButton> runningButtons;
	private List<SimpleButton> pauseMenuButtons;
	private List<SimpleButton> closeCrossButton;

	/**
	 * The input processor is cast to InputHandler, so any other processor makes this constructor
	 * throw a ClassCastException. Both the sprite batch and the shape renderer get the camera's
	 * combined matrix once here. If the camera were changed later, both would need the matrix set
	 * again.
	 */
	public GameRenderer(GameWorld world, int gameWidth, int gameHeight,
			int midPointY, int midPointX, Tico_the_Toucan game) {
		myWorld = world;
		this.game = game;
		this.midPointY = midPointY;
		this.midPointX = midPointX;
		menuButtons = ((InputHandler) Gdx.input.getInputProcessor()).getMenuButtons();
		pauseMenuButtons = ((InputHandler) Gdx.input.getInputProcessor()).getpauseMenuButtons();
		gameOverButtons = ((InputHandler) Gdx.input.getInputProcessor()).getgameOverButtons();
		runningButtons = ((InputHandler) Gdx.input.getInputProcessor()).getrunningButtons();
		closeCrossButton = ((InputHandler) Gdx.input.getInputProcessor()).getcloseCrossButton();
		cam = new OrthographicCamera();
		// Passing true flips the y axis, so the origin is the top-left corner and all coordinates
		// in this class grow downward.
		cam.setToOrtho(true, gameWidth, gameHeight);
		batcher = new SpriteBatch();
		batcher.setProjectionMatrix(cam.combined);

		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(cam.combined);

		initGameObjects();
		initAssets();
		setupTweens();

		transitionColor = new Color();
		// Starts a white fade from full opacity that eases out over half a second, replacing the
		// manager built in setupTweens.
		prepareTransition(255, 255, 255, .5f); 

	}

	/**
	 * Registers the accessor so the tween engine can drive a Value. It then tweens alpha to 0 over
	 * 0.5 seconds on a fresh manager.
	 */
	private void setupTweens() { 
		Tween.registerAccessor(Value.class, new ValueAccessor());
		manager = new TweenManager();
		Tween.to(alpha, -1, .5f).target(0).ease(TweenEquations.easeOutQuad).start(manager); 
	}

	/**
	 * Keeps references to the objects returned by the world and scroller; every draw method reads
	 * their getters each frame, so myWorld must be set before this runs.
	 */
	private void initGameObjects() {
		toco = myWorld.getToco();
		scroller = myWorld.getScroller();
		pipe1 = scroller.getPipe1();
		pipe2 = scroller.getPipe2();
		pipe3 = scroller.getPipe3();
		pipe4 = scroller.getPipe4();
		pipe5 = scroller.getPipe5();
		pipe6 = scroller.getPipe6();
		frontGrass = scroller.getFrontGrass();
		backGrass = scroller.getBackGrass();
		guppy1 = scroller.getGuppy1();
		guppy2 = scroller.getGuppy2();
	}

	/**
	 * Copies AssetLoader's static regions and animations, so assets must already be loaded when
	 * the renderer is constructed.
	 */
	private void initAssets() {
		bg = AssetLoader.bg;
		grass = AssetLoader.grass;
		shipAnimation = AssetLoader.playerAnimation;
		guppy1Animation = AssetLoader.guppy1Animation;
		guppy2Animation = AssetLoader.guppy2Animation;
		Player1a = AssetLoader.Player1a;
		skullUp = AssetLoader.skullUp;
		skullDown = AssetLoader.skullDown;
		bar = AssetLoader.bar;
		ready = AssetLoader.ready;
		opaqueLineForControlsOverlay = AssetLoader.opaqueLineForControlsOverlay;
		gameOver = AssetLoader.gameOver;
	}

	/**
	 * Each pipe is an upper bar from y to y+height, then a gap, then a lower bar. The 22x14 skull
	 * caps sit on those ends. For y=0, height=60 and gap=45, the upper skull spans 46 to 60,
	 * ending where the upper bar ends, and the lower skull starts at 105, the top of the lower
	 * bar.
	 */
	private void drawSkulls() {
		batcher.draw(skullUp, pipe1.getX() , pipe1.getY()
				+ pipe1.getHeight() - 14, 22, 14);
		batcher.draw(skullDown, pipe1.getX() ,
				pipe1.getY() + pipe1.getHeight() + pipe1.getVeticalGap(), 22,
				14);

		batcher.draw(skullUp, pipe2.getX() , pipe2.getY()
				+ pipe2.getHeight() - 14, 22, 14);
		batcher.draw(skullDown, pipe2.getX(), pipe2.getY()
				+ pipe2.getHeight() + pipe2.getVeticalGap(), 22, 14);

		batcher.draw(skullUp, pipe3.getX() , pipe3.getY()
				+ pipe3.getHeight() - 14, 22, 14);
		batcher.draw(skullDown, pipe3.getX() ,
				pipe3.getY() + pipe3.getHeight() + pipe3.getVeticalGap(), 22,
				14);

		batcher.draw(skullUp, pipe4.getX() , pipe4.getY()
				+ pipe4.getHeight() - 14, 22, 14);
		batcher.draw(skullDown, pipe4.getX() ,
				pipe4.getY() + pipe4.getHeight() + pipe4.getVeticalGap(), 22,
				14);

		batcher.draw(skullUp, pipe5.getX() , pipe5.getY()
				+ pipe5.getHeight() - 14, 22, 14);
		batcher.draw(skullDown, pipe5.getX() ,
				pipe5.getY() + pipe5.getHeight() + pipe5.getVeticalGap(), 22,
				14);

		batcher.draw(skullUp, pipe6.getX() , pipe6.getY()
				+ pipe6.getHeight() - 14, 22, 14);
		batcher.draw(skullDown, pipe6.getX() ,
					pipe6.getY() + pipe6.getHeight() + pipe6.getVeticalGap(), 22,
				14);
	}

	/**
	 * The lower bar starts below the gap and is given height midPointY+120-(height+gap), so its
	 * bottom edge lands at y+midPointY+120. With midPointY=160, y=0, height=60 and gap=45, it runs
	 * from 105 with height 175 to 280.
	 */
	private void drawPipes() {
		batcher.enableBlending();
		batcher.draw(bar, pipe1.getX() , pipe1.getY(),
				pipe1.getWidth(), pipe1.getHeight());
		batcher.draw(
				bar,
				pipe1.getX() ,
				pipe1.getY() + pipe1.getHeight() + pipe1.getVeticalGap(),
				pipe1.getWidth(),
				midPointY
						+ 120
						- (pipe1.getHeight() + pipe1.getVeticalGap()));
		batcher.draw(bar, pipe2.getX() , pipe2.getY(),
				pipe2.getWidth(), pipe2.getHeight());
		batcher.draw(
				bar,
				pipe2.getX() ,
				pipe2.getY() + pipe2.getHeight() + pipe2.getVeticalGap(),
				pipe2.getWidth(),
				midPointY
						+ 120
						- (pipe2.getHeight() + pipe2.getVeticalGap()));
		batcher.draw(bar, pipe3.getX() , pipe3.getY(),
				pipe3.getWidth(), pipe3.getHeight());
		batcher.draw(
				bar,
				pipe3.getX() ,
				pipe3.getY() + pipe3.getHeight() + pipe3.getVeticalGap(),
				pipe3.getWidth(),
				midPointY
						+ 120
						- (pipe3.getHeight() + pipe3.getVeticalGap()));
		batcher.draw(bar, pipe4.getX() , pipe4.getY(),
				pipe4.getWidth(), pipe4.getHeight());
		batcher.draw(
				bar,
				pipe4.getX() ,
				pipe4.getY() + pipe4.getHeight() + pipe4.getVeticalGap(),
				pipe4.getWidth(),
				midPointY
						+ 120
						- (pipe4.getHeight() + pipe4.getVeticalGap()));
		batcher.draw(bar, pipe5.getX() , pipe5.getY(),
				pipe5.getWidth(), pipe5.getHeight());
		batcher.draw(
				bar,
				pipe5.getX() ,
				pipe5.getY() + pipe5.getHeight() + pipe5.getVeticalGap(),
				pipe5.getWidth(),
				midPointY
						+ 120
						- (pipe5.getHeight() + pipe5.getVeticalGap()));
		batcher.draw(bar, pipe6.getX() , pipe6.getY(),
				pipe6.getWidth(), pipe6.getHeight());
		batcher.draw(
				bar,
				pipe6.getX() ,
				pipe6.getY() + pipe6.getHeight() + pipe6.getVeticalGap(),
				pipe6.getWidth(),
				midPointY
						+ 120
						- (pipe6.getHeight() + pipe6.getVeticalGap()));
	}

	/**
	 * Later draws cover earlier ones in a sprite batch, so where the two strips overlap the back
	 * grass appears over the front grass.
	 */
	private void drawGrass() {
		batcher.enableBlending();
		// Draw the grass
		batcher.draw(grass, frontGrass.getX(), frontGrass.getY(), 
				frontGrass.getWidth(), frontGrass.getHeight());
		batcher.draw(grass, backGrass.getX(), backGrass.getY(), 
				backGrass.getWidth(), backGrass.getHeight());
	}

	/**
	 * Both enemies are drawn at a fixed 20x9 size whatever their objects' dimensions. The frame is
	 * picked from runTime, so looping depends on the play mode AssetLoader gave each animation.
	 */
	private void drawEnemies(float runTime) {
		batcher.enableBlending();
		// Draw guppy1 random enemies
		batcher.draw(guppy1Animation.getKeyFrame(runTime), guppy1.getX(), guppy1.getY(), 20, 9);
		// Draw guppy2 random enemies
		batcher.draw(guppy2Animation.getKeyFrame(runTime), guppy2.getX(), guppy2.getY(), 20, 9);
	}

	/**
	 * Always shows the animation, even when Toco shouldn't flap; render uses it only for the menu
	 * state.
	 */
	private void drawShipStartofGame(float runTime) {
		batcher.enableBlending();
		// Draw Toco's animated sprite, rotated around its centre.
			batcher.draw(shipAnimation.getKeyFrame(runTime), toco.getX(), toco.getY(),
					                toco.getWidth() / 2.0f, toco.getHeight() / 2.0f,
					                toco.getWidth(), toco.getHeight(), 1, 1, toco.getRotation());
	}

	/**
	 * The origin of half the width and height makes the rotation pivot on Toco's centre, with a
	 * scale of 1 on both axes.
	 */
	private void drawShip(float runTime) {
		batcher.enableBlending();
		// Draw a still frame when Toco shouldn't flap, otherwise the animation.
		// Both are rotated around Toco's centre.
		if (toco.shouldntFlap() == true) {
			batcher.draw(
					Player1a,
					toco.getX(), 
					toco.getY(),
					toco.getWidth() / 2.0f,
					toco.getHeight() / 2.0f,
					toco.getWidth(),
					toco.getHeight(),
					1, 1,
					toco.getRotation());
		} else {
			batcher.enableBlending();
			batcher.draw(shipAnimation.getKeyFrame(runTime), toco.getX(), toco.getY(),
                toco.getWidth() / 2.0f, toco.getHeight() / 2.0f,
                toco.getWidth(), toco.getHeight(), 1, 1, toco.getRotation());
		}
	}

	/**
	 * The logo is drawn at 1/4.8 of its region size; a 480-pixel-wide region would appear 100
	 * pixels wide.
	 */
	private void drawMenuUI() {
		
		batcher.draw(AssetLoader.gameLogo,  84, midPointY - 65,(AssetLoader.gameLogo.getRegionWidth() / 4.8f),(AssetLoader.gameLogo.getRegionHeight() / 4.8f)); 

		
		// Shadow and font text are offset by one pixel vertically, and the shadow is drawn first
		// so the main text sits on top.
		AssetLoader.shadow.draw(batcher, "Click to play!",
				midPointX - 60, midPointY + 30);
		AssetLoader.font.draw(batcher, "Click to play!",
				midPointX - 60, midPointY + 31);
		// if not on TV show music buttons
		if (AssetLoader.isGameRunningOnTV() == 0) {
			
			for (SimpleButton button : menuButtons) {
				button.draw(batcher);
			}
			
			// Each toggle gets exactly one 4x18 bar because the paired checks are complementary: x
			// 403 shows music and x 443 shows sound effects, green when on and red when off.
			if(AssetLoader.playMusic()){
				batcher.draw(AssetLoader.musicOrSFXonGreen, 403,midPointY + 115, 4, 18);}
			
			if(!AssetLoader.playMusic()){
			
				batcher.draw(AssetLoader.musicOrSFXoffRed, 403, midPointY + 115, 4, 18);
			}
			
			if(AssetLoader.playSFX()){
			
				batcher.draw(AssetLoader.musicOrSFXonGreen, 443,midPointY + 115, 4, 18);
			}
			
			if(!AssetLoader.playSFX()){
			
				batcher.draw(AssetLoader.musicOrSFXoffRed, 443,midPointY + 115, 4, 18);
			}
			
			// Both branches compute x from easyButton's region width, so the easy and normal
			// images share one position. A 40-pixel-wide region gives 480-(20-18)=478.
			if(AssetLoader.easyModeOn()){
				
				batcher.draw(AssetLoader.easyButton, 480-(AssetLoader.easyButton.getRegionWidth()/2-18), midPointY + 70, 79, 29);
			}else{
				batcher.draw(AssetLoader.normalButton, 480-(AssetLoader.easyButton.getRegionWidth()/2-18), midPointY + 70, 79, 29);
			}
		}
	}
	
    private void drawInstructions(){
		
		// The panel is the popup region shrunk by 108 in width and 25 in height, with x offset
		// from the centre by half the region's full width plus 10.
		batcher.draw(AssetLoader.popUpBackground, midPointX-AssetLoader.popUpBackground.getRegionWidth()/2+10, midPointY-145, AssetLoader.popUpBackground.getRegionWidth()-108, AssetLoader.popUpBackground.getRegionHeight()-25);
		AssetLoader.shadow.draw(batcher, "INSTRUCTIONS", midPointX - 110, midPointY - 120);
		AssetLoader.font.draw(batcher, "INSTRUCTIONS", midPointX - 110, midPointY - 121);
		// Both illustrations are drawn at one third of their region size, right of centre, beside
		// the text block at midPointX-200.
		batcher.draw(AssetLoader.instructionsImage1, midPointX-AssetLoader.instructionsImage1.getRegionWidth()/2+160, midPointY-85, AssetLoader.instructionsImage1.getRegionWidth()/3, AssetLoader.instructionsImage1.getRegionHeight()/3);
		batcher.draw(AssetLoader.instructionsImage2, midPointX-AssetLoader.instructionsImage2.getRegionWidth()/2+160, midPointY+25, AssetLoader.instructionsImage2.getRegionWidth()/3, AssetLoader.instructionsImage2.getRegionHeight()/3);
		
		AssetLoader.whiteFont.draw(batcher, "Avoid the sharks and ", midPointX - 200, midPointY -80);
		AssetLoader.whiteFont.draw(batcher, "navigate through the ", midPointX - 200, midPointY -65);
		AssetLoader.whiteFont.draw(batcher, "checkpoints to increase", midPointX - 200, midPointY -50);
		AssetLoader.whiteFont.draw(batcher, "your score.", midPointX - 200, midPointY -35);
		AssetLoader.whiteFont.draw(batcher, "Collect the pearls on the", midPointX - 200, midPointY + 30);
		AssetLoader.whiteFont.draw(batcher, "seabed to add a multiplier!", midPointX - 200, midPointY + 45);
	}
	
	private void drawControls(){

		// Uses the same panel geometry as drawInstructions, so the two popups line up when
		// swapped.
		batcher.draw(AssetLoader.popUpBackground, midPointX-AssetLoader.popUpBackground.getRegionWidth()/2+10, midPointY-145, AssetLoader.popUpBackground.getRegionWidth()-108, AssetLoader.popUpBackground.getRegionHeight()-25);
		AssetLoader.shadow.draw(batcher, "CONTROLS", midPointX - 95, midPointY - 120);
		AssetLoader.font.draw(batcher, "CONTROLS", midPointX - 95, midPointY - 121);
		
		AssetLoader.whiteFont.draw(batcher, "Android:", midPointX - 200, midPointY -80);
		AssetLoader.whiteFont.draw(batcher, "Tap the left side of the screen to ", midPointX - 190, midPointY -65);
		AssetLoader.whiteFont.draw(batcher, "stop/start swimming.", midPointX - 190, midPointY -50);
		AssetLoader.whiteFont.draw(batcher, "Tap the right side of the screen to ", midPointX - 190, midPointY -30);
		AssetLoader.whiteFont.draw(batcher, "increase the height of Coco.", midPointX - 190, midPointY -15);
		AssetLoader.whiteFont.draw(batcher, "Air mouse/Keyboard:", midPointX - 200, midPointY + 15);
		AssetLoader.whiteFont.draw(batcher, "Left CTRL to stop/start swimming.", midPointX - 190, midPointY + 30);
		AssetLoader.whiteFont.draw(batcher, "SPACEBAR to increase the height of Toco.", midPointX - 190, midPointY + 50);
	}
	
	private void drawScore() {
		// Centres the score roughly by moving left 3 pixels per digit; a score of 125 has 3 digits
		// and starts at midPointX-9. It shows the raw score, without the pearl multiplier.
		int length = ("" + myWorld.getScore()).length();
		AssetLoader.shadow.draw(batcher, "" + myWorld.getScore(), midPointX - (3 * length), midPointY - 109);
		AssetLoader.font.draw(batcher, "" + myWorld.getScore(), midPointX - (3 * length), midPointY - 110);
	}

	private void drawReady() {
		batcher.draw(ready, midPointX - 35, midPointY -75, 92, 14);
		// A 1-pixel-wide, 156-tall line at midPointX divides the lower screen, so each label sits
		// over the half it describes.
		batcher.draw(opaqueLineForControlsOverlay, midPointX, midPointY +10, 1, 156);
		AssetLoader.whiteFont.draw(batcher, "Tap to stop/start swimming.", midPointX - 230, midPointY + 90);
		AssetLoader.whiteFont.draw(batcher, "Tap to swim up.", midPointX + 130, midPointY + 90);
	}
	
	private void drawGameOver() {
		
		// The final score is the score times the pearls collected, so zero pearls gives 0. For
		// example, 12 points and 3 pearls give 36.
		int currentScore = myWorld.getScore() * myWorld.getPearlsCollected();
		batcher.draw(gameOver, midPointX - 40, midPointY -50, 92, 14);
		if(myWorld.isHighScore()) {
			// Every frame this branch runs, it passes currentScore to setHighScore, then shows the
			// value read back through getHighScore.
			AssetLoader.setHighScore(currentScore);
			AssetLoader.whiteFont.draw(batcher, "NEW HIGH SCORE:  "+AssetLoader.getHighScore(), midPointX - 55, midPointY +0);
		}else{
		AssetLoader.whiteFont.draw(batcher, "Your Score:  "+currentScore, midPointX - 45, midPointY -20);
		AssetLoader.whiteFont.draw(batcher, "High Score:  "+AssetLoader.getHighScore(), midPointX - 45, midPointY +9);
			
		}
	}

	/**
	 * The shape renderer pass must end before batcher.begin, because only one of them may be
	 * drawing at a time. delta advances the transition tween, and runTime picks animation frames.
	 */
	public void render(float delta, float runTime) {

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		
		// Sky
		shapeRenderer.setColor(Color.BLACK);
		// A 136-wide black rectangle from the top down to midPointY+66, drawn before anything from
		// the batch.
		shapeRenderer.rect(0, 0, 136, midPointY + 66);

		shapeRenderer.end();

		batcher.begin();
		// Disable transparency
		// This is good for performance when drawing images that do not require
		// transparency.
		batcher.disableBlending();
		// The background is 320 tall starting at midPointY-160, so it spans 160 pixels above and
		// below the midpoint.
		batcher.draw(bg, 0, midPointY -160, 480, 320);

		// The pipe and skulls respect the midpoint
		drawEnemies(runTime);
		drawPipes();

		// Enable transparency
		batcher.enableBlending();
		drawSkulls();
		// Draw grass
		drawGrass();
		
		// Only the first matching state is drawn, checked in this order: running, paused, ready,
		// menu, instructions, controls, game over, high score.
		if (myWorld.isRunning()) {
			drawShip(runTime);
			drawScore();
			for (SimpleButton button : runningButtons) {
				button.draw(batcher);
			}
		}else if (myWorld.isPaused()) {
			drawShip(runTime);
			drawScore();
			for (SimpleButton button : pauseMenuButtons) {
				button.draw(batcher);
			}
			
		} else if (myWorld.isReady()) {
			drawShip(runTime);
			drawScore();
			drawReady();
			// Reached on every frame while the world is in the ready state.
			HasSubmittedToGoogleOnce=0;
			HasSubmittedExactScoreToGoogleOnce=0;
		} else if (myWorld.isMenu()) {
			drawShipStartofGame(runTime);
			drawMenuUI();
		} else if (myWorld.isInstructions()) {
			drawShip(runTime);
			drawMenuUI();
			drawInstructions();
			for (SimpleButton button : closeCrossButton) {
				button.draw(batcher);
			}
		} else if (myWorld.isControls()) {
			drawShip(runTime);
			drawMenuUI();
			drawControls();
			for (SimpleButton button : closeCrossButton) {
				button.draw(batcher);
			}
		} else if (myWorld.isGameOver()) {
			drawShip(runTime);
			drawGameOver();
		} else if (myWorld.isHighScore()) {
			drawShip(runTime);
			drawGameOver();
			
		}
		

		batcher.end();

		// Runs after batcher.end, so the overlay covers the whole frame, including the UI.
		drawTransition(delta);
	}

	/**
	 * Colour components are given as 0-255 and scaled to 0-1 for libGDX. Setting alpha to 1 makes
	 * the next frame show the solid colour. Building a new manager discards any fade still
	 * running, and the new one eases alpha to 0 over duration seconds.
	 */
	public void prepareTransition(int r, int g, int b, float duration) {
		transitionColor.set(r / 255.0f, g / 255.0f, b / 255.0f, 1);
		alpha.setValue(1);
		Tween.registerAccessor(Value.class, new ValueAccessor());
		manager = new TweenManager();
		Tween.to(alpha, -1, duration).target(0).ease(TweenEquations.easeOutQuad)
				.start(manager);
	}

	/**
	 * The tween is advanced only here, and only while alpha is above 0, so the fade moves forward
	 * only while it is visible. Blending is switched on manually for this shape pass and off again
	 * afterwards. At alpha 0.5, a white overlay lightens the frame halfway.
	 */
	private void drawTransition(float delta) {
		if (alpha.getValue() > 0) {
			manager.update(delta);
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			shapeRenderer.setColor(transitionColor.r, transitionColor.g,
					transitionColor.b, alpha.getValue());
			shapeRenderer.rect(0, 0, cam.viewportWidth, cam.viewportHeight);
			shapeRenderer.end();
			Gdx.gl.glDisable(GL20.GL_BLEND);
		}
	}

	/**
	 * Frees only the sprite batch and shape renderer created in the constructor.
	 */
	public void dispose() {
		batcher.dispose();
		shapeRenderer.dispose();
	}
}
