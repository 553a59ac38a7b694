/*
 * The section index selects everything section-specific: the form layout, the title, the action id
 * given to EditAddHP, the choice table, the check in missing() and the bean built in getValue. A
 * chosen field keeps its display text in the view and its code in the view's tag, and the tag is
 * what gets sent; typed fields are read as text, with empty text as null. Saving checks missing()
 * first and starts the presenter only when nothing is missing; toNext returns RESULT_OK and
 * closes.
 */
package com.user.activity.info;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.H0Bean;
import com.bean.H1Bean;
import com.bean.H2Bean;
import com.bean.H3Bean;
import com.bean.H4Bean;
import com.bean.H5Bean;
import com.bean.H6Bean;
import com.bean.OtherDis;
import com.evmelor.user.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.BaseAct;
import com.ralvoro.Cache;
import com.ralvoro.XApp;
import com.ralvoro.XBaseAdapter;
import com.telbelix.BaseP;
import com.telbelix.info.history.EditAddHP;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * Adds an entry to a section of the medical history ("index", in HistoryAct's order) or edits
 * one ("value", whose key stays): choices come from GetValue's tables, a disease of code 99 is
 * one of the other diseases, and the entry is sent through EditAddHP (true to add).
 */
public class AddHistoryAct extends BaseAct implements EditAddHP.EditeAddHV {
	/**
	 * Indexed by the section index, so the index must lie in 0..6; any other value throws when the
	 * layout is looked up.
	 */
	static final int[] FORMS = {R.layout.act_add_h0, R.layout.act_add_h1, R.layout.act_add_h2, R.layout.act_add_h3,
			R.layout.act_add_h4, R.layout.act_add_h5, R.layout.act_add_h6};

	@ViewInject(R.id.name)
	TextView name;
	@ViewInject(R.id.date)
	TextView date;
	@ViewInject(R.id.rel)
	TextView rel;
	@ViewInject(R.id.dis_name)
	TextView disName;
	@ViewInject(R.id.operationName)
	TextView operationName;
	@ViewInject(R.id.operationSiteCode)
	TextView operationSiteCode;
	@ViewInject(R.id.wholeBlood)
	TextView wholeBlood;
	@ViewInject(R.id.bloodTransfCause)
	TextView bloodTransfCause;
	@ViewInject(R.id.other)
	TextView other;
	int index;
	Serializable value;
	BaseP<EditAddHP.EditeAddHV> mEditAddP;

	@Override
	protected void init() {
		// A missing index extra means section 0.
		index = getIntent().getIntExtra("index", 0);
		// null means adding a new entry, anything else means editing that entry.
		value = getIntent().getSerializableExtra("value");
		// The layout depends on the index, so it is set here and the views are injected only
		// afterwards, once this layout's views exist.
		setContentView(FORMS[index]);
		ViewUtils.inject(this);
		setTitle((value == null ? "添加" : "编辑") + HistoryAct.TITLES[index]);
		// value == null puts the presenter in add mode; the action id is the second entry of the
		// section's ACTIONS row.
		mEditAddP = new EditAddHP(value == null).setActionId(HistoryAct.ACTIONS[index][1]).init(this);
		if (value != null)
			show();
	}

	/** The table of the section's choice on R.id.name (null where the name is typed). */
	private List<Pair<String, String>> table() {
		// Sections 0, 1, 4 and 6 pick the name from a fixed table; 2 and 3 have none, and section
		// 5 uses the multi-choice disease list instead.
		switch (index) {
			case 0: return GetValue.Data0;
			case 1: return GetValue.Data1;
			case 4: return GetValue.Data4;
			case 6: return GetValue.Data6;
			default: return null;
		}
	}

	/**
	 * Sets the shown text and the code kept in the tag together, so they change in step.
	 */
	private static void set(TextView view, String text, String code) {
		view.setText(text);
		view.setTag(code);
	}

	/**
	 * null when nothing has been chosen, which missing() reads as not chosen.
	 */
	private static String tag(TextView view) {
		return view.getTag() == null ? null : view.getTag().toString();
	}

	/**
	 * Empty text counts as null, e.g. a blank date field sends no date.
	 */
	private static String text(TextView view) {
		return TextUtils.isEmpty(view.getText()) ? null : view.getText().toString();
	}

	/** The entry being edited in the views; its key can't be changed. */
	private void show() {
		if (value instanceof H0Bean) {
			set(name, ((H0Bean) value).name(), ((H0Bean) value).code);
			date.setText(((H0Bean) value).date);
		} else if (value instanceof H1Bean) {
			// Code 99 means the disease is one of the other diseases: its name shows in disName
			// and its code sits in disName's tag; for any other code disName is hidden and has no
			// text.
			H1Bean h1 = (H1Bean) value;
			set(name, H1Bean.getName(h1.code), h1.code);
			set(disName, "99".equals(h1.code) ? h1.name() : null, h1.diseaseCode);
			disName.setVisibility("99".equals(h1.code) ? View.VISIBLE : View.GONE);
			date.setText(h1.date);
			// Disabled while editing, together with the click check in onClick, so the chosen
			// other disease stays as it was.
			disName.setEnabled(false);
		} else if (value instanceof H2Bean) {
			operationName.setText(((H2Bean) value).operationName);
			operationSiteCode.setText(((H2Bean) value).operationSiteCode);
			date.setText(((H2Bean) value).date);
			// The operation name is locked while editing.
			operationName.setEnabled(false);
		} else if (value instanceof H3Bean) {
			name.setText(((H3Bean) value).name);
			date.setText(((H3Bean) value).date);
		} else if (value instanceof H4Bean) {
			H4Bean h4 = (H4Bean) value;
			set(name, h4.name(), h4.code);
			wholeBlood.setText(h4.wholeBlood);
			bloodTransfCause.setText(h4.bloodTransfCause);
			date.setText(h4.date);
		} else if (value instanceof H5Bean) {
			H5Bean h5 = (H5Bean) value;
			set(rel, h5.rel(), h5.patientRelCode);
			set(name, h5.name(), h5.familyDiseases);
			other.setText(h5.otherDiseaseName);
			// The relation is locked while editing.
			rel.setEnabled(false);
		} else if (value instanceof H6Bean) {
			set(name, ((H6Bean) value).name(), ((H6Bean) value).code);
			date.setText(((H6Bean) value).date);
		}
		// Only the family section (5) leaves the name choice open while editing; name can be null
		// where the section's layout has no such view.
		if (name != null)
			name.setEnabled(index == 5);
	}

	@OnClick({R.id.name, R.id.rel, R.id.dis_name, R.id.date})
	public void onClick(View v) {
		// Clicks on a disabled view are dropped, which keeps the fields locked by show()
		// unchanged.
		if (!v.isEnabled())
			return;
		// Date and relation come first; a name tap opens the disease flags in section 5, the
		// section's table where one exists, and nothing in sections 2 and 3.
		if (v.getId() == R.id.date)
			chooseDate();
		else if (v.getId() == R.id.rel)
			choose(rel, GetValue.Data);
		else if (v.getId() == R.id.dis_name)
			chooseOtherDis();
		else if (index == 5)
			chooseDiseases();
		else if (table() != null)
			choose(name, table());
	}

	private void choose(final TextView view, final List<Pair<String, String>> table) {
		// The dialog lists each pair's second value as the text; on a pick the pair's first value
		// goes to the tag as the code.
		String[] items = new String[table.size()];
		for (int i = 0; i < items.length; i++)
			items[i] = table.get(i).second;
		new AlertDialog.Builder(this).setTitle(HistoryAct.TITLES[index]).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				set(view, table.get(which).second, table.get(which).first);
				// In the disease section a new pick clears any earlier other disease, shows
				// disName only for code 99, and opens the other-disease list right away for that
				// code.
				if (index == 1) {
					set(disName, null, null);
					disName.setVisibility("99".equals(tag(name)) ? View.VISIBLE : View.GONE);
					if ("99".equals(tag(name)))
						chooseOtherDis();
				}
			}
		}).show();
	}

	/** GetValue.diseases ticked; the entry keeps a '0'/'1' flag for each, as toDiseases reads it. */
	private void chooseDiseases() {
		// One flag per entry of GetValue.diseases, e.g. with four diseases and the second and
		// fourth ticked the tag becomes "0101".
		final boolean[] checked = new boolean[GetValue.diseases.length];
		String flags = tag(name);
		// An earlier flag string is restored one character at a time; a missing or shorter one
		// leaves the remaining boxes unticked.
		for (int i = 0; flags != null && i < flags.length(); i++)
			checked[i] = flags.charAt(i) == '1';
		new AlertDialog.Builder(this).setTitle("疾病名称").setMultiChoiceItems(GetValue.diseases, checked, new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						// Ticks only change this array; the tag is updated on the positive button,
						// so closing the dialog otherwise leaves the earlier choice.
						checked[which] = isChecked;
					}
				})
				.setPositiveButton(R.string.ensure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Every position is written, ticked or not, so the string has the disease
						// list's length; toDiseases turns it into the shown names.
						StringBuilder sb = new StringBuilder();
						for (boolean b : checked)
							sb.append(b ? '1' : '0');
						set(name, GetValue.toDiseases(sb.toString()), sb.toString());
					}
				}).show();
	}

	/** One of the other diseases that HistoryAct keeps, found by its name or its help code. */
	private void chooseOtherDis() {
		// android.app.Dialog, as imported here, not the package's own Dialog class.
		View layout = getLayoutInflater().inflate(R.layout.act_other_dis, null);
		final Dialog dialog = new Dialog(this);
		dialog.setTitle("其他疾病");
		dialog.setContentView(layout);
		final XBaseAdapter<OtherDis> adapter = new XBaseAdapter<>(this, R.layout.item_other_dis, new XBaseAdapter.XFactory<OtherDis>() {
			@Override
			public XBaseAdapter.XHolder<OtherDis> getTag(View row) {
				return new XBaseAdapter.XHolder<OtherDis>() {
					@ViewInject(R.id.dis_name)
					TextView disName;

					@Override
					public void init(OtherDis t, int position) {
						disName.setText(t.diseaseName);
					}
				};
			}
		});
		adapter.setxFilter(new XBaseAdapter.XFilter<OtherDis>() {
			@Override
			public boolean contains(OtherDis t, String prefix) {
				// Matches when the name contains the typed text or the help code starts with it in
				// upper case, e.g. typing "ab" matches help code "ABC"; a null help code matches
				// only by name.
				return t.diseaseName.contains(prefix) || t.helpCode != null && t.helpCode.startsWith(prefix.toUpperCase());
			}
		});
		// Items come only from the cached other-disease list; nothing is fetched here, so an empty
		// cache gives an empty list.
		adapter.addAll(Cache.create().getSerializables(XApp.OTHER_DIS_KEY, OtherDis.class));
		((EditText) layout.findViewById(R.id.filter_edit)).addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each change to the text filters the list again.
				adapter.getFilter().filter(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		ListView list = (ListView) layout.findViewById(R.id.list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// The disease name is shown and its code goes into disName's tag, which getValue sends
			// as diseaseCode.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				set(disName, adapter.getItem(position).diseaseName, adapter.getItem(position).diseaseCode);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void chooseDate() {
		// The picker opens on today rather than on the date already shown.
		final Calendar c = Calendar.getInstance();
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// DatePicker months start at 0, hence the +1, e.g. month 2, day 5 prints as
				// "-03-05" after the four-digit year.
				date.setText(String.format("%04d-%02d-%02d", year, month + 1, day));
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
	}

	/** Why the form can't be sent yet: what the section needs is not chosen or typed. */
	private String missing() {
		// Returns the first problem found, or null when the form can be sent; section 1 with code
		// 99 also needs an other disease, and section 2 checks name, site and date in that order.
		switch (index) {
			case 0: return tag(name) == null ? getString(R.string.add_h0_no_select) : null;
			case 1: return tag(name) == null || "99".equals(tag(name)) && tag(disName) == null ? getString(R.string.add_h1_no_select) : null;
			case 2: return text(operationName) == null ? getString(R.string.add_h2_s0) : text(operationSiteCode) == null ? getString(R.string.add_h2_s1)
					: text(date) == null ? getString(R.string.add_h2_s2) : null;
			case 3: return text(name) == null ? getString(R.string.add_h3_no_select) : null;
			case 4: return tag(name) == null ? "请选择输血品种" : null;
			case 5: return tag(rel) == null ? "请选择亲属关系" : tag(name) == null ? "请选择疾病名称" : null;
			default: return tag(name) == null ? "请选择残疾情况" : null;
		}
	}

	@Override
	public Object getValue() {
		// A new bean is built from the views on each call: chosen fields from tags, typed fields
		// from text.
		switch (index) {
			case 0:
				H0Bean h0 = new H0Bean();
				h0.code = tag(name);
				h0.date = text(date);
				return h0;
			case 1:
				H1Bean h1 = new H1Bean();
				h1.code = tag(name);
				h1.diseaseCode = tag(disName);
				h1.date = text(date);
				return h1;
			case 2:
				H2Bean h2 = new H2Bean();
				h2.operationName = text(operationName);
				h2.operationSiteCode = text(operationSiteCode);
				h2.date = text(date);
				return h2;
			case 3:
				H3Bean h3 = new H3Bean();
				h3.name = text(name);
				h3.date = text(date);
				return h3;
			case 4:
				H4Bean h4 = new H4Bean();
				h4.code = tag(name);
				h4.wholeBlood = text(wholeBlood);
				h4.bloodTransfCause = text(bloodTransfCause);
				h4.date = text(date);
				return h4;
			case 5:
				H5Bean h5 = new H5Bean();
				h5.patientRelCode = tag(rel);
				h5.familyDiseases = tag(name);
				h5.otherDiseaseName = text(other);
				return h5;
			// default covers section 6, the last of FORMS.
			default:
				H6Bean h6 = new H6Bean();
				h6.code = tag(name);
				h6.date = text(date);
				return h6;
		}
	}

	@Override
	public void toNext() {
		// RESULT_OK tells the starting activity that an entry was saved.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_save, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Nothing is sent while missing() returns a message; it is shown as a toast instead.
		if (item.getItemId() == R.id.action_save) {
			String missing = missing();
			if (missing != null)
				XApp.showToast(missing);
			else
				mEditAddP.start();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
