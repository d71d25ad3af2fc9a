package com.talvetor.palmHospital;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.home.GuideActivity;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.home.WelcomeActivity;

import java.util.ArrayList;
import java.util.List;

/** From the launcher to the home screen, and a tap on a home grid button by its text, as a user does. */
public final class HomeGrid {

	private HomeGrid() {
	}

	public static HomeActivity start() throws Exception {
		AppRunner.launch(WelcomeActivity.class, null);
		AppRunner.settle(3000);
		Activity next = AppRunner.follow();
		if (next instanceof GuideActivity) {
			next.findViewById(R.id.guide_enter).performClick();
			next = AppRunner.follow();
		}
		AppRunner.settle(1000);
		return (HomeActivity) next;
	}

	/** Taps the home button with that text where it is laid out whole on screen, on whichever page of the grid it stands, and starts the screen the app asks for. */
	public static Activity open(Activity home, int textId) throws Exception {
		String text = home.getString(textId);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) home.findViewById(R.id.homeContainer);
		for (int page = 0; page < pager.getAdapter().getCount(); page++) {
			pager.setCurrentItem(page, false);
			AppRunner.settle(100);
			for (GridView grid : grids(pager, new ArrayList<GridView>())) {
				for (int c = 0; c < grid.getChildCount(); c++) {
					View cell = grid.getChildAt(c);
					if (text.equals(((TextView) cell.findViewById(R.id.btn1)).getText().toString()) && shownWhole(cell)) {
						int position = grid.getFirstVisiblePosition() + c;
						grid.performItemClick(cell, position, grid.getAdapter().getItemId(position));
						return AppRunner.follow();
					}
				}
			}
		}
		throw new AssertionError("no button on screen: " + text);
	}

	/** Whether the view is laid out whole inside the visible screen. */
	public static boolean shownWhole(View v) {
		android.graphics.Rect shown = new android.graphics.Rect();
		return v.getGlobalVisibleRect(shown) && shown.width() == v.getWidth() && shown.height() == v.getHeight();
	}

	/** Taps the row at that position of the first list on the screen as a finger does and starts the screen the app asks for. */
	public static Activity tapRow(Activity on, int position) throws Exception {
		android.widget.AbsListView list = first(on.getWindow().getDecorView(), android.widget.AbsListView.class);
		AppRunner.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
		AppRunner.tapRow(list, position);
		return AppRunner.follow();
	}

	public static <T extends View> T first(View v, Class<T> type) {
		if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) {
			return type.cast(v);
		}
		if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T found = first(((ViewGroup) v).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static List<GridView> grids(View v, List<GridView> out) {
		if (v instanceof GridView) {
			out.add((GridView) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				grids(((ViewGroup) v).getChildAt(i), out);
			}
		}
		return out;
	}
}
