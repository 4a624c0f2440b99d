/*
 * Loads the game's music, sounds, fonts and sprite regions into shared static fields, and keeps
 * player settings and high scores in a libGDX Preferences store. load() must run once before any
 * other method, because it creates every asset and opens the preferences object that the getters
 * and toggles read. Most sprites are cut from one large atlas texture and flipped vertically,
 * matching the negative y scale given to the fonts. The enemy slots hold the animation each enemy
 * car currently shows, and updateEnemyTexture swaps them at random among the base car animations.
 * dispose() releases the textures, sounds, music and fonts that load() created.
 */
package ellanix.kids.retroracer2lanes.Retro2Lanes_SSHelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {

    /**
     * The logo has its own texture so it can use a smoother filter than the atlas that every other
     * region below is cut from.
     */
    public static Texture logoTexture, texture;
    /**
     * Each region is only a rectangle inside one of the two textures, so none of them can be drawn
     * once its texture is disposed.
     */
    public static TextureRegion logo, bg, grass, gameOver, gameLogo, ready, skullUp, skullDown, bar,
            Player1a, Player1Dead, Enemy1a, Enemy2a, Enemy3a, Enemy4a,
            Guppy1a, Guppy1b, Guppy1c, Guppy1d, Guppy1e, Guppy1f, Guppy2a, Guppy2b, Guppy2c, Guppy2d, Guppy2e, Guppy2f,
            easyButton, normalButton,
            startButtonUp, startButtonDown, pauseButtonUp, pauseButtonDown, closeButtonUp, closeButtonDown,
            instructionsButtonUp, instructionsButtonDown, resumeButtonUp, resumeButtonDown,
            rateButtonUp, rateButtonDown, achievementsButtonUp, achievementsButtonDown,
            leaderboardButtonUp, leaderboardButtonDown, retryButtonUp, retryButtonDown,
            quitButtonUp, quitButtonDown, musicButtonUp, musicButtonDown, sfxButtonUp, sfxButtonDown,
            musicOrSFXonGreen, musicOrSFXoffRed, controlsButtonUp, controlsButtonDown,
            menuBackground, popUpBackground, instructionsImage1, instructionsImage2;
    public static BitmapFont font, shadow, whiteFont;
    public static Sound dead, steer, eaten, collectPearl, checkpoint;
    public static Music music;
    /**
     * The four Temp fields are the animations currently shown for enemy cars 1, 4, 7 and 10; the
     * other enemy fields are the fixed choices they are picked from.
     */
    public static Animation<TextureRegion> guppy1Animation, guppy2Animation, playerAnimation, pearlAnimation,
            enemy1Animation, enemy4Animation, enemy7Animation, enemy10Animation, enemy11Animation,
            enemy1AnimationTemp, enemy4AnimationTemp, enemy7AnimationTemp, enemy10AnimationTemp,
            enemy2Animation, enemy5Animation, enemy8Animation;
    /**
     * Set in load(); every settings and score method dereferences it, so calling any of them
     * before load() throws a NullPointerException.
     */
    private static Preferences prefs;

    /**
     * Steps depend on order: the atlas texture must exist before any region is cut from it, and
     * the enemy animations must exist before the Temp slots copy them.
     */
    public static void load() {
        music = Gdx.audio.newMusic(Gdx.files.internal("retroracer/against-the-tide.ogg"));
        // Looping makes the track restart by itself after it ends instead of stopping.
        music.setLooping(true);

        logoTexture = new Texture(Gdx.files.internal("retroracer/logo.png"));
        // Linear filtering blends neighbouring texels, so the logo scales smoothly, unlike the
        // atlas below.
        logoTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // Takes a 512 by 114 rectangle starting at the top-left corner of the logo image.
        logo = new TextureRegion(logoTexture, 0, 0, 512, 114);

        texture = new Texture(Gdx.files.internal("retroracer/texture.png"));
        // Nearest filtering keeps hard pixel edges when atlas regions are scaled.
        texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

        gameLogo = new TextureRegion(texture, 1663, 256, 1135, 297);
        // Flipping on y only turns the region upside down in texture space, the same treatment
        // given to almost every atlas region below.
        gameLogo.flip(false, true);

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

        // The sfx and music buttons are 81 pixels wide, narrower than the 188-pixel menu buttons,
        // and their up and down states sit side by side in the atlas.
        sfxButtonUp = new TextureRegion(texture, 387, 362, 81, 50);
        sfxButtonDown = new TextureRegion(texture, 470, 362, 81, 50);
        sfxButtonUp.flip(false, true);
        sfxButtonDown.flip(false, true);

        musicButtonUp = new TextureRegion(texture, 387, 308, 81, 50);
        musicButtonDown = new TextureRegion(texture, 470, 308, 81, 50);
        musicButtonUp.flip(false, true);
        musicButtonDown.flip(false, true);

        // The two indicator strips are 10 by 40 pixels and sit next to each other, green at x 492
        // and red at x 502.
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

        gameOver = new TextureRegion(texture, 734, 299, 230, 28);
        gameOver.flip(false, true);

        bg = new TextureRegion(texture, 0, 731, 751, 1000);
        bg.flip(false, true);

        grass = new TextureRegion(texture, 370, 733, 1122, 969);
        grass.flip(false, true);

        Player1a = new TextureRegion(texture, 22, 1759, 75, 99);
        Player1a.flip(false, true);

        Player1Dead = new TextureRegion(texture, 559, 1776, 165, 80);
        Player1Dead.flip(false, true);

        // A one-frame animation returns Player1a for any state time, so the 0.2 second frame
        // duration and NORMAL play mode have no visible effect.
        TextureRegion[] player = { Player1a};
        playerAnimation = new Animation(0.2f, player);
        playerAnimation.setPlayMode(PlayMode.NORMAL);

        Enemy1a = new TextureRegion(texture, 155, 1759, 75, 99);
        Enemy1a.flip(false, true);
        
        Enemy2a = new TextureRegion(texture, 266, 1759, 75, 99);
        Enemy2a.flip(false, true);
        
        Enemy3a = new TextureRegion(texture, 376, 1759, 75, 99);
        Enemy3a.flip(false, true);

        Enemy4a = new TextureRegion(texture, 489, 1759, 75, 99);
        Enemy4a.flip(false, true);

        // Enemy arrays and animations are named 1, 4, 7 and 10 while holding Enemy1a to Enemy4a;
        // those numbers match the carToChange values that updateEnemyTexture accepts.
        TextureRegion[] enemy1 = { Enemy1a };
        enemy1Animation = new Animation(0.15f, enemy1);
        enemy1Animation.setPlayMode(PlayMode.NORMAL);

        TextureRegion[] enemy4 = { Enemy2a };
        enemy4Animation = new Animation(0.15f, enemy4);
        enemy4Animation.setPlayMode(PlayMode.NORMAL);

        TextureRegion[] enemy7 = { Enemy3a };
        enemy7Animation = new Animation(0.15f, enemy7);
        enemy7Animation.setPlayMode(PlayMode.NORMAL);

        TextureRegion[] enemy10 = { Enemy4a };
        enemy10Animation = new Animation(0.15f, enemy10);
        enemy10Animation.setPlayMode(PlayMode.NORMAL);
        
        // Each slot starts as the same object as its own base animation; later swaps only reassign
        // these references and never alter the base animations.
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

        // Five frames at 0.1 seconds give a 0.5 second loop; at a state time of 0.73, LOOP picks
        // frame index 7 mod 5 = 2, which is Guppy1c.
        TextureRegion[] guppy1 = { Guppy1a, Guppy1b, Guppy1c, Guppy1e, Guppy1f };
        guppy1Animation = new Animation(0.1f, guppy1);
        guppy1Animation.setPlayMode(PlayMode.LOOP);

        // These regions reuse the Guppy1 rectangles but flip on both axes, so the second fish is
        // also mirrored left to right.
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

        TextureRegion[] guppy2 = { Guppy2a, Guppy2b, Guppy2c, Guppy2e, Guppy2f };
        guppy2Animation = new Animation(0.1f, guppy2);
        guppy2Animation.setPlayMode(PlayMode.LOOP);

        skullUp = new TextureRegion(texture, 1941, 0, 91, 56);
        // The copy constructor makes a separate region over the same rectangle, so flipping
        // skullDown leaves skullUp unchanged.
        skullDown = new TextureRegion(skullUp);
        skullDown.flip(false, true);

        bar = new TextureRegion(texture, 1941, 40, 91, 12);
        bar.flip(false, true);

        dead = Gdx.audio.newSound(Gdx.files.internal("retroracer/dead.wav"));
        steer = Gdx.audio.newSound(Gdx.files.internal("retroracer/Beep.wav"));

        whiteFont = new BitmapFont(Gdx.files.internal("retroracer/whitetext.fnt"));
        // The negative y scale turns glyphs upside down to match the flipped regions; 0.17 makes
        // this font smaller than the 0.25 fonts below.
        whiteFont.getData().setScale(.17f, -.17f);

        font = new BitmapFont(Gdx.files.internal("retroracer/text.fnt"));
        font.getData().setScale(.25f, -.25f);

        shadow = new BitmapFont(Gdx.files.internal("retroracer/shadow.fnt"));
        shadow.getData().setScale(.25f, -.25f);

        // Create (or retrieve existing) preferences file
        prefs = Gdx.app.getPreferences("Prefs");
        
        // The default is written only when the key is absent, so a stored high score survives
        // reloads; it stays in memory until a later flush writes it out.
        if (!prefs.contains("highScoreRacer2Lanes")){
            prefs.putInteger("highScoreRacer2Lanes", 0);
        }
        
        if (!prefs.contains("HasSignedIn")){
            prefs.putInteger("HasSignedIn", 0);
        }

    }

    /**
     * Reads a key that nothing in this class writes; libGDX returns 0 when the key is absent.
     */
    public static int isGameRunningOnTV(){
        return prefs.getInteger("isGameRunningOnTV");
    }
    
    /**
     * The same easy-mode flag that getHighScore reads picks the key here, so easy and normal runs
     * keep separate high scores.
     */
    public static void setHighScore(int val) {
        if (prefs.getBoolean("Retro2EasyModeOn")){
            prefs.putInteger("highScoreRacer2LanesEasy", val);
        } else {
            prefs.putInteger("highScoreRacer2Lanes", val);
        }
        
        // flush() writes the change to persistent storage at once instead of leaving it only in
        // memory.
        prefs.flush();
    }
    
    public static int hasSignedIn(){
        return prefs.getInteger("HasSignedIn");
    }
    
    /**
     * The same name as the getter, overloaded with a parameter, writes the HasSignedIn key and
     * flushes it.
     */
    public static void hasSignedIn(int val){
        prefs.putInteger("HasSignedIn", val);
        prefs.flush();
    }

    /**
     * When the easy key was never written, getInteger returns 0, so the first easy run compares
     * against 0.
     */
    public static int getHighScore() {
        if (prefs.getBoolean("Retro2EasyModeOn")){
            return prefs.getInteger("highScoreRacer2LanesEasy");
        } else {
            return prefs.getInteger("highScoreRacer2Lanes");
        }
    }

    /**
     * A missing key reads as false, so music is off until setMusicOnOrOff has been called an odd
     * number of times.
     */
    public static boolean playMusic() {
        return prefs.getBoolean("Retro2MusicOn");
    }

    /**
     * Flips the stored flag; on a fresh install the read is false, so the first call stores true.
     */
    public static void setMusicOnOrOff() {
        if (prefs.getBoolean("Retro2MusicOn")){
            prefs.putBoolean("Retro2MusicOn", false);
            prefs.flush();
        } else {
            prefs.putBoolean("Retro2MusicOn", true);
            prefs.flush();
        }
    }

    /**
     * A missing key reads as false here as well, so sound effects start off on a fresh install.
     */
    public static boolean playSFX() {
        return prefs.getBoolean("Retro2SFXOn");
    }

    /**
     * Same toggle pattern as the music setting, each branch flushing its write at once.
     */
    public static void setSFXOnOrOff() {
        if (prefs.getBoolean("Retro2SFXOn")){
            prefs.putBoolean("Retro2SFXOn", false);
            prefs.flush();
        } else {
            prefs.putBoolean("Retro2SFXOn", true);
            prefs.flush();
        }
    }
    
    public static boolean easyModeOn() {
        return prefs.getBoolean("Retro2EasyModeOn");
    }

    /**
     * Toggling changes which high-score key getHighScore and setHighScore use from the next call
     * on.
     */
    public static void setEasyModeOnOrOff() {
        if (prefs.getBoolean("Retro2EasyModeOn")){
            prefs.putBoolean("Retro2EasyModeOn", false);
            prefs.flush();
        } else {
            prefs.putBoolean("Retro2EasyModeOn", true);
            prefs.flush();
        }
    }

    /**
     * Regions and animations hold no resources of their own, so they are not disposed here; all of
     * them become unusable once the two textures are gone.
     */
    public static void dispose() {

        texture.dispose();
        logoTexture.dispose();
        dead.dispose();
        steer.dispose();
        music.dispose();
        font.dispose();
        shadow.dispose();
        whiteFont.dispose();

    }
    
    // Picks a random look (1-5) for the given enemy car
    public static void updateEnemyTexture(int carToChange)
    {
        // Math.random() lies in [0, 1), so times 5 and truncated gives 0 to 4, plus 1 gives 1 to
        // 5; for example 0.73 gives 3.65, then 3, then 4.
        int randomNum = (int) (Math.random() * 5) + 1;
        
        // Only 1, 4, 7 and 10 select a slot; any other value leaves every slot unchanged, though a
        // number is still drawn.
        if (carToChange == 1){
        if (randomNum == 1){
            // Choice 1 lets an enemy car reuse the player's sprite.
            enemy1AnimationTemp = playerAnimation;
        }
        if (randomNum == 2){
            enemy1AnimationTemp = enemy1Animation;
        }
        if (randomNum == 3){
            enemy1AnimationTemp = enemy4Animation;
        }
        if (randomNum == 4){
            // With the draw of 4 from the example above, car 1 shows the Enemy3a look.
            enemy1AnimationTemp = enemy7Animation;
        }
        if (randomNum == 5){
            enemy1AnimationTemp = enemy10Animation;
        }
        }
        
        // Every block maps the same numbers to the same five animations, so each slot has an equal
        // one-in-five chance of each look, repeats included.
        if (carToChange == 4){
        if (randomNum == 1){
            enemy4AnimationTemp = playerAnimation;
        }
        if (randomNum == 2){
            enemy4AnimationTemp = enemy1Animation;
        }
        if (randomNum == 3){
            enemy4AnimationTemp = enemy4Animation;
        }
        if (randomNum == 4){
            enemy4AnimationTemp = enemy7Animation;
        }
        if (randomNum == 5){
            enemy4AnimationTemp = enemy10Animation;
        }
        }
        
        if (carToChange == 7){
        if (randomNum == 1){
            enemy7AnimationTemp = playerAnimation;
        }
        if (randomNum == 2){
            enemy7AnimationTemp = enemy1Animation;
        }
        if (randomNum == 3){
            enemy7AnimationTemp = enemy4Animation;
        }
        if (randomNum == 4){
            enemy7AnimationTemp = enemy7Animation;
        }
        if (randomNum == 5){
            enemy7AnimationTemp = enemy10Animation;
        }
        }
        
        if (carToChange == 10){
        if (randomNum == 1){
            enemy10AnimationTemp = playerAnimation;
        }
        if (randomNum == 2){
            enemy10AnimationTemp = enemy1Animation;
        }
        if (randomNum == 3){
            enemy10AnimationTemp = enemy4Animation;
        }
        if (randomNum == 4){
            enemy10AnimationTemp = enemy7Animation;
        }
        if (randomNum == 5){
            // A draw of 5 resets car 10 to its own starting animation, the one its slot held after
            // load().
            enemy10AnimationTemp = enemy10Animation;
        }
        }
    }

}
