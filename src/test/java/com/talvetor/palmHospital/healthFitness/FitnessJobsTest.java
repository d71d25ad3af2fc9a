/*
 * Checks that the health fitness screen, opened from the home grid, and the search screen opened
 * from its menu both show the three menu entries.
 */
package com.talvetor.palmHospital.healthFitness;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.HomeGrid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Health fitness: both screens show their menu from R.array.finess_center_menu. */
@RunWith(RobolectricTestRunner.class)
public class FitnessJobsTest {

	@Before
	public void setUp() throws Exception {
		AppRunner.backend();
	}

	/** FitnessActivity from the home grid's 健康百科; FinessSearchActivity from a tap on its menu. */
	@Test
	public void bothFitnessScreensShowTheMenu() throws Exception {
		Activity fitness = HomeGrid.open(HomeGrid.start(), R.string.baike);
		assertTrue(fitness instanceof FitnessActivity);
		android.widget.ListView menu = (android.widget.ListView) fitness.findViewById(R.id.finnessListMenu);
		// Row 0 of the menu opens the search screen.
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		Activity search = AppRunner.follow();
		assertTrue(search instanceof FinessSearchActivity);
		// Each screen is checked for all three entries; their order and any other texts are
		// ignored.
		for (Activity screen : java.util.Arrays.asList(fitness, search)) {
			assertTrue(AppRunner.texts(screen).toString(), AppRunner.texts(screen).containsAll(java.util.Arrays.asList("健身指导", "饮食建议", "运动计划")));
		}
	}
}
