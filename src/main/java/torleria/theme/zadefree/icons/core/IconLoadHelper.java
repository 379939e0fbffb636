package torleria.theme.zadefree.icons.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one icon database. Its table icons holds a row for each icon of each category.
 */
public class IconLoadHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "icons.db";
	private static final int DATABASE_VERSION = 1;

	public static final String TABLE_ICONS = "icons";

	private static IconLoadHelper instance;

	/**
	 * The helper is kept on the application context, so no activity leaks through it.
	 */
	public static synchronized IconLoadHelper getInstance(Context context) {
		if (instance == null) {
			instance = new IconLoadHelper(context.getApplicationContext());
		}
		return instance;
	}

	private IconLoadHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_ICONS
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT, name TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ICONS);
		onCreate(db);
	}
}
