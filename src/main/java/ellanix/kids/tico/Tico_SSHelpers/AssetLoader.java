/*
 * Loads and holds, as static fields, the texture regions, animations, sounds, fonts and music used
 * by the game, and wraps a libGDX Preferences store for high scores and on/off settings. load must
 * run before any other member is used, because every field and prefs stay null until it does.
 * dispose releases the textures, sounds, music and fonts. Most regions are cut by pixel rectangle
 * from one large atlas texture and flipped on the y axis, and the fonts get a negative y scale, so
 * the art and text are inverted vertically the same way. Settings read through getBoolean come
 * back false while their key is absent, so music, sound effects and easy mode start off.
 */
package ellanix.kids.tico.Tico_SSHelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {

	public static Texture texture, logoTexture;
	public static TextureRegion logo, bg, grass, skullUp, skullDown, bar, easyButton, normalButton, startButtonUp,
			startButtonDown, instructionsButtonUp, instructionsButtonDown, controlsButtonUp, controlsButtonDown,
			musicOrSFXoffRed, musicOrSFXonGreen, musicButtonUp, musicButtonDown, sfxButtonUp, sfxButtonDown,
			resumeButtonUp, resumeButtonDown, retryButtonUp, retryButtonDown, quitButtonUp, quitButtonDown,
			pauseButtonUp, pauseButtonDown, rateButtonUp, rateButtonDown, achievementsButtonUp, achievementsButtonDown,
			closeButtonUp, closeButtonDown, leaderboardButtonUp, leaderboardButtonDown, pearlNotVisible,
			menuBackground, popUpBackground, instructionsImage1, instructionsImage2, gameLogo,
			opaqueLineForControlsOverlay, gameOver, ready;
	public static Animation<TextureRegion> pearlAnimation, playerAnimation, enemy1Animation, enemy2Animation, enemy3Animation,
			enemy4Animation, enemy5Animation, enemy6Animation, guppy1Animation, guppy2Animation;

	public static Sound dead, checkpoint, swim, collectPearl, eaten;
	public static BitmapFont font, whiteFont, shadow;
	private static Preferences prefs;

	public static TextureRegion pearl1, pearl2, Player1a, Player1b, Player1c, Player1Dead, Enemy1a, Enemy1b, Enemy1c,
			Enemy1d, Enemy1e, Enemy1f, Enemy1g, Enemy1h, Guppy1a, Guppy1b, Guppy1c, Guppy1d, Guppy1e, Guppy1f, Guppy2a,
			Guppy2b, Guppy2c, Guppy2d, Guppy2e, Guppy2f;

	public static Music music;

	public static void load() {
		music = Gdx.audio.newMusic(Gdx.files.internal("tico/music.ogg"));
		// Looping means the track restarts by itself once playback has been started.
		music.setLooping(true);

		logoTexture = new Texture(Gdx.files.internal("tico/logo.png"));
		// The logo uses linear filtering for smooth scaling, while the atlas below uses nearest
		// filtering to keep hard pixel edges.
		logoTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Arguments are texture, x, y, width and height in pixels. This region starts at the logo
		// image's top-left corner and, unlike the atlas regions, is not flipped.
		logo = new TextureRegion(logoTexture, 0, 0, 512, 114);

		texture = new Texture(Gdx.files.internal("tico/texture.png"));
		texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

		// Game logo
		gameLogo = new TextureRegion(texture, 1663, 256, 1135, 297);
		// flip(false, true) mirrors only vertically; this applies to every region flipped this way
		// below.
		gameLogo.flip(false, true);

		// Difficulty setting
		easyButton = new TextureRegion(texture, 387, 414, 188, 50);
		normalButton = new TextureRegion(texture, 387, 467, 188, 50);
		easyButton.flip(false, true);
		normalButton.flip(false, true);

		// start
		startButtonUp = new TextureRegion(texture, 7, 199, 188, 50);
		// Each button's pressed state sits 192 px to the right of its normal state on the same row
		// (x 7 and 199). Each region is 188 by 50, and the rows below step down about 54 px at a
		// time.
		startButtonDown = new TextureRegion(texture, 199, 199, 188, 50);
		startButtonUp.flip(false, true);
		startButtonDown.flip(false, true);

		// rate
		rateButtonUp = new TextureRegion(texture, 7, 253, 188, 50);
		rateButtonDown = new TextureRegion(texture, 199, 253, 188, 50);
		rateButtonUp.flip(false, true);
		rateButtonDown.flip(false, true);

		// achievements
		achievementsButtonUp = new TextureRegion(texture, 7, 307, 188, 50);
		achievementsButtonDown = new TextureRegion(texture, 199, 307, 188, 50);
		achievementsButtonUp.flip(false, true);
		achievementsButtonDown.flip(false, true);
		
		// leaderboard
		leaderboardButtonUp = new TextureRegion(texture, 7, 361, 188, 50);
		leaderboardButtonDown = new TextureRegion(texture, 199, 361, 188, 50);
		leaderboardButtonUp.flip(false, true);
		leaderboardButtonDown.flip(false, true);

		// instructions
		instructionsButtonUp = new TextureRegion(texture, 7, 414, 188, 50);
		instructionsButtonDown = new TextureRegion(texture, 199, 414, 188, 50);
		instructionsButtonUp.flip(false, true);
		instructionsButtonDown.flip(false, true);

		// controls
		controlsButtonUp = new TextureRegion(texture, 7, 467, 188, 50);
		controlsButtonDown = new TextureRegion(texture, 199, 467, 188, 50);
		controlsButtonUp.flip(false, true);
		controlsButtonDown.flip(false, true);

		// resume
		resumeButtonUp = new TextureRegion(texture, 7, 520, 188, 50);
		resumeButtonDown = new TextureRegion(texture, 199, 520, 188, 50);
		resumeButtonUp.flip(false, true);
		resumeButtonDown.flip(false, true);

		// retry button
		retryButtonUp = new TextureRegion(texture, 7, 574, 188, 50);
		retryButtonDown = new TextureRegion(texture, 199, 574, 188, 50);
		retryButtonUp.flip(false, true);
		retryButtonDown.flip(false, true);

		// quit button
		quitButtonUp = new TextureRegion(texture, 7, 627, 188, 50);
		quitButtonDown = new TextureRegion(texture, 199, 627, 188, 50);
		quitButtonUp.flip(false, true);
		quitButtonDown.flip(false, true);

		// sfx
		sfxButtonUp = new TextureRegion(texture, 387, 362, 81, 50);
		// The sound-effect and music buttons are narrower, 81 px, and their pressed copy starts 83
		// px to the right.
		sfxButtonDown = new TextureRegion(texture, 470, 362, 81, 50);
		sfxButtonUp.flip(false, true);
		sfxButtonDown.flip(false, true);

		// music
		musicButtonUp = new TextureRegion(texture, 387, 308, 81, 50);
		musicButtonDown = new TextureRegion(texture, 470, 308, 81, 50);
		musicButtonUp.flip(false, true);
		musicButtonDown.flip(false, true);

		// music and sfx status on/off
		musicOrSFXonGreen = new TextureRegion(texture, 492, 253, 10, 40);
		// The on and off indicators are adjacent 10 px wide strips, the green one at x 492 and the
		// red one at x 502.
		musicOrSFXoffRed = new TextureRegion(texture, 502, 253, 10, 40);
		musicOrSFXonGreen.flip(false, true);
		musicOrSFXoffRed.flip(false, true);

		// pause button
		pauseButtonUp = new TextureRegion(texture, 386, 199, 52, 54);
		pauseButtonDown = new TextureRegion(texture, 440, 199, 52, 54);
		pauseButtonUp.flip(false, true);
		pauseButtonDown.flip(false, true);

		// close button
		closeButtonUp = new TextureRegion(texture, 388, 253, 52, 54);
		closeButtonDown = new TextureRegion(texture, 441, 253, 52, 54);
		closeButtonUp.flip(false, true);
		closeButtonDown.flip(false, true);

		// pop up menu
		menuBackground = new TextureRegion(texture, 3714, 0, 378, 622);
		menuBackground.flip(false, true);

		popUpBackground = new TextureRegion(texture, 1184, 255, 473, 313);
		popUpBackground.flip(false, true);
		
		instructionsImage1 = new TextureRegion(texture, 2827, 244, 377, 294);
		instructionsImage1.flip(false, true);
		
		instructionsImage2 = new TextureRegion(texture, 3207, 244, 377, 294);
		instructionsImage2.flip(false, true);

		// ready message
		ready = new TextureRegion(texture, 734, 263, 158, 28);
		ready.flip(false, true);

		// This is a 1 px wide, 156 px tall column taken from the atlas's left edge at the same row
		// as the start button.
		opaqueLineForControlsOverlay = new TextureRegion(texture, 0, 199, 1, 156);
		opaqueLineForControlsOverlay.flip(false, true);

		// game over
		gameOver = new TextureRegion(texture, 734, 299, 230, 28);
		gameOver.flip(false, true);

		// pearl
		pearl1 = new TextureRegion(texture, 2066, 0, 35, 35);
		pearl1.flip(false, true);

		pearl2 = new TextureRegion(texture, 2127, 0, 35, 35);
		pearl2.flip(false, true);

		// This 2 by 2 region starts exactly where pearl1 ends (2066 + 35 = 2101).
		pearlNotVisible = new TextureRegion(texture, 2101, 0, 2, 2);
		pearlNotVisible.flip(false, true);

		TextureRegion[] pearl = { pearl1, pearl2 };
		// Two frames at 1.5 s each, looping, give a 3 s cycle.
		pearlAnimation = new Animation(1.5f, pearl);
		pearlAnimation.setPlayMode(Animation.PlayMode.LOOP);

		// background
		bg = new TextureRegion(texture, 0, 731, 1576, 1000);
		bg.flip(false, true);

		// grass
		grass = new TextureRegion(texture, 0, 0, 1893, 190);
		grass.flip(false, true);

		// player

		Player1a = new TextureRegion(texture, 8, 1776, 153, 80);
		Player1a.flip(false, true);

		Player1b = new TextureRegion(texture, 189, 1776, 153, 80);
		Player1b.flip(false, true);

		Player1c = new TextureRegion(texture, 372, 1776, 153, 80);
		Player1c.flip(false, true);

		Player1Dead = new TextureRegion(texture, 559, 1776, 165, 80);
		Player1Dead.flip(false, true);

		TextureRegion[] player = { Player1a, Player1b, Player1c };
		playerAnimation = new Animation(0.2f, player);
		// LOOP_PINGPONG plays the frames as a, b, c, b, a and so on. At 0.2 s per frame, one full
		// swing of four steps takes 0.8 s.
		playerAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
		
		// enemy1
		
		Enemy1a = new TextureRegion(texture, 15, 1878, 463, 142);
		Enemy1a.flip(false, true);

		Enemy1b = new TextureRegion(texture, 501, 1878, 463, 142);
		Enemy1b.flip(false, true);

		Enemy1c = new TextureRegion(texture, 998, 1878, 463, 142);
		Enemy1c.flip(false, true);
		
		Enemy1d = new TextureRegion(texture, 1633, 1878, 463, 142);
		// Enemy1e and Enemy1f are declared above but never assigned here, so they stay null, and
		// no animation below uses them.
		Enemy1d.flip(false, true);

		Enemy1g = new TextureRegion(texture, 3174, 1878, 463, 142);
		Enemy1g.flip(false, true);
		
		Enemy1h = new TextureRegion(texture, 3645, 1878, 463, 142);
		Enemy1h.flip(false, true);
		
		TextureRegion[] enemy1 = { Enemy1a, Enemy1b, Enemy1c, Enemy1d, Enemy1g, Enemy1h };
		// Six frames at 0.15 s give a 0.9 s loop.
		enemy1Animation = new Animation(0.15f, enemy1);
		enemy1Animation.setPlayMode(Animation.PlayMode.LOOP);
		
		// The enemy2 to enemy6 arrays are rotations of the enemy1 sequence, each starting one
		// frame earlier. Animations read at the same time therefore show different frames.
		TextureRegion[] enemy2 = { Enemy1h, Enemy1a, Enemy1b, Enemy1c, Enemy1d, Enemy1g };
		enemy2Animation = new Animation(0.15f, enemy2);
		enemy2Animation.setPlayMode(Animation.PlayMode.LOOP);
		
		TextureRegion[] enemy3 = { Enemy1g, Enemy1h, Enemy1a, Enemy1b, Enemy1c, Enemy1d };
		enemy3Animation = new Animation(0.15f, enemy3);
		enemy3Animation.setPlayMode(Animation.PlayMode.LOOP);
		
		TextureRegion[] enemy4 = { Enemy1d, Enemy1g, Enemy1h, Enemy1a, Enemy1b, Enemy1c };
		enemy4Animation = new Animation(0.15f, enemy4);
		enemy4Animation.setPlayMode(Animation.PlayMode.LOOP);
		
		TextureRegion[] enemy5 = { Enemy1c, Enemy1d, Enemy1g, Enemy1h, Enemy1a, Enemy1b };
		enemy5Animation = new Animation(0.15f, enemy5);
		enemy5Animation.setPlayMode(Animation.PlayMode.LOOP);
		
		TextureRegion[] enemy6 = { Enemy1b, Enemy1c, Enemy1d, Enemy1g, Enemy1h, Enemy1a };
		enemy6Animation = new Animation(0.15f, enemy6);
		enemy6Animation.setPlayMode(Animation.PlayMode.LOOP);
		
		
		
		// guppyLEFT
				
		Guppy1a = new TextureRegion(texture, 1022, 1775, 152, 100);
		Guppy1a.flip(false, true);

		Guppy1b = new TextureRegion(texture, 1171, 1775, 158, 100);
		Guppy1b.flip(false, true);
		
		Guppy1c = new TextureRegion(texture, 1331, 1775, 158, 100);
		Guppy1c.flip(false, true);
		
		Guppy1d = new TextureRegion(texture, 1502, 1775, 158, 100);
		Guppy1d.flip(false, true);

		Guppy1e = new TextureRegion(texture, 1680, 1775, 158, 100);
		Guppy1e.flip(false, true);
		
		Guppy1f = new TextureRegion(texture, 1852, 1775, 158, 100);
		Guppy1f.flip(false, true);
		
		// This animation uses five of the six guppy frames, leaving out Guppy1d, so the loop lasts
		// 1.0 s at 0.2 s per frame. Guppy1a is 152 px wide and the others are 158 px.
		TextureRegion[] guppy1 = { Guppy1a, Guppy1b, Guppy1c, Guppy1e, Guppy1f };
		guppy1Animation = new Animation(0.2f, guppy1);
		guppy1Animation.setPlayMode(Animation.PlayMode.LOOP);
		
		// guppyRIGHT
		
		Guppy2a = new TextureRegion(texture, 1022, 1775, 152, 100);
		// These are the same rectangles as the Guppy1 frames but flipped on both axes, which gives
		// mirror images that face the opposite way.
		Guppy2a.flip(true, true);

		Guppy2b = new TextureRegion(texture, 1171, 1775, 158, 100);
		Guppy2b.flip(true, true);
		
		Guppy2c = new TextureRegion(texture, 1331, 1775, 158, 100);
		Guppy2c.flip(true, true);
		
		Guppy2d = new TextureRegion(texture, 1502, 1775, 158, 100);
		Guppy2d.flip(true, true);

		Guppy2e = new TextureRegion(texture, 1680, 1775, 158, 100);
		Guppy2e.flip(true, true);
		
		Guppy2f = new TextureRegion(texture, 1852, 1775, 158, 100);
		Guppy2f.flip(true, true);
		
		// This follows Guppy1's frame order and also leaves out Guppy2d.
		TextureRegion[] guppy2 = { Guppy2a, Guppy2b, Guppy2c, Guppy2e, Guppy2f };
		guppy2Animation = new Animation(0.2f, guppy2);
		guppy2Animation.setPlayMode(Animation.PlayMode.LOOP);
		

		// skulls
		skullUp = new TextureRegion(texture, 1941, 0, 91, 56);
		// Create by flipping existing skullUp
		skullDown = new TextureRegion(skullUp);
		skullDown.flip(false, true);

		// This 91 by 12 strip lies inside skullUp's rectangle, covering rows 40 to 52 of the
		// atlas.
		bar = new TextureRegion(texture, 1941, 40, 91, 12);
		bar.flip(false, true);

		dead = Gdx.audio.newSound(Gdx.files.internal("tico/dead.wav"));
		// swim, collectPearl and eaten each load the same file as separate Sound objects, and each
		// one is disposed separately.
		swim = Gdx.audio.newSound(Gdx.files.internal("tico/flap.ogg"));
		checkpoint = Gdx.audio.newSound(Gdx.files.internal("tico/checkpoint.ogg"));
		collectPearl = Gdx.audio.newSound(Gdx.files.internal("tico/flap.ogg"));
		eaten = Gdx.audio.newSound(Gdx.files.internal("tico/flap.ogg"));

		whiteFont = new BitmapFont(Gdx.files.internal("tico/whitetext.fnt"));
		// The negative y scale flips glyphs vertically, matching the flipped regions. whiteFont is
		// drawn smaller (0.17) than font and shadow (0.25).
		whiteFont.getData().setScale(.17f, -.17f);

		font = new BitmapFont(Gdx.files.internal("tico/text.fnt"));
		font.getData().setScale(.25f, -.25f);

		shadow = new BitmapFont(Gdx.files.internal("tico/shadow.fnt"));
		shadow.getData().setScale(.25f, -.25f);

		// Create (or retrieve existing) preferences file
		prefs = Gdx.app.getPreferences("Prefs");

		// Only the normal-mode record and the sign-in flag are seeded. The easy-mode record relies
		// on getInteger returning 0 for an absent key.
		if (!prefs.contains("highScoreToco")) {
			prefs.putInteger("highScoreToco", 0);
		}

		if (!prefs.contains("HasSignedIn")) {
			prefs.putInteger("HasSignedIn", 0);
		}
	}

	public static void setHighScore(int val) {
		// The easy-mode flag chooses which record is overwritten. The value is flushed at once, so
		// it survives the app closing.
		if (prefs.getBoolean("TocoEasyModeOn")) {
			prefs.putInteger("highScoreTocoEasy", val);
		} else {
			prefs.putInteger("highScoreToco", val);
		}
		prefs.flush();
	}

	public static int hasSignedIn() {
		// Returns the flag seeded to 0 in load. The overload below writes and flushes it.
		return prefs.getInteger("HasSignedIn");
	}

	public static void hasSignedIn(int val) {
		prefs.putInteger("HasSignedIn", val);
		prefs.flush();
	}

	public static int getHighScore() {
		if (prefs.getBoolean("TocoEasyModeOn")) {
			return prefs.getInteger("highScoreTocoEasy");
		} else {
			return prefs.getInteger("highScoreToco");
		}
	}

	public static int isGameRunningOnTV() {
		// No method in this class writes this key; getInteger yields 0 while it is absent.
		return prefs.getInteger("isGameRunningOnTV");
	}

	public static boolean playMusic() {
		return prefs.getBoolean("TocoMusicOn");
	}

	public static void setMusicOnOrOff() {
		// Each toggle flips the stored boolean and flushes. Because an absent key reads false, the
		// first call turns the setting on.
		if (prefs.getBoolean("TocoMusicOn") == true) {
			prefs.putBoolean("TocoMusicOn", false);
			prefs.flush();
		} else {
			prefs.putBoolean("TocoMusicOn", true);
			prefs.flush();
		}
	}

	public static boolean playSFX() {
		return prefs.getBoolean("TocoSFXOn");
	}

	public static void setSFXOnOrOff() {
		if (prefs.getBoolean("TocoSFXOn") == true) {
			prefs.putBoolean("TocoSFXOn", false);
			prefs.flush();
		} else {
			prefs.putBoolean("TocoSFXOn", true);
			prefs.flush();
		}
	}

	public static boolean easyModeOn() {
		return prefs.getBoolean("TocoEasyModeOn");
	}

	public static void setEasyModeOnOrOff() {
		if (prefs.getBoolean("TocoEasyModeOn") == true) {
			prefs.putBoolean("TocoEasyModeOn", false);
			prefs.flush();
		} else {
			prefs.putBoolean("TocoEasyModeOn", true);
			prefs.flush();
		}
	}

	public static void dispose() {
		// We must dispose of the texture when we are finished.
		texture.dispose();
		logoTexture.dispose();

		// Dispose sounds
		dead.dispose();
		swim.dispose();
		checkpoint.dispose();
		collectPearl.dispose();
		eaten.dispose();
		music.dispose();

		font.dispose();
		shadow.dispose();
		whiteFont.dispose();
	}
}
