package com.pelneria.yida.myactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.widgets.MyTextViewWithCircleBound;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class RegistNewInfoActivityTest {

	@BeforeClass
	public static void startServer() {
		stubserver.AppServer.start();
	}

	@Test
	public void theChosenSexIsUploadedWhenTheLastPageIsConfirmed() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		FeedBackSettingActivityTest.signInNewUser(context);
		RegistNewInfoActivity activity = Robolectric.buildActivity(RegistNewInfoActivity.class).setup().get();
		ViewGroup firstPage = (ViewGroup) activity.findViewById(R.id.ll_sv_one_nrifa_id);
		// 帅哥 is the male choice, checked on the server as 男.
		findByText(firstPage, "帅哥").performClick();
		((View) findByText((ViewGroup) activity.findViewById(R.id.ll_sv_two_nrifa_id), "学生党").getParent()).performClick();
		ViewGroup lastPage = (ViewGroup) activity.findViewById(R.id.ll_four_nrifa_id);
		// Clicking the circled options on the last page confirms it, which uploads the choices.
		for (int i = 0; i < lastPage.getChildCount(); i++) {
			if (lastPage.getChildAt(i) instanceof MyTextViewWithCircleBound) {
				lastPage.getChildAt(i).performClick();
			}
		}

		String info = FeedBackSettingActivityTest.awaitSelfInfo(context, "\"sex\":\"男\"");
		assertTrue(info, info.contains("\"sex\":\"男\""));
		// 完善用户信息 is done: the credit screen shows its 30 points, and once only
		assertEquals("时尚经验值：30", creditShown());
		// A second open must still show 30, so the points were granted only once.
		assertEquals("时尚经验值：30", creditShown());
	}

	private static String creditShown() throws InterruptedException {
		SavoringCreditActivity credit = Robolectric.buildActivity(SavoringCreditActivity.class).setup().get();
		TextView score = (TextView) credit.findViewById(R.id.tv_total_scaid);
		// The score text ends in ：0 until the server's total arrives; about 5 s at most.
		for (int i = 0; i < 100 && score.getText().toString().endsWith("：0"); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		return score.getText().toString();
	}

	/**
	 * Depth first; returns the first view whose text equals the given text, or null.
	 */
	private static View findByText(ViewGroup group, String text) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
				return child;
			}
			if (child instanceof ViewGroup) {
				View found = findByText((ViewGroup) child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
