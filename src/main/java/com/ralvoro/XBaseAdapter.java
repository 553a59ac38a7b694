/*
 * Extends XAdapter with a full list, all, kept beside the shown list, items; both are the same
 * list until a filter publishes a new one. The mutators write to all, and also to the shown list
 * while a filtered list is shown. clear ends filtering by pointing items back at all.
 */
package com.ralvoro;

import android.content.Context;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

/**
 * The XAdapter of the older screens: the factory may come later (setFactory), and the rows can
 * be filtered by the XFilter (as the adapter of an AutoCompleteTextView).
 */
public class XBaseAdapter<T> extends XAdapter<T> implements Filterable {
	/**
	 * getTag is declared again so that a factory for this adapter returns this class's own
	 * XHolder.
	 */
	public interface XFactory<T> extends XAdapter.XFactory<T> {
		XHolder<T> getTag(View row);
	}

	public interface XHolder<T> extends XAdapter.XHolder<T> {
	}

	public interface XFilter<T> {
		boolean contains(T item, String prefix);
	}

	private XFilter<T> xFilter;
	/**
	 * This runs after XAdapter's constructor, so all starts out as the same list object as items.
	 */
	private List<T> all = items;

	public XBaseAdapter(Context context, int layout, XFactory<T> factory) {
		super(context, layout, factory);
	}

	public XBaseAdapter(Context context, int layout) {
		super(context, layout, null);
	}

	public void setxFilter(XFilter<T> xFilter) {
		this.xFilter = xFilter;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				List<T> list = new ArrayList<T>();
				String prefix = constraint == null ? "" : constraint.toString();
				for (T t : all) {
					// With no XFilter every item passes, and a null constraint counts as "".
					if (xFilter == null || xFilter.contains(t, prefix))
						list.add(t);
				}
				FilterResults results = new FilterResults();
				results.values = list;
				results.count = list.size();
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Runs on the main thread and swaps in the new list, while all still keeps every
				// item.
				items = (List<T>) results.values;
				notifyDataSetChanged();
			}
		};
	}

	@Override
	public void add(T t) {
		all.add(t);
		// While a filtered list is shown, the item is appended to it too, without passing through
		// the filter.
		if (items != all)
			items.add(t);
	}

	@Override
	public void addAll(java.util.Collection<? extends T> collection) {
		if (collection != null) {
			all.addAll(collection);
			if (items != all)
				items.addAll(collection);
		}
	}

	@Override
	public void remove(T t) {
		all.remove(t);
		if (items != all)
			items.remove(t);
	}

	@Override
	public void clear() {
		all.clear();
		items = all;
	}
}
