package torleria.theme.zadefree.util;

import android.app.Activity;

import torleria.theme.zadefree.BuildConfig;
import torleria.theme.zadefree.R;

/**
 * The changelog of the running build: its build number, then the changelog text.
 */
public class ChangeLogUtil {

	public static String getBuild(Activity activity) {
		return "Build " + BuildConfig.VERSION_CODE + "\n"
				+ activity.getResources().getString(R.string.changelog);
	}
}
