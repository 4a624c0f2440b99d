/*
 * Runs the game's state machine and moves the play world forward once per frame. update adds delta
 * to runTime and branches on currentState: the menu, ready, instructions and controls states only
 * run the idle motion of Coco and the scroller, while RUNNING moves them, tests collisions and
 * ends the round. Other classes change state through the transition methods and read it back
 * through the is... queries. At game over, score times pearlsCollected is compared with the high
 * score that AssetLoader keeps in preferences, so AssetLoader.load must run first.
 */
package ellanix.kids.coco.coco_GameWorld;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import ellanix.kids.coco.coco_GameObjects.Coco;
import ellanix.kids.coco.coco_GameObjects.ScrollHandler;
import ellanix.kids.coco.coco_SSHelpers.AssetLoader;

public class GameWorld {

	private Coco coco;
	/**
	 * Static, so each new GameWorld replaces the instance that other code reaches through
	 * GameWorld.scroller.
	 */
	public static ScrollHandler scroller;
	// Initialize a Rectangle for Ground - This would represent the ground on the screen.

	private Rectangle ground;

	private int score = 0;
	private int finalHighScore = 0;
	/**
	 * The final result is score * pearlsCollected, so this starts at 1 and resets to 1; with 0
	 * every result would be 0.
	 */
	private int pearlsCollected = 1;

	/**
	 * Grows in every state and is passed to coco.updateReady, so the idle motion keeps its phase
	 * across state changes.
	 */
	private float runTime = 0;

	private int midPointY;

	private GameState currentState;

	public enum GameState {
		MENU, READY, RUNNING, GAMEOVER, HIGHSCORE, PAUSED, INSTRUCTIONS, CONTROLS
	}

	public GameWorld(int midPointY) {
		currentState = GameState.MENU;
		this.midPointY = midPointY;
		coco = new Coco(100, midPointY - 85, 27, 15);
		scroller = new ScrollHandler(this, midPointY + 120);
		ground = new Rectangle(0, midPointY + 132, 137, 11);
	}

	public void update(float delta) {
		runTime += delta;

		switch (currentState) {

		// READY has no body and falls through, so it runs MENU's updateReady call.
		case READY:

		case MENU:
			updateReady(delta);
			break;

		case INSTRUCTIONS:
			updateReady(delta);
			break;

		case CONTROLS:
			updateReady(delta);
			break;

		case PAUSED:

			updatePaused();

			break;
		case RUNNING:


			updateRunning(delta);
			break;

		default:

			break;
		}

	}

	private void updatePaused() {

	}

	private void updateReady(float delta) {
		coco.updateReady(runTime);
		scroller.updateReady(delta);
	}

	public void updateRunning(float delta) {
		// If delta is larger than 0.15 (which is already very slow), it will just equate to 0.15.

		if (delta > .15f) {
			delta = .15f;
		}

		// Coco and the scroller move before the collision tests, so the tests see this frame's
		// positions.
		coco.update(delta);
		scroller.update(delta);
		// Only a living player can collide with the scrolling obstacles.
		if (scroller.collides(coco) && coco.isAlive()) {
			// An obstacle hit stops the scroller and kills Coco but leaves the state RUNNING; the
			// round ends only when Coco's circle reaches the ground rectangle.
			scroller.stop();
			coco.die();
			if (AssetLoader.playSFX()) {
				AssetLoader.dead.play();
			}

		}

		// This runs on every running frame, including after an obstacle hit; the isAlive check
		// below plays the death sound only if the obstacle test has not already played it.
		if (Intersector.overlaps(coco.getBoundingCircle(), ground)) {
			scroller.stop();
			if (coco.isAlive() && AssetLoader.playSFX()) {
				AssetLoader.dead.play();
			}
			coco.die();
			coco.decelerate();
			// Set the GameState to GAMEOVER.
			currentState = GameState.GAMEOVER;

			// Make sure we update high score, if needed!
			if (score * pearlsCollected > AssetLoader.getHighScore()) {
				// Example: score 20 with pearlsCollected 3 gives 60, so a stored 50 is replaced
				// and the state becomes HIGHSCORE; a stored 60 leaves GAMEOVER.
				finalHighScore = score * pearlsCollected;
				AssetLoader.setHighScore(finalHighScore);

				// A new high score gets its own state, different from the regular GAMEOVER state.
				currentState = GameState.HIGHSCORE;
			}
		}
	}

	public Coco getCoco() {
		return coco;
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
	 * Clears the score, resets the pearl multiplier to 1 and places Coco at midPointY - 5 instead
	 * of the constructor's midPointY - 85.
	 */
	public void restart() {
		currentState = GameState.READY;
		score = 0;
		pearlsCollected = 1;
		coco.onRestart(midPointY - 5);
		scroller.onRestart();
		currentState = GameState.READY;
	}

	/**
	 * Does the same reset as restart but goes to MENU.
	 */
	public void returnToMenu() {
		currentState = GameState.MENU;
		score = 0;
		pearlsCollected = 1;
		coco.onRestart(midPointY - 5);
		scroller.onRestart();
	}

	public boolean isReady() {
		return currentState == GameState.READY;
	}

	// Return true if the state is currently GAMEOVER.

	public boolean isGameOver() {
		return currentState == GameState.GAMEOVER;
	}

	// Same for HIGHSCORE.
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
