/*
 * Owns and drives every scrolling object in a level: three pipes, two grass strips, six enemies,
 * two guppies and one pearl. Each update moves them all, then recycles any that left the screen to
 * a new spot behind another object. Recycled enemies get a random height and speed. collides
 * awards points and pearls through GameWorld, plays sounds and reports whether Coco hit a pipe or
 * enemy. start, stop and stopSwimming reach only the grass, pipes and pearl. onRestart rebuilds
 * the opening layout.
 */
package ellanix.kids.coco.coco_GameObjects;

import ellanix.kids.coco.coco_GameWorld.GameWorld;
import ellanix.kids.coco.coco_SSHelpers.AssetLoader;

import java.util.Random;

public class ScrollHandler {
	
    private Pipe pipe1, pipe2, pipe3;
    private Grass frontGrass, backGrass;
    private Enemies enemy1, enemy2, enemy3, enemy4, enemy5, enemy6, guppy1, guppy2;
    private Pearl pearl;
    private GameWorld gameWorld;
    private int Min, Max;

    /**
     * Distance each enemy is pushed past its own tail when recycled, and the base x of the opening
     * layout.
     */
    public static final int ENEMY_GAP = 480;
    public static final int PIPE_GAP = 160;
    public static final int PEARL_GAP = 790;
    /**
     * Static and non-final, so every ScrollHandler shares one value.
     */
    public static int SCROLL_SPEED = -89;

    public ScrollHandler(GameWorld gameWorld, float yPos) {
    	
    	
        // Initialize pipes, grass, enemies and pearl
        this.gameWorld = gameWorld;
        if (AssetLoader.easyModeOn())
        	;
        // Each pipe starts PIPE_GAP past the previous pipe's tail, so the three stay evenly
        // spaced.
        pipe1 = new Pipe(ENEMY_GAP, 0, 22, 60, SCROLL_SPEED, yPos);
        pipe2 = new Pipe(pipe1.getTailX() + PIPE_GAP, 0, 22, 70, SCROLL_SPEED, yPos);
        pipe3 = new Pipe(pipe2.getTailX() + PIPE_GAP, 0, 22, 60, SCROLL_SPEED, yPos);
        frontGrass = new Grass(0, yPos - 50, 490, 90, SCROLL_SPEED);
        backGrass = new Grass(frontGrass.getTailX(), yPos - 50, 490, 90, SCROLL_SPEED);
        // The static enemy speed fields are declared below but are set when the class loads, so
        // they already hold their values here.
        enemy1 = new Enemies(ENEMY_GAP+40, 80, 60, 28, enemy1ScrollSpeed, yPos);
        enemy2 = new Enemies(ENEMY_GAP+130, 20, 60, 28, enemy2ScrollSpeed, yPos);
        enemy3 = new Enemies(ENEMY_GAP+200, 160, 60, 28, enemy3ScrollSpeed, yPos);
        enemy4 = new Enemies(ENEMY_GAP+310, 200, 60, 28, enemy4ScrollSpeed, yPos);
        enemy5 = new Enemies(ENEMY_GAP+100, 125, 60, 28, 0, yPos);		// stationary until the score reaches 20
        enemy6 = new Enemies(ENEMY_GAP+290, 190, 60, 28, 0, yPos);		// stationary until the score reaches 40
        pearl = new Pearl(pipe2.getTailX() + PEARL_GAP, 260, 8, 8, SCROLL_SPEED, yPos);
        guppy1 = new Enemies(ENEMY_GAP+80, 125, 20, 9, guppy1ScrollSpeed, yPos);
        // Starts left of the screen because its positive speed carries it rightward.
        guppy2 = new Enemies(-80, 30, 20, 9, guppy2ScrollSpeed, yPos);
    }
    
    public static int enemy1ScrollSpeed = -120;
    public static int enemy2ScrollSpeed = -100;
    public static int enemy3ScrollSpeed = -110;
    public static int enemy4ScrollSpeed = -125;
    public static int enemy5ScrollSpeed = -105;
    public static int enemy6ScrollSpeed = -115;
    public static int guppy1ScrollSpeed = -75;	//negative means moving from right to left like the other enemies
    public static int guppy2ScrollSpeed = 60;	//positive means moving from left to right

    /**
     * Before a level starts only the grass scrolls. The two strips leapfrog, and the else means at
     * most one strip is moved per frame.
     */
    public void updateReady(float delta) {
    	frontGrass.update(delta);
        backGrass.update(delta);
       
        if (frontGrass.isScrolledLeft()) {
            frontGrass.reset(backGrass.getTailX());
        } else if (backGrass.isScrolledLeft()) {
            backGrass.reset(frontGrass.getTailX());
        }
    }

    public void update(float delta) {
        // Update our objects
        pipe1.update(delta);
        pipe2.update(delta);
        pipe3.update(delta);
        pearl.update(delta);
        frontGrass.update(delta);
        backGrass.update(delta);
        enemy1.update(delta);
        enemy2.update(delta);
        enemy3.update(delta);
        enemy4.update(delta);
        enemy5.update(delta);
        enemy6.update(delta);
        guppy1.update(delta);
        guppy2.update(delta);


        // Check if any of the pipes are scrolled left,
        // and reset accordingly
        if (pipe1.isScrolledLeft()) {
            // The leftmost pipe jumps behind the one currently last, keeping the cycle 1, 2, 3.
            // Only one pipe is recycled per frame.
            pipe1.reset(pipe3.getTailX() + PIPE_GAP);
        } else if (pipe2.isScrolledLeft()) {
            pipe2.reset(pipe1.getTailX() + PIPE_GAP);
        } else if (pipe3.isScrolledLeft()) {
            pipe3.reset(pipe2.getTailX() + PIPE_GAP);
        }

        // Enemies that scrolled off are moved back with a random height change, kept within the screen
        if (enemy1.isScrolledLeft()) {
        	// nextInt(401) gives an offset of -200 to 200. For example, at y 80 a roll of -150
        	// gives -70, which is below 0, so 220 is added to reach 70. A roll of 190 gives 270,
        	// which is above 240, so 220 is taken off to reach 50. Since y is not negative, adding
        	// 220 leaves the sum below 220, so the second check cannot undo the first.
        	Min = -200;
        	Max = 200;
        	Random r = new Random();
        	int RandomHeight = (r.nextInt((Max - Min) + 1) + Min);
        	if ((enemy1.getY()+ RandomHeight < 0f)) RandomHeight = RandomHeight + 220;
        	if ((enemy1.getY()+ RandomHeight) > 240f)	RandomHeight = RandomHeight-220;
        	enemy1.reset(enemy1.getTailX() + ENEMY_GAP, enemy1.getY() + RandomHeight);
            // The speed is rolled again on every recycle, so each pass can move at a different
            // pace.
            enemy1.UpdateScrollSpeed(enemy1ScrollSpeed);
       	
        } 
        if (enemy2.isScrolledLeft()) {
    	Min = -200;
    	Max = 200;
    	Random r = new Random();
    	int RandomHeight2 = (r.nextInt((Max - Min) + 1) + Min);
    	if ((enemy2.getY()+ RandomHeight2) < 0f)	RandomHeight2 = RandomHeight2 + 220;
    	if ((enemy2.getY()+ RandomHeight2) > 240f)	RandomHeight2 = RandomHeight2-220;
    	enemy2.reset(enemy2.getTailX() + ENEMY_GAP, enemy2.getY() + RandomHeight2);
    	enemy2.UpdateScrollSpeed(enemy2ScrollSpeed);
        } 
        
        if (enemy3.isScrolledLeft()) {
    	Min = -200;
    	Max = 200;
    	Random r = new Random();
    	int RandomHeight = (r.nextInt((Max - Min) + 1) + Min);
    	if ((enemy3.getY()+ RandomHeight) < 0f)	RandomHeight = RandomHeight + 220;
    	if ((enemy3.getY()+ RandomHeight) > 240f)	RandomHeight = RandomHeight-220;
    	enemy3.reset(enemy3.getTailX() + ENEMY_GAP, enemy3.getY() + RandomHeight);
    	enemy3.UpdateScrollSpeed(enemy3ScrollSpeed);
        } 
        if (enemy4.isScrolledLeft()) {
    	Min = -200;
    	Max = 200;
    	Random r = new Random();
    	int RandomHeight = (r.nextInt((Max - Min) + 1) + Min);
    	if ((enemy4.getY()+ RandomHeight) < 0f)	RandomHeight = RandomHeight + 220;
    	if ((enemy4.getY()+ RandomHeight) > 240f)	RandomHeight = RandomHeight-220;
    	enemy4.reset(enemy4.getTailX() + ENEMY_GAP, enemy4.getY() + RandomHeight);
    	enemy4.UpdateScrollSpeed(enemy4ScrollSpeed);
        } 
        // The check is equality, so while the score stays at 20 a new random speed is picked every
        // frame. After that the enemy keeps its last speed until it is recycled.
        if (gameWorld.getScore() == 20)	// enemy5 starts moving once the score reaches 20
        enemy5.UpdateScrollSpeed(enemy5ScrollSpeed);
        if (enemy5.isScrolledLeft()) {
        	Min = -200;
        	Max = 200;
        	Random r = new Random();
        	int RandomHeight = (r.nextInt((Max - Min) + 1) + Min);
        	if ((enemy5.getY()+ RandomHeight) < 0f)	RandomHeight = RandomHeight + 220;
        	if ((enemy5.getY()+ RandomHeight) > 240f)	RandomHeight = RandomHeight-220;
        	enemy5.reset(enemy5.getTailX() + ENEMY_GAP, enemy5.getY() + RandomHeight);
        	enemy5.UpdateScrollSpeed(enemy5ScrollSpeed);
        } 
        
        // Same as enemy5, but at a score of 40.
        if (gameWorld.getScore() == 40)
        enemy6.UpdateScrollSpeed(enemy6ScrollSpeed);
        if (enemy6.isScrolledLeft()) {
    	Min = -200;
    	Max = 200;
    	Random r = new Random();
    	int RandomHeight = (r.nextInt((Max - Min) + 1) + Min);
    	if ((enemy6.getY()+ RandomHeight) < 0f)	RandomHeight = RandomHeight + 220;
    	if ((enemy6.getY()+ RandomHeight) > 240f)	RandomHeight = RandomHeight-220;
    	enemy6.reset(enemy6.getTailX() + ENEMY_GAP, enemy6.getY() + RandomHeight);
    	enemy6.UpdateScrollSpeed(enemy6ScrollSpeed);
        } 
        
        // Guppies get a looser top limit of 260 than the enemies' 240.
        if (guppy1.isScrolledLeft()) {
    	Min = -200;
    	Max = 200;
    	Random r = new Random();
    	int RandomHeight = (r.nextInt((Max - Min) + 1) + Min);
    	if ((guppy1.getY()+ RandomHeight) < 0f)	RandomHeight = RandomHeight + 220;
    	if ((guppy1.getY()+ RandomHeight) > 260f)	RandomHeight = RandomHeight-220;
    	guppy1.reset(guppy1.getTailX() + ENEMY_GAP, guppy1.getY() + RandomHeight);
    	guppy1.UpdateScrollSpeed(guppy1ScrollSpeed);
        }
        // guppy2 moves right, so it is recycled when it leaves the right edge and is moved 680
        // back to the left of its tail.
        if (guppy2.isScrolledRight()) {
    	Min = -200;
    	Max = 200;
    	Random r = new Random();
    	int RandomHeight = (r.nextInt((Max - Min) + 1) + Min);
    	if ((guppy2.getY()+ RandomHeight) < 0f)	RandomHeight = RandomHeight + 220;
    	if ((guppy2.getY()+ RandomHeight) > 260f)	RandomHeight = RandomHeight-220;
    	guppy2.reset(guppy2.getTailX() - 680f, guppy2.getY() + RandomHeight);
    	guppy2.UpdateScrollSpeed(guppy2ScrollSpeed);
        }
        
        
        // The pearl is placed relative to pipe2's current tail, so it shows up at a fixed distance
        // behind that pipe. Its scored flag is cleared for the next pass.
        if (pearl.isScrolledLeft()) {
            pearl.reset(pipe2.getTailX() + PEARL_GAP);
            pearl.setScored(false);
        }

        // Same with grass
        if (frontGrass.isScrolledLeft()) {
            frontGrass.reset(backGrass.getTailX()); 
        } else if (backGrass.isScrolledLeft()) {
            backGrass.reset(frontGrass.getTailX());

        }
    }
    
    /**
     * Only the grass, pipes and pearl are halted; the enemies keep their own velocity.
     */
    public void stop() {
        frontGrass.stop();
        backGrass.stop();
        pipe1.stop();
        pipe2.stop();
        pipe3.stop();
        pearl.stop();

    }
    
    /**
     * Forwards to the same objects as stop.
     */
    public void stopSwimming() {
        frontGrass.stopSwimming();
        backGrass.stopSwimming();
        pipe1.stopSwimming();
        pipe2.stopSwimming();
        pipe3.stopSwimming();
        pearl.stopSwimming();
    }
    
    /**
     * Restarts the grass, pipes and pearl when Coco starts swimming.
     */
    public void start(){
        frontGrass.start();
        backGrass.start();
        pipe1.start();
        pipe2.start();
        pipe3.start();
        pearl.start();
    }
    

    /**
     * Called each frame. The pearl is checked first, and it scores only while Coco is alive and
     * the pearl is not yet scored.
     */
    public boolean collides(Coco coco) {
    boolean isCollide = true;
	     if (pearl.collides(coco) && !pearl.pearlScored() && coco.isAlive()) {
	         pearl.setScored(true);
	         pearlCollected(1);
	     	if(AssetLoader.playSFX())
	     		AssetLoader.collectPearl.play();
	     }
    	// A pipe scores once its midpoint passes Coco's right edge. The else-if chain awards at
    	// most one pipe per call, and the scored flag stops a pipe counting twice.
    	if (!pipe1.isScored()
	             && pipe1.getX() + pipe1.getWidth() / 2 < coco.getX()
	             + coco.getWidth()) {
	     addScore(1);
	     pipe1.setScored(true);
     	if(AssetLoader.playSFX())
     		AssetLoader.checkpoint.play();
	 } else if (!pipe2.isScored()
	         && pipe2.getX() + pipe2.getWidth() / 2 < coco.getX()
	         + coco.getWidth()) {
		    addScore(1);
		    pipe2.setScored(true);
  	if(AssetLoader.playSFX())
  		AssetLoader.checkpoint.play();
	 } else if (!pipe3.isScored()
			&& pipe3.getX() + pipe3.getWidth() / 2 < coco.getX()
			+ coco.getWidth()) {
			    addScore(1);
			    pipe3.setScored(true);
 	if(AssetLoader.playSFX())
 		AssetLoader.checkpoint.play();
	 }

    	// The || stops at the first hit, so the collides methods of the enemies after the first
    	// match are not called that frame. Because Enemies.collides calls coco.isEaten(), this
    	// order decides which checks run.
    	if(pipe1.collides(coco) || pipe2.collides(coco)|| pipe3.collides(coco)|| enemy1.collides(coco) || enemy2.collides(coco) 
    			|| enemy3.collides(coco) || enemy4.collides(coco) || enemy5.collides(coco)|| enemy6.collides(coco)){
    		isCollide = true;
    	}
    	else isCollide = false;
    	
    	return isCollide;
   	}
     
    
   /**
    * Score and pearl counts live in GameWorld; this class only reports increments.
    */
   private void addScore(int increment) {
        gameWorld.addScore(increment);
    }
   
   private void pearlCollected(int increment) {
       gameWorld.addPearlCollected(increment);
   }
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

	public Pearl getPearl() {
	    return pearl;
	}
	
	public Enemies getEnemy1() {
	    return enemy1;
	}
	public Enemies getEnemy2() {
	    return enemy2;
	}
	public Enemies getEnemy3() {
	    return enemy3;
	}
	public Enemies getEnemy4() {
	    return enemy4;
	}
	public Enemies getEnemy5() {
	    return enemy5;
	}
	public Enemies getEnemy6() {
	    return enemy6;
	}
	public Enemies getGuppy1() {
	    return guppy1;
	}
	public Enemies getGuppy2() {
	    return guppy2;
	}
	
	/**
	 * The order matters, because each grass strip, pipe and the pearl is placed from the tail of
	 * one already restarted.
	 */
	public void onRestart() {
    	frontGrass.onRestart(0, SCROLL_SPEED);
    	backGrass.onRestart(frontGrass.getTailX(), SCROLL_SPEED);
        pipe1.onRestart(ENEMY_GAP, SCROLL_SPEED);
        pipe2.onRestart(pipe1.getTailX() + PIPE_GAP, SCROLL_SPEED);
        pipe3.onRestart(pipe2.getTailX() + PIPE_GAP, SCROLL_SPEED);
        enemy1.onRestart(ENEMY_GAP+40, 80, enemy1ScrollSpeed);
        enemy2.onRestart(ENEMY_GAP+130, 20, enemy2ScrollSpeed);
        enemy3.onRestart(ENEMY_GAP+200, 160, enemy3ScrollSpeed);
        enemy4.onRestart(ENEMY_GAP+310, 200, enemy4ScrollSpeed);
        enemy5.onRestart(ENEMY_GAP+100, 125, enemy5ScrollSpeed);
        // Sets speed 0 after restart, so enemy5 waits again for a score of 20 and enemy6 for 40.
        enemy5.UpdateScrollSpeed(0);
        enemy6.onRestart(ENEMY_GAP+290, 190, enemy6ScrollSpeed);
        enemy6.UpdateScrollSpeed(0);
        guppy1.onRestart(ENEMY_GAP+200, 30, guppy1ScrollSpeed);
        guppy2.onRestart(-80, 180, guppy2ScrollSpeed);
        pearl.onRestart(pipe2.getTailX() + PEARL_GAP, SCROLL_SPEED);
    }
	
}
