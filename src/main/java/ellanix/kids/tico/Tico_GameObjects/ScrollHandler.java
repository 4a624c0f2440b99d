package ellanix.kids.tico.Tico_GameObjects;

import ellanix.kids.tico.Tico_GameWorld.GameWorld;
import ellanix.kids.tico.Tico_SSHelpers.AssetLoader;

import java.util.Random;

/**
 * Owns every scrolling object, recycles each one when it leaves the screen, and scores a
 * checkpoint for each pipe passed.
 */
public class ScrollHandler {

	private Pipe pipe1, pipe2, pipe3, pipe4, pipe5, pipe6;
	private Pipe[] pipes;
	private Grass frontGrass, backGrass;
	private Friendlies guppy1, guppy2;
	private GameWorld gameWorld;
	private Random r = new Random();

	// Where the first pipe starts, and how far right of its own tail a departed guppy1 returns.
	public static final int ENEMY_GAP = 480;
	public static final int PIPE_GAP = 100;
	public static final int SCROLL_SPEED = -89;
	public static final int GUPPY1_SCROLL_SPEED = -75;	// negative: right to left
	public static final int GUPPY2_SCROLL_SPEED = 60;	// positive: left to right

	public ScrollHandler(GameWorld gameWorld, float yPos) {
		this.gameWorld = gameWorld;
		// Pipes form a chain: pipe1 starts at the right edge, and each next one is PIPE_GAP past
		// the previous tail. Six of them span more than the screen, so one leaves before it is
		// needed again.
		pipe1 = new Pipe(ENEMY_GAP, 0, 22, 60, SCROLL_SPEED, yPos);
		pipe2 = new Pipe(pipe1.getTailX() + PIPE_GAP, 0, 22, 90, SCROLL_SPEED, yPos);
		pipe3 = new Pipe(pipe2.getTailX() + PIPE_GAP, 0, 22, 40, SCROLL_SPEED, yPos);
		pipe4 = new Pipe(pipe3.getTailX() + PIPE_GAP, 0, 22, 110, SCROLL_SPEED, yPos);
		pipe5 = new Pipe(pipe4.getTailX() + PIPE_GAP, 0, 22, 70, SCROLL_SPEED, yPos);
		pipe6 = new Pipe(pipe5.getTailX() + PIPE_GAP, 0, 22, 130, SCROLL_SPEED, yPos);
		pipes = new Pipe[] { pipe1, pipe2, pipe3, pipe4, pipe5, pipe6 };
		// Two 490-wide grass strips laid end to end over the pipes' feet.
		frontGrass = new Grass(0, yPos - 10, 490, 40, SCROLL_SPEED);
		backGrass = new Grass(frontGrass.getTailX(), yPos - 10, 490, 40, SCROLL_SPEED);
		guppy1 = new Friendlies(ENEMY_GAP + 80, 125, 20, 9, GUPPY1_SCROLL_SPEED);
		// Starts off the left edge and swims right.
		guppy2 = new Friendlies(-80, 30, 20, 9, GUPPY2_SCROLL_SPEED);
	}

	/**
	 * Before a level starts, only the grass moves.
	 */
	public void updateReady(float delta) {
		frontGrass.update(delta);
		backGrass.update(delta);
		recycleGrass();
	}

	public void update(float delta) {
		for (Pipe pipe : pipes) {
			pipe.update(delta);
		}
		frontGrass.update(delta);
		backGrass.update(delta);
		guppy1.update(delta);
		guppy2.update(delta);

		// A departed pipe goes PIPE_GAP past the tail of the one before it in the chain, so the
		// cycle pipe1..pipe6 keeps its order.
		for (int i = 0; i < pipes.length; i++) {
			if (pipes[i].isScrolledLeft()) {
				pipes[i].reset(pipes[(i + pipes.length - 1) % pipes.length].getTailX() + PIPE_GAP);
			}
		}

		// Guppies come back from the side they left at a new height.
		if (guppy1.isScrolledLeft()) {
			guppy1.reset(guppy1.getTailX() + ENEMY_GAP, r.nextInt(220) + 20);
		}
		if (guppy2.isScrolledRight()) {
			guppy2.reset(guppy2.getTailX() - 680f, r.nextInt(220) + 20);
		}

		recycleGrass();
	}

	private void recycleGrass() {
		// Whichever strip scrolls off is moved behind the other.
		if (frontGrass.isScrolledLeft()) {
			frontGrass.reset(backGrass.getTailX());
		} else if (backGrass.isScrolledLeft()) {
			backGrass.reset(frontGrass.getTailX());
		}
	}

	/**
	 * The guppies are not stopped and swim on.
	 */
	public void stop() {
		frontGrass.stop();
		backGrass.stop();
		for (Pipe pipe : pipes) {
			pipe.stop();
		}
	}

	/**
	 * Scores at most one pipe per call, once its midpoint is left of Toco's right edge, then
	 * tests the hit.
	 */
	public boolean collides(Toco toco) {
		for (Pipe pipe : pipes) {
			if (!pipe.isScored() && pipe.getX() + pipe.getWidth() / 2 < toco.getX() + toco.getWidth()) {
				gameWorld.addScore(1);
				pipe.setScored(true);
				if (AssetLoader.playSFX())
					AssetLoader.checkpoint.play();
				break;
			}
		}

		for (Pipe pipe : pipes) {
			if (pipe.collides(toco)) {
				return true;
			}
		}
		return false;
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

	public Pipe getPipe4() {
		return pipe4;
	}

	public Pipe getPipe5() {
		return pipe5;
	}

	public Pipe getPipe6() {
		return pipe6;
	}

	public Friendlies getGuppy1() {
		return guppy1;
	}

	public Friendlies getGuppy2() {
		return guppy2;
	}

	/**
	 * Order matters: each grass strip and pipe is placed from the tail of the one before.
	 */
	public void onRestart() {
		frontGrass.onRestart(0, SCROLL_SPEED);
		backGrass.onRestart(frontGrass.getTailX(), SCROLL_SPEED);
		pipe1.onRestart(ENEMY_GAP, SCROLL_SPEED);
		for (int i = 1; i < pipes.length; i++) {
			pipes[i].onRestart(pipes[i - 1].getTailX() + PIPE_GAP, SCROLL_SPEED);
		}
		guppy1.onRestart(ENEMY_GAP + 80, 125, GUPPY1_SCROLL_SPEED);
		guppy2.onRestart(-80, 30, GUPPY2_SCROLL_SPEED);
	}
}
