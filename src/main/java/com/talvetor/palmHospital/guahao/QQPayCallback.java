/*
 * Acts on the server's reply to a QQ payment request, whose name is read as a status code. Code 0
 * passes the reply's value to QqUtils.payWithTenpay, but only when mobile QQ is supported and
 * usable. Codes 1 to 4 and 99 each show their own error toast, and any other code is ignored.
 */
package com.talvetor.palmHospital.guahao;

import android.os.Build;
import android.widget.Toast;

import com.g.qqpay.QqUtils;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.ItemEntity;

class QQPayCallback implements TaskCallback<ItemEntity> {

	final PayTypeSelectForGuahaoActivity2 activity;

	QQPayCallback(PayTypeSelectForGuahaoActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ItemEntity result) {
		// Integer.valueOf throws NumberFormatException when the name is not a number.
		switch (Integer.valueOf(result.getName())) {
		case 0: {
			// 手机QQ支付
			if (QqUtils.isMobileQqSupported(activity.getApplicationContext())) {
				String mobileQqVer = QqUtils
						.getMobileQqVersion(activity.getApplicationContext());
				// A mobile QQ version starting with "4.2" on an API level below 12 gets a toast
				// instead of a payment. A null version skips this check and goes on to pay.
				if (mobileQqVer != null && mobileQqVer.startsWith("4.2")
						&& Build.VERSION.SDK_INT < 12) {
					Toast.makeText(activity.getApplicationContext(),
							R.string.can_not_support_qq_pay1, Toast.LENGTH_SHORT)
							.show();
				} else
					QqUtils.payWithTenpay(activity.getApplicationContext(),
							result.getValue());
			} else {
				Toast.makeText(activity.getApplicationContext(),
						R.string.can_not_support_qq_pay2, Toast.LENGTH_SHORT)
						.show();
			}
		}
			break;
		case 1: {
			// 找不到订单
			ToastUtil.show(activity, "找不到订单，请确认后重试");
		}
			break;
		case 2: {
			// "签名错误"
			ToastUtil.show(activity, "签名错误，请确认后重试");
		}
			break;
		case 3: {
			// "初始化订单错误"
			ToastUtil.show(activity, "初始化订单错误，请确认后重试");
		}
			break;
		case 4: {
			// "订单状态已经改变,不能支付"
			ToastUtil.show(activity, " 订单状态已经改变,不能支付，请确认后重试");
		}
			break;
		case 99: {
			// 其它错误
			ToastUtil.show(activity, "其它错误，请确认后重试");
		}
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onException(Exception e) {
		
	}

}
