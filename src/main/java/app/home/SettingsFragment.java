/*
 * Backs the settings screen built from the setting_app preference XML. It wires click handlers for
 * rating, the privacy policy, cache wiping and sharing, and fills in the version and cache-size
 * summaries. Cache wiping deletes the cache directory tree, then clears the files in every entry
 * of the app's data directory whose name ends in "cache", then recomputes the shown size. Sizes
 * are summed by folderSize over the internal and external cache directories and shown by
 * formatSize in 1024-based units.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.safedk.android.utils.Logger;
import com.cyratec.cinemaxxhubz.R;
import com.cyratec.cinemaxxhubz.PrivacyPolicyActivity;

import java.io.File;
import java.text.DecimalFormat;

public class SettingsFragment extends PreferenceFragmentCompat {

    /**
     * The store link is built from the package name, so it always matches the installed app id.
     */
    private void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                "Watch movies free, no register require. Install on Play Store now \n https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
        sendIntent.setType("text/plain");
        safeStartActivity(this, sendIntent);
    }

    public static void clearCache(Context context) {
        // Failures are swallowed, so a caller gets no sign of whether the cache was removed.
        try {
            File dir = context.getCacheDir();
            deleteRecursively(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Works depth first: children are deleted before their directory, because a non-empty
     * directory can't be deleted. The first failing child stops the walk and returns false,
     * leaving later children in place. A null path, or one that is neither file nor directory,
     * also gives false. On success the given directory itself is gone too.
     */
    public static boolean deleteRecursively(final File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
            return file.delete();
        } else if (file != null && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Unlike deleteRecursively, this deletes only files, keeps every directory and goes on past
     * failures. Placing the recursive call before "&& ret" makes it run even once ret is false. An
     * empty directory gives true.
     */
    public static boolean clearDirectory(final File file) {
        boolean ret = true;
        if (file != null)
            if (file.isDirectory()) {
                String[] children = file.list();
                for (int i = 0; i < children.length; i++)
                    ret = clearDirectory(new File(file, children[i])) && ret;
            } else {
                ret = file.delete();
            }
        return ret;
    }

    private void setVersionSummary(Activity activity){
        // The version summary is the fixed text "1.1". The cache summary is refreshed here too, so
        // it is current each time the view is created.
        findPreference(getString(R.string.version_name)).setSummary("1.1");

        updateCacheSummary();
    }

    private void updateCacheSummary(){
        long cacheSize = 0;
        // Internal and external cache sizes are added; folderSize counts 0 for a missing external
        // one.
        cacheSize += folderSize(getContext().getCacheDir());
        cacheSize += folderSize(getContext().getExternalCacheDir());

        findPreference(getString(R.string.cache_wipe_key)).setSummary("Remove all cached data. Cache size : " + formatSize(cacheSize));
    }

    private void rateApp(){
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse( "http://play.google.com/store/apps/details?id=" + getActivity().getPackageName() ) );
        safeStartActivity(this, i);
    }

    public static String formatSize(long size) {
        if(size <= 0) return "0 Bytes";
        final String[] units = new String[] { "Bytes", "kB", "MB", "GB", "TB" };
        // The exponent is the whole number of 1024 steps in size. Example: 1536 gives about 1.06,
        // so 1, and 1536/1024 prints "1.5 kB"; 1023 gives 0 and prints "1,023 Bytes".
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static void safeStartActivity(Fragment _this, Intent intent) {
        // Logs the call, skips a null intent, and otherwise starts the activity from the given
        // fragment.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if(intent == null){
            return;
        }

        _this.startActivity(intent);
    }

    /**
     * Clears the cache entries beside the cache directory in its parent, such as "code_cache", and
     * keeps the user's data and settings. Directory structure stays because clearDirectory only
     * deletes files.
     */
    public void clearAppCache(){
        File cacheDir = getActivity().getCacheDir();
        File appDir = new File(cacheDir.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                // Every entry ending in "cache" counts, including the cache directory already
                // handled by clearCache.
                if (s.endsWith("cache")) {
                    clearDirectory(new File(appDir, s));
                }
            }
        }
    }

    public long folderSize(File directory) {
        long length = 0;
        // the external cache directory is null when storage is unavailable
        File[] files = directory == null ? null : directory.listFiles();
        if (files == null) return length;
        for (File file : files) {
            if (file != null && file.isDirectory())
                length += folderSize(file);
            else if (file != null && file.isFile())
                length += file.length();
        }
        return length;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager.getDefaultSharedPreferences(getContext());

        // super.onCreate has already run onCreatePreferences and loaded the XML, so findPreference
        // finds these keys here. Each listener returns true to mark the click as handled.
        findPreference(getString(R.string.rate_me_now)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                rateApp();
                return true;
            }
        });

        findPreference(getString(R.string.privacy_policy)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                safeStartActivity(SettingsFragment.this, new Intent(getActivity(), PrivacyPolicyActivity.class));
                return true;
            }
        });

        findPreference(getString(R.string.cache_wipe_key)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Clears the cache, then the other cache entries, then refreshes the summary so
                // the new size is shown. Any exception also skips the toast.
                try {
                    clearCache(getContext());
                    clearAppCache();

                    updateCacheSummary();

                    Toast.makeText(getContext(), "All cached data deleted", Toast.LENGTH_SHORT).show();
                } catch (Exception ignored){}
                return true;
            }
        });

        findPreference(getString(R.string.tell_your_friend)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                shareApp();

                return true;
            }
        });

    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        addPreferencesFromResource(R.xml.setting_app);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null divider removes the lines between preferences.
        setDivider(null);
        setVersionSummary(getActivity());
    }
}
