package torleria.theme.zadefree.icons.core;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;

import torleria.theme.zadefree.R;
import torleria.theme.zadefree.ThemeApp;

/**
 * Writes the icon categories into the icon database at launch.
 */
public class IconLoad {

	/**
	 * Each name in icon_categories names the array icon_pack_<name>. The icons table is rewritten
	 * in one transaction, with a row for each icon whose drawable exists.
	 */
	public static void loadIconCategories(Context context) {
		Resources resources = context.getResources();
		String packageName = context.getPackageName();
		SQLiteDatabase db = ThemeApp.getIconDatabaseHelper().getWritableDatabase();
		db.beginTransaction();
		try {
			db.delete(IconLoadHelper.TABLE_ICONS, null, null);
			for (String category : resources.getStringArray(R.array.icon_categories)) {
				int arrayId = resources.getIdentifier("icon_pack_" + category, "array",
						packageName);
				for (String name : resources.getStringArray(arrayId)) {
					// Names with no drawable are dropped, as AsyncTaskIconsNew drops them.
					if (resources.getIdentifier("drawable/" + name, null, packageName) != 0) {
						ContentValues values = new ContentValues();
						values.put("category", category);
						values.put("name", name);
						db.insert(IconLoadHelper.TABLE_ICONS, null, values);
					}
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
