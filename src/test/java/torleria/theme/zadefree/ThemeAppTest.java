/*
 * Robolectric tests of start-up and storage: launch must leave the default font replaced, the
 * image loader ready, one icon row per listed name, the Themer file copied and About shown; the
 * others check folder and cache sizes and the tracking preference.
 */
package torleria.theme.zadefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Menu;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ThemeAppTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void launchSetsUpTheAppAndShowsAbout() {
		Activity activity = Robolectric.setupActivity(MainActivity.class);

		// Expects Typeface.DEFAULT to equal a Typeface made from the Roboto-Light asset.
		assertEquals(Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf"),
				Typeface.DEFAULT);
		assertTrue(ImageLoader.getInstance().isInited());
		for (String category : context.getResources().getStringArray(R.array.icon_categories)) {
			int arrayId = context.getResources().getIdentifier("icon_pack_" + category, "array",
					context.getPackageName());
			Cursor cursor = ThemeApp.getIconDatabase().rawQuery(
					"SELECT name FROM icons WHERE category = ?", new String[] { category });
			// The row count must equal the array length, and IconLoad drops names without a
			// drawable, so every listed name needs one.
			assertEquals(context.getResources().getStringArray(arrayId).length, cursor.getCount());
			cursor.close();
		}
		assertTrue(new File(folder(R.string.themer_external_storage_folder), "theme.txt").isFile());

		assertTrue(activity.findViewById(R.id.visitbigdxblog).isShown());
		Menu menu = shadowOf(activity).getOptionsMenu();
		assertEquals("About", menu.getItem(0).getTitle());
		assertEquals("Contact", menu.getItem(1).getTitle());
		assertEquals("Changelog", menu.getItem(2).getTitle());
	}

	@Test
	public void storageHelpersCountAndTrimTheFolders() throws IOException {
		// Expects the folders to start empty; 10 bytes in the wallpaper folder and 5 in the
		// icon-request folder give 15, and trimDirectory must bring it back to 0 and delete the
		// wallpaper folder.
		assertEquals(0, ThemeApp.getDirectorySize());
		write(folder(R.string.wallpaper_external_storage_folder), 10);
		write(folder(R.string.iconrequest_external_storage_folder), 5);
		assertEquals(15, ThemeApp.getDirectorySize());
		ThemeApp.trimDirectory();
		assertEquals(0, ThemeApp.getDirectorySize());
		assertFalse(folder(R.string.wallpaper_external_storage_folder).exists());

		// The cache may already hold files, so its size is taken first; 7 bytes in the app cache
		// and 3 in the external cache folder add 10, and trimCache must bring it to 0.
		long cacheSize = ThemeApp.getCacheSize();
		write(context.getCacheDir(), 7);
		write(folder(R.string.cache_external_storage_folder), 3);
		assertEquals(cacheSize + 10, ThemeApp.getCacheSize());
		ThemeApp.trimCache(context);
		assertEquals(0, ThemeApp.getCacheSize());
	}

	@Test
	public void trackingPreferenceSwitchesHitsOffAndOn() {
		System.gc();
		// True must keep the launch from logging any hit; false must let the next click log
		// exactly one.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("trackingPreference", true).commit();
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		assertTrue(ShadowLog.getLogsForTag("GAV3").isEmpty());

		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("trackingPreference", false).commit();
		activity.findViewById(R.id.visitbigdxblog).performClick();
		assertEquals(1, ShadowLog.getLogsForTag("GAV3").size());
	}

	static File folder(int name) {
		Context context = RuntimeEnvironment.getApplication();
		// The same path LoadThemer builds: main folder, theme folder, then the named folder, under
		// external storage.
		return new File(Environment.getExternalStorageDirectory(),
				context.getString(R.string.main_external_storage_folder) + "/"
						+ context.getString(R.string.theme_external_storage_folder) + "/"
						+ context.getString(name));
	}

	private static void write(File dir, int length) throws IOException {
		dir.mkdirs();
		// createTempFile picks a new name each time, so several writes to one folder add up
		// instead of overwriting; each file holds length zero bytes.
		FileOutputStream out = new FileOutputStream(File.createTempFile("file", null, dir));
		out.write(new byte[length]);
		out.close();
	}
}
