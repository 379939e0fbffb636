/*
 * Sets up process-wide services when the app process starts, and offers static helpers that rely
 * on them. onCreate stores the application context in a static field, builds the image-loader disc
 * cache path from three string resources, and swaps the default typefaces. It then configures the
 * Google Analytics tracker, opens the icon database while the license_check flag is unset,
 * initialises the shared ImageLoader, and loads icon categories and the themer theme. The static
 * size and trim helpers rebuild the wallpaper, icon-request and cache folder paths under external
 * storage from the same resources and pass them to deleteDir. Every static helper reads the stored
 * context, so none may run before onCreate has set it.
 */
package torleria.theme.zadefree;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.Tracker;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import torleria.theme.zadefree.icons.core.IconLoad;
import torleria.theme.zadefree.icons.core.IconLoadHelper;
import torleria.theme.zadefree.util.FontsOverride;
import torleria.theme.zadefree.util.LoadThemer;
import torleria.theme.zadefree.wallpaper.core.ThreadCountUtil;

import java.io.File;

public class ThemeApp extends Application {
	/**
	 * Disc cache folder for the image loader. It is set in onCreate and read by initImageLoader,
	 * so it must be assigned before that call.
	 */
	private File cacheDir;

	/**
	 * Application context shared by every static helper here; it is null until onCreate runs.
	 */
	private static Context context;
	/**
	 * Process-wide loader singleton. initImageLoader configures it once and getImageLoader hands
	 * it out.
	 */
	protected static ImageLoader imageLoader = ImageLoader.getInstance();

	// The following line should be changed to include the correct property id.
	private static final String GA_PROPERTY_ID = "UA-XXXXXXXX-X";// ga id

	// Dispatch period in seconds.
	private static final int GA_DISPATCH_PERIOD = 30;

	// Prevent hits from being sent to reports, i.e. during testing.
	private static final boolean GA_IS_DRY_RUN = false;

	// GA Logger verbosity.
	private static final Logger.LogLevel GA_LOG_VERBOSITY = Logger.LogLevel.INFO;

	// Key used to store a user's tracking preferences in
	// SharedPreferences.
	private static final String TRACKING_PREF_KEY = "trackingPreference";

	private static Tracker mTracker;

	private SharedPreferences.OnSharedPreferenceChangeListener trackingListener;

	private static final String TAG = "ThemeApp";

	@Override
	public void onCreate() {
		Log.i(TAG, "onCreate");
		super.onCreate();

		// This must come first, because the cache path below, initImageLoader and the icon
		// database accessors all read this field.
		context = this.getApplicationContext();

		// Cache directory used by the image loader
		cacheDir = StorageUtils
				.getOwnCacheDirectory(
						context,
						context.getResources().getString(
								R.string.main_external_storage_folder)
								+ "/"
								+ context.getResources().getString(
										R.string.theme_external_storage_folder)
								+ "/"
								+ context
										.getResources()
										.getString(
												R.string.cache_external_storage_folder));
		overrideFonts();

		initializeGa();

		// Opens a private preference file (mode 0 is MODE_PRIVATE). While its license_check
		// boolean is false or absent, the icon database is opened here at startup and the returned
		// database is not kept.
		SharedPreferences preferences = getSharedPreferences("PREFERENCE", 0);
		Boolean dbCreated = preferences.getBoolean("license_check", false);
		if (!dbCreated) {
			getIconDatabase();
		}
		// Create global configuration and initialize ImageLoader with this config
		initImageLoader();

		IconLoad.loadIconCategories(context);

		LoadThemer.createThemerTheme(getAppContext());
	}

	public static ImageLoader getImageLoader() {
		return imageLoader;
	}

	public void initImageLoader() {
		// The guard makes repeat calls do nothing, so a later call never replaces the first
		// configuration.
		if (!imageLoader.isInited()) {

			DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
					.resetViewBeforeLoading(true)
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.bitmapConfig(Bitmap.Config.ARGB_8888)
					.showImageForEmptyUri(R.drawable.app_ic_wallpaper_item_image)
					.showImageOnFail(R.drawable.app_ic_wallpaper_item_image);

			// The worker count comes from ThreadCountUtil, at one below normal priority (5 minus 1
			// gives 4). Files go to an unbounded disc cache in cacheDir, named by hash code, and
			// tasks run first in, first out. The wallpaper placeholder shows for empty URIs and
			// for failed loads.
			ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
					context).threadPoolSize(ThreadCountUtil.getThreadCount())
					.threadPriority(Thread.NORM_PRIORITY - 1)
					.discCache(new UnlimitedDiscCache(cacheDir))
					.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
					.tasksProcessingOrder(QueueProcessingType.FIFO)
					.defaultDisplayImageOptions(options.build());

			// Initialize ImageLoader with configuration.
			imageLoader.init(config.build());
		}
	}

	/**
	 * Both database accessors go through the IconLoadHelper instance built on the stored context,
	 * so they need onCreate to have run.
	 */
	public static SQLiteOpenHelper getIconDatabaseHelper() {

		return IconLoadHelper.getInstance(context);

	}

	public static SQLiteDatabase getIconDatabase() {

		return IconLoadHelper.getInstance(context).getReadableDatabase();

	}

	private void initializeGa() {
		Log.i(TAG, "initializeGa");
		GoogleAnalytics mGa = GoogleAnalytics.getInstance(this);

		mTracker = mGa.getTracker(GA_PROPERTY_ID);

		// Set dispatch period.
		GAServiceManager.getInstance().setLocalDispatchPeriod(
				GA_DISPATCH_PERIOD);

		// Set Logger verbosity.
		mGa.getLogger().setLogLevel(GA_LOG_VERBOSITY);

		// Set dryRun flag.
		mGa.setDryRun(GA_IS_DRY_RUN);

		// Set the opt out flag when user updates a tracking preference.
		SharedPreferences userPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// SharedPreferences holds its listeners weakly, so the field keeps this one alive.
		userPrefs
				.registerOnSharedPreferenceChangeListener(trackingListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
					@Override
					public void onSharedPreferenceChanged(
							SharedPreferences sharedPreferences, String key) {
						// Only the tracking key matters; it listens on the default preferences,
						// not the PREFERENCE file. The stored boolean becomes the opt-out flag,
						// and a missing key reads as false, so tracking stays on.
						if (key.equals(TRACKING_PREF_KEY)) {
							GoogleAnalytics.getInstance(
									getApplicationContext()).setAppOptOut(
									sharedPreferences.getBoolean(key, false));
						}
					}
				});
	}

	public static Context getAppContext() {
		return context;
	}

	/**
	 * Replaces five system typeface slots. The bold slot gets Roboto-Regular and the other four
	 * get Roboto-Light.
	 */
	public void overrideFonts() {
		Log.i(TAG, "overrideFonts");
		FontsOverride.setDefaultFont(this, "DEFAULT", "Roboto-Light.ttf");
		FontsOverride.setDefaultFont(this, "DEFAULT_BOLD", "Roboto-Regular.ttf");
		FontsOverride.setDefaultFont(this, "MONOSPACE", "Roboto-Light.ttf");
		FontsOverride.setDefaultFont(this, "SANS_SERIF", "Roboto-Light.ttf");
		FontsOverride.setDefaultFont(this, "SERIF", "Roboto-Light.ttf");
	}

	public static Tracker getGaTracker() {
		Log.i(TAG, "getGaTracker");
		return mTracker;
	}

	/**
	 * Sums the byte lengths of the direct entries of the wallpaper and icon-request folders;
	 * nested folders are not walked. A missing folder lists as null and adds 0. For example, three
	 * 100 KB wallpapers and no icon folder give 307200.
	 */
	public static long getDirectorySize() {
		File dir_walls = new File(
				Environment.getExternalStorageDirectory(), context
						.getResources().getString(
								R.string.main_external_storage_folder)
						+ "/"
						+ context.getResources().getString(
								R.string.theme_external_storage_folder)
						+ "/"
						+ context.getResources().getString(
								R.string.wallpaper_external_storage_folder));
		File dir_icons = new File(
				Environment.getExternalStorageDirectory(), context
						.getResources().getString(
								R.string.main_external_storage_folder)
						+ "/"
						+ context.getResources().getString(
								R.string.theme_external_storage_folder)
						+ "/"
						+ context.getResources().getString(
								R.string.iconrequest_external_storage_folder));
		long size_walls = 0;
		long size_icons = 0;
		File[] files_walls = dir_walls.listFiles();
		if (files_walls != null) {
			for (File f : files_walls) {
				size_walls += f.length();
			}
		}
		File[] files_icons = dir_icons.listFiles();
		if (files_icons != null) {
			for (File f : files_icons) {
				size_icons += f.length();
			}
		}
		return size_walls + size_icons;
	}

	/**
	 * Deletes both folders outright, the folders themselves included. A single try covers both, so
	 * an exception on the wallpaper folder skips the icon folder. The exception goes to
	 * Crashlytics and is not rethrown.
	 */
	public static void trimDirectory() {
		try {
			File dir_walls = new File(Environment.getExternalStorageDirectory(),
					context.getResources().getString(
							R.string.main_external_storage_folder)
							+ "/"
							+ context.getResources().getString(
									R.string.theme_external_storage_folder)
							+ "/"
							+ context.getResources().getString(
									R.string.wallpaper_external_storage_folder));
			if (dir_walls.isDirectory()) {
				deleteDir(dir_walls);
			}
			File dir_icons = new File(Environment.getExternalStorageDirectory(),
					context.getResources().getString(
							R.string.main_external_storage_folder)
							+ "/"
							+ context.getResources().getString(
									R.string.theme_external_storage_folder)
							+ "/"
							+ context
									.getResources()
									.getString(
											R.string.iconrequest_external_storage_folder));
			if (dir_icons.isDirectory()) {
				deleteDir(dir_icons);
			}
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}

	/**
	 * Clears the internal cache folder and the external cache folder, using the passed context
	 * rather than the stored one.
	 */
	public static void trimCache(Context context) {
		try {
			File dir = context.getCacheDir();
			if (dir != null && dir.isDirectory()) {
				deleteDir(dir);
			}
			File dir_cache = new File(Environment.getExternalStorageDirectory(),
					context.getResources().getString(
							R.string.main_external_storage_folder)
							+ "/"
							+ context.getResources().getString(
									R.string.theme_external_storage_folder)
							+ "/"
							+ context.getResources().getString(
									R.string.cache_external_storage_folder));
			if (dir_cache.isDirectory()) {
				deleteDir(dir_cache);
			}
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
		// This sits outside the try, so the loader's memory and disc caches are cleared even when
		// a deletion above threw.
		if (ImageLoader.getInstance().isInited()) {
			Log.i(TAG, "ImageLoader.getInstance().isInited()");
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiscCache();
		}
	}

	/**
	 * Adds the direct entries of the internal cache folder to those of the external cache folder.
	 * Subfolders are not walked, and a missing external folder adds 0.
	 */
	public static long getCacheSize() {
		long size = 0;
		long extsize = 0;
		for (File f : context.getCacheDir().listFiles()) {
			size += f.length();
		}
		File dir_cache = new File(
				Environment.getExternalStorageDirectory(), context
						.getResources().getString(
								R.string.main_external_storage_folder)
						+ "/"
						+ context.getResources().getString(
								R.string.theme_external_storage_folder)
						+ "/"
						+ context.getResources().getString(
								R.string.cache_external_storage_folder));
		File[] files_cache = dir_cache.listFiles();
		if (files_cache != null) {
			for (File f : files_cache) {
				extsize += f.length();
			}
		}
		return size + extsize;
	}

	/**
	 * Works depth-first, deleting children before their parent, because File.delete removes only
	 * an empty folder. The first child that fails stops the walk and returns false, leaving the
	 * remaining entries in place. A plain file goes straight to delete.
	 */
	public static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}

}
