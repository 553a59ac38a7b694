/*
 * Builds an XAdapter factory from a res/xml description. loadAdapter reads the tags in document
 * order into BindItems, each holding a field name, a view id and an XBinder over an
 * XTransformation. getTag gives each row a holder. Its init finds each BindItem's view and lets
 * the binder write the transformed field, then wires the registered click and checked view ids to
 * the row's item. Listeners and ids are added after loading through the chainable setters.
 */
package com.ralvoro.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmelor.user.R;
import com.ralvoro.ImageLoader;
import com.ralvoro.XAdapter;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

/**
 * Row binding described by a res/xml file:
 * <pre>
 * &lt;XAdapter&gt;
 *   &lt;BindItem from="field" to="@id/view" as="string|image|visible|checked|a.XBinder.Class"&gt;
 *     &lt;MapItem fromValue="1" toValue="@string/x"/&gt;        (value "*" maps every other value)
 *     &lt;TransformItem withExpression="{shr}/{dia}"/&gt;     (or withClass="a.XTransformation.Class")
 *   &lt;/BindItem&gt;
 * &lt;/XAdapter&gt;
 * </pre>
 * It is the factory of an XAdapter; clicks and checked changes on the named row views are handed
 * to the Click and CheckedChanged listeners with the row's item.
 */
public class Adapters<T> implements XAdapter.XFactory<T> {
	public interface Click {
		void doit(int viewId, Object item);
	}

	public interface CheckedChanged {
		void doit(int viewId, Object item, boolean checked);
	}

	/**
	 * from is the bean field the transformation reads, to is the view id in the row layout, and
	 * binder writes the value into that view.
	 */
	private static class BindItem {
		String from;
		int to;
		XBinder binder;
	}

	private final Context context;
	private final ArrayList<BindItem> items = new ArrayList<BindItem>();
	private Click click;
	private final ArrayList<Integer> clickIds = new ArrayList<Integer>();
	private CheckedChanged checkedChanged;
	private final ArrayList<Integer> checkedIds = new ArrayList<Integer>();

	private Adapters(Context context) {
		this.context = context;
	}

	public static <T> Adapters<T> loadAdapter(Context context, int xmlRes) {
		Adapters<T> adapters = new Adapters<T>(context);
		XmlResourceParser parser = context.getResources().getXml(xmlRes);
		try {
			AttributeSet attrs = Xml.asAttributeSet(parser);
			// These hold the latest BindItem, and MapItem and TransformItem tags attach to it.
			// They must therefore follow their BindItem, and any that come before the first
			// BindItem are skipped.
			BindItem item = null;
			XTransformation transformation = null;
			String itemAs = null;
			int type;
			while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
				if (type != XmlPullParser.START_TAG)
					continue;
				String name = parser.getName();
				if ("BindItem".equals(name)) {
					TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XAdapter_BindItem);
					item = new BindItem();
					item.from = a.getString(R.styleable.XAdapter_BindItem_from);
					item.to = a.getResourceId(R.styleable.XAdapter_BindItem_to, 0);
					String as = a.getString(R.styleable.XAdapter_BindItem_as);
					a.recycle();
					transformation = new XTransformation(context);
					// Without an as attribute, the field is shown as text.
					itemAs = as == null ? "string" : as;
					item.binder = binder(context, itemAs, transformation);
					adapters.items.add(item);
				} else if ("MapItem".equals(name) && transformation != null) {
					TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XAdapter_MapItem);
					TypedValue v = a.peekValue(R.styleable.XAdapter_MapItem_toValue);
					Object to = null;
					// A reference to a string resource becomes its text. Any other reference, such
					// as a drawable, stays an Integer id for the image binder. A literal becomes
					// its text, and a missing toValue maps to null.
					if (v != null && v.type == TypedValue.TYPE_REFERENCE)
						to = context.getResources().getResourceTypeName(v.resourceId).equals("string") ? context.getString(v.resourceId) : (Object) v.resourceId;
					else if (v != null)
						to = v.coerceToString().toString();
					// The key is compared with String.valueOf of the value read, so "1" matches an
					// int field that holds 1.
					transformation.map.put(a.getString(R.styleable.XAdapter_MapItem_fromValue), to);
					a.recycle();
				} else if ("TransformItem".equals(name) && item != null) {
					TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XAdapter_TransformItem);
					String withClass = a.getString(R.styleable.XAdapter_TransformItem_withClass);
					String expression = a.getString(R.styleable.XAdapter_TransformItem_withExpression);
					a.recycle();
					// withClass replaces this BindItem's transformation and rebuilds its binder.
					// MapItems read earlier stay on the replaced transformation, so they only take
					// effect when placed after the TransformItem.
					if (withClass != null) {
						transformation = (XTransformation) Class.forName(withClass).getConstructor(Context.class).newInstance(context);
						item.binder = binder(context, itemAs, transformation);
					}
					// Set even when withExpression is absent; a null expression makes the
					// transformation use the plain field value.
					transformation.expression = expression;
				}
			}
		} catch (Exception e) {
			// Any parse, reflection or cast failure is rethrown unchecked with the resource name,
			// so a bad xml fails as soon as the adapter is loaded.
			throw new IllegalArgumentException("bad adapter xml " + context.getResources().getResourceName(xmlRes), e);
		} finally {
			parser.close();
		}
		return adapters;
	}

	/**
	 * Any as value other than string, image, visible or checked is taken as the class name of an
	 * XBinder subclass with a (Context, XTransformation) constructor.
	 */
	private static XBinder binder(Context context, String as, XTransformation transformation) throws Exception {
		if ("string".equals(as))
			return new XBinder(context, transformation) {
				@Override
				public void bind(View view, Object data, String dataField) {
					Object v = mTransformation.transform(data, dataField);
					((TextView) view).setText(v == null ? "" : v.toString());
				}
			};
		if ("image".equals(as))
			return new XBinder(context, transformation) {
				@Override
				public void bind(View view, Object data, String dataField) {
					Object v = mTransformation.transform(data, dataField);
					// An Integer comes from a MapItem that names a non-string resource. Any other
					// value is loaded as an image URL, and null leaves the view as it was.
					if (v instanceof Integer)
						((ImageView) view).setImageResource((Integer) v);
					else if (v != null)
						ImageLoader.load((ImageView) view, v.toString(), 0);
				}
			};
		if ("visible".equals(as))
			return new XBinder(context, transformation) {
				@Override
				public void bind(View view, Object data, String dataField) {
					Object v = mTransformation.transform(data, dataField);
					// The view is hidden only for null, "false" or empty text, so 0 or "no" still
					// show it.
					boolean shown = v != null && !"false".equals(v.toString()) && !"".equals(v.toString());
					view.setVisibility(shown ? View.VISIBLE : View.GONE);
				}
			};
		if ("checked".equals(as))
			return new XBinder(context, transformation) {
				@Override
				public void bind(View view, Object data, String dataField) {
					Object v = mTransformation.transform(data, dataField);
					((CompoundButton) view).setChecked(v != null && "true".equals(v.toString()));
				}
			};
		return (XBinder) Class.forName(as).getConstructor(Context.class, XTransformation.class).newInstance(context, transformation);
	}

	public Adapters<T> setClick(Click click) {
		this.click = click;
		return this;
	}

	public Adapters<T> addClickViewId(int id) {
		clickIds.add(id);
		return this;
	}

	public Adapters<T> setCheckedChanged(CheckedChanged checkedChanged) {
		this.checkedChanged = checkedChanged;
		return this;
	}

	public Adapters<T> addCheckedChangedViewId(int id) {
		checkedIds.add(id);
		return this;
	}

	@Override
	public XAdapter.XHolder<T> getTag(final View row) {
		return new XAdapter.XHolder<T>() {
			@Override
			public void init(final T t, int position) {
				for (BindItem item : items) {
					View view = row.findViewById(item.to);
					// The old listener is removed before binding, so setChecked on a recycled row
					// doesn't report the change against the new item.
					if (view instanceof CompoundButton)
						((CompoundButton) view).setOnCheckedChangeListener(null);
					if (view != null)
						item.binder.bind(view, t, item.from);
				}
				// Listeners are set again on every init, so they capture the current item t rather
				// than the item the recycled row showed before.
				for (final int id : clickIds) {
					View view = row.findViewById(id);
					if (view != null)
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								click.doit(id, t);
							}
						});
				}
				for (final int id : checkedIds) {
					View view = row.findViewById(id);
					if (view instanceof CompoundButton)
						((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								checkedChanged.doit(id, t, isChecked);
							}
						});
				}
			}
		};
	}
}
