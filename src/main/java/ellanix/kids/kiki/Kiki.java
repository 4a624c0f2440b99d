package ellanix.kids.kiki;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;

import ellanix.kids.kiki.kiki_GameWorld.GameRenderer;
import ellanix.kids.kiki.kiki_GameWorld.GameWorld;
import ellanix.kids.kiki.kiki_SSHelpers.AssetLoader;
import ellanix.kids.kiki.kiki_SSHelpers.InputHandler;

/**
 * Kiki's Gone Nuts. The game is laid out in a 480 x 320 world that is stretched over the screen.
 */
public class Kiki extends ApplicationAdapter {

    public static final int GAME_WIDTH = 480;
    public static final int GAME_HEIGHT = 320;

    private GameWorld world;
    private GameRenderer renderer;
    private float runTime = 0;

    @Override
    public void create() {
        AssetLoader.load();

        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        int midPointY = GAME_HEIGHT / 2;
        int midPointX = GAME_WIDTH / 2;

        world = new GameWorld(midPointY, midPointX);
        // The renderer takes its buttons from the input handler, so the handler comes first.
        Gdx.input.setInputProcessor(new InputHandler(world, screenWidth / GAME_WIDTH,
                screenHeight / GAME_HEIGHT, this));
        renderer = new GameRenderer(world, GAME_WIDTH, GAME_HEIGHT, midPointY, midPointX, this);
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
        AssetLoader.dispose();
    }
}
