/*
 * Builds the path main/theme/themer from three string resources under external storage and creates
 * it, then streams each asset under themer/ into a file of the same name there, replacing any file
 * already present.
 */
package torleria.theme.zadefree.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.crashlytics.android.Crashlytics;

import torleria.theme.zadefree.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes the Themer theme out: each file of the assets folder themer/ is copied into the themer
 * folder on external storage.
 */
public class LoadThemer {

	public static void createThemerTheme(Context context) {
		try {
			File dir_themer = new File(Environment.getExternalStorageDirectory(),
					context.getResources().getString(
							R.string.main_external_storage_folder)
							+ "/"
							+ context.getResources().getString(
									R.string.theme_external_storage_folder)
							+ "/"
							+ context.getResources().getString(
									R.string.themer_external_storage_folder));
			dir_themer.mkdirs();
			AssetManager assets = context.getAssets();
			// One IOException, from the listing or from any file, ends the whole loop, so later
			// files are not written; it is logged, not thrown.
			for (String name : assets.list("themer")) {
				InputStream in = assets.open("themer/" + name);
				OutputStream out = new FileOutputStream(new File(dir_themer, name));
				try {
					byte[] buffer = new byte[8192];
					int read;
					while ((read = in.read(buffer)) != -1) {
						// Only the bytes filled by this read are written, since the last chunk of
						// a file can be shorter than 8192.
						out.write(buffer, 0, read);
					}
				} finally {
					in.close();
					out.close();
				}
			}
		} catch (IOException e) {
			Crashlytics.logException(e);
		}
	}
}
