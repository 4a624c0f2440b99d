package ellanix.kids.tico;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;

import ellanix.kids.tico.Tico_GameWorld.GameRenderer;
import ellanix.kids.tico.Tico_GameWorld.GameWorld;
import ellanix.kids.tico.Tico_SSHelpers.AssetLoader;
import ellanix.kids.tico.Tico_SSHelpers.InputHandler;

/**
 * The game's start: loads the assets, builds the world, its input handler and its renderer, then
 * updates and draws the world each frame.
 */
public class Tico_the_Toucan extends ApplicationAdapter {

	private GameWorld world;
	private GameRenderer renderer;
	private float runTime = 0;

	@Override
	public void create() {
		AssetLoader.load();

		// The renderer draws a 480 wide game; its height follows the screen's aspect ratio, e.g.
		// 288 on an 800x480 screen.
		float screenWidth = Gdx.graphics.getWidth();
		float screenHeight = Gdx.graphics.getHeight();
		float gameWidth = 480;
		float gameHeight = screenHeight / (screenWidth / gameWidth);
		int midPointY = (int) (gameHeight / 2);
		int midPointX = (int) (gameWidth / 2);

		world = new GameWorld(midPointY);
		// Installed before the renderer is built, since the renderer reads its buttons from it.
		Gdx.input.setInputProcessor(new InputHandler(world, screenWidth / gameWidth,
				screenHeight / gameHeight, this));
		renderer = new GameRenderer(world, (int) gameWidth, (int) gameHeight, midPointY, midPointX, this);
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
