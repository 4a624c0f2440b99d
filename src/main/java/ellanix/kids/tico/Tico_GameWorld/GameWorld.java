/*
 * Runs the game's state machine and per-frame play logic. update adds the frame time to runTime
 * and dispatches on the current GameState: the menu, ready, instructions and controls screens only
 * animate, RUNNING advances play, and the remaining states do nothing. During play the player and
 * the scroller move, then collisions with the scroller's obstacles and with the ground rectangle
 * are checked. Touching the ground ends the round and saves score times pearlsCollected as a high
 * score when it beats the stored one. The scroller sits in a public static field, so each new
 * GameWorld replaces the one seen through the class.
 */
package ellanix.kids.tico.Tico_GameWorld;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import ellanix.kids.tico.Tico_GameObjects.ScrollHandler;
import ellanix.kids.tico.Tico_GameObjects.Toco;
import ellanix.kids.tico.Tico_SSHelpers.AssetLoader;

public class GameWorld {

	private Toco toco;
	public static ScrollHandler scroller;
	private Rectangle ground;

	private int score = 0;
	private int finalHighScore = 0;
	/**
	 * Starts at 1 and is reset to 1 because it multiplies the score at game over; at 0 every final
	 * score would be 0. For example, score 12 with three pearls picked up gives 4, so the result
	 * is 48.
	 */
	private int pearlsCollected = 1;
	private float runTime = 0;
	private int midPointY;

	private GameState currentState;

	public enum GameState {
		MENU, READY, RUNNING, GAMEOVER, HIGHSCORE, PAUSED, INSTRUCTIONS, CONTROLS
	}

	public GameWorld(int midPointY) {
		currentState = GameState.MENU;
		this.midPointY = midPointY;
		toco = new Toco(100, midPointY - 85, 27, 15);
		// The scroller and the ground share midPointY as their reference. The ground's top edge is
		// 12 units below the scroller's value of midPointY + 120, and the ground is 137 wide and
		// 11 tall.
		scroller = new ScrollHandler(this, midPointY + 120);
		ground = new Rectangle(0, midPointY + 132, 137, 11);
	}

	public void update(float delta) {
		runTime += delta;
		switch (currentState) {
		case READY:
		// MENU shares READY's branch, so both screens run the same idle animation.
		case MENU:
			updateReady(delta);
			break;
		case INSTRUCTIONS:
			updateReady(delta);
			break;
		case CONTROLS:
			updateReady(delta);
			break;
		case RUNNING:
			updateRunning(delta);
			break;
		case PAUSED:
			updatePaused();
			break;
		default:
			break;
		}

	}

	private void updatePaused() {
	}

	private void updateReady(float delta) {
		toco.updateReady(runTime);
		scroller.updateReady(delta);
	}

	public void updateRunning(float delta) {
		// Caps the step at 0.15 s, so one slow frame of, say, 0.5 s moves everything only as far
		// as 0.15 s would.
		if (delta > .15f) {
			delta = .15f;
		}

		toco.update(delta);
		scroller.update(delta);
		// The obstacle hit only counts while the player is alive. A dead player keeps falling
		// until the ground check below ends the round.
		if (scroller.collides(toco) && toco.isAlive()) {
			scroller.stop();
			toco.die();
			if (AssetLoader.playSFX()) {
				AssetLoader.dead.play();
			}
		}
		// This is checked whether or not the player is alive, and it is the only place in this
		// class that ends a round by itself.
		if (Intersector.overlaps(toco.getBoundingCircle(), ground)) {
			scroller.stop();
			// Plays the death sound only if no obstacle already killed the player, so the sound is
			// not played twice.
			if (toco.isAlive() && AssetLoader.playSFX()) {
				AssetLoader.dead.play();
			}
			toco.die();
			toco.decelerate();
			currentState = GameState.GAMEOVER;

			// getHighScore reads the easy or normal record according to the current difficulty, so
			// the comparison and setHighScore use the same key. An equal score leaves the state at
			// GAMEOVER.
			if (score * pearlsCollected > AssetLoader.getHighScore()) {
				finalHighScore = score * pearlsCollected;
				AssetLoader.setHighScore(finalHighScore);
				currentState = GameState.HIGHSCORE;
			}
		}
	}

	public Toco getToco() {
		return toco;
	}

	public int getMidPointY() {
		return midPointY;
	}

	public ScrollHandler getScroller() {
		return scroller;
	}

	public int getScore() {
		return score;
	}

	public void addScore(int increment) {
		score += increment;
	}

	public int getPearlsCollected() {
		return pearlsCollected;
	}

	public void addPearlCollected(int increment) {
		pearlsCollected += increment;
	}

	public void start() {
		currentState = GameState.RUNNING;
	}

	public void GamneOver() {
		currentState = GameState.GAMEOVER;
	}

	public void pause() {
		currentState = GameState.PAUSED;
	}

	public void ready() {
		currentState = GameState.READY;
	}

	public void instructions() {
		currentState = GameState.INSTRUCTIONS;
	}

	public void controls() {
		currentState = GameState.CONTROLS;
	}

	/**
	 * Clears the score and multiplier and resets the player (at midPointY - 5) and the scroller.
	 * runTime keeps counting.
	 */
	public void restart() {
		currentState = GameState.READY;
		score = 0;
		pearlsCollected = 1;
		toco.onRestart(midPointY - 5);
		scroller.onRestart();
		currentState = GameState.READY;
	}

	/**
	 * Performs the same reset as restart but lands on the menu instead of READY.
	 */
	public void returnToMenu() {
		currentState = GameState.MENU;
		score = 0;
		pearlsCollected = 1;
		toco.onRestart(midPointY - 5);
		scroller.onRestart();
	}

	public boolean isReady() {
		return currentState == GameState.READY;
	}

	public boolean isGameOver() {
		return currentState == GameState.GAMEOVER;
	}

	public boolean isHighScore() {
		return currentState == GameState.HIGHSCORE;
	}

	public boolean isMenu() {
		return currentState == GameState.MENU;
	}

	public boolean isRunning() {
		return currentState == GameState.RUNNING;
	}

	public boolean isPaused() {
		return currentState == GameState.PAUSED;
	}

	public boolean isInstructions() {
		return currentState == GameState.INSTRUCTIONS;
	}

	public boolean isControls() {
		return currentState == GameState.CONTROLS;
	}

}
