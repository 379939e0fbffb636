/*
 * Backs a grid of drawable ids: getView binds each id to an ImageView, and a click on it opens an
 * IconDialog for that id through the context's fragment manager, so the context must be a
 * FragmentActivity.
 */
package torleria.theme.zadefree.dialog.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import torleria.theme.zadefree.dialog.IconDialog;

import java.util.ArrayList;

/**
 * One ImageView for each drawable id. Tapping an icon shows it enlarged in an IconDialog.
 */
public class IconsAdapterNew extends BaseAdapter {

	private Activity mContext;
	private ArrayList<Integer> mThumbs;

	public IconsAdapterNew(Activity c, ArrayList<Integer> icons) {
		mContext = c;
		mThumbs = icons;
	}

	@Override
	public int getCount() {
		return mThumbs.size();
	}

	@Override
	public Object getItem(int position) {
		return mThumbs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The drawable id doubles as the row id, so getItem and getItemId give the same number for
		// a position.
		return mThumbs.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view gets a new image and a new listener, so it never opens the icon of its
		// old position.
		ImageView imageView = convertView != null ? (ImageView) convertView
				: new ImageView(mContext);
		final int icon = mThumbs.get(position);
		imageView.setImageResource(icon);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new IconDialog(icon).show(
						((FragmentActivity) mContext).getSupportFragmentManager(), "icon");
			}
		});
		return imageView;
	}
}
