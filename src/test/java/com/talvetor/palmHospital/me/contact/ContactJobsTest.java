/*
 * Tests the patient list reached from the personal centre, with the seed user logged in before
 * every test so the list starts with 测试用户. Rows are read through Me.rows from the list's adapter,
 * so rows not laid out on screen still count. Tapping a row opens the edit screen, or the
 * completion screen for a contact with no phone. Child screens finish on success, their results
 * are passed back with receiveResult, and the stored contacts are then checked through named and
 * Me.stub.
 */
package com.talvetor.palmHospital.me.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.me.Me;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.stub.HospitalBackend;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Contacts (patients) from the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {

	/**
	 * Used here to make one list request fail.
	 */
	private HospitalBackend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppRunner.backend();
		// Logging in before every test means each test starts from the seed user's contacts.
		Me.login();
	}

	/**
	 * Waits for the seed user's row, so callers work on a loaded list.
	 */
	private static ContactsManageActivity contacts() throws Exception {
		ContactsManageActivity contacts = Me.open(Me.personalCenter(), R.id.my_patient_layout);
		assertTrue(AppRunner.await(() -> rows(contacts).contains("测试用户")));
		return contacts;
	}

	private static ListView list(Activity on) {
		// The contact list is the view with id android.R.id.list.
		return (ListView) on.findViewById(android.R.id.list);
	}

	private static void text(Activity on, int id, String text) {
		((EditText) on.findViewById(id)).setText(text);
	}

	/**
	 * Taps next step and expects the given toast, for input that must be refused.
	 */
	private static void submit(Activity on, String message) {
		Me.tap(on, R.id.actionbar_next_step);
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}

	/** Adds 李四 (a man, by his ID number) through the add screen opened from the list. */
	private static void addLiSi(ContactsManageActivity contacts) throws Exception {
		// The refused cases are checked in order: no name, a non-Chinese name, a three-digit ID
		// number, then a three-digit phone.
		AddContactActivity add = Me.open(contacts, R.id.actionbar_next_step);
		submit(add, add.getString(R.string.person_center_name_nunull));
		text(add, R.id.name, "Tom");
		submit(add, add.getString(R.string.person_center_name_chinese));
		text(add, R.id.name, "李四");
		text(add, R.id.cardNo, "123");
		submit(add, add.getString(R.string.person_center_cardid_format_error));
		text(add, R.id.cardNo, "110101198505051238");
		// The sex is filled from the ID number: its 17th digit is 3, an odd digit, so it reads 男.
		assertEquals("男", ((android.widget.TextView) add.findViewById(R.id.sex)).getText().toString());
		text(add, R.id.phone, "137");
		submit(add, add.getString(R.string.person_center_phonenum_format_error));
		text(add, R.id.phone, "13700000009");
		Me.tap(add, R.id.actionbar_next_step);
		assertTrue(AppRunner.await(add::isFinishing));
		// The add screen's result is passed back so the list reloads and shows the new row.
		shadowOf(contacts).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		assertTrue(AppRunner.await(() -> rows(contacts).contains("李四")));
	}

	/** The texts of every row of the contact list. */
	private static List<String> rows(Activity on) {
		return Me.rows(list(on));
	}

	@Test
	public void aContactIsAddedWithItsChecksAndListed() throws Exception {
		ContactsManageActivity contacts = contacts();
		addLiSi(contacts);
		// One seed contact plus 李四 makes 2 added, and the text says 4 more can be added, for 6 in
		// all.
		assertTrue(AppRunner.texts(contacts).contains("已添加2位就诊人，还可添加4位。"));
	}

	@Test
	public void aFailedFirstLoadStopsLoadingAndShowsTheEmptyList() throws Exception {
		// Makes the first request for /patient/list.json fail; the spinner must then hide and the
		// empty-list view must show.
		backend.failOnce("/patient/list.json");
		ContactsManageActivity contacts = Me.open(Me.personalCenter(), R.id.my_patient_layout);
		android.view.View loading = contacts.findViewById(R.id.pb_loading);
		assertTrue(AppRunner.await(() -> !loading.isShown()));
		assertTrue(contacts.findViewById(R.id.noContact).isShown());
	}

	@Test
	public void theAddButtonGoesAtSixContacts() throws Exception {
		// Five stored contacts plus the seed contact make six, and with six the add button in the
		// action bar is GONE.
		for (String name : new String[] { "赵一", "钱二", "孙三", "李五", "周六" }) {
			com.talvetor.server.entity.ContactEntity c = new com.talvetor.server.entity.ContactEntity();
			c.setName(name);
			c.setCardNo("110101198505051238");
			c.setMobile("13700000009");
			c.setRelation(com.talvetor.server.entity.ContactRelation.values()[1]);
			c.setGender(com.talvetor.server.entity.Gender.values()[0]);
			Me.stub().addContact(c);
		}
		ContactsManageActivity contacts = contacts();
		assertTrue(AppRunner.await(() -> rows(contacts).contains("周六")));
		assertEquals(android.view.View.GONE, contacts.getSupportActionBar().getCustomView()
				.findViewById(R.id.actionbar_next_step).getVisibility());
	}

	@Test
	public void aContactIsSetAsDefaultAndTheDefaultDeletedLeavesTheOther() throws Exception {
		ContactsManageActivity contacts = contacts();
		addLiSi(contacts);
		// Row 1 is 李四, who was added after the seed contact.
		AppRunner.tapRow(list(contacts), 1);
		UpdateContactActivity lisi = (UpdateContactActivity) AppRunner.follow();
		assertTrue(AppRunner.texts(lisi).contains("13700000009"));
		lisi.findViewById(R.id.btn_set_default).performClick();
		assertTrue(AppRunner.await(lisi::isFinishing));
		ContactEntity li = named("李四");
		// Setting 李四 as default clears the flag on the seed contact.
		assertTrue(li.isDefault());
		assertTrue(!named("测试用户").isDefault());

		shadowOf(contacts).receiveResult(lisi.getIntent(), shadowOf(lisi).getResultCode(), shadowOf(lisi).getResultIntent());
		AppRunner.settle(1000);
		// After the reload, the row holding 李四 is found from the row texts. If 测试用户 comes before
		// 李四, 李四 is row 1; otherwise row 0.
		int row = rows(contacts).indexOf("测试用户") < rows(contacts).indexOf("李四") ? 1 : 0;
		AppRunner.tapRow(list(contacts), row);
		UpdateContactActivity me = (UpdateContactActivity) AppRunner.follow();
		assertTrue(AppRunner.texts(me).contains("李四"));
		me.findViewById(R.id.btn_delete_contact).performClick();
		((AlertDialog) AppRunner.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.settle(100);
		assertTrue(AppRunner.await(me::isFinishing));
		// Deleting the default contact leaves one contact, and the seed contact is default again.
		assertEquals(1, Me.stub().getContacts().size());
		assertTrue(named("测试用户").isDefault());
	}

	/**
	 * Linear search by name over the stub's contacts; returns null when no name matches.
	 */
	private static ContactEntity named(String name) throws Exception {
		for (ContactEntity c : Me.stub().getContacts()) {
			if (c.getName().equals(name)) {
				return c;
			}
		}
		return null;
	}


	@Test
	public void aLongPressDeletesTheContact() throws Exception {
		ContactsManageActivity contacts = contacts();
		addLiSi(contacts);
		// The long-press listener is called directly for position 1, which is 李四, with no view;
		// the confirm dialog's positive button then deletes the contact.
		list(contacts).getOnItemLongClickListener().onItemLongClick(list(contacts), null, 1, 1);
		((AlertDialog) AppRunner.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.settle(100);
		assertTrue(AppRunner.await(() -> Me.stub().getContacts().size() == 1));
		assertTrue(AppRunner.await(() -> !rows(contacts).contains("李四")));
	}

	@Test
	public void theContactsPhoneIsEdited() throws Exception {
		ContactsManageActivity contacts = contacts();
		AppRunner.tapRow(list(contacts), 0);
		UpdateContactActivity contact = (UpdateContactActivity) AppRunner.follow();
		UpdateContactDetailActivity phone = Me.open(contact, R.id.ll_phone);
		// The phone screen shows only the phone field, not the birthday picker or the sex boxes.
		assertTrue(phone.findViewById(R.id.et_phone).isShown());
		assertFalse(phone.findViewById(R.id.dp_date).isShown() || phone.findViewById(R.id.cb_male).isShown() || phone.findViewById(R.id.cb_female).isShown());
		text(phone, R.id.et_phone, "13800000001");
		// 13800000001 is the seed contact's current phone number, so it is refused as unchanged.
		submit(phone, "手机号未做修改");
		text(phone, R.id.et_phone, "13911112222");
		Me.tap(phone, R.id.actionbar_next_step);
		assertTrue(AppRunner.await(phone::isFinishing));
		shadowOf(contact).receiveResult(phone.getIntent(), shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
		assertTrue(AppRunner.texts(contact).contains("13911112222"));
		// Index 0 is the seed contact, whose row was tapped.
		assertEquals("13911112222", Me.stub().getContacts().get(0).getMobile());
	}

	@Test
	public void theMedicalCardsOfAContactAreListed() throws Exception {
		ContactsManageActivity contacts = contacts();
		AppRunner.tapRow(list(contacts), 0);
		UpdateContactActivity contact = (UpdateContactActivity) AppRunner.follow();
		ClinicListActivity cards = Me.open(contact, R.id.ll_clinic_list);
		Me.tap(cards, R.id.actionbar_next_step);
		// The expected card number is 20260000 plus the contact id, padded to eight digits; for
		// example, contact id 1 gives 20260001.
		String cardNo = String.format("%08d", 20260000 + Long.parseLong(Me.stub().getContacts().get(0).getContactId()));
		assertTrue(AppRunner.await(() -> AppRunner.texts(cards).contains(cardNo)));
	}

	/** A contact added with its ID number shows its age and has its birthday edited. */
	@Test
	public void anAddedContactsSexAndBirthdayAreEdited() throws Exception {
		ContactsManageActivity contacts = contacts();
		addLiSi(contacts);
		// The age is counted in whole years from 1985-05-05, the birth date in 李四's ID number, to
		// today.
		int age = java.time.Period.between(java.time.LocalDate.of(1985, 5, 5), java.time.LocalDate.now()).getYears();
		assertTrue(rows(contacts).contains(age + "岁"));
		AppRunner.tapRow(list(contacts), 1);
		UpdateContactActivity contact = (UpdateContactActivity) AppRunner.follow();
		UpdateContactDetailActivity sex = Me.open(contact, R.id.ll_sex);
		sex.findViewById(R.id.cb_female).performClick();
		Me.tap(sex, R.id.actionbar_next_step);
		assertTrue(AppRunner.await(sex::isFinishing));
		assertEquals("女", named("李四").getGender().getDisplayName(null));
		UpdateContactDetailActivity birthday = Me.open(contact, R.id.ll_age);
		assertTrue(AppRunner.texts(birthday).contains("1985年05月05日"));
		((android.widget.DatePicker) birthday.findViewById(R.id.dp_date)).updateDate(1986, 5, 7);
		Me.tap(birthday, R.id.actionbar_next_step);
		assertTrue(AppRunner.await(birthday::isFinishing));
		assertEquals("1986-06-07", named("李四").getBirthday());
	}

	@Test
	public void anIncompleteContactIsCompleted() throws Exception {
		ContactEntity wang = new ContactEntity();
		wang.setName("王五");
		wang.setCardNo("110101198505051238");
		wang.setRelation(com.talvetor.server.entity.ContactRelation.FAMILY);
		wang.setGender(com.talvetor.server.entity.Gender.MALE);
		Me.stub().addContact(wang);
		ContactsManageActivity contacts = contacts();
		assertTrue(AppRunner.await(() -> rows(contacts).contains("王五")));
		// 王五 was stored without a phone, so his row opens the completion screen, which refuses an
		// empty phone.
		AppRunner.tapRow(list(contacts), 1);
		PerfectContactActivity perfect = (PerfectContactActivity) AppRunner.follow();
		submit(perfect, perfect.getString(R.string.person_center_phonenum_notnull));
		text(perfect, R.id.phone, "13700000008");
		Me.tap(perfect, R.id.actionbar_next_step);
		assertTrue(AppRunner.await(perfect::isFinishing));
		assertEquals("13700000008", named("王五").getMobile());
	}
}
