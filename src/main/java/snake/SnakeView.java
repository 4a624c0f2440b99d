package snake;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import ellanix.kids.game.launcher.SharedPreference;

import java.io.IOException;
import java.util.Random;

/**
 * Full-screen snake game on a grid 40 blocks wide; run() drives updates and drawing on its own
 * thread while touch and key input arrive on the UI thread.
 */
class SnakeView extends SurfaceView implements Runnable {

    // This volatile is used because Android may try to run many processors 
    // simultaneously and so this ensures that when m_Playing is used by two threads
    // there are not two different copies
    private volatile boolean m_Playing;

    // This is the main thread
    private Thread m_Thread = null;
    /**
     * Static so the static loadSound() can reach the assets; it is set before loadSound() is
     * called in the constructor.
     */
    private static Context m_context;
    private SharedPreference prefs;
    // Written by touch and key input on the UI thread and read by the game thread.
    private volatile int gamePaused = 0;

    private long m_NextFrameTime;

    /**
     * Each id stays -1 until its sound loads.
     */
    private static int m_get_mouse_sound = -1;
    private static int m_get_berry_sound = -1;
    private static int m_dead_sound = -1;

    private static SoundPool soundPool;

    // The size in segments of the playable area
    private final int NUM_BLOCKS_WIDE = 40;
    private int m_NumBlocksHigh;

    private final long MILLIS_IN_A_SECOND = 1000;

    // The players score
    private int m_Score;

    // When the mouse and the berry were last placed
    private long Move_Mouse;
    private long Move_Berry;

    // Where is the mouse
    private int m_MouseX;
    private int m_MouseY;

    // Where is the berry
    private int m_BerryX;
    private int m_BerryY;

    private int m_BlockSize;

    // Which direction is the snake heading
    public enum Direction {
        UP, RIGHT, DOWN, LEFT
    }

    // Start by heading to the right
    private Direction m_Direction = Direction.RIGHT;

    // Game state
    private int m_SnakeLength;
    private int m_StartingSnakeLength = 4;

    // Arrays to hold the snake's segment locations
    private int[] m_SnakeXs;
    private int[] m_SnakeYs;

    /***************************************
     * Drawing related members
     * ************************************/
    // The height and width of the playing area
    private int m_ScreenWidth;
    private int m_ScreenHeight;

    // This is nessacary to draw to the screen
    private Canvas m_Canvas;

    // This is used to manage the surface such as thread safety
    private SurfaceHolder m_Holder;

    // Paints for drawing
    private Paint m_Paint_White;
    private Paint m_Paint_Light_Gray;
    private Paint m_Paint_Orange;
    private Paint m_Paint_Green;
    private Paint m_Paint_Red;

    private final long FPS = 10;

  public SnakeView(Context context, Point size) {
        super(context);

        m_context = context;
        prefs = new SharedPreference(m_context);
        m_ScreenWidth = size.x;
        m_ScreenHeight = size.y;
        // The width must be at least 40 px, or the block size is 0 and the next division throws;
        // e.g. 1080 px wide gives 27 px blocks, and 1920 px high then gives 71 rows.
        m_BlockSize = m_ScreenWidth / NUM_BLOCKS_WIDE;

        // How many blocks high
        m_NumBlocksHigh = m_ScreenHeight / m_BlockSize;

        loadSound();

        // Initialize the drawing variables
        m_Holder = getHolder();
        m_Paint_White = new Paint();
        m_Paint_Light_Gray = new Paint();
        m_Paint_Orange = new Paint();
        m_Paint_Green = new Paint();
        m_Paint_Red = new Paint();

        // Room for the longest snake the capped score allows
        m_SnakeXs = new int[1005];
        m_SnakeYs = new int[1005];

        // Start the game
        startGame();
    }

    @Override
    public void run() {
        while (m_Playing) {

            // Update 10 times a second
            if (checkForUpdate()) {
                updateGame();
                drawGame();
            }
        }
    }

    public void pause() {
        m_Playing = false;
        try {
            if (m_Thread != null) m_Thread.join();
        } catch (Exception e) {
        }
    }

    public void resume() {
        m_Playing = true;
        m_Thread = new Thread(this);
        m_Thread.start();
    }

    public void startGame() {
        m_SnakeLength = m_StartingSnakeLength;
        // Fills index m_StartingSnakeLength as well, because moveSnake copies into the slot just
        // past the visible segments.
        for (int i = 0; i <= m_StartingSnakeLength; i++) {
            m_SnakeXs[i] = 20;
            m_SnakeYs[i] = m_NumBlocksHigh / 2;
        }

        Move_Mouse = System.currentTimeMillis();
        Move_Berry = System.currentTimeMillis();
        spawnMouse();
        spawnBerry();

        // Reset the score
        m_Score = 0;
        // Setup m_NextFrameTime so an update can triggered
        m_Direction = Direction.RIGHT;
        m_NextFrameTime = System.currentTimeMillis();
    }

    public static void loadSound() {

        // Up to 10 sounds can play at once.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        AssetManager am = m_context.getAssets();
        // If opening an asset fails, the ids not yet assigned keep their earlier value (-1 before
        // the first load).
        try {
            AssetFileDescriptor afd = am.openFd("snake/eat2.ogg");

            m_get_mouse_sound =
                    soundPool.load(afd, 0);
            afd.close();

            afd = am.openFd("snake/eat2.ogg");

            m_get_berry_sound =
                    soundPool.load(afd, 0);
            afd.close();

            afd = am.openFd("snake/dead.ogg");

            m_dead_sound =
                    soundPool.load(afd, 0);
            afd.close();

        } catch (IOException e) {
        }
    }

    // Helper methods called by updateGame
    public void spawnMouse() {
        Move_Mouse = System.currentTimeMillis();
        Random random = new Random();
        // Bounds give column 1..39 and row 1..m_NumBlocksHigh-1, so food never lands in column or
        // row 0; nextInt needs at least 2 rows.
        m_MouseX = random.nextInt(NUM_BLOCKS_WIDE - 1) + 1;
        m_MouseY = random.nextInt(m_NumBlocksHigh - 1) + 1;
    }

    public void spawnBerry() {
        Move_Berry = System.currentTimeMillis();
        Random random = new Random();
        m_BerryX = random.nextInt(NUM_BLOCKS_WIDE - 1) + 1;
        m_BerryY = random.nextInt(m_NumBlocksHigh - 1) + 1;
    }

    private void eatMouse() {
        spawnMouse();
        //give the player points.......
        m_Score = m_Score + 1;
        // The cap also bounds the snake length that drawGame grows towards, which keeps it within
        // the segment arrays.
        int maxScore = 999;
        if (m_Score > maxScore) {
            m_Score = maxScore;
        }
        soundPool.play(m_get_mouse_sound, 1, 1, 0, 0, 1);
    }

    private void eatBerry() {
        spawnBerry();
        //give the player points.......
        m_Score = m_Score + 10;
        int maxScore = 999;
        if (m_Score > maxScore) {
            m_Score = maxScore;
        }
        soundPool.play(m_get_berry_sound, 1, 1, 0, 0, 1);
    }

    private void moveSnake() {
        // Move the body
        for (int i = m_SnakeLength; i > 0; i--) {
            // Start at the back and move it
            // to the position of the segment in front of it
            m_SnakeXs[i] = m_SnakeXs[i - 1];
            m_SnakeYs[i] = m_SnakeYs[i - 1];
            // Respawn food that the body now covers
            if (m_SnakeXs[i] == m_MouseX && m_SnakeYs[i] == m_MouseY) {
                spawnMouse();
            }
            if (m_SnakeXs[i] == m_BerryX && m_SnakeYs[i] == m_BerryY) {
                spawnBerry();
            }
        }

        // Move the head in the appropriate heading
        switch (m_Direction) {
            case UP:
                m_SnakeYs[0]--;
                break;

            case RIGHT:
                m_SnakeXs[0]++;
                break;

            case DOWN:
                m_SnakeYs[0]++;
                break;

            case LEFT:
                m_SnakeXs[0]--;
                break;
        }
    }

    /**
     * The head moves one cell per frame, so reaching -1 or the row count is enough to catch it
     * leaving the grid. The body is only checked once the score is above 0, and only from segment
     * 5 onward.
     */
    private boolean detectDeath() {
        // Has the snake died?
        boolean dead = false;

        //Hit a  wall?
        if (m_SnakeXs[0] == -1) dead = true;
        if (m_SnakeXs[0] >= NUM_BLOCKS_WIDE) dead = true;
        if (m_SnakeYs[0] == -1) dead = true;
        if (m_SnakeYs[0] == m_NumBlocksHigh) dead = true;

        //Eaten itself?
        if (m_Score > 0) {
            for (int i = m_SnakeLength - 1; i > 0; i--) {
                if ((i > 4) && (m_SnakeXs[0] == m_SnakeXs[i]) && (m_SnakeYs[0] == m_SnakeYs[i])) {
                    dead = true;
                }
            }
        }
        return dead;
    }

    /**
     * The death branch only runs while not paused, so the sound and the high-score save happen
     * once per game. Food is checked against the head before it moves.
     */
    public void updateGame() {
        // Did the player die? 
        if ((detectDeath()) && (gamePaused == 0)) {
            // Pause the game ready to start again
            // Play the crash sound
            soundPool.play(m_dead_sound, 1, 1, 0, 0, 1);
            // checkForUpdate returns false from now on, so the drawGame call right after this
            // update draws the score screen, and it stays on screen.
            gamePaused = 1;
            // Save the high score
            if (m_Score > (prefs.getInt("SnakeHighScore"))) {
                prefs.putIntInPreferences(m_Score, "SnakeHighScore");
            }
        }
       if (gamePaused == 0) {
            // Did the head of the snake eat the mouse?
            if (m_SnakeXs[0] == m_MouseX && m_SnakeYs[0] == m_MouseY) {
                eatMouse();
            }
            if (m_SnakeXs[0] == m_BerryX && m_SnakeYs[0] == m_BerryY) {
                eatBerry();
            }
            moveSnake();
        }
    }

    public void drawGame() {
        // Prepare to draw
        m_Paint_White.setColor(Color.WHITE);
        m_Paint_Light_Gray.setColor(Color.LTGRAY);
        m_Paint_Orange.setColor(Color.parseColor("#FF8C00"));
        m_Paint_Green.setColor(Color.GREEN);
        m_Paint_Red.setColor(Color.RED);

        // The snake grows by one segment per frame until it reaches score + 4; a berry (+10)
        // therefore takes 10 frames, or one second, to show fully.
        if (m_SnakeLength<m_Score+m_StartingSnakeLength){
            m_SnakeLength++;
        }

        // Make sure our drawing surface is valid or the game might crash
        if (m_Holder.getSurface().isValid()) {

            // Every lockCanvas here is paired with the unlockCanvasAndPost below.
            m_Canvas = m_Holder.lockCanvas();

            if (gamePaused == 0) {
                // Draw the background color
                m_Canvas.drawColor(Color.BLACK);

                for (int i = 0; i < m_SnakeLength; i++) {
                    m_Canvas.drawRect(m_SnakeXs[i] * m_BlockSize, (m_SnakeYs[i] * m_BlockSize),
                            (m_SnakeXs[i] * m_BlockSize) + m_BlockSize,
                            (m_SnakeYs[i] * m_BlockSize) + m_BlockSize, m_Paint_White);

                }
                // Draw the mouse/regenpoint
                m_Canvas.drawRect(
                        m_MouseX * m_BlockSize,
                        m_MouseY * m_BlockSize,
                        (m_MouseX * m_BlockSize) + m_BlockSize,
                        (m_MouseY * m_BlockSize) + m_BlockSize,
                        m_Paint_Green);

                m_Canvas.drawRect(
                        m_BerryX * m_BlockSize,
                        m_BerryY * m_BlockSize,
                        (m_BerryX * m_BlockSize) + m_BlockSize,
                        (m_BerryY * m_BlockSize) + m_BlockSize,
                        m_Paint_Red);

                m_Paint_Light_Gray.setTextSize(55);
                // A last argument of 0 draws the score near the top at y = 65.
                drawCenter(m_Canvas, m_Paint_Light_Gray, m_Score + "", 0);

            } else {
              // set the size and color of the text
               m_Paint_Orange.setTextSize(55);
               String premsg = "Your score: "+m_Score+" | Highscore: "+(prefs.getInt("SnakeHighScore"));
               drawCenter(m_Canvas, m_Paint_Orange, premsg, 1);
            }
            m_Holder.unlockCanvasAndPost(m_Canvas);
        }
    }

    /**
     * Reused by drawCenter: it first holds the clip bounds, then the text bounds.
     */
    Rect r = new Rect();

    private void drawCenter(Canvas canvas, Paint paint, String text, int CenterVerticalAsWellAsHorzontal) {
        canvas.getClipBounds(r);
        int cHeight = r.height();
        int cWidth = r.width();
        paint.setTextAlign(Paint.Align.LEFT);
        paint.getTextBounds(text, 0, text.length(), r);
        // e.g. canvas 1080 wide, text 200 wide with left 0 gives x = 440.
        float x = cWidth / 2f - r.width() / 2f - r.left;
        float y = 65;
        if (CenterVerticalAsWellAsHorzontal==1) {
            y = cHeight / 2f + r.height() / 2f - r.bottom;
        }
        canvas.drawText(text, x, y, paint);
    }

    public boolean checkForUpdate() {

        if (gamePaused == 0) {

            // The berry moves every 6000 - 3*score ms; at the 999 cap that is 3003 ms. The mouse
            // moves every 15000 - 12*score ms, 3012 ms at the cap.
            if (System.currentTimeMillis() > (Move_Berry) + (6000 - (m_Score * 3))) {
                Move_Berry = System.currentTimeMillis();
                spawnBerry();
            }

            if (System.currentTimeMillis() > (Move_Mouse) + 15000 - (m_Score * 12)) {
                Move_Mouse = System.currentTimeMillis();
                spawnMouse();
            }

            // The next frame is due 100 ms later, which gives 10 updates a second.
            if (m_NextFrameTime <= System.currentTimeMillis()) {
                // Schedule the next frame
                m_NextFrameTime = System.currentTimeMillis() + (MILLIS_IN_A_SECOND / FPS);
                return true;
            }
        }
        return false;
    }

    private float downX, downY, upX, upY;
    private int min_distance=100;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean eventConsumed = false;
        //if game ended restart game
        if (gamePaused == 1) {
            startGame();
            gamePaused = 0;
        }

        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                eventConsumed = true;
                break;
            }
            case MotionEvent.ACTION_UP: {
                upX = event.getX();
                upY = event.getY();

                // swipe distances
                float deltaX = downX - upX;
                float deltaY = downY - upY;

                // The larger axis decides the swipe, and it must exceed min_distance (100 px).
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    // Horizonal swipe
                    if (Math.abs(deltaX)> min_distance) {
                        // left or right
                        eventConsumed = true;
                        if (deltaX < 0) {
                            // A swipe that would reverse the snake onto itself is ignored.
                            if (m_Direction != Direction.LEFT) m_Direction = Direction.RIGHT;
                        }else if (deltaX > 0) {
                            if (m_Direction != Direction.RIGHT) m_Direction = Direction.LEFT;
                        }else {
                            break;
                        }
                    }
                }
                else {
                    // Vertical swipe
                    if(Math.abs(deltaY)> min_distance){
                        // top or down
                        eventConsumed = true;
                        if(deltaY < 0) {
                            if (m_Direction != Direction.UP) m_Direction = Direction.DOWN;
                        } else if (deltaY > 0) {
                            if (m_Direction != Direction.DOWN) m_Direction = Direction.UP;
                        }
                        else {
                            break;
                        }
                    }
                }

                break;
            }
        }
        return eventConsumed;
    }

  public void dispatchKeyEvent(int keyCode) {
        //if game ended restart game
        if (gamePaused==1){
            startGame();
            gamePaused=0;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
            if (m_Direction != Direction.RIGHT) m_Direction = Direction.LEFT;
        }else if (keyCode ==KeyEvent.KEYCODE_DPAD_RIGHT){
            if (m_Direction != Direction.LEFT) m_Direction = Direction.RIGHT;
        }else if (keyCode ==KeyEvent.KEYCODE_DPAD_UP){
            if (m_Direction != Direction.DOWN) m_Direction = Direction.UP;
        }else if (keyCode ==KeyEvent.KEYCODE_DPAD_DOWN){
            if (m_Direction != Direction.UP) m_Direction = Direction.DOWN;
        }
    }

    public static void killSoundPool(){
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
