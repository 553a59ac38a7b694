package com.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.bean.MemberInfo;

/**
 * One member on the CircleLayout: a round badge with the member's relation as its text.
 */
public class CircleItemView extends TextView {
	private MemberInfo body;

	public CircleItemView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(0xff1e88e5);
	}

	public void setBody(MemberInfo body) {
		this.body = body;
		setText(body.getRelation());
	}

	public MemberInfo getBody() {
		return body;
	}
}
