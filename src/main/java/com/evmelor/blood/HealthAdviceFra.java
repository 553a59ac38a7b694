/*
 * Shows the member's health advice: the systolic and diastolic target ranges, the measuring
 * schedule, and a block of rows for each medication. update hides the body behind the empty view
 * and requests the advice. When the reply with that request id reaches handle, the first bean is
 * bound and the body is shown. bindView can run again on each refresh, so the medication rows it
 * added before are removed first, using medRowsStart.
 */
package com.evmelor.blood;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.bean.AdviceBean;
import com.bean.AdviceBean.MedBean;
import com.evmelor.BaseAct;
import com.evmelor.BaseFra;
import com.evmelor.Configs;
import com.evmelor.user.R;
import com.ralvoro.FormatUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralvoro.net.Task;
import com.view.IncludeTagTextView;

import java.util.ArrayList;

@ContentView(R.layout.fra_health_advice)
public class HealthAdviceFra extends BaseFra {

	@ViewInject(R.id.txtSBP)
	IncludeTagTextView txtSBP;
	@ViewInject(R.id.txtDBP)
	IncludeTagTextView txtDBP;
	@ViewInject(R.id.txtFrequency)
	IncludeTagTextView txtFrequency;	// 测量频率
	@ViewInject(R.id.txtPressure_time)
	IncludeTagTextView txtPressure_time;	// 测量时间点
	@ViewInject(R.id.parentLayout)
	LinearLayout parentLayout;
	/**
	 * Id of the latest advice request, matched in handle.
	 */
	int what_init;
	// Index of the first medication row in parentLayout, or -1 before any advice is bound.
	private int medRowsStart = -1;
	@ViewInject(R.id.body)
	View body;
	@ViewInject(R.id.empty)
	View empty;

	@Override
	protected void handle(Message msg) {
		if (msg.what == what_init) {
			// The progress dialog from onRefresh is dismissed when any reply arrives, whether it
			// succeeded or not.
			if (getActivity() instanceof BaseAct) {
				BaseAct act = (BaseAct) getActivity();
				act.onDismissDialog();
			}
			// Only a successful reply that holds a non-empty list replaces the empty view. On
			// failure, or an empty list, the empty view set by update stays.
			if (msg.arg1 == 0 && msg.obj instanceof ArrayList) {
				@SuppressWarnings("unchecked")
				ArrayList<AdviceBean> bean = (ArrayList<AdviceBean>) msg.obj;
				if (!bean.isEmpty()) {
					bindView(bean.get(0));
					empty.setVisibility(View.GONE);
					body.setVisibility(View.VISIBLE);
				}
			}
		} else if (msg.what == R.layout.act_main) {
			update();
		}
	}

	private void update() {
		// The body stays INVISIBLE, not GONE, so it keeps its layout space while the request runs.
		empty.setVisibility(View.VISIBLE);
		body.setVisibility(View.INVISIBLE);
		what_init = Task.create().setRes(R.array.req_C071, Configs.getMemberNo())
				.setClazz(AdviceBean.class).setArrayClass().start();
	}

	@Override
	protected void init(View view) {
		update();
	}

	private void bindView(AdviceBean bean) {
		if (bean != null) {
			txtSBP.setItemTextTagId(R.string.shr_range);
			if (Configs.isBpm())
				txtSBP.setItemTextContent(new StringBuilder(String.valueOf(bean.shrBottom))
						.append("--").append(bean.shrTop).append(" mmHg")
						.toString());
			else {
				// In kPa mode the range bounds must parse as integers. Each one is divided by 7.5,
				// so "90" and "135" show as "12-18 kPa".
				double shr = Integer.parseInt(bean.shrBottom) / 7.5;
				double dia = Integer.parseInt(bean.shrTop) / 7.5;
				txtSBP.setItemTextContent(FormatUtils.formatDouble("###.#", shr)
						+ '-'
						+ FormatUtils.formatDouble("###.#", dia)
						+ " kPa");
			}
			txtDBP.setItemTextTagId(R.string.dia_range);
			if (Configs.isBpm())
			txtDBP.setItemTextContent(new StringBuilder(String.valueOf(bean.diaBottom))
					.append("--").append(bean.diaTop).append(" mmHg")
					.toString());
			else {
				double shr = Integer.parseInt(bean.diaBottom) / 7.5;
				double dia = Integer.parseInt(bean.diaTop) / 7.5;
				txtDBP.setItemTextContent(FormatUtils.formatDouble("###.#", shr)
						+ "-"
						+ FormatUtils.formatDouble("###.#", dia)
						+ " kPa");
			}
			if (bean.archive != null) {
				txtFrequency.setItemTextTagId(R.string.frequency);
				txtFrequency.setItemTextContent(bean.archive.getPeriodName());
				txtPressure_time.setItemTextTagId(R.string.bp_Pressure_time);
				// The hours text uses "/" as a separator and is shown with commas instead. When it
				// is empty, the earlier content is left unchanged.
				if (!TextUtils.isEmpty(bean.archive.hours))
					txtPressure_time.setItemTextContent(bean.archive.hours.replace("/", ","));
			}
			// Removes every row added by the last bind, from medRowsStart to the end, so
			// refreshing does not pile up duplicate medication blocks.
			if (medRowsStart >= 0)
				parentLayout.removeViews(medRowsStart, parentLayout.getChildCount() - medRowsStart);
			// The first row added below sits at this index, which the next bind removes from.
			medRowsStart = parentLayout.getChildCount();
			if (bean.medList != null) {
				LayoutParams paraam1 = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				// A margin of -1 pulls each following row up by one pixel onto the one above.
				paraam1.bottomMargin = -1;
				LayoutParams paraam2 = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				// Used only for the last row of each medication, so a 15-pixel gap separates one
				// medication from the next.
				paraam2.bottomMargin = 15;
				Context themeStyle = new ContextThemeWrapper(
						parentLayout.getContext(), R.style.AppTheme_AdviceStyle);
				// Each non-null medication adds five rows in a fixed order: name, period, dosage,
				// frequency, and the before-or-after-meal name.
				for (MedBean med : bean.medList) {
					if (med != null) {
						// name
						IncludeTagTextView medNameItem = new IncludeTagTextView(
								themeStyle);
						medNameItem.setLayoutParams(paraam1);
						medNameItem.setItemTextTag(getResources().getString(
								R.string.med_name));
						medNameItem.setItemTextContent(med.medName);
						parentLayout.addView(medNameItem);

						// period
						IncludeTagTextView medperiodItem = new IncludeTagTextView(
								themeStyle);
						medperiodItem.setLayoutParams(paraam1);
						medperiodItem.setItemTextTagId(R.string.med_period);
						medperiodItem.setItemTextContent(med.getPeriodName());
						parentLayout.addView(medperiodItem);

						// dosage
						IncludeTagTextView medDosageItem = new IncludeTagTextView(
								themeStyle);
						medDosageItem.setLayoutParams(paraam1);
						medDosageItem.setItemTextTagId(R.string.med_dosage);
						medDosageItem.setItemTextContent(med.dosage);
						parentLayout.addView(medDosageItem);

						// ferquency
						IncludeTagTextView medFrequencyItem = new IncludeTagTextView(
								themeStyle);
						medFrequencyItem.setLayoutParams(paraam1);
						medFrequencyItem
								.setItemTextTagId(R.string.med_frequency);
						medFrequencyItem.setItemTextContent(med
								.getFerquencyName());
						parentLayout.addView(medFrequencyItem);

						// beforeOrAfterMeal
						IncludeTagTextView medStartdateItem = new IncludeTagTextView(
								themeStyle);
						medStartdateItem.setLayoutParams(paraam2);
						medStartdateItem
								.setItemTextTagId(R.string.med_startdate);
						medStartdateItem.setItemTextContent(med
								.getBeforeOrAfterMealName());
						parentLayout.addView(medStartdateItem);
					}
				}
			}
		}
	}

	@OnClick(R.id.refresh)
	public void onRefresh(View refreshView) {
		// The dialog shown here is closed in handle when the advice reply arrives.
		if (getActivity() instanceof BaseAct) {
			BaseAct act = (BaseAct) getActivity();
			act.showProgressDialog("请稍候");
		}
		update();
	}
}
