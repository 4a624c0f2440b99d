/*
 * Loads every texture region, animation, sound, music track and font into static fields, and wraps
 * the libGDX preferences that hold scores and on/off flags. load() must run before any field is
 * read or any preference method is called, because the preferences handle is only assigned there.
 * All sprites are cut from one shared atlas and flipped vertically, and the fonts get a negative y
 * scale, so sprites and text share one flipped vertical axis. Each setter flushes its preference
 * at once. updateEnemyTexture randomly swaps which animation fills one of four enemy slots.
 */
package ellanix.kids.retroracer3lanes.Retro3Lanes_SSHelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {

    /**
     * texture is the shared atlas that nearly every region below points into; logoTexture is a
     * separate image with its own filtering.
     */
    public static Texture texture, logoTexture;
    public static TextureRegion logo, gameLogo, menuBackground, popUpBackground, instructionsImage1,
            instructionsImage2, startButtonUp, startButtonDown, pauseButtonUp, pauseButtonDown,
            resumeButtonUp, resumeButtonDown, retryButtonUp, retryButtonDown, quitButtonUp,
            quitButtonDown, rateButtonUp, rateButtonDown, achievementsButtonUp,
            achievementsButtonDown, leaderboardButtonUp, leaderboardButtonDown,
            instructionsButtonUp, instructionsButtonDown, controlsButtonUp, controlsButtonDown,
            closeButtonUp, closeButtonDown, bg, grass, easyButton, normalButton;


    /**
     * Frames of a looping animation; the Guppy2 set below covers the same atlas rectangles
     * mirrored horizontally.
     */
    public static TextureRegion Guppy1a, Guppy1b, Guppy1c, Guppy1d, Guppy1e, Guppy1f;
    public static Animation guppy1Animation;

    public static TextureRegion Guppy2a, Guppy2b, Guppy2c, Guppy2d, Guppy2e, Guppy2f;
    public static Animation guppy2Animation;

    public static TextureRegion Player1a, Player1b, Player1c, Player1Dead;
    /**
     * Wraps a single frame, so the key frame is the same at any state time.
     */
    public static Animation<TextureRegion> playerAnimation;

    public static TextureRegion Enemy1a, Enemy2a, Enemy3a, Enemy4a;
    /**
     * Each animation wraps exactly one of the four single-frame enemy regions.
     */
    public static Animation<TextureRegion> enemy1Animation, enemy2Animation, enemy4Animation, enemy5Animation;

    public static TextureRegion skullUp, skullDown, bar, ready, gameOver;

    /**
     * Separate Animation objects built from the same four regions as enemy1, enemy2, enemy4 and
     * enemy5.
     */
    public static Animation<TextureRegion> enemy7Animation,enemy8Animation,enemy10Animation, enemy11Animation;
    public static Animation pearlAnimation;

    public static Music music;
    public static Sound dead, eaten, collectPearl, steer, checkpoint;

    public static BitmapFont font, shadow, whiteFont;

    public static TextureRegion sfxButtonUp, sfxButtonDown, musicButtonUp, musicButtonDown, musicOrSFXonGreen,
            musicOrSFXoffRed;

    /**
     * Stays null until load() runs, so any preference accessor called earlier throws a
     * NullPointerException.
     */
    private static Preferences prefs;

    /**
     * Slots that updateEnemyTexture rewrites. load() first points each at its base animation of
     * the same number, as a shared reference and not a copy, so reassigning a slot never changes
     * the base field.
     */
    public static Animation<TextureRegion> enemy1AnimationTemp;
    public static Animation<TextureRegion> enemy4AnimationTemp;
    public static Animation<TextureRegion> enemy7AnimationTemp;
    public static Animation<TextureRegion> enemy10AnimationTemp;


    public static void load () {

        // Looping is set here once, so each later play() keeps repeating the track until it is
        // stopped.
        music = Gdx.audio.newMusic(Gdx.files.internal("retroracer/samplecomposer4.ogg"));
        music.setLooping(true);

        // Linear filtering smooths the logo when it is scaled. The region takes its top-left 512
        // by 114 pixels and, unlike the atlas regions, is not flipped.
        logoTexture = new Texture(Gdx.files.internal("retroracer/logo.png"));
        logoTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        logo = new TextureRegion(logoTexture, 0, 0, 512, 114);

        texture = new Texture(Gdx.files.internal("retroracer/texture.png"));
        // Nearest filtering keeps hard pixel edges when atlas sprites are scaled.
        texture.setFilter(Texture.TextureFilter.Nearest,Texture.TextureFilter.Nearest);

        gameLogo = new TextureRegion(texture, 1663, 256, 1135, 297);
        gameLogo.flip(false, true);

        // Menu buttons are 188 by 50 pixels each. Up states sit in the column at x 7 and down
        // states at x 199, and each new pair starts about 53 to 54 pixels lower than the one
        // before.
        easyButton = new TextureRegion(texture, 387, 414, 188, 50);
        normalButton = new TextureRegion(texture, 387, 467, 188, 50);
        easyButton.flip(false, true);
        normalButton.flip(false, true);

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

        // Audio toggle buttons are narrower, 81 pixels wide, with the down state 83 pixels to the
        // right of the up state.
        sfxButtonUp = new TextureRegion(texture, 387, 362, 81, 50);
        sfxButtonDown = new TextureRegion(texture, 470, 362, 81, 50);
        sfxButtonUp.flip(false, true);
        sfxButtonDown.flip(false, true);

        musicButtonUp = new TextureRegion(texture, 387, 308, 81, 50);
        musicButtonDown = new TextureRegion(texture, 470, 308, 81, 50);
        musicButtonUp.flip(false, true);
        musicButtonDown.flip(false, true);

        // Two adjacent 10 by 40 strips used as on and off indicators.
        musicOrSFXonGreen = new TextureRegion(texture, 492, 253, 10,40);
        musicOrSFXoffRed = new TextureRegion(texture, 502, 253, 10,40);
        musicOrSFXonGreen.flip(false, true);
        musicOrSFXoffRed.flip(false, true);

        // Square-ish 52 by 54 icon buttons, up and down states side by side.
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
        gameOver = new TextureRegion(texture, 734, 299, 230, 28);
        gameOver.flip(false, true);

        bg = new TextureRegion(texture, 0, 731, 751, 1000);
        bg.flip(false, true);
        grass = new TextureRegion(texture, 370, 733, 1122, 969);
        grass.flip(false, true);


        // Player sprite, 75 by 99 pixels, the same size as the four enemy sprites on the same
        // atlas row.
        Player1a = new TextureRegion(texture, 22, 1759, 75, 99);
        Player1a.flip(false, true);


        Player1Dead = new TextureRegion(texture, 559, 1776, 165, 80);
        Player1Dead.flip(false,true);

        // NORMAL play mode with one frame at 0.2 seconds means getKeyFrame returns Player1a for
        // every state time.
        playerAnimation = new Animation(0.2f, Player1a);
        playerAnimation.setPlayMode(Animation.PlayMode.NORMAL);

        Enemy1a = new TextureRegion(texture, 155, 1759, 75, 99);
        Enemy1a.flip(false, true);
        Enemy2a = new TextureRegion(texture, 266, 1759, 75, 99);
        Enemy2a.flip(false, true);
        Enemy3a = new TextureRegion(texture, 376, 1759, 75, 99);
        Enemy3a.flip(false, true);
        Enemy4a = new TextureRegion(texture, 489, 1759, 75, 99);
        Enemy4a.flip(false, true);

        enemy1Animation = new Animation(0.15f, Enemy1a);
        enemy1Animation.setPlayMode(Animation.PlayMode.NORMAL);
        enemy2Animation = new Animation(0.15f, Enemy2a);
        enemy2Animation.setPlayMode(Animation.PlayMode.NORMAL);
        enemy4Animation = new Animation(0.15f, Enemy3a);
        enemy4Animation.setPlayMode(Animation.PlayMode.NORMAL);
        enemy5Animation = new Animation(0.15f, Enemy4a);
        enemy5Animation.setPlayMode(Animation.PlayMode.NORMAL);

        // These reuse the same regions, so the frame data is shared, but each Animation is its own
        // object and can get its own play mode.
        enemy7Animation = new Animation(0.15f, Enemy1a);
        enemy7Animation.setPlayMode(Animation.PlayMode.NORMAL);
        enemy8Animation = new Animation(0.15f, Enemy2a);
        enemy8Animation.setPlayMode(Animation.PlayMode.NORMAL);
        enemy10Animation = new Animation(0.15f, Enemy3a);
        enemy10Animation.setPlayMode(Animation.PlayMode.NORMAL);
        enemy11Animation = new Animation(0.15f, Enemy4a);
        enemy11Animation.setPlayMode(Animation.PlayMode.NORMAL);


        // Slot numbering follows the field names: slots 1, 4, 7 and 10 start on the enemy1,
        // enemy4, enemy7 and enemy10 animations.
        enemy1AnimationTemp = enemy1Animation;
        enemy4AnimationTemp = enemy4Animation;
        enemy7AnimationTemp = enemy7Animation;
        enemy10AnimationTemp = enemy10Animation;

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
        // Five frames at 0.1 seconds each in LOOP mode give one full cycle every 0.5 seconds. For
        // example, state time 0.73 gives frame index 7 mod 5 = 2, which is Guppy1c.
        guppy1Animation = new Animation(0.1f, Guppy1a, Guppy1b, Guppy1c,
                Guppy1e, Guppy1f);
        guppy1Animation.setPlayMode(Animation.PlayMode.LOOP);

        // Same rectangles as Guppy1, but flip(true, true) also mirrors each frame horizontally, so
        // this animation faces the other way.
        Guppy2a = new TextureRegion(texture, 1022, 1775, 152, 100);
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
        guppy2Animation = new Animation(0.1f, Guppy2a, Guppy2b, Guppy2c,
                Guppy2e, Guppy2f);
        guppy2Animation.setPlayMode(Animation.PlayMode.LOOP);


        // skullDown starts as a copy of skullUp's region and is then flipped, so skullUp alone
        // keeps the atlas orientation.
        skullUp = new TextureRegion(texture, 1941, 0, 91, 56);
        skullDown = new TextureRegion(skullUp);
        skullDown.flip(false, true);
        // This 12-pixel strip lies inside the skull rectangle, at rows 40 to 51.
        bar = new TextureRegion(texture, 1941, 40, 91, 12);
        bar.flip(false, true);

        // Only these two sounds are created. The eaten, collectPearl and checkpoint fields stay
        // null.
        dead = Gdx.audio.newSound(Gdx.files.internal("retroracer/dead.wav"));
        steer = Gdx.audio.newSound(Gdx.files.internal("retroracer/Beep.wav"));


        // The negative y scale flips glyphs to match the flipped regions. whiteFont draws at 0.17,
        // smaller than the 0.25 used by font and shadow.
        whiteFont = new BitmapFont(Gdx.files.internal("retroracer/whitetext.fnt"));
        whiteFont.getData().setScale(.17f, -.17f);

        font = new BitmapFont(Gdx.files.internal("retroracer/text.fnt"));
        font.getData().setScale(.25f, -.25f);

        // shadow has the same scale as font, so the two can be drawn with a small offset to line
        // up.
        shadow = new BitmapFont(Gdx.files.internal("retroracer/shadow.fnt"));
        shadow.getData().setScale(.25f, -.25f);

        // Every accessor below reads and writes this one store.
        prefs = Gdx.app.getPreferences("Prefs");
        // Defaults are put but not flushed here. They reach storage on the next flush made by any
        // setter.
        if (!prefs.contains("highScoreRacer3Lanes")) {
            prefs.putInteger("highScoreRacer3Lanes", 0);
        }

        if (!prefs.contains("HasSignedIn")) {
            prefs.putInteger("HasSignedIn", 0);
        }


    }

    /**
     * Nothing in this class writes this key, so it reads 0 unless some other code has stored it.
     */
    public static int isGameRunningOnTV()
    {
        return prefs.getInteger("isGameRunningOnTV");
    }

    /**
     * Writes val with no comparison to the stored score, so the caller must decide whether it is a
     * new best. The key depends on the easy-mode flag: with easy mode on, val goes to
     * highScoreRacer3LanesEasy.
     */
    public static void setHighScore(int val) {

        if(prefs.getBoolean("Retro3EasyModeOn") == true)
        {
            prefs.putInteger("highScoreRacer3LanesEasy", val);
        }
        else
        {
            prefs.putInteger("highScoreRacer3Lanes", val);
        }

        prefs.flush();
    }

    /**
     * Overloaded with the setter below; this form only reads, returning 0 on a fresh install
     * because of the default written in load().
     */
    public static int hasSignedIn() {
        return prefs.getInteger("HasSignedIn");
    }

    public static void hasSignedIn(int val) {
        prefs.putInteger("HasSignedIn", val);
        prefs.flush();
    }

    /**
     * Uses the same key choice as setHighScore. Toggling easy mode between the two calls makes
     * them read and write different keys. The easy key has no default written, but getInteger
     * falls back to 0 when it is missing.
     */
    public static int getHighScore() {

        return prefs.getBoolean("Retro3EasyModeOn") ? prefs.getInteger("highScoreRacer3LanesEasy") : prefs.getInteger("highScoreRacer3Lanes");

    }

    /**
     * getBoolean returns false for a missing key, so music reads as off until setMusicOnOrOff has
     * run once.
     */
    public static boolean playMusic ()
    {
        return prefs.getBoolean("Retro3MusicOn") ? true : false;
    }

    /**
     * Flips the stored flag and flushes. On a fresh install the first call turns music on.
     */
    public static void setMusicOnOrOff() {

        if(prefs.getBoolean("Retro3MusicOn"))
        {
            prefs.putBoolean("Retro3MusicOn",  false);
            prefs.flush();
        }
        else
        {
            prefs.putBoolean("Retro3MusicOn",  true);
            prefs.flush();
        }
    }

    /**
     * Same missing-key rule as playMusic: sound effects read as off until first toggled.
     */
    public static boolean playSFX ()
    {
        return prefs.getBoolean("Retro3SFXOn") ? true : false;
    }

    /**
     * Toggles and flushes exactly like setMusicOnOrOff, using the SFX key.
     */
    public static void setSFXOnOrOff() {

        if(prefs.getBoolean("Retro3SFXOn"))
        {
            prefs.putBoolean("Retro3SFXOn", false);
            prefs.flush();
        }
        else
        {
            prefs.putBoolean("Retro3SFXOn", true);
            prefs.flush();
        }
    }

    /**
     * Also false when the key is missing, so normal mode is the starting state and the non-easy
     * high score key is used.
     */
    public static boolean easyModeOn ()
    {
        return prefs.getBoolean("Retro3EasyModeOn");
    }

    /**
     * Changing this flag also switches which high score key getHighScore and setHighScore use.
     */
    public static void setEasyModeOnOrOff() {

        if(prefs.getBoolean("Retro3EasyModeOn"))
        {
            prefs.putBoolean("Retro3EasyModeOn",  false);
            prefs.flush();
        }
        else
        {
            prefs.putBoolean("Retro3EasyModeOn",  true);
            prefs.flush();
        }
    }

    /**
     * Releases the atlas, the logo, the sounds, the music and the three fonts. The static fields
     * keep pointing at these disposed objects.
     */
    public static void dispose() {

        // Works only after load(), since every field here is null before it. A later load()
        // creates fresh objects for all of them.
        texture.dispose();
        logoTexture.dispose();

        dead.dispose();
        steer.dispose();
        music.dispose();
        font.dispose();
        shadow.dispose();
        whiteFont.dispose();

    }

    /**
     * Picks one of five animations at random for the slot named by carToChange. Only 1, 4, 7 and
     * 10 are acted on; any other value still draws a random number but changes nothing.
     */
    public static void updateEnemyTexture(int carToChange) {

        int randomNum;

        // Math.random() lies in [0, 1), times 5 gives [0, 5), the cast truncates to 0 through 4,
        // and adding 1 gives 1 through 5 with equal odds. For example, 0.73 becomes 3.65, then 3,
        // then 4.
        randomNum = (int) (Math.random() * 5) + 1;

        // Update enemy 1
        if(carToChange == 1) {

            // The pool includes playerAnimation, so an enemy slot can take on the player's sprite.
            // It also includes the slot's own starting animation, so a call may leave the slot
            // looking the same.
            if (randomNum == 1) {
                enemy1AnimationTemp = playerAnimation;
            }
            if (randomNum == 2) {
                enemy1AnimationTemp = enemy1Animation;
            }
            if (randomNum == 3) {
                enemy1AnimationTemp = enemy4Animation;
            }
            if (randomNum == 4) {
                enemy1AnimationTemp = enemy7Animation;
            }
            if (randomNum == 5) {
                enemy1AnimationTemp = enemy10Animation;
            }
        }

        // Update enemy 4
        if(carToChange == 4) {

            // Same five-way choice as slot 1, applied to slot 4. For example, randomNum 4 assigns
            // enemy7Animation.
            if (randomNum == 1) {
                enemy4AnimationTemp = playerAnimation;
            }
            if (randomNum == 2) {
                enemy4AnimationTemp = enemy1Animation;
            }
            if (randomNum == 3) {
                enemy4AnimationTemp = enemy4Animation;
            }
            if (randomNum == 4) {
                enemy4AnimationTemp = enemy7Animation;
            }
            if (randomNum == 5) {
                enemy4AnimationTemp = enemy10Animation;
            }
        }

        // Update enemy 7
        if(carToChange == 7) {

            // Same pool again. Slot 7 can end up sharing one Animation object with another slot,
            // since both just reference it.
            if (randomNum == 1) {
                enemy7AnimationTemp = playerAnimation;
            }
            if (randomNum == 2) {
                enemy7AnimationTemp = enemy1Animation;
            }
            if (randomNum == 3) {
                enemy7AnimationTemp = enemy4Animation;
            }
            if (randomNum == 4) {
                enemy7AnimationTemp = enemy7Animation;
            }
            if (randomNum == 5) {
                enemy7AnimationTemp = enemy10Animation;
            }
        }

        // Update enemy 10
        if(carToChange == 10) {

            // Same choice for slot 10. Because only the matching block runs for a given
            // carToChange, each call changes at most one slot.
            if (randomNum == 1) {
                enemy10AnimationTemp = playerAnimation;
            }
            if (randomNum == 2) {
                enemy10AnimationTemp = enemy1Animation;
            }
            if (randomNum == 3) {
                enemy10AnimationTemp = enemy4Animation;
            }
            if (randomNum == 4) {
                enemy10AnimationTemp = enemy7Animation;
            }
            if (randomNum == 5) {
                enemy10AnimationTemp = enemy10Animation;
            }
        }
    }
}
