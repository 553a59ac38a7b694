/*
 * A BaseAdapter over a list of items whose rows all come from one layout. Each inflated row gets a
 * holder from the factory. getView reuses a recycled row's holder from its tag and calls init with
 * the item for that position. The mutators don't notify, so callers call notifyDataSetChanged
 * after add, addAll, remove or clear.
 */
package com.ralvoro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lidroid.xutils.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter whose rows are inflated from one layout; the factory gives each row a holder,
 * whose injected views are filled by init(item, position).
 */
public class XAdapter<T> extends BaseAdapter {
	public interface XFactory<T> {
		XHolder<T> getTag(View row);
	}

	public interface XHolder<T> {
		void init(T t, int position);
	}

	protected final Context context;
	private final int layout;
	protected XFactory<T> factory;
	protected List<T> items = new ArrayList<T>();

	public XAdapter(Context context, int layout, XFactory<T> factory) {
		this.context = context;
		this.layout = layout;
		this.factory = factory;
	}

	public void setFactory(XFactory<T> factory) {
		this.factory = factory;
	}

	public void add(T t) {
		items.add(t);
	}

	public void addAll(Collection<? extends T> collection) {
		if (collection != null)
			items.addAll(collection);
	}

	public boolean contains(T t) {
		return items.contains(t);
	}

	public void remove(T t) {
		items.remove(t);
	}

	public void clear() {
		items.clear();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when the list changes.
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		XHolder<T> holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
			// The factory must be set by this point, because XBaseAdapter's two-argument
			// constructor passes null.
			holder = factory.getTag(convertView);
			// Fills the holder's annotated view fields from this row.
			ViewUtils.inject(holder, convertView);
			// Storing the holder on the row lets a recycled convertView skip inflating and
			// injecting.
			convertView.setTag(holder);
		} else {
			holder = (XHolder<T>) convertView.getTag();
		}
		holder.init(getItem(position), position);
		return convertView;
	}
}
