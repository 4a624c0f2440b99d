package ellanix.kids;

import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

import java.nio.IntBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** One headless libGDX application per test JVM, with a mocked GL20 and an 800x480 screen. */
public final class HeadlessGdx {
    public static final int SCREEN_WIDTH = 800, SCREEN_HEIGHT = 480;
    private static HeadlessApplication app;

    private HeadlessGdx() {
    }

    public static synchronized void start() throws InterruptedException {
        if (app == null) {
            GL20 gl = mock(GL20.class);
            when(gl.glCreateShader(anyInt())).thenReturn(1);
            when(gl.glCreateProgram()).thenReturn(1);
            doAnswer(inv -> ((IntBuffer) inv.getArgument(2)).put(0, 1))
                    .when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
            doAnswer(inv -> ((IntBuffer) inv.getArgument(2)).put(0, 1))
                    .when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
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
            created.await(10, TimeUnit.SECONDS);
            Gdx.gl = Gdx.gl20 = gl;
            Graphics graphics = mock(Graphics.class, delegatesTo(Gdx.graphics));
            doReturn(SCREEN_WIDTH).when(graphics).getWidth();
            doReturn(SCREEN_HEIGHT).when(graphics).getHeight();
            Gdx.graphics = graphics;
        }
        Gdx.app.getPreferences("Prefs").clear();
        Gdx.app.getPreferences("Prefs").flush();
    }
}
