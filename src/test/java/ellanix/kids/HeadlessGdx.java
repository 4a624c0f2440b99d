/*
 * Lets a game's create(), update and render run in a test with no display. A headless application
 * supplies Gdx.app and its preferences, while Mockito mocks take over GL, screen size, frame time
 * and input. Only the first call to start() builds this. Every call wipes the "Prefs" preferences,
 * so each test begins with no stored scores or settings. Two helpers let tests look inside a game:
 * one puts a spy on its renderer's shapes, the other times a call.
 */
package ellanix.kids;

import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * One headless libGDX application per test JVM, with a mocked GL20, an 800x480 screen, frames of 1/30 s
 * and an input that keeps the processor a game installs.
 */
public final class HeadlessGdx {
    public static final int SCREEN_WIDTH = 800, SCREEN_HEIGHT = 480;
    public static final float FRAME_TIME = 1 / 30f;
    private static HeadlessApplication app;

    private HeadlessGdx() {
    }

    public static synchronized void start() throws InterruptedException {
        if (app == null) {
            // Shader and program creation return id 1, and compile and link status report success
            // through the IntBuffer, so shader setup passes; other GL calls get Mockito's
            // defaults.
            GL20 gl = mock(GL20.class);
            when(gl.glCreateShader(anyInt())).thenReturn(1);
            when(gl.glCreateProgram()).thenReturn(1);
            doAnswer(inv -> ((IntBuffer) inv.getArgument(2)).put(0, 1))
                    .when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
            doAnswer(inv -> ((IntBuffer) inv.getArgument(2)).put(0, 1))
                    .when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
            // Set before the application starts, so GL use during startup goes to the mock.
            Gdx.gl = Gdx.gl20 = gl;
            CountDownLatch created = new CountDownLatch(1);
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.updatesPerSecond = 60;
            app = new HeadlessApplication(new ApplicationAdapter() {
                @Override
                public void create() {
                    created.countDown();
                }
            }, config);
            // Blocks until the loop thread has run create(), or until ten seconds pass.
            created.await(10, TimeUnit.SECONDS);
            // Assigned again after startup so the mock is the GL in use from here on.
            Gdx.gl = Gdx.gl20 = gl;
            // Delegates to the headless graphics except for three stubs: an 800x480 screen and a
            // fixed 1/30 s frame, so every game frame advances time by the same step.
            Graphics graphics = mock(Graphics.class, delegatesTo(Gdx.graphics));
            doReturn(SCREEN_WIDTH).when(graphics).getWidth();
            doReturn(SCREEN_HEIGHT).when(graphics).getHeight();
            doReturn(FRAME_TIME).when(graphics).getDeltaTime();
            Gdx.graphics = graphics;
            // The headless input drops the processor it is given; the renderers read it back.
            InputProcessor[] installed = new InputProcessor[1];
            Input input = mock(Input.class);
            doAnswer(inv -> installed[0] = inv.getArgument(0)).when(input).setInputProcessor(any());
            when(input.getInputProcessor()).thenAnswer(inv -> installed[0]);
            Gdx.input = input;
        }
        // Runs on every call, not only the first, so each test starts with empty preferences.
        Gdx.app.getPreferences("Prefs").clear();
        Gdx.app.getPreferences("Prefs").flush();
    }

    /** Puts a spy in place of the ShapeRenderer of the game's renderer and returns it. */
    public static ShapeRenderer spyOnShapes(Object game) throws Exception {
        // Reads the private fields "renderer" of the game and "shapeRenderer" of that renderer by
        // name; getDeclaredField throws if either class lacks them.
        Field rendererField = game.getClass().getDeclaredField("renderer");
        rendererField.setAccessible(true);
        Object renderer = rendererField.get(game);
        Field shapesField = renderer.getClass().getDeclaredField("shapeRenderer");
        shapesField.setAccessible(true);
        ShapeRenderer shapes = spy((ShapeRenderer) shapesField.get(renderer));
        // The spy replaces the original inside the renderer, so later render calls are recorded on
        // it.
        shapesField.set(renderer, shapes);
        return shapes;
    }

    /** How long the game's thread spends in one tap or key press, in milliseconds. */
    public static long millisSpentIn(Runnable action) {
        // Wall-clock time, so the result includes anything else the thread waits on during the
        // action.
        long start = System.currentTimeMillis();
        action.run();
        return System.currentTimeMillis() - start;
    }
}
