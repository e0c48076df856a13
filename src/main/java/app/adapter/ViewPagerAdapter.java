/*
 * Pages through a fixed list of views and reports taps on them, using the page index read from
 * each view's tag.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends androidx.viewpager.widget.PagerAdapter implements
		View.OnClickListener {
	public List<View> views;
	public OnItemClickListener listener;

	public ViewPagerAdapter(List<View> views) {
		this(views, null);
	}

	public ViewPagerAdapter(List<View> views, OnItemClickListener listener) {
		this.views = views;
		this.listener = listener;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The same View objects are reused, and a View can have only one parent at a time, so a
		// page has to be removed here before it can be added again.
		container.removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		view.setOnClickListener(this);
		container.addView(view, 0);
		return view;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void onClick(View v) {
		Object object = v.getTag();
		int index = -1;
		if (object!=null) {
			// The tag's string form must parse as an int; a page with no tag, or tagged -1, calls
			// nothing.
			index = Integer.parseInt(object.toString());
		}
		if (listener!=null&&index!=-1) {
			listener.onItemClick(v, index);
		}
	}
	

	public interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}
}
