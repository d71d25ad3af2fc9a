/*
 * Builds and immediately shows a dialog holding a title, a top text view and a list fed by the
 * given adapter, so constructing it is enough to display it. The window is full width with
 * wrap-content height, the list's container is sized to half the display height, and tapping
 * outside or on the title closes it. The dialog field is package-visible so DismissOnClickListener
 * can close it. Callers use getListView to attach item handlers and dismiss to close the dialog.
 */
package com.talvetor.palmHospital.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;

public class PopupListDialog
{
	private ListView listView;
	private View contentView;
	private TextView titleView;
	private TextView topTextView;
	Dialog dialog;
	public PopupListDialog(Context context, BaseAdapter adapter)
	{
		LayoutInflater li = LayoutInflater.from(context);
		this.contentView = li.inflate(R.layout.pop_windows_layout, null);
		this.dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
		this.dialog.setContentView(this.contentView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window win = dialog.getWindow();
		win.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams params = win.getAttributes();// 设置对话框显示的位置
		params.x = 0;// 设置x坐标
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display d = wm.getDefaultDisplay();
		// The y offset is the full display height, and params only reaches the window at the
		// onWindowAttributesChanged call below.
		params.y = d.getHeight();// 设置y坐标
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		topTextView =  (TextView) this.contentView.findViewById(R.id.topText);
		this.titleView = (TextView) this.contentView.findViewById(R.id.pop_window_title);
		titleView.setOnClickListener(new DismissOnClickListener(this));
		
		this.listView = (ListView) this.contentView.findViewById(R.id.listView);
		LinearLayout layout = (LinearLayout) this.contentView.findViewById(R.id.linearlayout);
		
		// Container size is fixed from the display, e.g. a 1080x1920 display gives 1080x960.
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(d.getWidth(), d.getHeight()/2);
		layout.setLayoutParams(params2);
		this.listView.setAdapter(adapter);
		dialog.onWindowAttributesChanged(params);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	public void dismiss()
	{
		if (dialog != null)
			dialog.dismiss();
	}
	
	public ListView getListView()
	{
		return listView;
	}

}
