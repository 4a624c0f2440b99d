/*
 * Shows a Piano view and plays a recorded note for each of its 25 keys through a SoundPool.
 * loadSounds builds the pool and starts one load per key, storing the returned sample ids in the
 * note fields; the key listener set in onCreate passes each key id and action to playSound, which
 * plays on action 0 and stops that key's last stream on any other action. The pool is released and
 * set to null on pause, back and destroy, and onResume rebuilds it when it is null, so playSound
 * expects a live pool.
 */
package piano;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.widget.Toast;

import com.mygdx.game.android.R;

public class StartPiano extends Activity
{
    Piano pianoView;
    SoundPool soundPool;
    /**
     * Sample ids from SoundPool.load, one per key in chromatic order from c1 to c3; playSound maps
     * key ids 0 to 24 onto them in that order.
     */
    private int c1, c1s, d1, d1s, e1, f1, f1s, g1, g1s, a1, a1s, b1, c2, c2s, d2, d2s, e2, f2, f2s, g2, g2s, a2, a2s, b2, c3, silent;
    /**
     * Counts load completions for the current pool; loadSounds sets it back to 0 before any load
     * starts.
     */
    int numberOfSoundsLoaded = 0;
    // The stream each key's last play started, so that releasing the key stops that stream.
    private final int[] streamIds = new int[25];

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Creates the pool and starts all 25 loads before the view and its listener exist, and
        // since onResume runs after onCreate with the pool already set, it does not load a second
        // time.
        loadSounds();
        pianoView = new Piano(this);
        setContentView(pianoView);
        // Each key event from the view goes straight to playSound with the key id and its action
        // code.
        Piano.PianoKeyListener onPianoKeyPress = new Piano.PianoKeyListener()
        {
            @Override
            public void keyPressed(int id, int action)
            {
                playSound(id, action);
            }
        };
        pianoView.setPianoKeyListener(onPianoKeyPress);
    }

    public void loadSounds()
    {
        // API 21 and later use SoundPool.Builder; earlier releases use the older constructor on
        // the music stream. Both cap the pool at 4 streams, so a fifth note held at once makes the
        // pool stop an existing stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            soundPool = new SoundPool.Builder().setMaxStreams(4).build();
        }
        else
        {
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 1);
        }
        // Each new pool counts its loads from 0, so a reload after pause and resume toasts again.
        numberOfSoundsLoaded = 0;
        // Loads finish asynchronously and report here one at a time, so the first completion shows
        // the start toast and the twenty-fifth the completion toast.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
        {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
            {
                // The counter rises for every completed load whatever the status.
                numberOfSoundsLoaded++;
                if (numberOfSoundsLoaded == 1)
                {
                    Toast.makeText(getApplicationContext(), "Loading Sounds", Toast.LENGTH_SHORT).show();
                }
                // All 25 key sounds have been loaded
                if (numberOfSoundsLoaded == 25)
                {
                    Toast.makeText(getApplicationContext(), "Loading Sounds Complete", Toast.LENGTH_SHORT).show();
                }
            }

        });
        // Each load returns a sample id at once while decoding continues in the background; the
        // resource suffixes 0 to 24 match the key ids that playSound receives.
        c1 = soundPool.load(this, R.raw.c1_0, 1);
        c1s = soundPool.load(this, R.raw.c1s_1, 1);
        d1 = soundPool.load(this, R.raw.d1_2, 1);
        d1s = soundPool.load(this, R.raw.d1s_3, 1);
        e1 = soundPool.load(this, R.raw.e1_4, 1);
        f1 = soundPool.load(this, R.raw.f1_5, 1);
        f1s = soundPool.load(this, R.raw.f1s_6, 1);
        g1 = soundPool.load(this, R.raw.g1_7, 1);
        g1s = soundPool.load(this, R.raw.g1s_8, 1);
        a1 = soundPool.load(this, R.raw.a1_9, 1);
        a1s = soundPool.load(this, R.raw.a1s_10, 1);
        b1 = soundPool.load(this, R.raw.b1_11, 1);
        c2 = soundPool.load(this, R.raw.c2_12, 1);
        c2s = soundPool.load(this, R.raw.c2s_13, 1);
        d2 = soundPool.load(this, R.raw.d2_14, 1);
        d2s = soundPool.load(this, R.raw.d2s_15, 1);
        e2 = soundPool.load(this, R.raw.e2_16, 1);
        f2 = soundPool.load(this, R.raw.f2_17, 1);
        f2s = soundPool.load(this, R.raw.f2s_18, 1);
        g2 = soundPool.load(this, R.raw.g2_19, 1);
        g2s = soundPool.load(this, R.raw.g2s_20, 1);
        a2 = soundPool.load(this, R.raw.a2_21, 1);
        a2s = soundPool.load(this, R.raw.a2s_22, 1);
        b2 = soundPool.load(this, R.raw.b2_23, 1);
        c3 = soundPool.load(this, R.raw.c3_24, 1);
    }

    /**
     * Maps key ids 0 to 24 to the note fields in order, so id 13 picks c2s; ids outside that range
     * match no branch and do nothing.
     */
    public void playSound(int id, int action)
    {
        // A loop value of 0 plays the sample once.
        int NOLOOP = 0;
        if (id == 0)
        {
            if (action == 0)
            {
                // Volumes 1.0, priority 0 and rate 1.0 play the note at full level and normal
                // pitch; the returned stream id is kept so this key's release can stop it.
                streamIds[id] = soundPool.play(c1, 1.0F, 1.0F, 0, NOLOOP, 1.0F);
            }
            else
            {
                // Any action other than 0 stops the stream stored for this key; before the key's
                // first press its slot still holds the array's initial 0.
                soundPool.stop(streamIds[id]);
            }
        }
        // Each block below repeats this play-or-stop pattern for the next id and note, ending with
        // id 24 and c3.
        if (id == 1)
        {
            if (action == 0)
            {
                streamIds[id] = soundPool.play(c1s, 1.0F, 1.0F, 0, NOLOOP, 1.0F);
            }
            else
            {
                soundPool.stop(streamIds[id]);
            }
        }
        if (id == 2)
        {
            if (action == 0)
            {
                streamIds[id] = soundPool.play(d1, 1.0F, 1.0F, 0, NOLOOP, 1.0F);
            }
            else
            {
                soundPool.stop(streamIds[id]);
            }
        }
        if (id == 3)
        {
            if (action == 0)
            {
                streamIds[id] = soundPool.play(d1s, 1.0F, 1.0F, 0, NOLOOP, 1.0F);
            }
            else
            {
                soundPool.stop(streamIds[id]);
            }
        }
        if (id == 4)
        {
            if (action == 0)
            {
                streamIds[id] = soundPool.play(e1, 1.0F, 1.0F, 0, NOLOOP, 1.0F);
            }
            else
            {
                soundPool.stop(streamIds[id]);
            }
        }
        if (id == 5)
        {
            if (action == 0)
            {
                streamIds[id] = soundPool.play(f1, 1.0F, 1.0F, 0, NOLOOP, 1.0F);
            }
            else
            {
                soundPool.stop(streamIds[id]);
            }
        }
        if (id == 6)
        {
            if (action == 0)
            {
                streamIds[id] = soundPool.play(f1s, 1.0F, 1.0F, 0, NOLOOP, 1.0F);
            }
            else
            {
                soundPool.stop(streamIds[id]);
            }
        }
        if (id == 7)
        {
            if (action == 0)
            {
                streamIds[id] = soundPool.play(g1, 1.0F, 1.0F, 0, NOLOOP, 1.0F);
            }
            else
            {
                soundPool.stop(streamIds[id]);
            }
        }
        if (id == 8)
        {
            if (action == 0)
            {
                streamIds[id] = soundPool.play(g1s, 1.0F, 1.0F, 0, NOLOOP, 1.0F);
            }
            else
            {
                soundPool.stop(streamIds[id]);
            }
        }
        if (id == 9)
        {
            if (action == 0)
            {
                streamIds[id] = soundPool.play(a1, 1.0F, 1.0F, 0, NOLOOP, 1.0F);
            }
            else
            {
                soundPool.stop(streamIds[id]);
            }
        }
        if (id == 10)
        {
            if (action == 0)
            {
                streamIds[id] = soundPool.play(a1s, 1.0F, 1.0F, 0, NOLOOP, 1.0F);
            }
            else
            {
                soundPool.stop(streamIds[id]);
            }
        }
        if (id == 11)
        {
            if (action == 0)
            {
                streamIds[id] = soundPool.play(b1, 1.0F, 1.0F, 0, NOLOOP, 1.0F);
            }
            else
            {
                soundPool.stop(streamIds[id]);
            }
        }
        if (id == 12)
        {
            if (action == 0)
            {
                streamIds[id] = soundPool.play(c2, 1.0F, 1.0F, 0, NOLOOP, 1.0F);
            }
            else
            {
                soundPool.stop(streamIds[id]);
            }
        }
        if (id == 13)
        {
            if (action == 0)
            {
                streamIds[id] = soundPool.play(c2s, 1.0F, 1.0F, 0, NOLOOP, 1.0F);
            }
            else
            {
                soundPool.stop(streamIds[id]);
            }
        }
        if (id == 14)
        {
            if (action == 0)
            {
                streamIds[id] = soundPool.play(d2, 1.0F, 1.0F, 0, NOLOOP, 1.0F);
            }
            else
            {
                soundPool.stop(streamIds[id]);
            }
        }
        if (id == 15)
        {
            if (action == 0)
            {
                streamIds[id] = soundPool.play(d2s, 1.0F, 1.0F, 0, NOLOOP, 1.0F);
            }
            else
            {
                soundPool.stop(streamIds[id]);
            }
        }
        if (id == 16)
        {
            if (action == 0)
            {
                streamIds[id] = soundPool.play(e2, 1.0F, 1.0F, 0, NOLOOP, 1.0F);
            }
            else
            {
                soundPool.stop(streamIds[id]);
            }
        }
        if (id == 17)
        {
            if (action == 0)
            {
                streamIds[id] = soundPool.play(f2, 1.0F, 1.0F, 0, NOLOOP, 1.0F);
            }
            else
            {
                soundPool.stop(streamIds[id]);
            }
        }
        if (id == 18)
        {
            if (action == 0)
            {
                streamIds[id] = soundPool.play(f2s, 1.0F, 1.0F, 0, NOLOOP, 1.0F);
            }
            else
            {
                soundPool.stop(streamIds[id]);
            }
        }
        if (id == 19)
        {
            if (action == 0)
            {
                streamIds[id] = soundPool.play(g2, 1.0F, 1.0F, 0, NOLOOP, 1.0F);
            }
            else
            {
                soundPool.stop(streamIds[id]);
            }
        }
        if (id == 20)
        {
            if (action == 0)
            {
                streamIds[id] = soundPool.play(g2s, 1.0F, 1.0F, 0, NOLOOP, 1.0F);
            }
            else
            {
                soundPool.stop(streamIds[id]);
            }
        }
        if (id == 21)
        {
            if (action == 0)
            {
                streamIds[id] = soundPool.play(a2, 1.0F, 1.0F, 0, NOLOOP, 1.0F);
            }
            else
            {
                soundPool.stop(streamIds[id]);
            }
        }
        if (id == 22)
        {
            if (action == 0)
            {
                streamIds[id] = soundPool.play(a2s, 1.0F, 1.0F, 0, NOLOOP, 1.0F);
            }
            else
            {
                soundPool.stop(streamIds[id]);
            }
        }
        if (id == 23)
        {
            if (action == 0)
            {
                streamIds[id] = soundPool.play(b2, 1.0F, 1.0F, 0, NOLOOP, 1.0F);
            }
            else
            {
                soundPool.stop(streamIds[id]);
            }
        }
        if (id == 24)
        {
            if (action == 0)
            {
                streamIds[id] = soundPool.play(c3, 1.0F, 1.0F, 0, NOLOOP, 1.0F);
            }
            else
            {
                soundPool.stop(streamIds[id]);
            }
        }
    }

    @Override
    protected void onResume()
    {
        // Reloads all 25 samples after onPause released the pool; the first resume after onCreate
        // skips this because the pool already exists.
        super.onResume();
        if (soundPool == null)
        {
            loadSounds();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (soundPool != null)
        {
            // Releasing frees the loaded samples while the activity is paused, and the null is
            // what makes onResume load them again.
            soundPool.release();
            soundPool = null;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Releasing here as well means the onPause that follows finds null and skips its own
        // release; finish then ends the activity.
        super.onBackPressed();
        if (soundPool != null)
        {
            soundPool.release();
            soundPool = null;
        }
        finish();
    }

    @Override
    public void onDestroy()
    {
        // The null check covers the usual case where onPause or onBackPressed has already released
        // the pool.
        super.onDestroy();
        if (soundPool != null)
        {
            soundPool.release();
            soundPool = null;
        }
    }
}
