/*
 * Drives the scrolling road: two grass backgrounds that take turns following each other, and four
 * skull enemies spaced a fixed gap apart that drop towards the car in one of two lanes. Each
 * update moves every piece and recycles any enemy that has passed the bottom back above the others
 * in a random lane. It then adds a point and recalculates the shared scroll speed from the new
 * score. Collision checks, stop, start and restart are passed on to the pieces, and the score
 * itself lives in the GameWorld given to the constructor.
 */
package ellanix.kids.retroracer2lanes.Retro2Lanes_GameObjects;

import ellanix.kids.retroracer2lanes.Retro2Lanes_GameWorld.GameWorld;
import ellanix.kids.retroracer2lanes.Retro2Lanes_SSHelpers.AssetLoader;

import java.util.Random;

public class ScrollHandler {

    // Our ScrollHandler will hold our four enemies and our two backgrounds
    private Grass frontGrass, backGrass;
    private Enemies enemy1, enemy4, enemy7, enemy10;

    /**
     * Min and Max bound the random lane pick to 1..4, and column1 and column2 are the x positions
     * of the two lanes, the same 190 and 250 that Car switches between.
     */
    private int Min = 1;
    private int Max = 4;
    private int column1 = 190;
    private int column2 = 250;

    private Random r;
    private int SelectedColumn;
    private Pipe pipe1, pipe2, pipe3;
    private GameWorld gameWorld;
    public static final int PIPE_GAP = 100;
    public static final int ENEMY_GAP = 260;
    public static final int PEARL_GAP = 490;
    /**
     * Static, so one value is shared by every ScrollHandler and keeps its last setting until the
     * constructor, update at score 0, addScore or onRestart overwrites it.
     */
    public static int enemyScrollSpeed;
    public static int SCROLL_SPEED = 169;
    /**
     * Static as well, and only set in the constructor from ENEMY_GAP and the first enemy's height.
     */
    public static int CompleteENEMY_GAPfromRow1toRow1 = 0; // distance an enemy is moved back up when it is reset

    public ScrollHandler(GameWorld gameWorld, float yPos) {
        this.gameWorld = gameWorld;
        // Initialize our background and enemies to enemyScrollSpeed
        if(AssetLoader.easyModeOn()){
            enemyScrollSpeed = 350;
        }else {
            enemyScrollSpeed = 450;
        }

        frontGrass = new Grass(0, 0, 480, 600, enemyScrollSpeed+20);
        // backGrass starts at frontGrass's tail so the two backgrounds sit end to end.
        backGrass = new Grass(0, frontGrass.getTailY(), 480, 600, enemyScrollSpeed+20);
        // Place the first enemy in a randomly selected column
        enemy1 = new Enemies(column1,  -70, 75, 99, enemyScrollSpeed);
        r = new Random();
        // nextInt(4) returns 0..3, so SelectedColumn is 1..4; only 1 and 2 move the enemy, while 3
        // or 4 leave it in column1 where it was built, so column1 is chosen three times out of
        // four here.
        SelectedColumn = r.nextInt(Max - Min + 1) + Min;
        if (SelectedColumn == 1) {
             enemy1.UpdatePositionX(column1);
        }
        if (SelectedColumn == 2) {
            enemy1.UpdatePositionX(column2);
        }

        // Worked: 260 * 4 = 1040, and if getHeight reports the 99 given to Enemies the value is
        // 941; update subtracts it from a recycled enemy's tail y.
        CompleteENEMY_GAPfromRow1toRow1 = ENEMY_GAP*4 - enemy1.getHeight(); //4 enemies per full cycle

        // The remaining enemies follow ENEMY_GAP apart above the first one
        enemy4 = new Enemies(column1, enemy1.getY()-ENEMY_GAP, 75, 99, enemyScrollSpeed);
        r = new Random();
        SelectedColumn = r.nextInt(Max - Min + 1) + Min;
        if (SelectedColumn == 1) {
            enemy4.UpdatePositionX(column1);
        }
        if (SelectedColumn == 2) {
            enemy4.UpdatePositionX(column2);
        }

        // Starting rows step 260 upwards from enemy1: with enemy1 at -70 the others are at -330,
        // -590 and -850.
        enemy7 = new Enemies(column1, enemy1.getY()-(ENEMY_GAP*2), 75, 99, enemyScrollSpeed);
        r = new Random();
        SelectedColumn = r.nextInt(Max - Min + 1) + Min;
        if (SelectedColumn == 1) {
            enemy7.UpdatePositionX(column1);
        }
        if (SelectedColumn == 2) {
            enemy7.UpdatePositionX(column2);
        }
        enemy10 = new Enemies(column1, enemy1.getY()-(ENEMY_GAP*3), 75, 99, enemyScrollSpeed);
        r = new Random();
        SelectedColumn = r.nextInt(Max - Min + 1) + Min;
        if (SelectedColumn == 1) {
            enemy10.UpdatePositionX(column1);
        }
        if (SelectedColumn == 2) {
            enemy10.UpdatePositionX(column2);
        }
    }

    /***********************************************************************************
     * Grass scrolling when the game is not started yet
     **********************************************************************************/
    public void updateReady(float delta) {


        // Only the grass moves before the game starts, so the enemies keep their starting rows.
        // The else-if lets at most one background be reset per frame.
        frontGrass.update(delta);
        backGrass.update(delta);
        if (frontGrass.isScrolledBottom()) {
            frontGrass.reset(backGrass.getTailY());
        } else if (backGrass.isScrolledBottom()) {
            backGrass.reset(frontGrass.getTailY());
        }
    }

    /***********************************************************************************
     * Update our backgrounds (grass) and enemies (skulls)
     **********************************************************************************/
    public void update(float delta) {


        frontGrass.update(delta);
        backGrass.update(delta);
        enemy1.update(delta);
        enemy4.update(delta);
        enemy7.update(delta);
        enemy10.update(delta);


        // While the score is 0 the base speed is forced on every piece each frame, so a new run
        // starts at 350 or 450 even after addScore raised it.
        if (gameWorld.getScore()==0){
            if(AssetLoader.easyModeOn()){
                enemyScrollSpeed = 350;
            }else {
                enemyScrollSpeed = 450;
            }
            enemy1.UpdateScrollSpeed(enemyScrollSpeed);
            enemy4.UpdateScrollSpeed(enemyScrollSpeed);
            enemy7.UpdateScrollSpeed(enemyScrollSpeed);
            enemy10.UpdateScrollSpeed(enemyScrollSpeed);


            frontGrass.UpdateScrollSpeed(enemyScrollSpeed+20);
            backGrass.UpdateScrollSpeed(enemyScrollSpeed+20);
        }

        // Check if any of the enemys are off the screen, and if so, reset them.
        if (enemy1.isScrolledBottom()) {
            // For each enemy past the bottom: its texture is refreshed by index, it is moved up by
            // the full cycle gap, and it gets a new random lane, where a pick of 3 or 4 keeps its
            // previous lane. One point is then added, so two enemies leaving in the same frame add
            // two points.
            AssetLoader.updateEnemyTexture(1);
            enemy1.reset(enemy1.getTailY()-CompleteENEMY_GAPfromRow1toRow1);
            r = new Random();
            SelectedColumn = r.nextInt(Max - Min + 1) + Min;
            if (SelectedColumn == 1) {
                enemy1.UpdatePositionX(column1);
            }
            if (SelectedColumn == 2) {
                enemy1.UpdatePositionX(column2);
            }
            addScore(1);
        }
        if (enemy4.isScrolledBottom()) {
            AssetLoader.updateEnemyTexture(4);
                enemy4.reset(enemy4.getTailY()-CompleteENEMY_GAPfromRow1toRow1);
                r = new Random();
                SelectedColumn = r.nextInt(Max - Min + 1) + Min;
                if (SelectedColumn == 1) {
                    enemy4.UpdatePositionX(column1);
                }
                if (SelectedColumn == 2) {
                    enemy4.UpdatePositionX(column2);
                }
                addScore(1);
        }
        if (enemy7.isScrolledBottom()) {
            AssetLoader.updateEnemyTexture(7);
                enemy7.reset(enemy7.getTailY()-CompleteENEMY_GAPfromRow1toRow1);
                r = new Random();
                SelectedColumn = r.nextInt(Max - Min + 1) + Min;
                if (SelectedColumn == 1) {
                    enemy7.UpdatePositionX(column1);
                }
                if (SelectedColumn == 2) {
                    enemy7.UpdatePositionX(column2);
                }
                addScore(1);

        }


        if (enemy10.isScrolledBottom()) {
            AssetLoader.updateEnemyTexture(10);
            enemy10.reset(enemy10.getTailY()-CompleteENEMY_GAPfromRow1toRow1);
            r = new Random();
            SelectedColumn = r.nextInt(Max - Min + 1) + Min;
            if (SelectedColumn == 1) {
                enemy10.UpdatePositionX(column1);
            }
            if (SelectedColumn == 2) {
                enemy10.UpdatePositionX(column2);
            }
            addScore(1);
        }

        // Check if any of the Grass has scrolled off the bottom of the screen and reset accordingly
        if (frontGrass.isScrolledBottom()) {
            frontGrass.reset(backGrass.getTailY());
        } else if (backGrass.isScrolledBottom()) {
            backGrass.reset(frontGrass.getTailY());
        }
    }

    /**
     * Makes the same calls as stopSwimming, freezing all six pieces.
     */
    public void stop() {
        frontGrass.stop();
        backGrass.stop();
        enemy1.stop();
        enemy4.stop();
        enemy7.stop();
        enemy10.stop();
    }

    // Stops the grass and the enemies from scrolling
    public void stopSwimming() {
        frontGrass.stop();
        backGrass.stop();
        enemy1.stop();
        enemy4.stop();
        enemy7.stop();
        enemy10.stop();
    }

    /**
     * Resumes every piece that stop or stopSwimming halted.
     */
    public void start() {
        frontGrass.start();
        backGrass.start();
        enemy1.start();
        enemy4.start();
        enemy7.start();
        enemy10.start();
    }

    // Check for collisions between the Car(car Object) and Enemies(enemys)
    public boolean collides(Car car) {
        // The || chain stops at the first enemy that reports a hit, and since Enemies.collides
        // marks the car eaten on a hit, the later enemies are not tested in that call.
        return (enemy1.collides(car) || enemy4.collides(car) || enemy7.collides(car) || enemy10.collides(car) );
    }

    private void addScore(int increment) {
        gameWorld.addScore(increment);
        // Speed rises only for scores 2..64: in normal mode a score of 10 gives 450 + 30 = 480 for
        // the enemies and 500 for the grass. At 1 or at 65 and above the previous value is kept,
        // so score 64 gives the last raise, 642 (542 in easy mode).
        if(gameWorld.getScore() > 1 && gameWorld.getScore() < 65 ) {
            if (AssetLoader.easyModeOn()) {
                enemyScrollSpeed = 350+ 3*gameWorld.getScore();
            } else {
                enemyScrollSpeed = 450+ 3*gameWorld.getScore();
            }
        }

        // The speed is pushed to all six pieces on every point, even when it did not change.
        enemy1.UpdateScrollSpeed(enemyScrollSpeed);
        enemy4.UpdateScrollSpeed(enemyScrollSpeed);
        enemy7.UpdateScrollSpeed(enemyScrollSpeed);
        enemy10.UpdateScrollSpeed(enemyScrollSpeed);
        frontGrass.UpdateScrollSpeed(enemyScrollSpeed+20);
        backGrass.UpdateScrollSpeed(enemyScrollSpeed+20);


    }

    private void pearlCollected(int increment) {
        gameWorld.addPearlCollected(increment);
    }

    /** Getters / Accessors **/
    public Grass getFrontGrass() {
        return frontGrass;
    }

    public Grass getBackGrass() {
        return backGrass;
    }

    public Pipe getPipe1() {
        return pipe1;
    }

    public Pipe getPipe2() {
        return pipe2;
    }

    public Pipe getPipe3() {
        return pipe3;
    }

    public Enemies getEnemy1() { return enemy1; }

    public Enemies getEnemy4() { return enemy4; }

    public Enemies getEnemy7() { return enemy7; }

    public Enemies getEnemy10() { return enemy10; }

    public void onRestart() {
        if(AssetLoader.easyModeOn()){
            enemyScrollSpeed = 350;
        }else {
            enemyScrollSpeed = 450;
        }

        // Front grass restarts from its current y and the back grass is placed at the front's new
        // tail.
        frontGrass.onRestart(frontGrass.getY(), enemyScrollSpeed+20);
        backGrass.onRestart(frontGrass.getTailY(), enemyScrollSpeed+20 );
            // enemy4, enemy7 and enemy10 read enemy1's y before enemy1 itself moves, so enemy1
            // must be restarted last. Enemies.onRestart subtracts 375, so all four shift up by 375
            // and keep their 260 spacing: enemy1 at 100 goes to -275 and enemy4 to -535.
            enemy4.onRestart(enemy1.getY() - ENEMY_GAP, enemyScrollSpeed);
            enemy7.onRestart(enemy1.getY() - ENEMY_GAP*2, enemyScrollSpeed);
            enemy10.onRestart(enemy1.getY() - ENEMY_GAP*3, enemyScrollSpeed);
        enemy1.onRestart(enemy1.getY(), enemyScrollSpeed);
    }

}
