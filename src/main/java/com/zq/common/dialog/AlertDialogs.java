/*
 * Builds an untitled dialog from common_dialog_layout, sets the message, then inflates one or two
 * buttons into buttonLayout in order, so the first button sits before the second. Each button gets
 * a DialogButtonClickListener that dismisses the dialog and reports which button was hit.
 * showConfirm wraps an UpdateCallback in ConfirmButtonListener so the first button confirms and
 * the second cancels.
 */
package com.zq.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.widget.controls.util.ResourceHelper;
import com.zq.common.R;
import com.zq.common.update.DialogButtonListener;
import com.zq.common.update.UpdateCallback;

/**
 * 一段消息加一或两个按钮的对话框。按钮的文字样式(颜色selector)和背景以drawable名给出，字号单位为sp
 */
public class AlertDialogs {

	/**
	 * secondText为null时只有一个按钮，此时secondTextStyle、secondBg可为null。
	 * 点击按钮关闭对话框，listener不为null时回调对应按钮
	 */
	public static void showDialog(Context context, String message, String firstText, String secondText,
			String firstTextStyle, String secondTextStyle, String firstBg, String secondBg, float firstTextSize,
			float secondTextSize, DialogButtonListener listener) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Inflated with no parent, so layout_width and layout_height on the layout's root are not
		// applied.
		View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null);
		((TextView) view.findViewById(R.id.item_tv_info)).setText(message);
		LinearLayout buttonLayout = (LinearLayout) view.findViewById(R.id.buttonLayout);
		// Always added; only the second button is optional.
		addButton(context, buttonLayout, firstText, firstTextStyle, firstBg, firstTextSize,
				new DialogButtonClickListener(dialog, listener, true));
		if (secondText != null) {
			addButton(context, buttonLayout, secondText, secondTextStyle, secondBg, secondTextSize,
					new DialogButtonClickListener(dialog, listener, false));
		}
		dialog.setContentView(view);
		// Clears the window's own background so the window adds nothing around the layout.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.show();
	}

	/**
	 * 确认对话框：第一个按钮为确定(onConfirm)，第二个为取消(onCancel)
	 */
	public static void showConfirm(Context context, String message, String confirmText, String cancelText,
			String confirmTextStyle, String cancelTextStyle, String confirmBg, String cancelBg, float confirmTextSize,
			float cancelTextSize, UpdateCallback callback) {
		showDialog(context, message, confirmText, cancelText, confirmTextStyle, cancelTextStyle, confirmBg,
				cancelBg, confirmTextSize, cancelTextSize, new ConfirmButtonListener(callback));
	}

	private static void addButton(Context context, LinearLayout buttonLayout, String text, String textStyle,
			String bg, float textSize, View.OnClickListener clickListener) {
		// Inflated against buttonLayout without attaching, so the item's XML layout params are
		// built for a LinearLayout; addView attaches it below.
		Button button = (Button) LayoutInflater.from(context).inflate(R.layout.common_dialog_item, buttonLayout,
				false);
		button.setText(text);
		// textStyle names a color selector resource; the id from ResourceHelper.getDrawableId is
		// loaded as a ColorStateList.
		button.setTextColor(context.getResources().getColorStateList(ResourceHelper.getDrawableId(context, textStyle)));
		button.setBackgroundResource(ResourceHelper.getDrawableId(context, bg));
		// setTextSize(float) takes sp, e.g. 16 gives 16sp.
		button.setTextSize(textSize);
		button.setOnClickListener(clickListener);
		buttonLayout.addView(button);
	}
}
