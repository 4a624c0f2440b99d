/*
 * Stand-in for libGDX's Android backend, for running the games on these machines: it opens one of the
 * five games (by short name) in a desktop window with gdx-backend-lwjgl3, where the Android activities in
 * ellanix.kids.game.launcher hand the same class to AndroidApplication. Escape stands for the back key.
 */
package desktop;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import java.util.Map;

public class DesktopLauncher {
    private static final Map<String, String> GAMES = Map.of(
            "tico", "ellanix.kids.tico.Tico_the_Toucan",
            "coco", "ellanix.kids.coco.Coco_the_clownfish",
            "kiki", "ellanix.kids.kiki.Kiki",
            "retro2", "ellanix.kids.retroracer2lanes.RetroRacer2Lanes",
            "retro3", "ellanix.kids.retroracer3lanes.RetroRacer3Lanes");

    public static void main(String[] args) throws Exception {
        String name = args.length > 0 ? args[0] : "";
        if (!GAMES.containsKey(name)) {
            System.err.println("usage: DesktopLauncher tico|coco|kiki|retro2|retro3");
            System.exit(2);
        }
        ApplicationListener game = (ApplicationListener) Class.forName(GAMES.get(name))
                .getDeclaredConstructor().newInstance();
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle(name);
        // The window is fixed at 800x480, so each game builds a 288 high world, whatever a
        // device's screen would give.
        config.setWindowedMode(800, 480);
        config.setForegroundFPS(30);
        new Lwjgl3Application(new BackKey(game), config);
    }

    /** Runs the game and hands Escape to its input processor as the Android back key. */
    private static class BackKey implements ApplicationListener {
        private final ApplicationListener game;

        BackKey(ApplicationListener game) {
            this.game = game;
        }

        private void wrapInput() {
            InputProcessor processor = Gdx.input.getInputProcessor();
            if (processor == null || processor instanceof EscapeIsBack) return;
            Gdx.input.setInputProcessor(new EscapeIsBack(processor));
        }

        @Override public void create() { game.create(); wrapInput(); }
        @Override public void resize(int width, int height) { game.resize(width, height); }
        /**
         * Rewrapping after every frame catches an input processor that the game installs later.
         */
        @Override public void render() { game.render(); wrapInput(); }
        @Override public void pause() { game.pause(); }
        @Override public void resume() { game.resume(); }
        @Override public void dispose() { game.dispose(); }
    }

    private static class EscapeIsBack implements InputProcessor {
        private final InputProcessor p;

        EscapeIsBack(InputProcessor p) {
            this.p = p;
        }

        /**
         * Escape reaches the game as BACK, the key code an Android device sends for its back key.
         */
        private static int key(int keycode) {
            return keycode == Input.Keys.ESCAPE ? Input.Keys.BACK : keycode;
        }

        @Override public boolean keyDown(int keycode) { return p.keyDown(key(keycode)); }
        @Override public boolean keyUp(int keycode) { return p.keyUp(key(keycode)); }
        @Override public boolean keyTyped(char c) { return p.keyTyped(c); }
        @Override public boolean touchDown(int x, int y, int pointer, int button) { return p.touchDown(x, y, pointer, button); }
        @Override public boolean touchUp(int x, int y, int pointer, int button) { return p.touchUp(x, y, pointer, button); }
        @Override public boolean touchDragged(int x, int y, int pointer) { return p.touchDragged(x, y, pointer); }
        @Override public boolean mouseMoved(int x, int y) { return p.mouseMoved(x, y); }
        @Override public boolean scrolled(float amountX, float amountY) { return p.scrolled(amountX, amountY); }
    }
}
