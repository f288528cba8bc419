package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;
import android.widget.LinearLayout;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    /** Round trips below and above the 2 MiB chunking limit; text that is not Base64 gives nothing. */
    @Test
    public void base64RoundTrips() {
        Random random = new Random(7);
        for (int size : new int[] {1000, 1_700_000, Base64Util.MAX_LENGTH + 12345}) {
            byte[] data = new byte[size];
            random.nextBytes(data);
            assertArrayEquals("size " + size, data, Base64Util.decode(Base64Util.encode(data)));
        }
        assertEquals("", Base64Util.encode(null));
        assertEquals(0, Base64Util.decode("@@not base64@@").length);
    }

    /** Text over 2 MiB that the encoder wrapped with CRLF decodes whole. */
    @Test
    public void base64DecodesCrlfWrappedText() {
        byte[] data = new byte[1_700_000];
        new Random(8).nextBytes(data);
        assertArrayEquals(data, Base64Util.decode(Base64.encodeToString(data, Base64.CRLF)));
    }

    /** The focused field gives up its focus (the host's keyboard reports itself inactive); no activity is a no-op. */
    @Test
    public void keyboardFocusIsCleared() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText edit = new EditText(activity);
        layout.addView(new EditText(activity));
        layout.addView(edit);
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        edit.requestFocus();
        shadowOf(activity).setCurrentFocus(edit); // the host's window does not track focus itself

        KeyboardUtil.hideKeyboard(activity);

        assertFalse(edit.hasFocus());
        KeyboardUtil.hideKeyboard(null);
    }

    /** A playable file passes, a non-media file passes unopened, a broken media file fails. */
    @Test
    public void mediaIsChecked() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/ok.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<Boolean> results = new ArrayList<>();
        for (String path : new String[] {"/sdcard/ok.mp3", "/sdcard/notes.txt", "/sdcard/broken.mp4"}) {
            MediaChecker.checkAsync(path, ok -> { results.add(ok); return null; });
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of(true, true, false), results);
    }

    /** The fine and coarse units. */
    @Test
    public void floatsAreScaled() {
        assertEquals(0.01f, FloatScaler.Companion.scaleFineUnit(100f), 1e-6f);
        assertEquals(0.15f, FloatScaler.Companion.scaleCoarseUnit(100f), 1e-6f);
    }
}
