package ellanix.kids.retroracer2lanes;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;

import ellanix.kids.retroracer2lanes.Retro2Lanes_GameWorld.GameRenderer;
import ellanix.kids.retroracer2lanes.Retro2Lanes_GameWorld.GameWorld;
import ellanix.kids.retroracer2lanes.Retro2Lanes_SSHelpers.AssetLoader;
import ellanix.kids.retroracer2lanes.Retro2Lanes_SSHelpers.InputHandler;

/**
 * The game: a world 480 units wide, as tall as the screen's shape allows, updated and drawn once a
 * frame.
 */
public class RetroRacer2Lanes extends ApplicationAdapter {

    private static final float GAME_WIDTH = 480;

    private GameWorld world;
    private GameRenderer renderer;
    private float runTime = 0;

    @Override
    public void create() {
        AssetLoader.load();

        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        float gameHeight = screenHeight / (screenWidth / GAME_WIDTH);
        int midPointY = (int) (gameHeight / 2);
        int midPointX = (int) (GAME_WIDTH / 2);

        world = new GameWorld(midPointY, midPointX);
        // The renderer takes its buttons from the installed InputHandler, so it must be set first.
        Gdx.input.setInputProcessor(new InputHandler(world, screenWidth / GAME_WIDTH,
                screenHeight / gameHeight, this));
        renderer = new GameRenderer(world, (int) GAME_WIDTH, (int) gameHeight, midPointY, midPointX, this);
    }

    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();
        runTime += delta;
        world.update(delta);
        renderer.render(delta, runTime);
    }

    @Override
    public void dispose() {
        renderer.dispose();
        AssetLoader.dispose();
    }
}
