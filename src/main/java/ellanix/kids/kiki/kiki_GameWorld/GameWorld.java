/*
 * Holds the state of one game: the squirrel, the shared scroll handler, the score, the branch-hit
 * count, the pearl multiplier and the current screen state. The render loop calls update each
 * frame, and update picks the step for the current GameState. Only RUNNING advances physics and
 * checks collisions. Other objects change the counters through the add and set methods, and input
 * code moves between screens through start, ready, restart, returnToMenu and setGameOver.
 */
package ellanix.kids.kiki.kiki_GameWorld;

import com.badlogic.gdx.math.Rectangle;

import ellanix.kids.kiki.kiki_GameObjects.ScrollHandler;
import ellanix.kids.kiki.kiki_GameObjects.Squirrel;
import ellanix.kids.kiki.kiki_SSHelpers.AssetLoader;

public class GameWorld {

    private Squirrel squirrel;
    private Rectangle ground;
    /**
     * Static, so every holder of this class sees the same scroller, and building a new GameWorld
     * replaces it for all of them.
     */
    public static ScrollHandler scroller;


    private int midPointY;
    private int midPointX;

    private int score = 0;
    private int branchHit = 0;
    private int finalHighScore = 0;

    private GameState currentState;
    /**
     * Total seconds since construction, never reset; passed to squirrel.updateReady so idle
     * animation keeps running on menus and while paused.
     */
    private float runTime = 0;
    //variables to track collected pearls and whether health has been given
    private int pearlsCollected = 1;
    private boolean healthGivenOnceCheck = false;
    //variable to check if the branch sound has already been played once.
    private boolean branchSoundPlayed = false;

    public void setBranchSoundPlayedTrue(){
        branchSoundPlayed = true;
    }

    public boolean getBranchSoundPlayed(){
        return branchSoundPlayed;
    }



    public enum GameState {
        MENU, READY, RUNNING, GAMEOVER, HIGHSCORE, PAUSED, INSTRUCTIONS, CONTROLS
    }

    /**
     * Places the squirrel, scroller and ground a fixed distance below midPointY, so they follow
     * the screen height; for example midPointY 100 puts the squirrel at y 190 and the ground at y
     * 232.
     */
    public GameWorld(int midPointY, int midPointX) {
        currentState = GameState.MENU;
        this.midPointY = midPointY;
        this.midPointX = midPointX;
        squirrel = new Squirrel(60,midPointY + 90, 42, 37);
        scroller = new ScrollHandler(this,midPointY + 120);
        ground = new Rectangle(0,midPointY + 132,137, 11);
    }

    /**
     * GAMEOVER and HIGHSCORE have no case, so in those states only runTime moves and the scene
     * stays frozen.
     */
    public void update(float delta) {
        runTime += delta;

        switch (currentState) {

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

        }
    }

    /**
     * Only the squirrel idles here; the scroller is not updated, so objects hold their places
     * until the run resumes.
     */
    private void updatePaused(){
        squirrel.updateReady(runTime);
    }

    private void updateReady(float delta) {
        squirrel.updateReady(runTime);
        scroller.updateReady(delta);
    }

    /**
     * Caps the frame time at 0.15 s, so a 0.4 s stall moves the squirrel and scroller as if only
     * 0.15 s had passed, and collisions are checked after both have moved.
     */
    public void updateRunning(float delta) {
        if (delta > .15f) {
            delta = .15f;
        }
        squirrel.update(delta);
        scroller.update(delta);
        // Check collisions between the squirrel and the scrolling objects
        scroller.collides(squirrel);
    }

    public Squirrel getSquirrel() {
        return squirrel;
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

    public int getBranchHit(){
        return branchHit;
    }


    public void setBranchHitTo0(){
        branchHit = 0;
    }

    public void setBranchHitTo100(){
        branchHit = 100;
    }






    /**
     * Each score change clears the health flag, so healthGiven can mark one grant again for the
     * new score.
     */
    public void addScore(int increment) {
        score += increment;
        healthGivenOnceCheck = false;
    }

    public  void healthGiven(){
        healthGivenOnceCheck = true;
    }

    public boolean hasHealthBeenGiven(){
        return healthGivenOnceCheck;
    }

    public void addHitToBranch(int increment) { branchHit += increment;}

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
     * Resets the run counters and both moving parts but leaves runTime and finalHighScore as they
     * are; the next start() begins a new run from READY.
     */
    public void restart() {
        currentState = GameState.READY;
        score = 0;
        branchHit = 0;
        branchSoundPlayed = false;
        pearlsCollected = 1;
        squirrel.onRestart();
        scroller.onRestart();
        currentState = GameState.READY;
    }

    /**
     * Same reset as restart except for the branch-sound flag, and it goes to MENU instead of
     * READY.
     */
    public void returnToMenu(){
        currentState = GameState.MENU;
        score = 0;
        branchHit = 0;
        pearlsCollected = 1;
        squirrel.onRestart();
        scroller.onRestart();
    }

    public boolean isReady() {
        return currentState == GameState.READY;
    }

    public boolean isGameOver() {
        return currentState == GameState.GAMEOVER;
    }

    /**
     * The final score is score times pearlsCollected; with score 12 and 3 pearls, 36 is compared
     * to the stored best and, if higher, saved and the HIGHSCORE screen chosen, with the sound
     * played only when effects are on.
     */
    public void setGameOver() {
        if ((score * pearlsCollected) > AssetLoader.getHighScore()) {
            finalHighScore = score * pearlsCollected;
            AssetLoader.setHighScore(finalHighScore);
            if(AssetLoader.playSFX()) {
                AssetLoader.newHighScore.play();
            }
            currentState = GameState.HIGHSCORE;
        } else {
            currentState = GameState.GAMEOVER;
        }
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
