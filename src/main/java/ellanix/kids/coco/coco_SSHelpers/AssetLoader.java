/*
 * Loads every texture region, animation, sound, font and the music track into public static
 * fields, and wraps the Preferences store that holds the settings and the high scores. load must
 * run before any field or preference method is used, because prefs and the assets stay null until
 * it does; dispose frees the textures, sounds, music and fonts afterwards. Most regions are cut
 * from the single sprite sheet and flipped vertically, as are the fonts through their negative y
 * scale. Each settings toggle reads a boolean, writes its negation and flushes. High scores are
 * kept under separate keys for easy and normal mode.
 */
package ellanix.kids.coco.coco_SSHelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {

	/**
	 * Two textures: logoTexture holds only the logo, and texture is the shared sheet that nearly
	 * every region below refers to.
	 */
	public static Texture logoTexture, texture;
	public static TextureRegion logo, bg, gameLogo, skullUp, skullDown, bar;

	public static TextureRegion Player1a, Player1b, Player1c, Player1Dead;

	public static TextureRegion Enemy1a, Enemy1b, Enemy1c, Enemy1d, Enemy1e,
			Enemy1f, Enemy1g, Enemy1h;

	public static Animation<TextureRegion> enemy1Animation, enemy2Animation, enemy3Animation,
			enemy4Animation, enemy5Animation, enemy6Animation;

	public static TextureRegion Guppy1a, Guppy1b, Guppy1c, Guppy1d, Guppy1e,
			Guppy1f;

	public static TextureRegion Guppy2a, Guppy2b, Guppy2c, Guppy2d, Guppy2e,
			Guppy2f;

	public static Animation<TextureRegion> guppy1Animation, guppy2Animation;

	public static TextureRegion grass;

	public static Animation<TextureRegion> playerAnimation, pearlAnimation;

	public static Sound dead, swim, checkpoint, collectPearl, eaten;

	public static BitmapFont whiteFont, font, shadow;

	public static TextureRegion easyButton, normalButton, startButtonUp,
			startButtonDown, rateButtonUp, rateButtonDown,
			achievementsButtonUp, achievementsButtonDown, leaderboardButtonUp,
			leaderboardButtonDown, instructionsButtonUp,
			instructionsButtonDown, controlsButtonUp, controlsButtonDown,
			pauseButtonUp, pauseButtonDown, closeButtonUp, closeButtonDown,
			retryButtonUp, retryButtonDown, resumeButtonUp, resumeButtonDown,
			quitButtonUp, quitButtonDown, sfxButtonUp, sfxButtonDown,
			musicButtonUp, musicButtonDown, menuBackground, pearl1, pearl2,
			ready, gameOver, musicOrSFXonGreen, musicOrSFXoffRed,
			popUpBackground, pearlNotVisible, instructionsImage1,
			opaqueLineForControlsOverlay, instructionsImage2;

	public static Music music;

	/**
	 * Null until load runs, so every preference method fails if it is called before load.
	 */
	private static Preferences prefs;

	public static void load() {

		music = Gdx.audio.newMusic(Gdx.files
				.internal("coco/JohnDoe.wav"));
		// Looping is set here; starting playback is left to callers, who can check playMusic.
		music.setLooping(true);

		logoTexture = new Texture(Gdx.files.internal("coco/logo.png"));
		// Linear filtering blends pixels when the logo is scaled, while the sheet below uses
		// Nearest, which keeps hard pixel edges.
		logoTexture
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		logo = new TextureRegion(logoTexture, 0, 0, 512, 114);

		texture = new Texture(Gdx.files.internal("coco/texture.png"));
		texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

		gameLogo = new TextureRegion(texture, 1663, 256, 1135, 297);
		// flip(false, true) turns the region upside down only; the same call is applied to almost
		// every region in this method.
		gameLogo.flip(false, true);

		easyButton = new TextureRegion(texture, 387, 414, 188, 50);
		normalButton = new TextureRegion(texture, 387, 467, 188, 50);
		easyButton.flip(false, true);
		normalButton.flip(false, true);

		// The Up and Down frames of each button share a row and a 188x50 size, with the Down frame
		// 192 pixels to the right (7 versus 199).
		startButtonUp = new TextureRegion(texture, 7, 199, 188, 50);
		startButtonDown = new TextureRegion(texture, 199, 199, 188, 50);
		startButtonUp.flip(false, true);
		startButtonDown.flip(false, true);

		rateButtonUp = new TextureRegion(texture, 7, 253, 188, 50);
		rateButtonDown = new TextureRegion(texture, 199, 253, 188, 50);
		rateButtonUp.flip(false, true);
		rateButtonDown.flip(false, true);

		achievementsButtonUp = new TextureRegion(texture, 7, 307, 188, 50);
		achievementsButtonDown = new TextureRegion(texture, 199, 307, 188, 50);
		achievementsButtonUp.flip(false, true);
		achievementsButtonDown.flip(false, true);

		leaderboardButtonUp = new TextureRegion(texture, 7, 361, 188, 50);
		leaderboardButtonDown = new TextureRegion(texture, 199, 361, 188, 50);
		leaderboardButtonUp.flip(false, true);
		leaderboardButtonDown.flip(false, true);

		instructionsButtonUp = new TextureRegion(texture, 7, 414, 188, 50);
		instructionsButtonDown = new TextureRegion(texture, 199, 414, 188, 50);
		instructionsButtonUp.flip(false, true);
		instructionsButtonDown.flip(false, true);

		controlsButtonUp = new TextureRegion(texture, 7, 467, 188, 50);
		controlsButtonDown = new TextureRegion(texture, 199, 467, 188, 50);
		controlsButtonUp.flip(false, true);
		controlsButtonDown.flip(false, true);

		resumeButtonUp = new TextureRegion(texture, 7, 520, 188, 50);
		resumeButtonDown = new TextureRegion(texture, 199, 520, 188, 50);
		resumeButtonUp.flip(false, true);
		resumeButtonDown.flip(false, true);

		retryButtonUp = new TextureRegion(texture, 7, 574, 188, 50);
		retryButtonDown = new TextureRegion(texture, 199, 574, 188, 50);
		retryButtonUp.flip(false, true);
		retryButtonDown.flip(false, true);

		quitButtonUp = new TextureRegion(texture, 7, 627, 188, 50);
		quitButtonDown = new TextureRegion(texture, 199, 627, 188, 50);
		quitButtonUp.flip(false, true);
		quitButtonDown.flip(false, true);

		sfxButtonUp = new TextureRegion(texture, 387, 362, 81, 50);
		sfxButtonDown = new TextureRegion(texture, 470, 362, 81, 50);
		sfxButtonUp.flip(false, true);
		sfxButtonDown.flip(false, true);

		musicButtonUp = new TextureRegion(texture, 387, 308, 81, 50);
		musicButtonDown = new TextureRegion(texture, 470, 308, 81, 50);
		musicButtonUp.flip(false, true);
		musicButtonDown.flip(false, true);

		// The two indicator regions sit side by side, 10 pixels apart, so callers can swap between
		// them for a setting's on or off display.
		musicOrSFXonGreen = new TextureRegion(texture, 492, 253, 10, 40);
		musicOrSFXoffRed = new TextureRegion(texture, 502, 253, 10, 40);
		musicOrSFXonGreen.flip(false, true);
		musicOrSFXoffRed.flip(false, true);

		pauseButtonUp = new TextureRegion(texture, 386, 199, 52, 54);
		pauseButtonDown = new TextureRegion(texture, 440, 199, 52, 54);
		pauseButtonUp.flip(false, true);
		pauseButtonDown.flip(false, true);

		closeButtonUp = new TextureRegion(texture, 388, 253, 52, 54);
		closeButtonDown = new TextureRegion(texture, 441, 253, 52, 54);
		closeButtonUp.flip(false, true);
		closeButtonDown.flip(false, true);

		menuBackground = new TextureRegion(texture, 3714, 0, 378, 622);
		menuBackground.flip(false, true);

		popUpBackground = new TextureRegion(texture, 1184, 255, 473, 313);
		popUpBackground.flip(false, true);

		instructionsImage1 = new TextureRegion(texture, 2827, 244, 377, 294);
		instructionsImage1.flip(false, true);
		
		instructionsImage2 = new TextureRegion(texture, 3207, 244, 377, 294);
		instructionsImage2.flip(false, true);
		
		ready = new TextureRegion(texture, 734, 263, 158, 28);
		ready.flip(false, true);

		opaqueLineForControlsOverlay = new TextureRegion(texture, 0, 199, 1, 156);
		opaqueLineForControlsOverlay.flip(false, true);
		
		gameOver = new TextureRegion(texture, 734, 299, 230, 28);
		gameOver.flip(false, true);

		pearl1 = new TextureRegion(texture, 2066, 0, 35, 35);
		pearl1.flip(false, true);
		pearl2 = new TextureRegion(texture, 2127, 0, 35, 35);
		pearl2.flip(false, true);
		
		pearlNotVisible = new TextureRegion(texture, 2101, 0, 2, 2);
		pearlNotVisible.flip(false, true);

		TextureRegion[] pearl = { pearl1, pearl2 };
		// Two frames at 1.5 s each in LOOP mode give a 3 s cycle: pearl1 for 0 to 1.5 s, then
		// pearl2, then pearl1 again from 3 s.
		pearlAnimation = new Animation(1.5f, pearl);
		pearlAnimation.setPlayMode(Animation.PlayMode.LOOP);

		bg = new TextureRegion(texture, 0, 731, 1576, 1000);
		bg.flip(false, true);

		grass = new TextureRegion(texture, 0, 0, 1893, 190);
		grass.flip(false, true);

		// Now we want to create the players animation frames.  For Coco, there is only one state to animate: Swimming!

		Player1a = new TextureRegion(texture, 8, 1776, 153, 80);
		Player1a.flip(false, true);

		Player1b = new TextureRegion(texture, 189, 1776, 153, 80);
		Player1b.flip(false, true);

		Player1c = new TextureRegion(texture, 372, 1776, 153, 80);
		Player1c.flip(false, true);

		Player1Dead = new TextureRegion(texture, 559, 1776, 165, 80);
		Player1Dead.flip(false, true);
		
		TextureRegion[] player = { Player1a, Player1b, Player1c };

		playerAnimation = new Animation(.2f, player);
		// LOOP_PINGPONG with 3 frames repeats a, b, c, b, so at 0.2 s per frame the cycle lasts
		// 0.8 s; at 0.5 s the key frame index is 2, which is Player1c.
		playerAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

		Enemy1a = new TextureRegion(texture, 15, 1878, 463, 142);
		Enemy1a.flip(false, true);

		Enemy1b = new TextureRegion(texture, 501, 1878, 463, 142);
		Enemy1b.flip(false, true);

		Enemy1c = new TextureRegion(texture, 998, 1878, 463, 142);
		Enemy1c.flip(false, true);

		Enemy1d = new TextureRegion(texture, 1633, 1878, 463, 142);
		Enemy1d.flip(false, true);

		Enemy1g = new TextureRegion(texture, 3174, 1878, 463, 142);
		Enemy1g.flip(false, true);
		
		Enemy1h = new TextureRegion(texture, 3645, 1878, 463, 142);
		Enemy1h.flip(false, true);

		TextureRegion[] enemy1 = { Enemy1a, Enemy1b, Enemy1c, Enemy1d, Enemy1g, Enemy1h };
		// Six frames at 0.15 s each give a 0.9 s loop.
		enemy1Animation = new Animation(.15f, enemy1);
		enemy1Animation.setPlayMode(Animation.PlayMode.LOOP);


		// enemy2 through enemy6 use the same frame order as enemy1, each starting one frame
		// earlier, so enemies given different animations but the same state time are out of step;
		// at time 0, enemy1 shows Enemy1a while enemy2 shows Enemy1h.
		TextureRegion[] enemy2 = { Enemy1h, Enemy1a, Enemy1b, Enemy1c, Enemy1d, Enemy1g };
		enemy2Animation = new Animation(.15f, enemy2);
		enemy2Animation.setPlayMode(Animation.PlayMode.LOOP);


		TextureRegion[] enemy3 = { Enemy1g, Enemy1h, Enemy1a, Enemy1b, Enemy1c, Enemy1d };
		enemy3Animation = new Animation(.15f, enemy3);
		enemy3Animation.setPlayMode(Animation.PlayMode.LOOP);


		TextureRegion[] enemy4 = { Enemy1d, Enemy1g, Enemy1h, Enemy1a, Enemy1b, Enemy1c };
		enemy4Animation = new Animation(.15f, enemy4);
		enemy4Animation.setPlayMode(Animation.PlayMode.LOOP);


		TextureRegion[] enemy5 = { Enemy1c, Enemy1d, Enemy1g, Enemy1h, Enemy1a, Enemy1b };
		enemy5Animation = new Animation(.15f, enemy5);
		enemy5Animation.setPlayMode(Animation.PlayMode.LOOP);

		TextureRegion[] enemy6 = { Enemy1b, Enemy1c, Enemy1d, Enemy1g, Enemy1h, Enemy1a };
		enemy6Animation = new Animation(.15f, enemy6);
		enemy6Animation.setPlayMode(Animation.PlayMode.LOOP);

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

		TextureRegion[] guppy1 = { Guppy1a, Guppy1b, Guppy1c, Guppy1e, Guppy1f };
		// Five frames at 0.1 s each give a 0.5 s loop.
		guppy1Animation = new Animation(.1f, guppy1);
		guppy1Animation.setPlayMode(Animation.PlayMode.LOOP);

		Guppy2a = new TextureRegion(texture, 1022, 1775, 152, 100);
		// These cover the same sheet rectangles as Guppy1, but flip(true, true) also mirrors them
		// horizontally, so guppy2Animation faces the other way. They need separate region objects
		// because flip changes the region it is called on.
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

		TextureRegion[] guppy2 = { Guppy2a, Guppy2b, Guppy2c, Guppy2e, Guppy2f };
		guppy2Animation = new Animation(.1f, guppy2);
		guppy2Animation.setPlayMode(Animation.PlayMode.LOOP);

		// Finally, initialize the two skull textures from the texture file.

		skullUp = new TextureRegion(texture, 1941, 0, 91, 56);
		// Create by flipping existing skullUp
		skullDown = new TextureRegion(skullUp);
		skullDown.flip(false, true);

		bar = new TextureRegion(texture, 1941, 40, 91, 12);
		bar.flip(false, true);

		// Create the Sound objects.
		dead = Gdx.audio.newSound(Gdx.files.internal("coco/dead.wav"));
		swim = Gdx.audio.newSound(Gdx.files.internal("coco/swim.wav"));
		checkpoint = Gdx.audio.newSound(Gdx.files.internal("coco/checkpoint.wav"));
		collectPearl = Gdx.audio.newSound(Gdx.files.internal("coco/collectPearl.wav"));
		eaten = Gdx.audio.newSound(Gdx.files.internal("coco/eaten.wav"));
		
		// Now the font
		whiteFont = new BitmapFont(Gdx.files.internal("coco/whitetext.fnt"));
		// The negative y scale turns the glyphs upside down to match the flipped regions;
		// whiteFont is drawn smaller than font and shadow, at 0.17 versus 0.25.
		whiteFont.getData().setScale(.17f, -.17f);

		font = new BitmapFont(Gdx.files.internal("coco/text.fnt"));
		font.getData().setScale(.25f, -.25f);

		shadow = new BitmapFont(Gdx.files.internal("coco/shadow.fnt"));
		shadow.getData().setScale(.25f, -.25f);
		
		// Finally, we will want to initialize the Preferences object.

		prefs = Gdx.app.getPreferences("Prefs");

		// Each default is written only when its key is missing, so stored values survive a reload.
		// These puts are not flushed here; they are saved at the next flush from any setter.
		if (!prefs.contains("highScoreCoco")) {
			prefs.putInteger("highScoreCoco", 0);

		}
		if (!prefs.contains("HasSignedIn")) {
			prefs.putInteger("HasSignedIn", 0);
		}
	}

	public static void setHighScore(int val) {

		// Reads the easy-mode flag when called, so the score goes to the key that matches the
		// current mode, the same key that getHighScore reads.
		if (prefs.getBoolean("CocoEasyModeOn")) {

			prefs.putInteger("highScoreCocoEasy", val);

		} else {

			prefs.putInteger("highScoreCoco", val);

		}
		prefs.flush();
	}

	public static int isGameRunningOnTV() {
		// Only read here; a missing key gives 0.
		return prefs.getInteger("isGameRunningOnTV");
	}

	public static int hasSignedIn() {
		return prefs.getInteger("HasSignedIn");
	}

	/**
	 * Has the same name as the getter and is told apart only by its int parameter; it flushes so
	 * the value is saved at once.
	 */
	public static void hasSignedIn(int val) {
		prefs.putInteger("HasSignedIn", val);
		prefs.flush();
	}

	public static int getHighScore() {

		// highScoreCocoEasy is never seeded in load, so in easy mode this returns 0 until the
		// first easy-mode high score is saved.
		if (prefs.getBoolean("CocoEasyModeOn")) { // returns this value if
			// it's true

			return prefs.getInteger("highScoreCocoEasy");
		}

		return prefs.getInteger("highScoreCoco");

	}

	public static boolean playMusic() {

		// A missing key reads as false, so music, like sound effects, stays off until it is first
		// toggled.
		return prefs.getBoolean("CocoMusicOn");

	}

	/**
	 * Each call flips the stored value and flushes, so two calls in a row restore the original
	 * setting.
	 */
	public static void setMusicOnOrOff() {

		if (prefs.getBoolean("CocoMusicOn")) {
			prefs.putBoolean("CocoMusicOn", false);
			prefs.flush();

		} else {

			prefs.putBoolean("CocoMusicOn", true);
			prefs.flush();

		}
	}

	public static boolean playSFX() {

		return prefs.getBoolean("CocoSFXOn");

	}

	public static void setSFXOnOrOff() {

		if (prefs.getBoolean("CocoSFXOn")) {
			prefs.putBoolean("CocoSFXOn", false);
			prefs.flush();

		} else {

			prefs.putBoolean("CocoSFXOn", true);
			prefs.flush();

		}
	}

	public static boolean easyModeOn() {

		return prefs.getBoolean("CocoEasyModeOn");

	}

	/**
	 * Switching this also changes which key getHighScore and setHighScore use, so each mode keeps
	 * its own best score.
	 */
	public static void setEasyModeOnOrOff() {

		if (prefs.getBoolean("CocoEasyModeOn")) {
			prefs.putBoolean("CocoEasyModeOn", false);
			prefs.flush();

		} else {

			prefs.putBoolean("CocoEasyModeOn", true);
			prefs.flush();

		}
	}

	// Dispose of the loaded assets.
	public static void dispose() {
		// We must dispose of the texture when we are finished.
		texture.dispose();
		// Texture regions and animations own no GPU memory of their own, so disposing the two
		// textures frees all of them; none may be drawn after this call.
		logoTexture.dispose();

		// Dispose the sounds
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
