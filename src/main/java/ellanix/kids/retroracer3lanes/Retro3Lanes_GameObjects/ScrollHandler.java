/*
 * Runs the vertical scrolling of a three-lane road scene. Two grass tiles leapfrog each other, and
 * eight enemies form four rows of two, each row one ENEMY_GAP above the one before. The
 * constructor places everything and rolls a random lane for each enemy. update moves every object
 * each frame, sends any enemy that has scrolled past the bottom back above the top with a fresh
 * lane roll, and awards one point per row. addScore raises the shared static enemyScrollSpeed as
 * the score grows and pushes it to all eight enemies, and 100 higher to the grass.
 */
package ellanix.kids.retroracer3lanes.Retro3Lanes_GameObjects;

import ellanix.kids.retroracer3lanes.Retro3Lanes_GameWorld.GameWorld;
import ellanix.kids.retroracer3lanes.Retro3Lanes_SSHelpers.AssetLoader;

import java.util.Random;

public class ScrollHandler {

	/**
	 * Read for the current score and written through addScore, so the speed ramp follows the
	 * world's score.
	 */
	private GameWorld gameWorld;
	private Grass frontGrass, backGrass;
	private Enemies  enemy1,enemy2,enemy4,enemy5,enemy7,enemy8, enemy10,enemy11, guppy1, guppy2;
	private Pipe pipe1, pipe2, pipe3;

	private Random r;
	/**
	 * Min and Max bound the lane roll: nextInt((Max - Min) + 1) + Min gives 1 to 4 inclusive. Only
	 * 1, 2 and 3 match a column, so a roll of 4 leaves the enemy's x where it already was.
	 */
	private int Min = 1;
	private int Max = 4;
	private int SelectedColumn;
	/**
	 * x positions of the three lanes, 60 apart.
	 */
	private int column1 = 160;
	private int column2 = 220;
	private int column3 = 280;



	/**
	 * Static, so every ScrollHandler shares it. The constructor, update (at score 0), addScore and
	 * onRestart all overwrite it. The base is 260 in easy mode and 360 otherwise.
	 */
	public static int enemyScrollSpeed ;
	public static int SCROLL_SPEED = 159;



	public static final int PIPE_GAP = 100;
	/**
	 * Vertical distance between consecutive enemy rows.
	 */
	public static final int ENEMY_GAP = 260;
	public static final int PEARL_GAP = 490;

	/**
	 * Static distance a recycled enemy is moved up by; it is computed in the constructor from
	 * enemy1's height.
	 */
	public static int CompleteENEMY_GAPfromRow1toRow1 = 0;

	public ScrollHandler(GameWorld gameWorld, float yPos) {

		this.gameWorld = gameWorld;
		if (AssetLoader.easyModeOn()) {
			enemyScrollSpeed = 260;
		} else {
			enemyScrollSpeed = 360;
		}

		// Grass scrolls 100 faster than the enemies. backGrass starts at frontGrass's tail, so the
		// two tiles form one continuous strip.
		frontGrass =  new Grass(0, 0, 480, 600, enemyScrollSpeed + 100);
		backGrass =  new Grass(0, frontGrass.getTailY(), 480, 600, enemyScrollSpeed + 100);

		// Rows are offset from enemy1's y by zero, one, two and three ENEMY_GAP. If getY returns
		// the -70 passed here, the rows sit at -70, -330, -590 and -850.
		enemy1 = new Enemies(column1, -70, 75, 99, enemyScrollSpeed);
		r = new Random();
		// nextInt(4) returns 0 to 3, so adding 1 gives 1 to 4. A roll of 2 moves enemy1 to column2
		// (220), and a roll of 4 keeps the column1 given to the constructor.
		SelectedColumn = r.nextInt((Max - Min) + 1) + Min;
		if (SelectedColumn == 1) {
			enemy1.UpdatePositionX(column1);
		}
		if (SelectedColumn == 2) {
			enemy1.UpdatePositionX(column2);
		}
		if (SelectedColumn == 3) {
			enemy1.UpdatePositionX(column3);
		}



		// 1040 is four ENEMY_GAP steps (4 × 260), the full span of the four rows. In update this
		// value, minus the enemy height, is subtracted from an enemy's tail to send it back above
		// the highest row.
		CompleteENEMY_GAPfromRow1toRow1 = 1040 - enemy1.getHeight();

		// Same row as enemy1. Its lane is rolled separately, so both enemies of a row can end up
		// in the same column.
		enemy2 = new Enemies(column2, -70, 75, 99,  enemyScrollSpeed);
		r = new Random();
		SelectedColumn = r.nextInt((Max - Min) + 1) + Min;
		if (SelectedColumn == 1) {
			enemy2.UpdatePositionX(column1);
		}
		if (SelectedColumn == 2) {
			enemy2.UpdatePositionX(column2);
		}
		if (SelectedColumn == 3) {
			enemy2.UpdatePositionX(column3);
		}




		enemy4 = new Enemies(column1, enemy1.getY() - (ENEMY_GAP), 75, 99, enemyScrollSpeed);
		r = new Random();
		SelectedColumn = r.nextInt((Max - Min) + 1) + Min;
		if (SelectedColumn == 1) {
			enemy4.UpdatePositionX(column1);
		}
		if (SelectedColumn == 2) {
			enemy4.UpdatePositionX(column2);
		}
		if (SelectedColumn == 3) {
			enemy4.UpdatePositionX(column3);
		}

		enemy5 = new Enemies(column2, enemy1.getY() - (ENEMY_GAP), 75, 99, enemyScrollSpeed);
		r = new Random();
		SelectedColumn = r.nextInt((Max - Min) + 1) + Min;
		if (SelectedColumn == 1) {
			enemy5.UpdatePositionX(column1);
		}
		if (SelectedColumn == 2) {
			enemy5.UpdatePositionX(column2);
		}
		if (SelectedColumn == 3) {
			enemy5.UpdatePositionX(column3);
		}


		enemy7 = new Enemies(column1, enemy1.getY() - (ENEMY_GAP * 2), 75, 99, enemyScrollSpeed);
		r = new Random();
		SelectedColumn = r.nextInt((Max - Min) + 1) + Min;
		if (SelectedColumn == 1) {
			enemy7.UpdatePositionX(column1);
		}
		if (SelectedColumn == 2) {
			enemy7.UpdatePositionX(column2);
		}
		if (SelectedColumn == 3) {
			enemy7.UpdatePositionX(column3);
		}


		enemy8 = new Enemies(column2, enemy1.getY() - (ENEMY_GAP * 2), 75, 99,  enemyScrollSpeed);
		r = new Random();
		SelectedColumn = r.nextInt((Max - Min) + 1) + Min;
		if (SelectedColumn == 1) {
			enemy8.UpdatePositionX(column1);
		}
		if (SelectedColumn == 2) {
			enemy8.UpdatePositionX(column2);
		}
		if (SelectedColumn == 3) {
			enemy8.UpdatePositionX(column3);
		}


		enemy10 = new Enemies(column1, enemy1.getY() - (ENEMY_GAP * 3), 75, 99, enemyScrollSpeed);
		r = new Random();
		SelectedColumn = r.nextInt((Max - Min) + 1) + Min;
		if (SelectedColumn == 1) {
			enemy10.UpdatePositionX(column1);
		}
		if (SelectedColumn == 2) {
			enemy10.UpdatePositionX(column2);
		}
		if (SelectedColumn == 3) {
			enemy10.UpdatePositionX(column3);
		}

		enemy11 = new Enemies(column2, enemy1.getY() - (ENEMY_GAP * 3), 75, 99,  enemyScrollSpeed);
		r = new Random();
		SelectedColumn = r.nextInt((Max - Min) + 1) + Min;
		if (SelectedColumn == 1) {
			enemy11.UpdatePositionX(column1);
		}
		if (SelectedColumn == 2) {
			enemy11.UpdatePositionX(column2);
		}
		if (SelectedColumn == 3) {
			enemy11.UpdatePositionX(column3);
		}

	}

	/**
	 * Scrolls and wraps only the grass. Enemies do not move, and nothing is scored.
	 */
	public void updateReady(float delta) {
		frontGrass.update(delta);
		backGrass.update(delta);

		// The else-if lets at most one tile wrap per frame. The wrapped tile is placed at the
		// other tile's tail, so the strip has no gap.
		if (frontGrass.isScrolledBottom()) {
			frontGrass.reset(backGrass.getTailY());
		} else if (backGrass.isScrolledBottom()) {
			backGrass.reset(frontGrass.getTailY());
		}

	}

	public void update(float delta) {
		// Update our objects
		frontGrass.update(delta);
		backGrass.update(delta);

		enemy1.update(delta);
		enemy2.update(delta);
		enemy4.update(delta);
		enemy5.update(delta);
		enemy7.update(delta);
		enemy8.update(delta);
		enemy10.update(delta);
		enemy11.update(delta);
		// While the score is 0, all speeds are forced back to the base value every frame. Any
		// speed left from earlier ramping is dropped until the first point is scored.
		if (gameWorld.getScore() == 0){
			if (AssetLoader.easyModeOn()) {
				enemyScrollSpeed = 260;
			}
			else {
				enemyScrollSpeed = 360;
			}
			enemy1.UpdateScrollSpeed(enemyScrollSpeed);
			enemy2.UpdateScrollSpeed(enemyScrollSpeed);
			enemy4.UpdateScrollSpeed(enemyScrollSpeed);
			enemy5.UpdateScrollSpeed(enemyScrollSpeed);
			enemy7.UpdateScrollSpeed(enemyScrollSpeed);
			enemy8.UpdateScrollSpeed(enemyScrollSpeed);
			enemy10.UpdateScrollSpeed(enemyScrollSpeed);
			enemy11.UpdateScrollSpeed(enemyScrollSpeed);

			frontGrass.UpdateScrollSpeed(enemyScrollSpeed + 100);
			backGrass.UpdateScrollSpeed(enemyScrollSpeed + 100);
		}



		// A scrolled-off enemy is moved up by the row span from its tail and gets a new lane roll.
		// Only the first enemy of each row (1, 4, 7, 10) changes its texture and calls addScore,
		// so each row that passes counts once.
		if (enemy1.isScrolledBottom()) {
			AssetLoader.updateEnemyTexture(1);
			enemy1.reset(enemy1.getTailY() - (CompleteENEMY_GAPfromRow1toRow1) );

			r = new Random();
			SelectedColumn = r.nextInt((Max - Min) + 1) + Min;
			if (SelectedColumn == 1) {
				enemy1.UpdatePositionX(column1);
			}
			if (SelectedColumn == 2) {
				enemy1.UpdatePositionX(column2);
			}
			if (SelectedColumn == 3) {
				enemy1.UpdatePositionX(column3);
			}
			addScore(1);
		}


		// Second enemy of the row: it is recycled the same way, but without a texture change or a
		// point.
		if (enemy2.isScrolledBottom()) {
			enemy2.reset(enemy2.getTailY() - (CompleteENEMY_GAPfromRow1toRow1) );
			r = new Random();
			SelectedColumn = r.nextInt((Max - Min) + 1) + Min;
			if (SelectedColumn == 1) {
				enemy2.UpdatePositionX(column1);
			}
			if (SelectedColumn == 2) {
				enemy2.UpdatePositionX(column2);
			}
			if (SelectedColumn == 3) {
				enemy2.UpdatePositionX(column3);
			}
		}

		if (enemy4.isScrolledBottom()) {
			AssetLoader.updateEnemyTexture(4);
			enemy4.reset(enemy4.getTailY() - (CompleteENEMY_GAPfromRow1toRow1));
			r = new Random();
			SelectedColumn = r.nextInt((Max - Min) + 1) + Min;
			if (SelectedColumn == 1) {
				enemy4.UpdatePositionX(column1);
			}
			if (SelectedColumn == 2) {
				enemy4.UpdatePositionX(column2);
			}
			if (SelectedColumn == 3) {
				enemy4.UpdatePositionX(column3);
			}
			addScore(1);
		}


		if (enemy5.isScrolledBottom()) {
			enemy5.reset(enemy5.getTailY() - (CompleteENEMY_GAPfromRow1toRow1) );
			r = new Random();
			SelectedColumn = r.nextInt((Max - Min) + 1) + Min;
			if (SelectedColumn == 1) {
				enemy5.UpdatePositionX(column1);
			}
			if (SelectedColumn == 2) {
				enemy5.UpdatePositionX(column2);
			}
			if (SelectedColumn == 3) {
				enemy5.UpdatePositionX(column3);
			}
		}



		if (enemy7.isScrolledBottom()) {
			AssetLoader.updateEnemyTexture(7);
			enemy7.reset(enemy7.getTailY() - (CompleteENEMY_GAPfromRow1toRow1));
			r = new Random();
			SelectedColumn = r.nextInt((Max - Min) + 1) + Min;
			if (SelectedColumn == 1) {
				enemy7.UpdatePositionX(column1);
			}
			if (SelectedColumn == 2) {
				enemy7.UpdatePositionX(column2);
			}
			if (SelectedColumn == 3) {
				enemy7.UpdatePositionX(column3);
			}
			addScore(1);
		}


		if (enemy8.isScrolledBottom()) {
			enemy8.reset(enemy8.getTailY() - (CompleteENEMY_GAPfromRow1toRow1));
			r = new Random();
			SelectedColumn = r.nextInt((Max - Min) + 1) + Min;
			if (SelectedColumn == 1) {
				enemy8.UpdatePositionX(column1);
			}
			if (SelectedColumn == 2) {
				enemy8.UpdatePositionX(column2);
			}
			if (SelectedColumn == 3) {
				enemy8.UpdatePositionX(column3);
			}
		}

		if (enemy10.isScrolledBottom()) {
			AssetLoader.updateEnemyTexture(10);
			enemy10.reset(enemy10.getTailY() - (CompleteENEMY_GAPfromRow1toRow1));
			r = new Random();
			SelectedColumn = r.nextInt((Max - Min) + 1) + Min;
			if (SelectedColumn == 1) {
				enemy10.UpdatePositionX(column1);
			}
			if (SelectedColumn == 2) {
				enemy10.UpdatePositionX(column2);
			}
			if (SelectedColumn == 3) {
				enemy10.UpdatePositionX(column3);
			}
			addScore(1);
		}

		if (enemy11.isScrolledBottom()) {
			enemy11.reset(enemy11.getTailY() - (CompleteENEMY_GAPfromRow1toRow1));
			r = new Random();
			SelectedColumn = r.nextInt((Max - Min) + 1) + Min;
			if (SelectedColumn == 1) {
				enemy11.UpdatePositionX(column1);
			}
			if (SelectedColumn == 2) {
				enemy11.UpdatePositionX(column2);
			}
			if (SelectedColumn == 3) {
				enemy11.UpdatePositionX(column3);
			}
		}

		// Same leapfrog wrap as in updateReady, done after the enemies are handled.
		if (frontGrass.isScrolledBottom()) {
			frontGrass.reset(backGrass.getTailY());

		} else if (backGrass.isScrolledBottom()) {
			backGrass.reset(frontGrass.getTailY());

		}
	}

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
	}

	/**
	 * Makes exactly the same calls as stop.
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
	}

	/**
	 * Restarts every grass tile and enemy that stop halts.
	 */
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
	}




	/**
	 * The || chain stops at the first enemy that reports a hit. The result is true if the car
	 * touches any of the eight enemies.
	 */
	public boolean collides(Car car) {

		return ( enemy1.collides(car) || enemy2.collides(car) || enemy4.collides(car) || enemy5.collides(car) || enemy7.collides(car) || enemy8.collides(car) || enemy10.collides(car) || enemy11.collides(car));

	}

	/**
	 * Example in easy mode: at score 10 the speed is 10*2 + 260 = 280, so the enemies get 280 and
	 * the grass 380. A score of 1, or 65 and above, skips the new calculation and keeps the
	 * previous speed, so the highest value reached in easy mode is 64*2 + 260 = 388. Either way
	 * the speed is pushed to every object on each call.
	 */
	private void addScore(int increment) {
		gameWorld.addScore(increment);
		if(gameWorld.getScore() > 1 && gameWorld.getScore() < 65 ) {
			if (AssetLoader.easyModeOn()) {
				enemyScrollSpeed = ((gameWorld.getScore() * 2) + 260);
			}
			else {
				enemyScrollSpeed = ((gameWorld.getScore() * 2) + 360);
			}
		}
		enemy1.UpdateScrollSpeed(enemyScrollSpeed);
		enemy2.UpdateScrollSpeed(enemyScrollSpeed);
		enemy4.UpdateScrollSpeed(enemyScrollSpeed);
		enemy5.UpdateScrollSpeed(enemyScrollSpeed);
		enemy7.UpdateScrollSpeed(enemyScrollSpeed);
		enemy8.UpdateScrollSpeed(enemyScrollSpeed);
		enemy10.UpdateScrollSpeed(enemyScrollSpeed);
		enemy11.UpdateScrollSpeed(enemyScrollSpeed);


		frontGrass.UpdateScrollSpeed(enemyScrollSpeed + 100);
		backGrass.UpdateScrollSpeed(enemyScrollSpeed + 100);
	}

	/**
	 * Forwards the pearl count to gameWorld. Scoring and speed are not touched.
	 */
	private void pearlCollected(int increment) {
		gameWorld.addPearlCollected(increment);
	}

	/**
	 * Returns the live objects held by this handler, so the caller shares their state.
	 */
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



	public Enemies getGuppy1() {
		return guppy1;
	}

	public Enemies getGuppy2() {
		return guppy2;
	}

	/**
	 * The grass keeps frontGrass's current y, and backGrass is placed at its tail. Each enemy is
	 * placed relative to enemy1's current y, and enemy1 is restarted last so those offsets use its
	 * position before its own restart. Lanes are not rolled again here.
	 */
	public void onRestart() {

		if (AssetLoader.easyModeOn()) {
			enemyScrollSpeed = 260;
		} else {
			enemyScrollSpeed = 360;
		}

		frontGrass.onRestart(frontGrass.getY(), enemyScrollSpeed + 100);
		backGrass.onRestart(frontGrass.getTailY(), enemyScrollSpeed + 100);



		enemy2.onRestart(enemy1.getY(), enemyScrollSpeed);
		enemy4.onRestart(enemy1.getY() - (ENEMY_GAP), enemyScrollSpeed);
		enemy5.onRestart(enemy1.getY() - (ENEMY_GAP), enemyScrollSpeed);
		enemy7.onRestart(enemy1.getY() - (ENEMY_GAP * 2), enemyScrollSpeed);
		enemy8.onRestart(enemy1.getY() - (ENEMY_GAP * 2), enemyScrollSpeed);
		enemy10.onRestart(enemy1.getY() - (ENEMY_GAP * 3), enemyScrollSpeed);
		enemy11.onRestart(enemy1.getY() - (ENEMY_GAP * 3), enemyScrollSpeed);


		enemy1.onRestart(enemy1.getY(), enemyScrollSpeed);

	}

}
