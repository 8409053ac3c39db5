/*
 * Robolectric tests of the settings screen. The first test walks from the launcher through
 * HomeActivity's toolbar menu into SettingsActivity, then checks the version, cache size, cache
 * wipe, privacy, rating and share preferences. The other two tests call SettingsFragment's static
 * size formatter and directory helpers directly. The file() helper seeds files of exact sizes so
 * that summaries and deletions can be checked by byte count. TestApp's open() and started() each
 * take the next intent an activity started, so the checks must follow the order of the clicks.
 */
package com.cyratec.cinemaxxhubz;

import static com.cyratec.cinemaxxhubz.TestApp.open;
import static com.cyratec.cinemaxxhubz.TestApp.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;

import app.home.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Writes size zero bytes to path under dir, creating any missing parent folders first and
     * overwriting an existing file, so a test controls the exact byte count.
     */
    private static File file(File dir, String path, int size) throws Exception {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void settingsShowAndClearTheCacheAndOpenRatePrivacyAndShare() throws Exception {
        // open() runs straight after setup(), so with no active network the launcher must already
        // have started HomeActivity without waiting for any feed.
        TestApp.networkDown();
        ambiljson launcher = Robolectric.buildActivity(ambiljson.class).setup().get();
        HomeActivity home = open(launcher, HomeActivity.class);
        // 1536 bytes in the cache folder is reported as 1.5 kB (1536 / 1024). The 10-byte file in
        // the files folder must survive the wipe, which shows the wipe touches only the cache.
        File cached = file(home.getCacheDir(), "images/a.bin", 1536);
        File kept = file(home.getFilesDir(), "notes.bin", 10);
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.setting, 0);
        SettingsActivity settings = open(home, SettingsActivity.class);
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        Preference cache = fragment.findPreference(settings.getString(R.string.cache_wipe_key));
        assertEquals("1.1", fragment.findPreference(settings.getString(R.string.version_name)).getSummary());
        assertEquals("Remove all cached data. Cache size : 1.5 kB", cache.getSummary());

        // The privacy click comes before the cache wipe. open() consumes its intent, so the later
        // started() calls see only the rate and share intents.
        fragment.findPreference(settings.getString(R.string.privacy_policy)).performClick();
        PrivacyPolicyActivity privacy = open(settings, PrivacyPolicyActivity.class);
        assertEquals(settings.getString(R.string.privacy_policy_text), ((TextView) privacy.findViewById(R.id.text)).getText().toString());

        // The click both deletes the cache and recomputes the summary, which now reads 0 Bytes,
        // and it raises a toast.
        cache.performClick();
        assertFalse(cached.exists());
        assertTrue(kept.exists());
        assertEquals("Remove all cached data. Cache size : 0 Bytes", cache.getSummary());
        assertEquals("All cached data deleted", ShadowToast.getTextOfLatestToast());

        fragment.findPreference(settings.getString(R.string.rate_me_now)).performClick();
        // Rating opens the store page built from the app's package id.
        assertEquals("http://play.google.com/store/apps/details?id=com.cyratec.cinemaxxhubz", started(settings).getDataString());
        fragment.findPreference(settings.getString(R.string.tell_your_friend)).performClick();
        Intent share = started(settings);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the share text is fixed. Anything may come before the package query.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.cyratec.cinemaxxhubz"));
    }

    @Test
    public void formatSizeUsesStepsOf1024() {
        // Zero and negative sizes both give 0 Bytes. 1023 stays in bytes with a grouping comma.
        // 1536 is divided once by 1024 to give 1.5 kB, and 1048576 is divided twice to give
        // exactly 1 MB with no decimal.
        assertEquals("0 Bytes", SettingsFragment.formatSize(0));
        assertEquals("0 Bytes", SettingsFragment.formatSize(-5));
        assertEquals("1,023 Bytes", SettingsFragment.formatSize(1023));
        assertEquals("1.5 kB", SettingsFragment.formatSize(1536));
        assertEquals("1 MB", SettingsFragment.formatSize(1024 * 1024));
    }

    @Test
    public void deleteRecursivelyRemovesTheTreeAndClearDirectoryKeepsItsFolders() throws Exception {
        // clearDirectory deletes files at every depth but keeps subfolders such as a/b.
        // deleteRecursively removes root itself, and it returns false for a root that is already
        // gone or null.
        File root = Files.createTempDirectory("tree").toFile();
        File deep = file(root, "a/b/c.bin", 10);
        File top = file(root, "d.bin", 10);
        assertTrue(SettingsFragment.clearDirectory(root));
        assertFalse(deep.exists());
        assertFalse(top.exists());
        assertTrue(deep.getParentFile().isDirectory());

        file(root, "a/b/c.bin", 10);
        assertTrue(SettingsFragment.deleteRecursively(root));
        assertFalse(root.exists());
        assertFalse(SettingsFragment.deleteRecursively(root));
        assertFalse(SettingsFragment.deleteRecursively(null));
    }
}
