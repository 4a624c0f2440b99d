package ellanix.kids.retroracer2lanes.Retro2Lanes_GameWorld;

import ellanix.kids.retroracer2lanes.Retro2Lanes_GameObjects.Car;
import ellanix.kids.retroracer2lanes.Retro2Lanes_GameObjects.ScrollHandler;
import ellanix.kids.retroracer2lanes.Retro2Lanes_SSHelpers.AssetLoader;

/**
 * Owns the car, the scroller, the score and the game state. update() picks the per-frame logic
 * from the current state.
 */
public class GameWorld {

    private Car car;
    private ScrollHandler scroller;

    private int midPointY;
    private int midPointX;

    private int score = 0;
    private int finalHighScore = 0;
    /**
     * A multiplier on the score, so it starts at 1: at 0 every final score would be 0.
     */
    private int pearlsCollected = 1;

    private float runTime = 0;

    private GameState currentState;

    public enum GameState {
        MENU, READY, RUNNING, GAMEOVER, HIGHSCORE, PAUSED, INSTRUCTIONS, CONTROLS
    }

    /**
     * The car starts in the left lane (x 190), near the bottom of the screen.
     */
    public GameWorld(int midPointY, int midPointX) {
        currentState = GameState.MENU;
        this.midPointY = midPointY;
        this.midPointX = midPointX;
        car = new Car(190, midPointY + 70, 42, 57);
        scroller = new ScrollHandler(this, midPointY + 120);
    }

    public void update(float delta) {
        runTime += delta;

        switch (currentState) {

            case READY:
            case MENU:
            case INSTRUCTIONS:
            case CONTROLS:
                updateReady(delta);
                break;

            case RUNNING:
                updateRunning(delta);
                break;

            default:
                break;
        }
    }

    /**
     * The non-playing screens keep the grass scrolling behind the menu or overlay.
     */
    private void updateReady(float delta) {
        car.updateReady(runTime);
        scroller.updateReady(delta);
    }

    public void updateRunning(float delta) {
        // Caps a step at 0.15 s so a stall cannot make objects jump far in one frame.
        if (delta > .15f) {
            delta = .15f;
        }

        car.update(delta);
        scroller.update(delta);

        // A skull in the car's lane ends the run (the car itself plays the crash sound).
        if (scroller.collides(car)) {
            scroller.stop();
            car.die();
            currentState = GameState.GAMEOVER;

            // A better score is stored as the high score of the current mode.
            if (score * pearlsCollected > AssetLoader.getHighScore()) {
                finalHighScore = score * pearlsCollected;
                AssetLoader.setHighScore(finalHighScore);
                currentState = GameState.HIGHSCORE;
            }
        }
    }

    public Car getCar() {
        return car;
    }

    public int getMidPointY() {
        return midPointY;
    }

    public int getMidPointX() {
        return midPointX;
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

    /**
     * Resets score and multiplier to their starting values; the car stays in its lane.
     */
    public void restart() {
        score = 0;
        pearlsCollected = 1;
        car.onRestart();
        scroller.onRestart();
        currentState = GameState.READY;
    }

    /**
     * Same reset as restart(), but it lands in MENU instead of READY.
     */
    public void returnToMenu() {
        score = 0;
        pearlsCollected = 1;
        car.onRestart();
        scroller.onRestart();
        currentState = GameState.MENU;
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
