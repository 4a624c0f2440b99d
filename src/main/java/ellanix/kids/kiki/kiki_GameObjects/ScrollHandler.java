/*
 * Runs a vertically scrolling playfield of two grass strips that leapfrog each other, eight
 * scoring enemies, a spider and two special items, all sharing one scroll speed. The constructor
 * stacks the falling objects above the screen at fixed vertical gaps, each given a random x from
 * 20 to 440. Each frame, update() moves everything, bounces low enemies off the branch, counts
 * enemies that pass the bottom as branch hits and sends them back up. collides() is the squirrel's
 * contact check: it scores, ends the game or applies a special item, and addScore() raises the
 * shared speed as the score grows. Per-enemy sound flags tie update(), collides() and onRestart()
 * together.
 */
package ellanix.kids.kiki.kiki_GameObjects;

import ellanix.kids.kiki.kiki_GameWorld.GameWorld;
import ellanix.kids.kiki.kiki_SSHelpers.AssetLoader;

import java.util.Random;

public class ScrollHandler {

    /**
     * Vertical spacing of the enemy stack. enemy4, enemy7 and enemy10 sit whole multiples of it
     * above enemy1, while HALF_ENEMY_GAP places enemy2, 5, 8 and 11 halfway between, so there is
     * one enemy every 150 px.
     */
    public static final int ENEMY_GAP = 300;
    public static final int HALF_ENEMY_GAP = 150;
    public static final int Quarter_Enemy_Gap = 75;
    public static final int PIPE_GAP = 100;
    public static final int PEARL_GAP = 490;
    /**
     * Starting speed for the grass here and on restart. While the score is 0, update() swaps it
     * for enemyScrollSpeed on every frame.
     */
    public static int SCROLL_SPEED = 169;
    /**
     * Distance handed to reset() whenever a falling object is sent back up. The constructor sets
     * it to 1200 minus enemy1's height. It is static, so every instance writes the same shared
     * value.
     */
    public static int CompleteENEMY_GAPfromRow1toRow1 = 0;
    /**
     * Shared fall speed. It is 120 in easy mode or 160 otherwise at score 0, then raised by
     * addScore(). It is pushed to all eleven falling objects and to both grass strips.
     */
    public static int enemyScrollSpeed;
    /**
     * Inclusive bounds for random x positions: nextInt(Max - Min + 1) + Min is nextInt(421) + 20,
     * which gives 20 to 440.
     */
    private int Min =20;
    private int Max =440;
    /**
     * Holds the most recent random draw. Besides setting x, its current value is reused as a
     * vertical offset for the spider and specials in the constructor, update(), collides() and
     * onRestart(). Each draw therefore also shifts where the next of those objects lands.
     */
    private int randomXbetweenMinAndMax = 60;
    /**
     * Placeholder x passed to several constructors; each of those objects gets a random x straight
     * afterwards.
     */
    private int column2 = 140;
    private int column3 = 220;
    private int SelectedColumn;

    /**
     * One flag per enemy. It is 0 until the branch-hit sound has played for that enemy's current
     * pass, then 1 until the enemy respawns, is touched by the squirrel or the game restarts.
     */
    private int enemy1soundplayed = 0;
    private int enemy2soundplayed = 0;
    private int enemy3soundplayed = 0;
    private int enemy4soundplayed = 0;
    private int enemy5soundplayed = 0;
    private int enemy6soundplayed = 0;
    private int enemy7soundplayed = 0;
    private int enemy8soundplayed = 0;
    private int enemy9soundplayed = 0;
    private int enemy10soundplayed = 0;
    private int enemy11soundplayed = 0;

    // Background objects
    private Grass frontGrass, backGrass;
    private Pipe pipe1, pipe2, pipe3;

    /**
     * The eight scoring enemies, the spider that eats the squirrel and two special items, all
     * moved by enemyScrollSpeed.
     */
    private Enemies enemy1, enemy2, enemy4, enemy5, enemy7, enemy8, enemy10, enemy11, spider1, special1, special2;

    /**
     * Owns the score, the branch hit count and game over; this class reads and writes them through
     * it.
     */
    private GameWorld gameWorld;

    /**
     * A new Random is created before every draw.
     */
    private Random r;



    /**
     * Objects are built in a fixed order because the later ones read enemy1.getY(), so enemy1 must
     * exist first. Each object is built with a placeholder x and moved to a fresh random x
     * straight after.
     */
    public ScrollHandler(GameWorld gameWorld, float yPos) {
        this.gameWorld = gameWorld;

        // Initialize the two grass objects.
        if(AssetLoader.easyModeOn()) {

        }
        // The back strip starts at the front strip's tail y, so the two 750-high strips follow
        // each other.
        frontGrass = new Grass(0, 0, 318, 750,
                SCROLL_SPEED);
        backGrass = new Grass(0, frontGrass.getTailY(),
                318, 750, SCROLL_SPEED);

        // Used for Enemies
        if(AssetLoader.easyModeOn()) {
            enemyScrollSpeed = 120;
        } else {
            enemyScrollSpeed = 160;
        }

        enemy1 = new Enemies(randomXbetweenMinAndMax, -70,
                75, 99, enemyScrollSpeed);

        r = new Random();
        randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
        enemy1.UpdatePositionX(randomXbetweenMinAndMax);
        // Taken after enemy1 exists because it needs enemy1's height; every respawn in update()
        // and collides() reuses this value.
        CompleteENEMY_GAPfromRow1toRow1 = 1200 - enemy1.getHeight();

        // Worked example: if enemy1 reports the y = -70 it was built with, enemy2 is at -220 and
        // enemy4 at -370. The stack continues 150 apart up to enemy11 at -1120.
        enemy2 = new Enemies(column2, enemy1.getY() - HALF_ENEMY_GAP,
                75, 99, enemyScrollSpeed);
        r = new Random();
        randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
        enemy2.UpdatePositionX(randomXbetweenMinAndMax);

        // The x given here is the value just drawn for enemy2; the next draw replaces it at once.
        enemy4 = new Enemies(randomXbetweenMinAndMax, enemy1.getY() - ENEMY_GAP,
                75, 99, enemyScrollSpeed);
        r = new Random();
        randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
        enemy4.UpdatePositionX(randomXbetweenMinAndMax);

        enemy5 = new Enemies(column2, enemy1.getY() - (3 * HALF_ENEMY_GAP),
                75, 99, enemyScrollSpeed);
        r = new Random();
        randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
        enemy5.UpdatePositionX(randomXbetweenMinAndMax);

        enemy7 = new Enemies(randomXbetweenMinAndMax, enemy1.getY() - (2 * ENEMY_GAP),
                75, 99, enemyScrollSpeed);
        r = new Random();
        randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
        enemy7.UpdatePositionX(randomXbetweenMinAndMax);


        enemy8 = new Enemies(column2, enemy1.getY() - (5 * HALF_ENEMY_GAP),
                75, 99, enemyScrollSpeed);
        r = new Random();
        randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
        enemy8.UpdatePositionX(randomXbetweenMinAndMax);

        enemy10 = new Enemies(randomXbetweenMinAndMax, enemy1.getY() - (3 * ENEMY_GAP),
                75, 99, enemyScrollSpeed);
        r = new Random();
        randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
        enemy10.UpdatePositionX(randomXbetweenMinAndMax);


        enemy11 = new Enemies(column2, enemy1.getY() - (7 * HALF_ENEMY_GAP),
                75, 99, enemyScrollSpeed);
        r = new Random();
        randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
        enemy11.UpdatePositionX(randomXbetweenMinAndMax);


        // Reuses the draw that just set enemy11's x, so the spider starts between 20 + 150 = 170
        // and 440 + 150 = 590 above enemy1.
        spider1 = new Enemies(column2, enemy1.getY() - (randomXbetweenMinAndMax + HALF_ENEMY_GAP),
                35, 49, enemyScrollSpeed);
        r = new Random();
        randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
        spider1.UpdatePositionX(randomXbetweenMinAndMax);

        // Counts the draw that set the spider's x twice, placing special1 between 190 and 1030
        // above enemy1.
        special1 = new Enemies(column2, enemy1.getY() - (randomXbetweenMinAndMax + randomXbetweenMinAndMax + HALF_ENEMY_GAP),
                35, 49, enemyScrollSpeed);
        r = new Random();
        randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
        special1.UpdatePositionX(randomXbetweenMinAndMax);

        // Same formula as special1, but with the draw that set special1's x.
        special2 = new Enemies(column2, enemy1.getY() - (randomXbetweenMinAndMax + randomXbetweenMinAndMax + HALF_ENEMY_GAP),
                35, 49, enemyScrollSpeed);
        r = new Random();
        randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
        special2.UpdatePositionX(randomXbetweenMinAndMax);

    }

    // This method simply updates the position of the grass objects
    // according to scrollSpeed.
    public void updateReady(float delta) {
        frontGrass.update(delta);
        backGrass.update(delta);


        // Check if any of the grass are scrolled
        // off the bottom and reset accordingly
        if (frontGrass.isScrolledBottom()) {
            // Because of the else-if, at most one strip moves per call. The moved strip goes to
            // the other's tail y so the two stay joined.
            frontGrass.reset(backGrass.getTailY());

        } else if (backGrass.isScrolledBottom()) {
            backGrass.reset(frontGrass.getTailY());

        }

    }

    // Updates the grass and enemies, bounces enemies off the branch
    // and respawns whatever scrolled off the bottom.
    public void update(float delta) {

        // Update our objects
        frontGrass.update(delta);
        backGrass.update(delta);


        // Update enemies.
        enemy1.update(delta);
        enemy2.update(delta);
        enemy4.update(delta);
        enemy5.update(delta);
        enemy7.update(delta);
        enemy8.update(delta);
        enemy10.update(delta);
        enemy11.update(delta);
        spider1.update(delta);
        special1.update(delta);
        special2.update(delta);

        // update the speed
        if(gameWorld.getScore() == 0) {
            // While the score is 0, the speed is forced back to the base every frame, so no raised
            // speed carries over; once the squirrel scores, addScore() sets it.
            if(AssetLoader.easyModeOn()) {
                enemyScrollSpeed = 120;
            } else {
                enemyScrollSpeed = 160;
            }
            enemy1.UpdateScrollSpeed(enemyScrollSpeed);
            enemy2.UpdateScrollSpeed(enemyScrollSpeed);
            enemy4.UpdateScrollSpeed(enemyScrollSpeed);
            enemy5.UpdateScrollSpeed(enemyScrollSpeed);
            enemy7.UpdateScrollSpeed(enemyScrollSpeed);
            enemy8.UpdateScrollSpeed(enemyScrollSpeed);
            enemy10.UpdateScrollSpeed(enemyScrollSpeed);
            enemy11.UpdateScrollSpeed(enemyScrollSpeed);
            spider1.UpdateScrollSpeed(enemyScrollSpeed);
            special1.UpdateScrollSpeed(enemyScrollSpeed);
            special2.UpdateScrollSpeed(enemyScrollSpeed);
            // The grass switches from SCROLL_SPEED to the enemy speed here, so the ground and the
            // falling objects move together.
            frontGrass.UpdateScrollSpeed(enemyScrollSpeed);
            backGrass.UpdateScrollSpeed(enemyScrollSpeed);
        }

        // the branch is still there while it has taken at most 10 hits
        if (gameWorld.getBranchHit() <=10) {
            // if any of the enemies are on the branch, bounce them left or right
            // and play the branch hit sound once per pass
            if ((enemy1.getY() > 270) && (enemy1.getX() <= 160)) {
                // An enemy lower than y = 270 is bounced toward its side of x = 160: x = 100
                // bounces left, x = 300 bounces right. This test repeats on every frame the enemy
                // stays that low.
                enemy1.BounceLeft();
                // When effects are off, && stops before the flag, so the flag stays 0 and the
                // sound can still play later in the same pass if effects are turned on.
                if (AssetLoader.playSFX()&& (enemy1soundplayed == 0)) {
                    // Cleared when this enemy respawns, whether it scrolled off the bottom or
                    // was eaten, and on restart.
                    enemy1soundplayed = 1;
                    AssetLoader.branchHit.play();
                }
            }
            if ((enemy2.getY() > 270) && (enemy2.getX() <= 160)) {
                enemy2.BounceLeft();
                if (AssetLoader.playSFX()&& (enemy2soundplayed == 0)) {
                    enemy2soundplayed = 1;
                    AssetLoader.branchHit.play();
                }
            }
            if ((enemy4.getY() > 270) && (enemy4.getX() <= 160)) {
                enemy4.BounceLeft();
                if (AssetLoader.playSFX()&& (enemy4soundplayed == 0)) {
                    enemy4soundplayed = 1;
                    AssetLoader.branchHit.play();
                }
            }
            if ((enemy5.getY() > 270) && (enemy5.getX() <= 160)) {
                enemy5.BounceLeft();
                if (AssetLoader.playSFX()&& (enemy5soundplayed == 0)) {
                    enemy5soundplayed = 1;
                    AssetLoader.branchHit.play();
                }
            }
            if ((enemy7.getY() > 270) && (enemy7.getX() <= 160)) {
                enemy7.BounceLeft();
                if (AssetLoader.playSFX()&& (enemy7soundplayed == 0)) {
                    enemy7soundplayed = 1;
                    AssetLoader.branchHit.play();
                }
            }
            if ((enemy8.getY() > 270) && (enemy8.getX() <= 160)) {
                enemy8.BounceLeft();
                if (AssetLoader.playSFX()&& (enemy8soundplayed == 0)) {
                    enemy8soundplayed = 1;
                    AssetLoader.branchHit.play();
                }
            }
            if ((enemy10.getY() > 270) && (enemy10.getX() <= 160)) {
                enemy10.BounceLeft();
                if (AssetLoader.playSFX()&& (enemy10soundplayed == 0)) {
                    enemy10soundplayed = 1;
                    AssetLoader.branchHit.play();
                }
            }
            if ((enemy11.getY() > 270) && (enemy11.getX() <= 160)) {
                enemy11.BounceLeft();
                if (AssetLoader.playSFX()&& (enemy11soundplayed == 0)) {
                    enemy11soundplayed = 1;
                    AssetLoader.branchHit.play();
                }
            }
            // Uses the same flag as the left-side check, so a pass plays at most one sound
            // whichever way the enemy bounces.
            if ((enemy1.getY() > 270) && (enemy1.getX() > 160)) {
                enemy1.BounceRight();
                if (AssetLoader.playSFX()&& (enemy1soundplayed == 0)) {
                    enemy1soundplayed = 1;
                    AssetLoader.branchHit.play();
                }
            }
            if ((enemy2.getY() > 270) && (enemy2.getX() > 160)) {
                enemy2.BounceRight();
                if (AssetLoader.playSFX()&& (enemy2soundplayed == 0)) {
                    enemy2soundplayed = 1;
                    AssetLoader.branchHit.play();
                }
            }
            if ((enemy4.getY() > 270) && (enemy4.getX() > 160)) {
                enemy4.BounceRight();
                if (AssetLoader.playSFX()&& (enemy4soundplayed == 0)) {
                    enemy4soundplayed = 1;
                    AssetLoader.branchHit.play();
                }
            }
            if ((enemy5.getY() > 270) && (enemy5.getX() > 160)) {
                enemy5.BounceRight();
                if (AssetLoader.playSFX()&& (enemy5soundplayed == 0)) {
                    enemy5soundplayed = 1;
                    AssetLoader.branchHit.play();
                }
            }
            if ((enemy7.getY() > 270) && (enemy7.getX() > 160)) {
                enemy7.BounceRight();
                if (AssetLoader.playSFX()&& (enemy7soundplayed == 0)) {
                    enemy7soundplayed = 1;
                    AssetLoader.branchHit.play();
                }
            }
            if ((enemy8.getY() > 270) && (enemy8.getX() > 160)) {
                enemy8.BounceRight();
                if (AssetLoader.playSFX()&& (enemy8soundplayed == 0)) {
                    enemy8soundplayed = 1;
                    AssetLoader.branchHit.play();
                }
            }
            if ((enemy10.getY() > 270) && (enemy10.getX() > 160)) {
                enemy10.BounceRight();
                if (AssetLoader.playSFX()&& (enemy10soundplayed == 0)) {
                    enemy10soundplayed = 1;
                    AssetLoader.branchHit.play();
                }
            }
            if ((enemy11.getY() > 270) && (enemy11.getX() > 160)) {
                enemy11.BounceRight();
                if (AssetLoader.playSFX()&& (enemy11soundplayed == 0)) {
                    enemy11soundplayed = 1;
                    AssetLoader.branchHit.play();
                }
            }
        }


        // Enemies that scrolled off the bottom count as a branch hit
        // and are respawned above at a new random x
        if (enemy1.isScrolledBottom()) {
            // Only the eight scoring enemies add a branch hit. The enemy is reset to its tail y
            // minus CompleteENEMY_GAPfromRow1toRow1 and gets a new random x. Its sound flag is
            // cleared so its next bounce plays again.
            gameWorld.addHitToBranch(1);
            enemy1.reset(enemy1.getTailY() - CompleteENEMY_GAPfromRow1toRow1);
            enemy1soundplayed = 0;
            r = new Random();
            randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
            enemy1.UpdatePositionX(randomXbetweenMinAndMax);
        }
        if (enemy2.isScrolledBottom()) {
            gameWorld.addHitToBranch(1);
            enemy2.reset(enemy2.getTailY() - CompleteENEMY_GAPfromRow1toRow1);
            enemy2soundplayed = 0;
            r = new Random();
            randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
            enemy2.UpdatePositionX(randomXbetweenMinAndMax);
        }
        if (enemy4.isScrolledBottom()) {
            gameWorld.addHitToBranch(1);
            enemy4.reset(enemy4.getTailY() - CompleteENEMY_GAPfromRow1toRow1);
            enemy4soundplayed = 0;
            r = new Random();
            randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
            enemy4.UpdatePositionX(randomXbetweenMinAndMax);
        }
        if (enemy5.isScrolledBottom()) {
            gameWorld.addHitToBranch(1);
            enemy5.reset(enemy5.getTailY() - CompleteENEMY_GAPfromRow1toRow1);
            enemy5soundplayed = 0;
            r = new Random();
            randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
            enemy5.UpdatePositionX(randomXbetweenMinAndMax);
        }
        if (enemy7.isScrolledBottom()) {
            gameWorld.addHitToBranch(1);
            enemy7.reset(enemy7.getTailY() - CompleteENEMY_GAPfromRow1toRow1);
            enemy7soundplayed = 0;
            r = new Random();
            randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
            enemy7.UpdatePositionX(randomXbetweenMinAndMax);
        }
        if (enemy8.isScrolledBottom()) {
            gameWorld.addHitToBranch(1);
            enemy8.reset(enemy8.getTailY() - CompleteENEMY_GAPfromRow1toRow1);
            enemy8soundplayed = 0;
            r = new Random();
            randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
            enemy8.UpdatePositionX(randomXbetweenMinAndMax);
        }
        if (enemy10.isScrolledBottom()) {
            gameWorld.addHitToBranch(1);
            enemy10.reset(enemy10.getTailY() - CompleteENEMY_GAPfromRow1toRow1);
            enemy10soundplayed = 0;
            r = new Random();
            randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
            enemy10.UpdatePositionX(randomXbetweenMinAndMax);
        }
        if (enemy11.isScrolledBottom()) {
            gameWorld.addHitToBranch(1);
            enemy11.reset(enemy11.getTailY() - CompleteENEMY_GAPfromRow1toRow1);
            enemy11soundplayed = 0;
            r = new Random();
            randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
            enemy11.UpdatePositionX(randomXbetweenMinAndMax);
        }

        // The spider respawns by the same rule but adds no branch hit and has no sound flag.
        if (spider1.isScrolledBottom()) {
            spider1.reset(spider1.getTailY() - CompleteENEMY_GAPfromRow1toRow1);
            r = new Random();
            randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
            spider1.UpdatePositionX(randomXbetweenMinAndMax);
        }
        if (special1.isScrolledBottom()) {
            // The specials add back the current random value, which was drawn at the previous
            // respawn, so their new y is 20 to 440 larger than the enemy rule would give.
            special1.reset(special1.getTailY() - CompleteENEMY_GAPfromRow1toRow1 + randomXbetweenMinAndMax);
            r = new Random();
            randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
            special1.UpdatePositionX(randomXbetweenMinAndMax);
        }
        if (special2.isScrolledBottom()) {
            special2.reset(special2.getTailY() - CompleteENEMY_GAPfromRow1toRow1 + randomXbetweenMinAndMax);
            r = new Random();
            randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
            special2.UpdatePositionX(randomXbetweenMinAndMax);
        }



        // The grass wraps last, after every object has moved, with the same one-strip-per-frame
        // rule as updateReady().
        if (frontGrass.isScrolledBottom()) {
            frontGrass.reset(backGrass.getTailY());

        } else if (backGrass.isScrolledBottom()) {
            backGrass.reset(frontGrass.getTailY());

        }

    }

    /**
     * Halts every scrolling object; start() resumes the same thirteen.
     */
    public void stop() {
        frontGrass.stop();
        backGrass.stop();

        enemy1.stop();
        enemy2.stop();
        enemy4.stop();
        enemy5.stop();
        enemy7.stop();
        enemy8.stop();
        enemy10.stop();
        enemy11.stop();

        spider1.stop();
        special1.stop();
        special2.stop();
    }

    /**
     * Makes the same stop() calls on the same objects as stop().
     */
    public void stopSwimming() {
        frontGrass.stop();
        backGrass.stop();

        enemy1.stop();
        enemy2.stop();
        enemy4.stop();
        enemy5.stop();
        enemy7.stop();
        enemy8.stop();
        enemy10.stop();
        enemy11.stop();

        spider1.stop();
        special1.stop();
        special2.stop();
    }

    public void start() {
        frontGrass.start();
        backGrass.start();

        enemy1.start();
        enemy2.start();
        enemy4.start();
        enemy5.start();
        enemy7.start();
        enemy8.start();
        enemy10.start();
        enemy11.start();

        spider1.start();
        special1.start();
        special2.start();

    }

    /**
     * Handles at most one contact per call. The else-if chain takes the first of the eight
     * enemies, then the spider, that touches the squirrel, and the specials are tested only if
     * none did. Returns true when any object was touched.
     */
    public boolean collides(Squirrel squirrel) {
        boolean collided = false;

        if (enemy1.collides(squirrel)) {
            // Touching an enemy respawns it as if it had scrolled off the bottom, but it scores
            // instead of adding a branch hit.
            enemy1.reset(enemy1.getTailY() - CompleteENEMY_GAPfromRow1toRow1);
            enemy1soundplayed = 0;
            r = new Random();
            randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
            enemy1.UpdatePositionX(randomXbetweenMinAndMax);
            collided = true;
            addScore(1);

        } else if (enemy2.collides(squirrel)) {
            enemy2.reset(enemy2.getTailY() - CompleteENEMY_GAPfromRow1toRow1);
            enemy2soundplayed = 0;
            r = new Random();
            randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
            enemy2.UpdatePositionX(randomXbetweenMinAndMax);
            collided = true;
            addScore(1);
        } else if (enemy4.collides(squirrel)) {
            enemy4.reset(enemy4.getTailY() - CompleteENEMY_GAPfromRow1toRow1);
            enemy4soundplayed = 0;
            r = new Random();
            randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
            enemy4.UpdatePositionX(randomXbetweenMinAndMax);
            collided = true;
            addScore(1);
        } else if (enemy5.collides(squirrel)) {
            enemy5.reset(enemy5.getTailY() - CompleteENEMY_GAPfromRow1toRow1);
            enemy5soundplayed = 0;
            r = new Random();
            randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
            enemy5.UpdatePositionX(randomXbetweenMinAndMax);
            collided = true;
            addScore(1);
        }
        else if (enemy7.collides(squirrel)) {
            enemy7.reset(enemy7.getTailY() - CompleteENEMY_GAPfromRow1toRow1);
            enemy7soundplayed = 0;
            r = new Random();
            randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
            enemy7.UpdatePositionX(randomXbetweenMinAndMax);
            collided = true;
            addScore(1);
        } else if (enemy8.collides(squirrel)) {
            enemy8.reset(enemy8.getTailY() - CompleteENEMY_GAPfromRow1toRow1);
            enemy8soundplayed = 0;
            r = new Random();
            randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
            enemy8.UpdatePositionX(randomXbetweenMinAndMax);
            collided = true;
            addScore(1);
        }
       else if (enemy10.collides(squirrel)) {
            enemy10.reset(enemy10.getTailY() - CompleteENEMY_GAPfromRow1toRow1);
            enemy10soundplayed = 0;
            r = new Random();
            randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
            enemy10.UpdatePositionX(randomXbetweenMinAndMax);
            collided = true;
            addScore(1);
        } else if (enemy11.collides(squirrel)) {
            enemy11.reset(enemy11.getTailY() - CompleteENEMY_GAPfromRow1toRow1);
            enemy11soundplayed = 0;
            r = new Random();
            randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
            enemy11.UpdatePositionX(randomXbetweenMinAndMax);
            collided = true;
            addScore(1);
        } else if (spider1.collides(squirrel)) {
            collided = true;
            // The spider ends the game only if the squirrel's x is also above 500; otherwise only
            // isEaten() is called.
            squirrel.isEaten();
            if (squirrel.getX() > 500) {
                gameWorld.setGameOver();
                squirrel.gameOver();
            }
        } else {
          // With no enemy or spider contact, a squirrel below y = 500 ends the game, and the
          // special checks still run afterwards.
          if (squirrel.getY() > 500) {
            gameWorld.setGameOver();
            squirrel.gameOver();
          }


            if (special1.collides(squirrel)) {
                collided = true;
                //play sound
                if (AssetLoader.playSFX()) {
                    // special1 plays eatMushroom and calls itemCollectedSpecial1, while special2
                    // uses eatBadMushroom and itemCollectedSpecial2. Both respawn with the same
                    // offset rule as in update().
                    AssetLoader.eatMushroom.play();
                }
                squirrel.itemCollectedSpecial1();
                special1.reset(special1.getTailY() - CompleteENEMY_GAPfromRow1toRow1 + randomXbetweenMinAndMax);
                r = new Random();
                randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
                special1.UpdatePositionX(randomXbetweenMinAndMax);
            } else if (special2.collides(squirrel)) {
                collided = true;
                //play sound
                if (AssetLoader.playSFX()) {
                    AssetLoader.eatBadMushroom.play();
                }
                squirrel.itemCollectedSpecial2();
                special2.reset(special2.getTailY() - CompleteENEMY_GAPfromRow1toRow1 + randomXbetweenMinAndMax);
                r = new Random();
                randomXbetweenMinAndMax = r.nextInt(Max - Min + 1) + Min;
                special2.UpdatePositionX(randomXbetweenMinAndMax);
            } else {
              collided = false;
            }
        }
        return collided;


    }



    /**
     * Adds to the score, then derives the speed from the new total. For scores 2 to 49 the speed
     * is score * 4 plus the base: score 10 gives 160 + 40 = 200, or 120 + 40 = 160 in easy mode.
     * At score 1 and from 50 on, the speed keeps its last value, which tops out at 160 + 196 =
     * 356.
     */
    private void addScore(int increment) {
        gameWorld.addScore(increment);
        if (AssetLoader.playSFX()) {
            AssetLoader.eatNut.play();
        }
        if ((gameWorld.getScore() > 1) && (gameWorld.getScore() < 50)) {
            if(AssetLoader.easyModeOn()) {
                enemyScrollSpeed = ((gameWorld.getScore() * 4) + 120);
            } else {
                enemyScrollSpeed = ((gameWorld.getScore() * 4) + 160);
            }
        }

        // Pushed to every object on every call, grass included, so everything scrolls at one
        // speed.
        enemy1.UpdateScrollSpeed(enemyScrollSpeed);
        enemy2.UpdateScrollSpeed(enemyScrollSpeed);
        enemy4.UpdateScrollSpeed(enemyScrollSpeed);
        enemy5.UpdateScrollSpeed(enemyScrollSpeed);
        enemy7.UpdateScrollSpeed(enemyScrollSpeed);
        enemy8.UpdateScrollSpeed(enemyScrollSpeed);
        enemy10.UpdateScrollSpeed(enemyScrollSpeed);
        enemy11.UpdateScrollSpeed(enemyScrollSpeed);
        spider1.UpdateScrollSpeed(enemyScrollSpeed);
        special1.UpdateScrollSpeed(enemyScrollSpeed);
        special2.UpdateScrollSpeed(enemyScrollSpeed);
        frontGrass.UpdateScrollSpeed(enemyScrollSpeed);
        backGrass.UpdateScrollSpeed(enemyScrollSpeed);
    }

    /**
     * Delegates to the game world, which keeps the hit count that update() compares against 10.
     */
    public  int getBranchHit() {
        return gameWorld.getBranchHit();
    }

    // Getters for the grass, pipes and enemies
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

    public Enemies getEnemy1() {
        return enemy1;
    }

    public Enemies getEnemy2() {
        return enemy2;
    }

    public Enemies getEnemy4() {
        return enemy4;
    }

    public Enemies getEnemy5() {
        return enemy5;
    }

    public Enemies getEnemy7() {
        return enemy7;
    }

    public Enemies getEnemy8() {
        return enemy8;
    }

    public Enemies getEnemy10() {
        return enemy10;
    }

    public Enemies getEnemy11() {
        return enemy11;
    }

    public Enemies getSpider1() {
        return spider1;
    }

    public Enemies getSpecial1() {
        return special1;
    }

    public Enemies getSpecial2() {
        return special2;
    }

    /**
     * The front grass restarts at its current y and the back grass rejoins its tail at
     * SCROLL_SPEED. Everything else returns to the base speed.
     */
    public void onRestart() {
        frontGrass.onRestart(frontGrass.getY(), SCROLL_SPEED);
        backGrass.onRestart(frontGrass.getTailY(), SCROLL_SPEED);

        if(AssetLoader.easyModeOn()) {
            enemyScrollSpeed = 120;
        } else {
            enemyScrollSpeed = 160;
        }


        // The stack is rebuilt from enemy1's current y with the constructor's gaps. That y is read
        // before enemy1's own onRestart call at the end.
        enemy2.onRestart(enemy1.getY() - HALF_ENEMY_GAP, enemyScrollSpeed);
        enemy4.onRestart(enemy1.getY() - ENEMY_GAP, enemyScrollSpeed);
        enemy5.onRestart(enemy1.getY() - (3 * HALF_ENEMY_GAP), enemyScrollSpeed);
        enemy7.onRestart(enemy1.getY() - (2 * ENEMY_GAP), enemyScrollSpeed);
        enemy8.onRestart(enemy1.getY() - (5 * HALF_ENEMY_GAP), enemyScrollSpeed);
        enemy10.onRestart(enemy1.getY() - (3 * ENEMY_GAP), enemyScrollSpeed);
        enemy11.onRestart(enemy1.getY() - (7 * HALF_ENEMY_GAP), enemyScrollSpeed);
        // Clears the eight sound flags so that the first bounce of the new run plays.
        enemy1soundplayed = enemy2soundplayed = enemy4soundplayed = enemy5soundplayed = 0;
        enemy7soundplayed = enemy8soundplayed = enemy10soundplayed = enemy11soundplayed = 0;


        // The spider and specials use the last draw times one, two and three, and special2 adds
        // ENEMY_GAP instead of HALF_ENEMY_GAP. With a last draw of 100, they sit 250, 350 and 600
        // above enemy1.
        spider1.onRestart(enemy1.getY() - (randomXbetweenMinAndMax + HALF_ENEMY_GAP), enemyScrollSpeed);
        special1.onRestart(enemy1.getY() -( (randomXbetweenMinAndMax *2) + HALF_ENEMY_GAP), enemyScrollSpeed);
        special2.onRestart(enemy1.getY() - ((randomXbetweenMinAndMax *3)  + ENEMY_GAP), enemyScrollSpeed);
        enemy1.onRestart(enemy1.getY(), enemyScrollSpeed);



    }

}
