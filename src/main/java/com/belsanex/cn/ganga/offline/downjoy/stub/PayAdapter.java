/*
 * Runs a payment for a point id through the Downjoy SDK and records the result. pay finds the id
 * in the config from ConfigLoader and stores the matching PayPoint, the listener and the context.
 * It then starts Downjoy's pay with a PayResultListener, which later calls reportResult and the
 * stored listener. These fields must therefore stay set until the result arrives. The other
 * adapter methods do nothing or return false or null.
 */
package com.belsanex.cn.ganga.offline.downjoy.stub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.downjoy.Downjoy;
import com.downjoy.data.to.PayTo;
import com.belsanex.cn.ganga.offline.basic.IPW;
import com.belsanex.cn.ganga.offline.basic.SFPayAdapter;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

import java.util.Iterator;

public final class PayAdapter implements SFPayAdapter {
	private ConfigLoader config = null;
	private PayPoint payPoint = null;
	private Context context;
	SFIPayResultListener listener;

	public PayAdapter() {
	}

	public final boolean isPaid(Context context, String pointId) {
		return false;
	}

	/**
	 * pointId must parse as a decimal integer. A bad number or a missing config ends in the outer
	 * catch, which calls setPaying(false) and does not notify the listener.
	 */
	public final void pay(Context context, String pointId, SFIPayResultListener listener) {
		try {
			this.context = context;
			payPoint = null;
			this.listener = listener;
			config = ConfigLoader.getInstance();
			ConfigData configData = config.loadConfig();
			int tmpPointid = Integer.parseInt(pointId);
			Iterator ite = configData.payPoints.iterator();
			PayPoint p;
			while (ite.hasNext()) {
				p = (PayPoint) ite.next();
				if (p.pointId == tmpPointid) {
					payPoint = p;
					break;
				}
			}
			// For an unknown id the method returns without calling the listener.
			if (payPoint == null) {
				Log.e("ganga", "DONT FIND PAY POINT");
				return;
			}
			try {
				PayTo payTo = new PayTo();
				// The transaction number is the current time in milliseconds as a decimal string.
				payTo.setTransNo(System.currentTimeMillis()+"");
				payTo.setDcnPayCode(payPoint.payCode);
				// A context that is not an Activity makes the cast throw, and the inner catch then
				// clears the paying flag.
				Downjoy.getInstance().pay((Activity) this.context, payTo,
						new PayResultListener(this));
			} catch (Exception e) {
				SFUtilsInterface.setPaying(false);
				e.printStackTrace();
				Log.e("downjoy", "error");
			}
		} catch (Throwable t) {
			SFUtilsInterface.setPaying(false);
			Log.e("Downjoy", "error");
		}
	}

	public final boolean recharge(Context context, String item, int value,
			String text, String extra, SFIPayResultListener listener) {
		return false;
	}

	public final void setPaid(Context context, String pointId) {
	}

	public final void showUI(Context context) {
	}

	public final byte[] call(Context context, byte[] data) {
		return null;
	}

	/**
	 * Writes type 101 and a 32-bit length placeholder, then patches the placeholder at offset 4
	 * with the total length minus 8, so it counts only the bytes after those two fields. It needs
	 * payPoint from pay. The record is added and saved through SFUtilsInterface, and any failure
	 * is printed and dropped.
	 */
	public final void reportResult(int resultId, String message) {

		IPW bw;
		try {
			bw = SFUtilsInterface.newWriter();
			bw.writeI32(101); // type
			bw.writeU32(0); // length
			bw.writeI64(SFUtilsInterface.getStoredChannelId());
			bw.writeI32(payPoint.pointId); // payPoint.id
			bw.writeI32(SFUtilsInterface.getChannelType(SFChannelAdapter.class
					.getName())); // channel.id
			bw.writeUTF8WithLength(SFUtilsInterface.getChannelName(SFChannelAdapter.class
					.getName()), 2); // channel.code
			bw.writeI32(payPoint.amount); // amount
			bw.writeI16(resultId); // result
			bw.writeI64(System.currentTimeMillis());
			bw.writeUTF8WithLength(message, 2); // message
			bw.writeI32At(bw.getLength() - 8, 4);
			byte[] data = bw.toByteArray();
			SFUtilsInterface.addRecord(data, bw.getLength());
			SFUtilsInterface.saveRecords(context);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
