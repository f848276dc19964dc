package com.pelneria.yida.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.myactivitys.LoginActivity;
import com.pelneria.yida.myactivitys.RegisterLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginDialogTest {

	@Test
	public void aVisitorPromptLeadsToRegisterOrLoginAndTheVisitorDialogOnlyCloses() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		// The second argument is passed on as the "from" extra of the register screen.
		LoginDialog prompt = new LoginDialog(activity, "shopping");
		prompt.showDialog();
		TextView register = (TextView) prompt.findViewById(R.id.tv_queding_register_or_login_dialog);
		assertEquals("注册", register.getText().toString());
		register.performClick();
		// getNextStartedActivity removes the intent it returns, so each later check sees only what
		// happened after it.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(RegisterLoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("shopping", next.getStringExtra("from"));
		// Choosing register also dismisses the prompt.
		assertFalse(prompt.isShowing());

		prompt = new LoginDialog(activity, "shopping");
		prompt.showDialog();
		// For a normal prompt the other button opens LoginActivity.
		prompt.findViewById(R.id.tv_quxiao_register_or_login_dialog).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// With "isVisitor" the same button only closes the dialog and starts nothing.
		LoginDialog visitor = new LoginDialog(activity, "isVisitor");
		visitor.showDialog();
		visitor.findViewById(R.id.tv_quxiao_register_or_login_dialog).performClick();
		assertFalse(visitor.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
