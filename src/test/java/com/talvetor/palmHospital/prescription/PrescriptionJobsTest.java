/*
 * Robolectric tests that drive the prescription screens from the home grid's chufang entry, after
 * Me.login(). The first test goes from the contact list to a contact's prescription records and
 * then to the drug list, and checks that the drugs still show after a rotation. The second test
 * adds a contact whose contact id is null and expects a tap on that contact to open phone
 * verification.
 */
package com.talvetor.palmHospital.prescription;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.HomeGrid;
import com.talvetor.palmHospital.me.Me;
import com.talvetor.palmHospital.personalCenter.ContactVerifyPhoneActivity;
import com.talvetor.server.entity.ContactEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Prescriptions from the home grid's 处方 (signed in): contact → prescription records → drug list. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionJobsTest {

	@Before
	public void setUp() throws Exception {
		// Each test starts by calling AppRunner.backend(), so the screens below have a backend to
		// query.
		AppRunner.backend();
	}

	@Test
	public void aVerifiedContactShowsPrescriptionsAndTheirDrugs() throws Exception {
		Me.login();
		Activity contacts = HomeGrid.open(HomeGrid.start(), R.string.chufang);
		assertTrue(contacts instanceof PrescriptionContactActivity);
		Activity records = HomeGrid.tapRow(contacts, 0);
		assertTrue(records instanceof PrescriptionListActivity);
		assertTrue(AppRunner.await(() -> AppRunner.texts(records).toString().contains("张明")));
		Activity info = HomeGrid.tapRow(records, 0);
		assertTrue(info instanceof PrescriptionInfoActivity);
		assertTrue(AppRunner.await(() -> AppRunner.texts(info).contains("复方丹参滴丸")));
		assertTrue(AppRunner.texts(info).toString(), AppRunner.texts(info).contains("3瓶"));
		// The text is awaited on the activity that rotate() returns, so the drug list must appear
		// again after the configuration change.
		Activity turned = AppRunner.rotate();
		assertTrue(AppRunner.await(() -> AppRunner.texts(turned).contains("复方丹参滴丸")));
	}

	@Test
	public void anUnverifiedContactGoesToPhoneVerification() throws Exception {
		Me.login();
		ContactEntity other = Me.stub().getContacts().get(0);
		other.setName("王小明");
		// Clearing the contact id is the only change that makes this copied contact unverified.
		other.setContactId(null);
		Me.stub().addContact(other);
		Activity contacts = HomeGrid.open(HomeGrid.start(), R.string.chufang);
		AppRunner.await(() -> AppRunner.texts(contacts).contains("王小明"));
		// The test does not know which row the added contact gets, so it reads the list's first
		// child: row 0 if that child holds the new name, otherwise row 1.
		int row = AppRunner.texts(HomeGrid.first(contacts.getWindow().getDecorView(), android.widget.ListView.class).getChildAt(0)).contains("王小明") ? 0 : 1;
		assertTrue(HomeGrid.tapRow(contacts, row) instanceof ContactVerifyPhoneActivity);
	}
}
