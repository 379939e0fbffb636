/*
 * Turns the icon names listed in a string-array resource into drawable resource ids on a
 * background thread, then shows them in the GridView through an IconsAdapterNew. updateActivity
 * must be called before execute, because doInBackground uses that activity for resources and the
 * package name.
 */
package torleria.theme.zadefree.dialog.adapter;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.GridView;

import torleria.theme.zadefree.R;

import java.util.ArrayList;

public class AsyncTaskIconsNew extends
		AsyncTask<Void, Integer, ArrayList<Integer>> {

	private final String TAG = "AsyncTaskIconsNew";

	private GridView mGridView;
	private Activity mContext;
	public ArrayList<Integer> mThumbs;

	public AsyncTaskIconsNew(GridView gview) {
		mGridView = gview;
	}

	public void updateActivity(Activity c) {
		mContext = c;
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected ArrayList<Integer> doInBackground(Void... params) {
		Log.i(TAG, "doInBackground");
		// The list is created on the background thread and also stays readable afterwards through
		// the public field.
		mThumbs = new ArrayList<Integer>();

		// Resolve each icon name listed in the array to its drawable resource id
		String[] names = mContext.getResources().getStringArray(
				R.array.icon_pack_new);
		for (String name : names) {
			String uri = "drawable/" + name;
			int resId = mContext.getResources().getIdentifier(uri, null,
					mContext.getPackageName());
			// getIdentifier returns 0 when no drawable has that name, so unknown names are skipped
			// instead of adding an invalid id.
			if (resId != 0) {
				mThumbs.add(resId);
			}

		}

		return mThumbs;

	}

	@Override
	protected void onProgressUpdate(Integer... values) {

	}

	@Override
	protected void onPostExecute(ArrayList<Integer> icons) {
		Log.i(TAG, "onPostExecute");
		mGridView.setAdapter(new IconsAdapterNew(mContext, icons));

	}

}
