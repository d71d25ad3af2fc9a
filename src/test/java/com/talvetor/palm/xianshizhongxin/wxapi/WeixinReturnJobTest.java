/*
 * Simulates WeChat handing a pay answer back to WXPayEntryActivity, then checks what the user sees
 * and which screens open next. The returned intent holds only the command type. The test expects
 * the failure dialog, followed by two screen starts.
 */
package com.talvetor.palm.xianshizhongxin.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.HomeGrid;
import com.talvetor.palmHospital.personalCenter.AppointmentOrderManageActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat returns to the app with its pay answer, which here is always unpaid. */
@RunWith(RobolectricTestRunner.class)
public class WeixinReturnJobTest {

	@Test
	public void weixinReturnsUnpaidAndTheUserGoesToTheOrders() throws Exception {
		AppRunner.backend();
		HomeGrid.start();
		// Only the command type is set, which marks the intent as a pay answer; no result extras
		// are added.
		Intent back = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
				.putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
		WXPayEntryActivity entry = AppRunner.launch(WXPayEntryActivity.class, back);
		AlertDialog dialog = (AlertDialog) AppRunner.dialog();
		String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
		assertTrue(message, message.startsWith("支付失败"));
		// Confirming the dialog must start the order list and then the home screen.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.settle(100);
		// Started intents come back in the order they were started, so the order list must come
		// before home.
		assertEquals(AppointmentOrderManageActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
		assertEquals(HomeActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
	}
}
