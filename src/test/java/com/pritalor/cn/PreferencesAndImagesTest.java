/*
 * Checks SpHelper's stored settings and FinalBitmapTools image loading against Robolectric's
 * application context. The preference test covers the image switch, the notification mode,
 * per-channel click counts and channel update flags. The image test serves one PNG from
 * LocalServer and writes another to the cache directory. It then waits on the main looper until
 * each ImageView holds a bitmap.
 */
package com.pritalor.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.pritalor.cn.utils.SpHelper;
import net.tsz.afinal.FinalBitmapTools;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesAndImagesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesKeepModesClicksAndChannelFlags() {
        SpHelper sp = new SpHelper(context);
        assertTrue("images on by default", sp.IsInternetImg());
        sp.setInternetImg(false);
        assertFalse(sp.IsInternetImg());
        sp.setNotification(2);
        assertEquals(2, sp.getNotify());

        assertEquals("no clicks yet", 0, sp.getMaxClickChannel());
        // Only ids in this set count toward the most-clicked channel.
        sp.putSet("channel", new HashSet<>(Arrays.asList("3", "5", "8")));
        sp.addPocketClick(3);
        sp.addPocketClick(5);
        sp.addPocketClick(5);
        sp.addPocketClick(9);
        sp.addPocketClick(9);
        sp.addPocketClick(9);
        // Channel 3 has one click, 5 has two and 9 has three. Channel 9 has the most but is
        // outside the set, so 5 is returned.
        assertEquals("9 is not in the channel set", 5, sp.getMaxClickChannel());

        HashMap<Integer, Integer> flags = new HashMap<>();
        flags.put(3, 1);
        flags.put(5, 0);
        // A stored 1 reads as no update pending and a stored 0 as an update pending.
        sp.setChannelsUpdate(flags);
        assertFalse(sp.isChannelsUpdate(3));
        assertTrue(sp.isChannelsUpdate(5));
        // An id with no stored flag reads as true.
        assertTrue("never stored", sp.isChannelsUpdate(8));
    }

    @Test
    public void imagesLoadFromHttpAndFromAFile() throws Exception {
        try (LocalServer server = new LocalServer()) {
            ImageView fromHttp = new ImageView(context);
            // Each image has its own size, 30x20 over HTTP and 12x40 from a file, so the
            // assertions can tell which bitmap arrived.
            FinalBitmapTools.getInstance(context).display(fromHttp, server.serve("/a.png", LocalServer.png(30, 20)));
            // The loader sets the drawable asynchronously, so the main looper is pumped until a
            // BitmapDrawable appears.
            LocalServer.waitUntil(() -> fromHttp.getDrawable() instanceof BitmapDrawable);
            assertEquals(30, ((BitmapDrawable) fromHttp.getDrawable()).getBitmap().getWidth());

            File file = new File(context.getCacheDir(), "b.png");
            Files.write(file.toPath(), LocalServer.png(12, 40));
            ImageView fromFile = new ImageView(context);
            // A plain file path with no scheme goes to the same display call.
            FinalBitmapTools.getInstance(context).display(fromFile, file.getPath());
            LocalServer.waitUntil(() -> fromFile.getDrawable() instanceof BitmapDrawable);
            assertEquals(40, ((BitmapDrawable) fromFile.getDrawable()).getBitmap().getHeight());
        }
    }
}
