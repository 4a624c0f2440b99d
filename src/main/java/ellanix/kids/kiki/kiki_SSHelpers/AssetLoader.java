/*
 * Loads the game's graphics, animations, sounds, music and fonts into static fields, and reads and
 * writes saved settings. load() must run once before anything reads these fields or calls the
 * preference methods, because until then every field, including the preferences handle, is null.
 * load() opens the music, cuts regions out of two textures, builds animations from those regions,
 * opens the sounds and fonts, and seeds two preference keys. The preference methods then read or
 * toggle keys in the "Prefs" store, and the setters flush after each write. dispose() releases the
 * textures, sounds, music and fonts that load() created.
 */
package ellanix.kids.kiki.kiki_SSHelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Every member is static, so the whole process shares one set of assets and one preferences
 * handle.
 */
public class AssetLoader {
    /**
     * These are the only two Texture objects. Every region below points into one of them, so
     * disposing either one leaves its regions and animations drawing from a freed texture.
     */
    public static Texture texture,logoTexture;
     
    /**
     * Each region is a rectangle of u/v coordinates into a texture and owns no GPU memory of its
     * own, which is why dispose() never touches these fields.
     */
    public static TextureRegion logo, branch, ready, instructionsImage1, instructionsImage2,
            gameOver, bg, stump, pauseButtonUp, pauseButtonDown, closeButtonUp,
            startButtonUp, startButtonDown, rateButtonUp, rateButtonDown,
            popUpBackground, popUpBackground2, musicButtonUp, musicButtonDown,
            sfxButtonUp, sfxButtonDown, leaderboardButtonUp, leaderboardButtonDown,
            skullUp, skullDown, bar, retryButtonUp, retryButtonDown,
            achievementsButtonUp, achievementsButtonDown, closeButtonDown,
            instructionsButtonUp, instructionsButtonDown, controlsButtonUp, controlsButtonDown,
            musicOrSFXonGreen , musicOrSFXoffRed,
            gameLogo, grass, menuBackground,
            Player1Dead, 
            PlayerRunningLeft1, PlayerRunningLeft2, PlayerRunningLeft3, 
            PlayerSittingLeft2, PlayerSittingLeft3, PlayerSittingLeft6, PlayerSittingLeft7,
            PlayerRunningLeft1Sp1, PlayerRunningLeft2Sp1, PlayerRunningLeft3Sp1, 
            PlayerSittingLeft2Sp1, PlayerSittingLeft3Sp1, PlayerSittingLeft6Sp1, PlayerSittingLeft7Sp1,
            PlayerRunningLeft1Sp2, PlayerRunningLeft2Sp2, PlayerRunningLeft3Sp2, 
            PlayerSittingLeft2Sp2, PlayerSittingLeft3Sp2, PlayerSittingLeft6Sp2, PlayerSittingLeft7Sp2,
            PlayerRunningRight1, PlayerRunningRight2, PlayerRunningRight3, 
            PlayerSittingRight2, PlayerSittingRight3, PlayerSittingRight6, PlayerSittingRight7,
            PlayerRunningRight1Sp1, PlayerRunningRight2Sp1, PlayerRunningRight3Sp1, 
            PlayerSittingRight2Sp1, PlayerSittingRight3Sp1, PlayerSittingRight6Sp1, PlayerSittingRight7Sp1,
            PlayerRunningRight1Sp2, PlayerRunningRight2Sp2, PlayerRunningRight3Sp2, 
            PlayerSittingRight2Sp2, PlayerSittingRight3Sp2, PlayerSittingRight6Sp2, PlayerSittingRight7Sp2,
            Collect1a,Collect2a, Collect3a, Collect4a, Collect5a, Collect6a, Collect7a, Collect8a, Collect9a, Collect10a,
            Special1a, Special2a, Spider1a, healthBarBG,healthBlock,
            Guppy1a, Guppy1b, Guppy1c, Guppy1d, Guppy1e, Guppy1f,
            Guppy2a, Guppy2b, Guppy2c, Guppy2d, Guppy2e, Guppy2f;
    
    /**
     * font and shadow are scaled alike and whiteFont slightly smaller. All three get a negative y
     * scale in load().
     */
    public static BitmapFont font, shadow, whiteFont;
    /**
     * Each animation is built from regions cut in load(), with a fixed duration per frame. Callers
     * pick the current frame with getKeyFrame(stateTime) according to the play mode set here.
     */
    public static Animation<TextureRegion> enemy4Animation,
            Collect1Animation, Collect2Animation, Collect3Animation, playerAnimationSitting, playerAnimationRunning, Collect5Animation, 
            playerAnimationSittingSp1, playerAnimationRunningSp1, playerAnimationSittingSp2, playerAnimationRunningSp2,
            Collect6Animation, Collect7Animation, Collect8Animation, Collect9Animation, Collect10Animation, Special1Animation,
            Special2Animation,guppy1Animation, guppy2Animation, Spider1Animation,
            pearlAnimation;
    public static Music music;
    public static Sound eaten, eatMushroom, eatBadMushroom, branchHit, branchSnap, eatNut, newHighScore;
    /**
     * Assigned only in load(). Every getter and setter below dereferences it, so calling any of
     * them before load() throws NullPointerException.
     */
    private static Preferences prefs;
    /**
     * The difficulty buttons are cut in load() from the same sheet as the other buttons.
     */
    public static TextureRegion easyButton;
    public static TextureRegion normalButton;
    public static TextureRegion quitButtonUp;
    public static TextureRegion quitButtonDown;
    public static TextureRegion resumeButtonUp;
    public static TextureRegion resumeButtonDown;

    /**
     * Must run after libGDX has started and on the rendering thread, since creating a Texture
     * needs the GL context. Calling it twice creates new textures, sounds and fonts and overwrites
     * the references to the old ones.
     */
    public static void load() {
        // Music streams from its file rather than decoding it all into memory. With looping on, it
        // restarts from the beginning each time it reaches the end.
        music = Gdx.audio.newMusic(Gdx.files.internal("kiki/music.wav"));
        music.setLooping(true);
        
        // The logo sits in its own texture with linear filtering, which smooths it when scaled.
        // Its 512x114 region, unlike most regions here, is not flipped.
        logoTexture = new Texture(Gdx.files.internal("kiki/logo.png"));
        logoTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        logo = new TextureRegion(logoTexture,0, 0, 512, 114);
        
        // Nearest filtering keeps the sprite sheet's pixels hard-edged when scaled, instead of
        // blending neighbouring texels.
        texture = new Texture(Gdx.files.internal("kiki/texture.png"));
        texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        
        // Nearly every region in this method is flipped vertically, and the fonts below get a
        // negative y scale as well, so sprites and text share one vertical orientation when drawn.
        gameLogo = new TextureRegion(texture, 3150, 733, 605, 282);
        gameLogo.flip(false, true);

        // The difficulty buttons use the third column, x=387, on the same rows (414 and 467) as
        // the instructions and controls buttons.
        easyButton = new TextureRegion(texture, 387, 414, 188, 50);
        normalButton = new TextureRegion(texture, 387, 467, 188, 50);
        easyButton.flip(false, true);
        normalButton.flip(false, true);
        
        // The large buttons follow one grid: Up at x=7 and Down at x=199, each 188x50, with rows
        // about 54 pixels apart. For example, start, rate and achievements sit at y=199, 253 and
        // 307.
        startButtonUp = new TextureRegion(texture, 7, 199, 188, 50);
        startButtonDown = new TextureRegion(texture, 199,  199, 188, 50);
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
        
        // The sound-toggle buttons are narrower, 81 pixels wide. Up sits at x=387 and Down at
        // x=470, on rows 362 for sfx and 308 for music.
        sfxButtonUp = new TextureRegion(texture, 387, 362, 81, 50);
        sfxButtonDown = new TextureRegion(texture, 470, 362, 81, 50);
        sfxButtonUp.flip(false, true);
        sfxButtonDown.flip(false, true);
        
        musicButtonUp = new TextureRegion(texture, 387, 308, 81, 50);
        musicButtonDown = new TextureRegion(texture, 470, 308, 81, 50);
        musicButtonUp.flip(false, true);
        musicButtonDown.flip(false, true);
        
        // Two adjacent 10x40 strips, at x=492 and x=502, serve as the on and off indicators shared
        // by the music and sfx toggles.
        musicOrSFXonGreen = new TextureRegion(texture, 492, 253, 10, 40);
        musicOrSFXoffRed = new TextureRegion(texture, 502, 253, 10, 40);
        musicOrSFXonGreen.flip(false, true);
        musicOrSFXoffRed.flip(false, true);
        
        // The pause and close buttons are 52x54 squares placed beside each other in the third
        // column.
        pauseButtonUp = new TextureRegion(texture, 386, 199, 52, 54);
        pauseButtonDown = new TextureRegion(texture, 440, 199, 52, 54);
        pauseButtonUp.flip(false, true);
        pauseButtonDown.flip(false, true);
        
        closeButtonUp = new TextureRegion(texture, 388, 253, 52, 54);
        closeButtonDown = new TextureRegion(texture, 441, 253, 52, 54);
        closeButtonUp.flip(false, true);
        closeButtonDown.flip(false, true);
        
        // The large backgrounds and panels come from the right-hand part of the sheet. Both pop-up
        // backgrounds are 473x313 and differ only in x position.
        menuBackground = new TextureRegion(texture, 3714, 0, 378, 622);
        menuBackground.flip(false, true);

        popUpBackground = new TextureRegion(texture, 1184, 255, 473, 313);
        popUpBackground.flip(false, true);
        
        popUpBackground2 = new TextureRegion(texture, 1670, 255, 473, 313);
        popUpBackground2.flip(false, true);

        instructionsImage1 = new TextureRegion(texture, 2827, 244, 377, 294);
        instructionsImage1.flip(false, true);
        
        instructionsImage2 = new TextureRegion(texture, 3207, 244, 377, 294);
        instructionsImage2.flip(false, true);
        
        ready = new TextureRegion(texture, 734, 263, 158, 28);
        ready.flip(false, true);

        gameOver = new TextureRegion(texture, 734, 299, 230, 28);
        gameOver.flip(false, true);

        // The backdrop is the largest region, 1500x1000, starting at y=731.
        bg = new TextureRegion(texture, 0, 731, 1500, 1000);
        bg.flip(false, true);

        stump = new TextureRegion(texture, 2294, 18, 455, 1000);
        stump.flip(false, true);
        
        branch = new TextureRegion(texture, 2291, 1177, 716, 66);
        branch.flip(false, true);

        // The health bar background is 148x32, and one 32x32 block from the sheet's top-left
        // corner is used for each unit of health drawn over it.
        healthBarBG = new TextureRegion(texture, 0, 33, 148, 32);
        healthBarBG.flip(false, true);

        healthBlock = new TextureRegion(texture, 0, 0, 32, 32);
        healthBlock.flip(false, true);
        
        grass = new TextureRegion(texture, 771, 733, 316, 969);
        grass.flip(false, true);

        Player1Dead = new TextureRegion(texture, 559, 1776, 165, 80);
        Player1Dead.flip(false, true);
        
        
        // The negative height makes the region span the 76 rows above y=2037 with its v
        // coordinates reversed, so it is already flipped vertically like the regions that call
        // flip(false, true). flip(false, false) changes nothing.
        PlayerRunningLeft1 = new TextureRegion(texture, 11, 2037, 175, -76);
        PlayerRunningLeft1.flip(false, false);
        
        PlayerRunningLeft2 = new TextureRegion(texture, 211, 2037, 175, -76);
        PlayerRunningLeft2.flip(false, false);
        
        PlayerRunningLeft3 = new TextureRegion(texture, 417, 2037, 175, -76);
        PlayerRunningLeft3.flip(false, false);
        
        // Three frames at 0.2 seconds each in LOOP mode give a 0.6-second cycle. For example, a
        // state time of 0.9 gives frame index (int)(0.9/0.2) = 4, and 4 % 3 = 1, so
        // PlayerRunningLeft2 is shown.
        TextureRegion[] LeftPlayerRunningFrames = new TextureRegion[3];
        LeftPlayerRunningFrames[0] = PlayerRunningLeft1;
        LeftPlayerRunningFrames[1] = PlayerRunningLeft2;
        LeftPlayerRunningFrames[2] = PlayerRunningLeft3;
        playerAnimationRunning = new Animation(0.2f, LeftPlayerRunningFrames);
        playerAnimationRunning.setPlayMode(Animation.PlayMode.LOOP);
        
        
        // The sitting frames are 137 wide with a height of -79, so they run upward from y=1930 and
        // arrive pre-flipped in the same way as the running frames.
        PlayerSittingLeft2 = new TextureRegion(texture, 177, 1930, 137, -79);
        PlayerSittingLeft2.flip(false, false);
        
        PlayerSittingLeft3 = new TextureRegion(texture, 329, 1930, 137, -79);
        PlayerSittingLeft3.flip(false, false);
        
        PlayerSittingLeft6 = new TextureRegion(texture, 795, 1930, 137, -79);
        PlayerSittingLeft6.flip(false, false);
        
        PlayerSittingLeft7 = new TextureRegion(texture, 949, 1930, 137, -79);
        PlayerSittingLeft7.flip(false, false);
        
        TextureRegion[] LeftPlayerSittingFrames = new TextureRegion[4];
        LeftPlayerSittingFrames[0] = PlayerSittingLeft2;
        LeftPlayerSittingFrames[1] = PlayerSittingLeft3;
        LeftPlayerSittingFrames[2] = PlayerSittingLeft6;
        LeftPlayerSittingFrames[3] = PlayerSittingLeft7;
        // LOOP_PINGPONG plays the frames in the order 0,1,2,3,2,1, a cycle of 6 frames or 1.8
        // seconds. For example, a state time of 1.3 gives index 4, and 4 % 6 = 4, which maps back
        // to 4-2-(4-4) = 2, so PlayerSittingLeft6 is shown.
        playerAnimationSitting = new Animation(0.3f, LeftPlayerSittingFrames);
        playerAnimationSitting.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        
        
        // The Sp1 running frames repeat the base layout, shifted about 1149 pixels to the right on
        // the same row.
        PlayerRunningLeft1Sp1 = new TextureRegion(texture, 1160, 2037, 175, -76);
        PlayerRunningLeft1Sp1.flip(false, false);
        
        PlayerRunningLeft2Sp1 = new TextureRegion(texture, 1360, 2037, 175, -76);
        PlayerRunningLeft2Sp1.flip(false, false);
        
        PlayerRunningLeft3Sp1 = new TextureRegion(texture, 1566, 2037, 175, -76);
        PlayerRunningLeft3Sp1.flip(false, false);
        
        TextureRegion[] LeftPlayerRunningFramesSp1 = new TextureRegion[3];
        LeftPlayerRunningFramesSp1[0] = PlayerRunningLeft1Sp1;
        LeftPlayerRunningFramesSp1[1] = PlayerRunningLeft2Sp1;
        LeftPlayerRunningFramesSp1[2] = PlayerRunningLeft3Sp1;
        // Uses the same timing and play mode as the base running animation, so swapping to this
        // variant keeps the running rhythm unchanged.
        playerAnimationRunningSp1 = new Animation(0.2f, LeftPlayerRunningFramesSp1);
        playerAnimationRunningSp1.setPlayMode(Animation.PlayMode.LOOP);
        
        
        // The Sp1 sitting frames sit about 1148 to 1149 pixels right of the base sitting frames,
        // with the same size and the same negative height.
        PlayerSittingLeft2Sp1 = new TextureRegion(texture, 1325, 1930, 137, -79);
        PlayerSittingLeft2Sp1.flip(false, false);
        
        PlayerSittingLeft3Sp1 = new TextureRegion(texture, 1477, 1930, 137, -79);
        PlayerSittingLeft3Sp1.flip(false, false);
        
        PlayerSittingLeft6Sp1 = new TextureRegion(texture, 1944, 1930, 137, -79);
        PlayerSittingLeft6Sp1.flip(false, false);
        
        PlayerSittingLeft7Sp1 = new TextureRegion(texture, 2097, 1930, 137, -79);
        PlayerSittingLeft7Sp1.flip(false, false);
        
        TextureRegion[] LeftPlayerSittingFramesSp1 = new TextureRegion[4];
        LeftPlayerSittingFramesSp1[0] = PlayerSittingLeft2Sp1;
        LeftPlayerSittingFramesSp1[1] = PlayerSittingLeft3Sp1;
        LeftPlayerSittingFramesSp1[2] = PlayerSittingLeft6Sp1;
        LeftPlayerSittingFramesSp1[3] = PlayerSittingLeft7Sp1;
        playerAnimationSittingSp1 = new Animation(0.3f, LeftPlayerSittingFramesSp1);
        playerAnimationSittingSp1.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        
        
        // The Sp2 running frames sit about 1148 pixels right of the Sp1 frames, on the same row.
        PlayerRunningLeft1Sp2 = new TextureRegion(texture, 2308, 2037, 175, -76);
        PlayerRunningLeft1Sp2.flip(false, false);
        
        PlayerRunningLeft2Sp2 = new TextureRegion(texture, 2508, 2037, 175, -76);
        PlayerRunningLeft2Sp2.flip(false, false);
        
        PlayerRunningLeft3Sp2 = new TextureRegion(texture, 2714, 2037, 175, -76);
        PlayerRunningLeft3Sp2.flip(false, false);
        
        TextureRegion[] LeftPlayerRunningFramesSp2 = new TextureRegion[3];
        LeftPlayerRunningFramesSp2[0] = PlayerRunningLeft1Sp2;
        LeftPlayerRunningFramesSp2[1] = PlayerRunningLeft2Sp2;
        LeftPlayerRunningFramesSp2[2] = PlayerRunningLeft3Sp2;
        playerAnimationRunningSp2 = new Animation(0.2f, LeftPlayerRunningFramesSp2);
        playerAnimationRunningSp2.setPlayMode(Animation.PlayMode.LOOP);
        
        
        // The Sp2 sitting frames sit about 1148 to 1149 pixels right of the Sp1 sitting frames and
        // are played ping-pong like the other sitting animations.
        PlayerSittingLeft2Sp2 = new TextureRegion(texture, 2474, 1930, 137, -79);
        PlayerSittingLeft2Sp2.flip(false, false);
        
        PlayerSittingLeft3Sp2 = new TextureRegion(texture, 2626, 1930, 137, -79);
        PlayerSittingLeft3Sp2.flip(false, false);
        
        PlayerSittingLeft6Sp2 = new TextureRegion(texture, 3092, 1930, 137, -79);
        PlayerSittingLeft6Sp2.flip(false, false);
        
        PlayerSittingLeft7Sp2 = new TextureRegion(texture, 3245, 1930, 137, -79);
        PlayerSittingLeft7Sp2.flip(false, false);
        
        TextureRegion[] LeftPlayerSittingFramesSp2 = new TextureRegion[4];
        LeftPlayerSittingFramesSp2[0] = PlayerSittingLeft2Sp2;
        LeftPlayerSittingFramesSp2[1] = PlayerSittingLeft3Sp2;
        LeftPlayerSittingFramesSp2[2] = PlayerSittingLeft6Sp2;
        LeftPlayerSittingFramesSp2[3] = PlayerSittingLeft7Sp2;
        playerAnimationSittingSp2 = new Animation(0.3f, LeftPlayerSittingFramesSp2);
        playerAnimationSittingSp2.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        
        
        
        // Each collectible is a one-frame animation in NORMAL mode. getKeyFrame returns Collect1a
        // at every state time, while isAnimationFinished becomes true once the state time reaches
        // 0.15.
        Collect1a = new TextureRegion(texture, 2403, 1310, 42, 55);
        Collect1a.flip(false, true);
        TextureRegion[] collect1 = {Collect1a};
        Collect1Animation = new Animation(0.15f, collect1);
        Collect1Animation.setPlayMode(Animation.PlayMode.NORMAL);

        Collect2a = new TextureRegion(texture, 2468, 1315, 42, 55);
        Collect2a.flip(false, true);
        TextureRegion[] collect2 = {Collect2a};
        Collect2Animation = new Animation(0.15f, collect2);
        Collect2Animation.setPlayMode(Animation.PlayMode.NORMAL);

        Collect3a = new TextureRegion(texture, 2540, 1322, 42, 55);
        Collect3a.flip(false, true);
        TextureRegion[] collect3 = {Collect3a};
        Collect3Animation = new Animation(0.15f, collect3);
        Collect3Animation.setPlayMode(Animation.PlayMode.NORMAL);

        // This region feeds enemy4Animation; the field list declares no Collect4Animation.
        Collect4a = new TextureRegion(texture, 2606, 1322, 42, 55);
        Collect4a.flip(false, true);
        TextureRegion[] collect4 = {Collect4a};
        enemy4Animation = new Animation(0.15f, collect4);
        enemy4Animation.setPlayMode(Animation.PlayMode.NORMAL);
        
        
        
        // Collect5a through Collect8a cut the same four rectangles as Collect1a through Collect4a,
        // each as a separate region object with its own flip.
        Collect5a = new TextureRegion(texture, 2403, 1310, 42, 55);
        Collect5a.flip(false, true);
        TextureRegion[] collect5 = {Collect5a};
        Collect5Animation = new Animation(0.15f, collect5);
        Collect5Animation.setPlayMode(Animation.PlayMode.NORMAL);

        Collect6a = new TextureRegion(texture, 2468, 1315, 42, 55);
        Collect6a.flip(false, true);
        TextureRegion[] collect6 = {Collect6a};
        Collect6Animation = new Animation(0.15f, collect6);
        Collect6Animation.setPlayMode(Animation.PlayMode.NORMAL);

        Collect7a = new TextureRegion(texture, 2540, 1322, 42, 55);
        Collect7a.flip(false, true);
        TextureRegion[] collect7 = {Collect7a};
        Collect7Animation = new Animation(0.15f, collect7);
        Collect7Animation.setPlayMode(Animation.PlayMode.NORMAL);

        Collect8a = new TextureRegion(texture, 2606, 1322, 42, 55);
        Collect8a.flip(false, true);
        TextureRegion[] collect8 = {Collect8a};
        Collect8Animation = new Animation(0.15f, collect8);
        Collect8Animation.setPlayMode(Animation.PlayMode.NORMAL);
        
        
        
        // Collect9a and Collect10a again reuse the first two collectible rectangles.
        Collect9a = new TextureRegion(texture, 2403, 1310, 42, 55);
        Collect9a.flip(false, true);
        TextureRegion[] collect9 = {Collect9a};
        Collect9Animation = new Animation(0.15f, collect9);
        Collect9Animation.setPlayMode(Animation.PlayMode.NORMAL);

        Collect10a = new TextureRegion(texture, 2468, 1315, 42, 55);
        Collect10a.flip(false, true);
        TextureRegion[] Collect10 = {Collect10a};
        Collect10Animation = new Animation(0.15f, Collect10);
        Collect10Animation.setPlayMode(Animation.PlayMode.NORMAL);
        
        
        
        
        // The specials are 49x60, slightly larger than the 42x55 collectibles. They are
        // single-frame animations like the collectibles.
        Special1a = new TextureRegion(texture, 2675, 1321, 49, 60);
        Special1a.flip(false, true);
        TextureRegion[] Special1 = {Special1a};
        Special1Animation = new Animation(0.15f, Special1);
        Special1Animation.setPlayMode(Animation.PlayMode.NORMAL);
        
        
        Special2a = new TextureRegion(texture, 2744, 1321, 49, 60);
        Special2a.flip(false, true);
        TextureRegion[] Special2 = {Special2a};
        Special2Animation = new Animation(0.15f, Special2);
        Special2Animation.setPlayMode(Animation.PlayMode.NORMAL);
        
        
        
        // The spider is an 81x98 single-frame animation in NORMAL mode.
        Spider1a = new TextureRegion(texture, 2282, 1293, 81, 98);
        Spider1a.flip(false, true);
        TextureRegion[] Spider1 = {Spider1a};
        Spider1Animation = new Animation(0.15f, Spider1);
        Spider1Animation.setPlayMode(Animation.PlayMode.NORMAL);
        
        
        
        
        
        // The guppy frames share row y=1775 and a height of 100. The first frame is 152 wide and
        // the rest are 158, and their x steps are uneven.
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
        
        // The loop cycles five regions in the order a, b, c, e, f at 0.1 seconds each, a
        // 0.5-second cycle. For example, a state time of 0.73 gives index 7, and 7 % 5 = 2, so
        // Guppy1c is shown.
        TextureRegion[] guppy1 = new TextureRegion[5];
        guppy1[0] = Guppy1a;
        guppy1[1] = Guppy1b;
        guppy1[2] = Guppy1c;
        guppy1[3] = Guppy1e;
        guppy1[4] = Guppy1f;

        guppy1Animation = new Animation(0.1f, guppy1);
        guppy1Animation.setPlayMode(Animation.PlayMode.LOOP);
        
        
        // Uses the same rectangles as guppy1, but flip(true, true) also mirrors each frame
        // horizontally, so this animation plays the same cycle facing the other way.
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
        
        TextureRegion[] guppy2 = new TextureRegion[5];
        guppy2[0] = Guppy2a;
        guppy2[1] = Guppy2b;
        guppy2[2] = Guppy2c;
        guppy2[3] = Guppy2e;
        guppy2[4] = Guppy2f;

        guppy2Animation = new Animation(0.1f, guppy2);
        guppy2Animation.setPlayMode(Animation.PlayMode.LOOP);
        
        
        // skullUp keeps the sheet's orientation. The copy constructor gives skullDown the same
        // texture and coordinates, so flipping skullDown leaves skullUp untouched and the two end
        // up as vertical mirror images.
        skullUp = new TextureRegion(texture, 1941, 0, 91, 56);
        skullDown = new TextureRegion(skullUp);
        skullDown.flip(false, true);

        // The bar's rows, 40 to 52, fall inside the skull's 56-row rectangle at the same x, so the
        // two regions overlap on the sheet.
        bar = new TextureRegion(texture, 1941, 40, 91, 12);
        bar.flip(false, true);

        // Sound loads each short effect fully into memory, so it can be played repeatedly without
        // reopening the file. Each one must be disposed separately in dispose().
        eaten = Gdx.audio.newSound(Gdx.files.internal("kiki/eaten.wav"));
        eatMushroom = Gdx.audio.newSound(Gdx.files.internal("kiki/eatMushroom.wav"));
        eatBadMushroom = Gdx.audio.newSound(Gdx.files.internal("kiki/eatBadMushroom.wav"));
        branchHit = Gdx.audio.newSound(Gdx.files.internal("kiki/branchHit.wav"));
        branchSnap = Gdx.audio.newSound(Gdx.files.internal("kiki/branchSnap.wav"));
        eatNut = Gdx.audio.newSound(Gdx.files.internal("kiki/eatNut.wav"));
        newHighScore = Gdx.audio.newSound(Gdx.files.internal("kiki/NewHighScore.wav"));

        // The negative y scale flips each glyph vertically to match the flipped regions. The 0.24
        // and 0.25 factors shrink the glyphs to about a quarter of their size in the font files.
        whiteFont = new BitmapFont(Gdx.files.internal("kiki/whitetext.fnt"));
        whiteFont.getData().setScale(.24f, -.24f);
        
        font = new BitmapFont(Gdx.files.internal("kiki/text.fnt"));
        font.getData().setScale(.25f, -.25f);
        
        shadow = new BitmapFont(Gdx.files.internal("kiki/shadow.fnt"));
        shadow.getData().setScale(.25f, -.25f);

        // The handle refers to the named store "Prefs", which the getters and setters below share
        // for all keys.
        prefs = Gdx.app.getPreferences("Prefs");

        // putInteger only changes the in-memory values, so these seeded zeros reach storage at the
        // next flush(), made by one of the setters below. Existing values are never overwritten
        // here.
        if (!prefs.contains("highScoreKiki")) {
            prefs.putInteger("highScoreKiki", 0);
        }
        
        if (!prefs.contains("HasSignedIn")) {
            prefs.putInteger("HasSignedIn", 0);
        }
    }
    
    /**
     * This key is never written in this class. getInteger returns 0 when the key is absent.
     */
    public static int isGameRunningOnTV(){
        return prefs.getInteger("isGameRunningOnTV");
    }
    
    /**
     * The easy-mode flag is read at call time to choose the key, so a score saved while easy mode
     * is on never overwrites the normal high score.
     */
    public static void setHighScore(int val) {
        if(prefs.getBoolean("KikiEasyModeOn") == true){
          prefs.putInteger("highScoreKikiEasy", val);
        } 
        else
          prefs.putInteger("highScoreKiki", val);
        prefs.flush();
    }

    /**
     * Returns 0 when the key is missing, which load() also seeds.
     */
    public static int hasSignedIn() {
        return prefs.getInteger("HasSignedIn");
    }

    /**
     * Same name as the getter, told apart by its int parameter. It writes the value and flushes at
     * once.
     */
    public static void hasSignedIn(int val) {
        prefs.putInteger("HasSignedIn", val);
        prefs.flush();
    }

    /**
     * Follows the same easy-mode switch as setHighScore. "highScoreKikiEasy" is not seeded by
     * load(), so it reads 0 until the first easy-mode save.
     */
    public static int getHighScore() {
        if(prefs.getBoolean("KikiEasyModeOn") == true){
            return prefs.getInteger("highScoreKikiEasy");
        } else
            return prefs.getInteger("highScoreKiki");
    }

    /**
     * getBoolean returns false for a key never written, so music counts as off until
     * setMusicOnOrOff() has run once.
     */
    public static boolean playMusic() {
        return prefs.getBoolean("KikiMusicOn");

    }

    /**
     * Inverts the stored flag and flushes. On a fresh store, the first call reads false and writes
     * true.
     */
    public static void setMusicOnOrOff() {
        if (prefs.getBoolean("KikiMusicOn")) {
            prefs.putBoolean("KikiMusicOn", false);
            prefs.flush();
        } else {
            prefs.putBoolean("KikiMusicOn", true);
            prefs.flush();
        }
    }
    
    /**
     * Same default as the music flag: false until the key is first written.
     */
    public static boolean playSFX() {
        return prefs.getBoolean("KikiSFXOn");

    }

    /**
     * Toggles the effects flag the same way as the music toggle: it reads, inverts, writes and
     * flushes.
     */
    public static void setSFXOnOrOff() {
        if (prefs.getBoolean("KikiSFXOn")) {
            prefs.putBoolean("KikiSFXOn", false);
            prefs.flush();
        } else {
            prefs.putBoolean("KikiSFXOn", true);
            prefs.flush();
        }
    }
    
    /**
     * This flag also decides which key getHighScore and setHighScore use.
     */
    public static boolean easyModeOn() {
        return prefs.getBoolean("KikiEasyModeOn");

    }

    /**
     * Toggling this flag switches getHighScore and setHighScore to the other difficulty's key for
     * every later call.
     */
    public static void setEasyModeOnOrOff() {
        if (prefs.getBoolean("KikiEasyModeOn")) {
            prefs.putBoolean("KikiEasyModeOn", false);
            prefs.flush();
        } else {
            prefs.putBoolean("KikiEasyModeOn", true);
            prefs.flush();
        }
    }

    /**
     * Must follow load(), since each field is null before it and the calls would throw
     * NullPointerException. Regions and animations need no disposal, but after this they point at
     * freed textures, so load() must run again before anything is drawn.
     */
    public static void dispose() {
        // We must dispose of the texture when we are finished.  
        texture.dispose();
        logoTexture.dispose();
        eatNut.dispose();
        eaten.dispose();
        eatMushroom.dispose();
        eatBadMushroom.dispose();
        branchHit.dispose();
        branchSnap.dispose();
        newHighScore.dispose();

        // Dispose sounds/music
        music.dispose();
        
        // Each BitmapFont built from a file owns the page textures it loaded, and dispose()
        // releases them.
        font.dispose();
        
        shadow.dispose();
        whiteFont.dispose();

     
    }
}
