/*
 * Builds a dialog in code rather than from a layout. The Builder collects title, message, custom
 * view and up to three buttons, and create() stacks them vertically on a white panel. Buttons sit
 * in one bar with equal widths and report their slot number to their listener. The dialog is
 * always dismissed after a button's listener runs. show() is create() followed by showing the
 * dialog.
 */
package google.zxing.client.android.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A prompt with a title, a message or a view of its own, and up to three buttons; a button's
 * listener gets the dialog and the button's number (1-3), and the dialog closes after it.
 * View style 1 shows the title on a coloured bar, style 3 plainly.
 */
public class PromptDialog extends Dialog {
	public interface OnClickListener {
		void onClick(Dialog dialog, int which);
	}

	public PromptDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private final Context context;
		private final int theme;
		private int viewStyle = 1;
		private CharSequence title;
		private int titleColor = Color.WHITE;
		private CharSequence message;
		private View view;
		/**
		 * Slot i holds button i+1; a null text leaves that button out.
		 */
		private final CharSequence[] buttons = new CharSequence[3];
		private final OnClickListener[] listeners = new OnClickListener[3];

		public Builder(Context context) {
			this(context, 0);
		}

		public Builder(Context context, int theme) {
			this.context = context;
			this.theme = theme;
		}

		public Builder setViewStyle(int viewStyle) {
			this.viewStyle = viewStyle;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * Resource ids are resolved to text immediately, through the builder's context.
		 */
		public Builder setTitle(int title) {
			return setTitle(context.getString(title));
		}

		public Builder setTitleColor(int color) {
			titleColor = color;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessage(int message) {
			return setMessage(context.getString(message));
		}

		public Builder setView(View view) {
			this.view = view;
			return this;
		}

		public Builder setButton1(String text, OnClickListener listener) {
			return button(0, text, listener);
		}

		public Builder setButton1(int text, OnClickListener listener) {
			return button(0, context.getString(text), listener);
		}

		public Builder setButton2(String text, OnClickListener listener) {
			return button(1, text, listener);
		}

		public Builder setButton2(int text, OnClickListener listener) {
			return button(1, context.getString(text), listener);
		}

		public Builder setButton3(String text, OnClickListener listener) {
			return button(2, text, listener);
		}

		public Builder setButton3(int text, OnClickListener listener) {
			return button(2, context.getString(text), listener);
		}

		private Builder button(int i, String text, OnClickListener listener) {
			buttons[i] = text;
			listeners[i] = listener;
			return this;
		}

		public PromptDialog create() {
			final PromptDialog dialog = new PromptDialog(context, theme);
			// The window title is turned off because the title is drawn as a TextView in the
			// content.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Converts 16 dp to pixels; at density 2.0 this gives 32.
			int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
			LinearLayout root = new LinearLayout(context);
			root.setOrientation(LinearLayout.VERTICAL);
			root.setBackgroundColor(Color.WHITE);
			if (title != null) {
				TextView tv = new TextView(context);
				tv.setText(title);
				tv.setTextSize(18);
				tv.setPadding(pad, pad, pad, pad);
				tv.setGravity(Gravity.CENTER);
				// Only style 1 uses the coloured bar and titleColor; any other style shows black
				// text without a bar.
				if (viewStyle == 1) {
					tv.setBackgroundColor(0xff1e88e5);
					tv.setTextColor(titleColor);
				} else {
					tv.setTextColor(Color.BLACK);
				}
				root.addView(tv);
			}
			if (message != null) {
				TextView tv = new TextView(context);
				tv.setText(message);
				tv.setTextColor(Color.DKGRAY);
				tv.setPadding(pad, pad, pad, pad);
				root.addView(tv);
			}
			if (view != null)
				root.addView(view);
			LinearLayout bar = new LinearLayout(context);
			for (int i = 0; i < 3; i++) {
				if (buttons[i] == null)
					continue;
				// Numbered from the slot, not from the buttons shown, so setButton3 alone still
				// reports 3.
				final int which = i + 1;
				final OnClickListener listener = listeners[i];
				Button b = new Button(context);
				b.setText(buttons[i]);
				b.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null)
							listener.onClick(dialog, which);
						// Runs even without a listener, so every button closes the dialog.
						dialog.dismiss();
					}
				});
				// Width 0 with weight 1 gives each shown button an equal share of the bar.
				bar.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
			root.addView(bar);
			dialog.setContentView(root);
			return dialog;
		}

		public PromptDialog show() {
			PromptDialog dialog = create();
			dialog.show();
			return dialog;
		}
	}
}
