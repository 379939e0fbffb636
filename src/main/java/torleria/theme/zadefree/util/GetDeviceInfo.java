/*
 * Turns the configuration's screen-size bits and the display's dpi into short bucket names; both
 * methods read only from the activity passed in and keep no state.
 */
package torleria.theme.zadefree.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Names the screen-size bucket and the density bucket, as the dialogs' getIconSize compare them.
 */
public class GetDeviceInfo {

	public static String getSizeName(Activity activity) {
		// The mask keeps only the size bits of screenLayout; an unset or unknown size falls to
		// "undefined".
		int screenLayout = activity.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		switch (screenLayout) {
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			return "small";
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			return "normal";
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			return "large";
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			return "xlarge";
		default:
			return "undefined";
		}
	}

	/**
	 * A density between two buckets takes the lower one.
	 */
	public static String getDensityName(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int density = metrics.densityDpi;
		// Thresholds are 640, 480, 320, 240 and 160 dpi, checked from the top; for example 400 dpi
		// fails 640 and 480, passes 320 and gives "xhdpi", and 120 dpi passes none and gives
		// "ldpi".
		if (density >= DisplayMetrics.DENSITY_XXXHIGH) {
			return "xxxhdpi";
		} else if (density >= DisplayMetrics.DENSITY_XXHIGH) {
			return "xxhdpi";
		} else if (density >= DisplayMetrics.DENSITY_XHIGH) {
			return "xhdpi";
		} else if (density >= DisplayMetrics.DENSITY_HIGH) {
			return "hdpi";
		} else if (density >= DisplayMetrics.DENSITY_MEDIUM) {
			return "mdpi";
		}
		return "ldpi";
	}
}
