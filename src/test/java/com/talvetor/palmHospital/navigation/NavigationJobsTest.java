/*
 * Walks the hospital navigation screens reached from the home grid's 导航 cell, following each click
 * with AppRunner.follow to get the activity that the click started. The map tests read what nearby
 * searches put on the Baidu MapView's overlays and clear the overlays after each read. The indoor
 * tests turn a point of the plan, given as fractions, into a touch on the gallery by using the
 * plan image's matrix, its offset and the gallery's scroll. The building positions come from
 * PlanLoader.getPlan, and the tests compare them with the point the plan image marks. On the same
 * spot, a first tap only marks it and a second opens that place's floors.
 */
package com.talvetor.palmHospital.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PoiOverlay;
import com.talvetor.common.baseclass.WebActivity;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.HomeGrid;
import com.talvetor.palmHospital.navigation.entry.Image;
import com.talvetor.palmHospital.view.MyGallery;
import com.talvetor.palmHospital.view.ZoomImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hospital navigation from the home grid's 导航: overview, introduction, map and nearby search, indoor plan and floors. */
@RunWith(RobolectricTestRunner.class)
public class NavigationJobsTest {

	@Before
	public void setUp() throws Exception {
		// The backend must be set up even though this class keeps no handle to it.
		AppRunner.backend();
	}

	private static HospitalNavigationActivity hub() throws Exception {
		return (HospitalNavigationActivity) HomeGrid.open(HomeGrid.start(), R.string.daohang);
	}

	private static Activity open(Activity on, int viewId) throws Exception {
		// Clicks the view and returns the activity that the click started.
		on.findViewById(viewId).performClick();
		return AppRunner.follow();
	}

	@Test
	public void overviewLeadsToTheIntroductionAndTheOtherVersionsCallProcessAndWebMap() throws Exception {
		HospitalNavigationActivity hub = hub();
		// The hub shows the hospital's name, address and phone number from the stub data.
		assertTrue(AppRunner.texts(hub).containsAll(java.util.Arrays.asList("中医医院", "解放路 100 号", "0351-1234567")));
		Activity brief = open(hub, R.id.hospital_info_layout);
		assertTrue(brief instanceof BriefIntrodutionActivity);
		assertTrue(AppRunner.texts(brief).toString().contains("集医疗、教学、科研于一体"));

		// The phone view opens a second version of the navigation hub.
		Activity v2 = open(hub, R.id.hospital_phone);
		assertTrue(v2 instanceof HospitalNavigationActivity2);
		v2.findViewById(R.id.bddh).performClick();
		Dialog phones = AppRunner.dialog();
		ListView list = (ListView) phones.findViewById(R.id.listView);
		// The first row of the phone dialog joins 拨打 (call) with the number.
		assertEquals("拨打0351-1234567", list.getAdapter().getItem(0).toString());
		// Tapping the row starts a dial intent with a tel: URI and closes the dialog.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent dial = shadowOf(v2).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0351-1234567", dial.getDataString());
		assertFalse(phones.isShowing());

		JiuZhenProcessActivity process = (JiuZhenProcessActivity) open(v2, R.id.jzlc);
		// Gives the gallery time to lay out its picture before the picture is measured.
		AppRunner.settle(300);
		ZoomImageView picture = (ZoomImageView) ((MyGallery) process.processLayout.getChildAt(0)).getChildAt(0);
		// The drawable's bounds, mapped through the image matrix, give where the picture is
		// actually drawn in the view.
		android.graphics.RectF drawn = new android.graphics.RectF(picture.getDrawable().getBounds());
		picture.getImageMatrix().mapRect(drawn);
		// The drawn picture must fit inside the view, allowing one pixel of slack on each side for
		// rounding.
		assertTrue(drawn + " in " + picture.getWidth() + "x" + picture.getHeight(), HomeGrid.shownWhole(picture) && drawn.width() > 0
				&& drawn.left >= -1 && drawn.top >= -1 && drawn.right <= picture.getWidth() + 1 && drawn.bottom <= picture.getHeight() + 1);
		Button emergency = (Button) process.findViewById(R.id.SegBtn3);
		// The emergency tab turns deep green and switches the gallery to the emergency process
		// image.
		emergency.performClick();
		assertEquals(process.getResources().getColor(R.color.deep_green), emergency.getCurrentTextColor());
		assertTrue(((Image) ((MyGallery) process.processLayout.getChildAt(0)).getAdapter().getItem(0)).getPath().endsWith("icon_jizhen_process.png"));
		Activity web = open(v2, R.id.yydh);
		assertTrue(web instanceof WebActivity);
		// The web map's intent URI must carry the hospital's coordinate string.
		assertTrue(web.getIntent().toUri(0), web.getIntent().toUri(0).contains("37.8706"));
	}

	@Test
	public void theMapMarksTheHospitalAndTheNearbySearchFindsPlacesByKindAndDistance() throws Exception {
		HospitalNavigationActivity hub = hub();
		Activity map = open(hub, R.id.mapNavigationBtn);
		assertTrue(map instanceof MapNavigationActivity);
		// The map entry hides the nearby search bar, while the nearby entry further down shows it.
		assertEquals(View.GONE, map.findViewById(R.id.nearbySearchBar).getVisibility());
		MapView mapView = (MapView) map.findViewById(R.id.bmapView);
		// The first overlay is an itemized one whose first item carries the hospital's name.
		assertEquals("中医医院", ((ItemizedOverlay<?>) mapView.getOverlays().get(0)).getItem(0).getTitle());

		Activity nearby = open(hub, R.id.nearbyNavigationBtn);
		assertEquals(View.VISIBLE, nearby.findViewById(R.id.nearbySearchBar).getVisibility());
		nearby.findViewById(R.id.durgStoreBtn).performClick();
		// Each category search replaces the previous results: a same-kind place that the distance
		// limit leaves out must be absent, and the places of the previous kind must be gone.
		List<String> drugStores = places((MapView) nearby.findViewById(R.id.bmapView));
		assertTrue(drugStores.toString(), drugStores.contains("康宁大药房") && !drugStores.contains("城南大药房"));
		nearby.findViewById(R.id.bankSearchBtn).performClick();
		List<String> banks = places((MapView) nearby.findViewById(R.id.bmapView));
		assertTrue(banks.toString(), banks.contains("工商银行府西支行") && !banks.contains("康宁大药房"));
		nearby.findViewById(R.id.hotelSearchBtn).performClick();
		assertTrue(places((MapView) nearby.findViewById(R.id.bmapView)).contains("如意快捷酒店"));
		nearby.findViewById(R.id.gasStationSearchBtn).performClick();
		List<String> gas = places((MapView) nearby.findViewById(R.id.bmapView));
		assertTrue(gas.toString(), gas.contains("中石化府西加油站") && !gas.contains("中石油南环加油站"));
	}

	/** The places the last nearby search put on the map. */
	private static List<String> places(final MapView map) throws Exception {
		// The wait is not asserted; if no overlay appears, pois is null, the loop never runs and
		// an empty list comes back.
		AppRunner.await(() -> poiOverlay(map) != null);
		List<String> names = new ArrayList<String>();
		PoiOverlay pois = poiOverlay(map);
		// The overlay is read by index until getPoi throws IndexOutOfBoundsException, which marks
		// the end.
		for (int i = 0; pois != null; i++) {
			try {
				names.add(pois.getPoi(i).name);
			} catch (IndexOutOfBoundsException end) {
				break;
			}
		}
		// Clearing the overlays makes the next call wait for the new search's overlay instead of
		// reading this one again.
		map.getOverlays().clear();
		return names;
	}

	private static PoiOverlay poiOverlay(MapView map) {
		// Returns the first PoiOverlay, or null when the map has none.
		for (Overlay o : map.getOverlays()) {
			if (o instanceof PoiOverlay) {
				return (PoiOverlay) o;
			}
		}
		return null;
	}

	@Test
	public void tappingABuildingMarksItAndTappingAgainOpensItsFloorsAndAFloorItsPlanAndTheListTabHasEveryBuilding() throws Exception {
		Activity indoor = open(hub(), R.id.floorNavigationBtn);
		assertTrue(indoor instanceof InternalNavigationActivity);
		// The two tabs stand side by side above the plan.
		int[] plane = onScreen(label(indoor.getWindow().getDecorView(), "平面图")), floorList = onScreen(label(indoor.getWindow().getDecorView(), "楼层列表"));
		int[] planTop = onScreen(indoor.findViewById(R.id.hospitalGallery));
		// The plan tab ends at or before the left edge of the list tab, both share one top, and
		// both end above the plan gallery.
		assertTrue(plane[2] <= floorList[0] && plane[1] == floorList[1] && plane[3] <= planTop[1] && floorList[3] <= planTop[1]);
		ZoomImageView plan = tapBuilding(indoor, "2号楼");
		// The first tap only marks the building, so no activity starts.
		assertNull(AppRunner.follow());
		// The plan's marked point x equals the building's x fraction, so the mark sits on that
		// building.
		assertEquals(PlanLoader.getPlan(indoor).getBuildingPositionByName("2号楼").a, plan.getPointX(), 0.0001);
		tapBuilding(indoor, "2号楼");
		Activity floors = AppRunner.follow();
		assertTrue(floors instanceof FloorsNavigationActivity);
		assertTrue(AppRunner.texts(floors).toString(), AppRunner.texts(floors).toString().contains("重症监护病房"));
		// Row 2 of the floor list opens the plan whose image is floor3.jpg.
		Activity floorPlan = HomeGrid.tapRow(floors, 2);
		assertTrue(floorPlan instanceof FloorsInfoActivity);
		MyGallery picture = (MyGallery) floorPlan.findViewById(R.id.hospitalGallery);
		assertEquals("floor3.jpg", ((Image) picture.getAdapter().getItem(0)).getPath());
		assertTrue(picture.getChildAt(0) instanceof ZoomImageView);

		// The list tab (列表) names every building of the plan asset and opens one's floors.
		((InternalNavigationActivity) indoor).getSupportActionBar().getCustomView().findViewById(R.id.actionbar_next_step).performClick();
		AppRunner.settle(300);
		assertTrue(AppRunner.texts(indoor).toString(), AppRunner.texts(indoor).containsAll(java.util.Arrays.asList("1号楼", "医技楼", "2号楼", "3号楼")));
		// Row 3 of the building list opens the floors of 3号楼.
		Activity inpatient = HomeGrid.tapRow(indoor, 3);
		assertEquals("3号楼", ((FloorsNavigationActivity) inpatient).planBuilding.name);
		assertTrue(AppRunner.texts(inpatient).toString(), AppRunner.texts(inpatient).contains("住院处"));
	}

	/** The shown text view with that text. */
	private static TextView label(View v, String text) {
		// Searches depth first and returns the first shown TextView whose whole text matches
		// exactly; it returns null when none does.
		if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
			return (TextView) v;
		}
		// The loop condition lets non-group views fall through to null.
		for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
			TextView found = label(((android.view.ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Left, top, right and bottom of the view on screen. */
	private static int[] onScreen(View v) {
		int[] at = new int[2];
		v.getLocationOnScreen(at);
		// For a view at (10, 20) that is 100 by 40, this gives {10, 20, 110, 60}.
		return new int[] { at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight() };
	}

	/** Taps the plan picture in the middle of the named building's outline, as a finger would. */
	private static ZoomImageView tapBuilding(Activity indoor, String name) {
		// The building's position is given as fractions of the plan's width and height.
		return tapPlan(indoor, PlanLoader.getPlan(indoor).getBuildingPositionByName(name));
	}

	/** Taps the plan picture at the given point of the plan (fractions of its width and height). */
	private static ZoomImageView tapPlan(Activity indoor, com.geometry.polygon.Point at) {
		MyGallery gallery = (MyGallery) indoor.findViewById(R.id.hospitalGallery);
		ZoomImageView image = (ZoomImageView) gallery.getChildAt(0);
		// Fractions times the image's size give bitmap pixels, so 0.5 of a 1000-pixel width is 500
		// before the matrix maps it into view coordinates.
		float[] p = {at.a * image.getImageWidth(), at.b * image.getImageHeight()};
		image.getImageMatrix().mapPoints(p);
		// Adding the image's offset and subtracting the gallery's scroll converts view coordinates
		// into the gallery coordinates the touch events use.
		float x = p[0] + image.getLeft() - gallery.getScrollX(), y = p[1] + image.getTop() - gallery.getScrollY();
		long t = SystemClock.uptimeMillis();
		// A down event and an up event 50 ms later at the same point, sharing one down time, make
		// a tap.
		gallery.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Gives the gallery time to handle the tap and start any activity before callers check.
		AppRunner.settle(500);
		return image;
	}

	@Test
	public void tappingTwiceWhereTwoOutlinesOverlapOffersBothBuildingsAndAPickedOneOpensItsFloors() throws Exception {
		Activity indoor = open(hub(), R.id.floorNavigationBtn);
		// 1号楼 (300,300 - 1300,800) and 医技楼 (1100,600 - 1700,1100) overlap around (1200,700) of the plan asset.
		com.geometry.polygon.Point overlap = PlanLoader.getPlan(indoor).toNormalizedPoint(1200, 700);
		tapPlan(indoor, overlap);
		// As with a single building, the first tap only marks the spot.
		assertNull(AppRunner.follow());
		tapPlan(indoor, overlap);
		Activity area = AppRunner.follow();
		assertTrue(area instanceof AreaFloorsNavigationActivity);
		List<String> offered = AppRunner.texts(area);
		// Only the two overlapping buildings are offered; 2号楼 lies outside that point.
		assertTrue(offered.toString(), offered.contains("1号楼") && offered.contains("医技楼") && !offered.contains("2号楼"));
		// Row 1 of the offered list is 医技楼, whose floors include the imaging and laboratory
		// departments.
		Activity floors = HomeGrid.tapRow(area, 1);
		assertTrue(floors instanceof FloorsNavigationActivity);
		assertEquals("医技楼", ((FloorsNavigationActivity) floors).planBuilding.name);
		assertTrue(AppRunner.texts(floors).toString(), AppRunner.texts(floors).containsAll(java.util.Arrays.asList("放射科", "检验科", "超声科")));
	}

	@Test
	public void aSearchedDepartmentIsMarkedOnThePlanAndKeptAsTheLastSearch() throws Exception {
		Activity indoor = open(hub(), R.id.floorNavigationBtn);
		Activity search = open(indoor, R.id.itemSearch);
		assertTrue(search instanceof InternalNavigationSearchActivity);
		((EditText) search.findViewById(R.id.searchTxt)).setText("重症");
		AppRunner.settle(300);
		ListView results = (ListView) search.findViewById(R.id.listContent);
		assertTrue(AppRunner.texts(results).toString(), AppRunner.texts(results).contains("重症监护病房"));
		// Picking a result finishes the search, and its result is handed to the plan screen by
		// hand.
		results.performItemClick(results.getChildAt(0), 0, 0);
		assertTrue(search.isFinishing());
		shadowOf(indoor).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		AppRunner.settle(300);
		assertEquals("重症监护病房", ((TextView) indoor.findViewById(R.id.textDept)).getText().toString());
		ZoomImageView plan = (ZoomImageView) ((MyGallery) indoor.findViewById(R.id.hospitalGallery)).getChildAt(0);
		// The plan marks the building that holds the department found, 2号楼.
		assertEquals(PlanLoader.getPlan(indoor).getBuildingPositionByName("2号楼").a, plan.getPointX(), 0.0001);

		// A fresh screen launched with no intent still shows the last search, so the search is
		// kept beyond the activity that made it.
		Activity again = AppRunner.launch(InternalNavigationActivity.class, null);
		assertEquals("重症监护病房", ((TextView) again.findViewById(R.id.textDept)).getText().toString());
		assertEquals(View.VISIBLE, again.findViewById(R.id.itemSearchResult).getVisibility());
	}
}
