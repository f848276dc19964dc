/*
 * EditText that shows a clear icon at its right end while the field holds text and has focus.
 * Releasing a touch over that icon empties the field. The field listens to its own focus and text
 * changes to toggle the icon, and it also offers a horizontal shake animation.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.pelneria.yida.R;

/**
 *
 * EditText控件编辑内容清理
 */
public class ClearEditText extends EditText implements
		View.OnFocusChangeListener, TextWatcher {

	
	/**
	 * 删除按钮的引用
	 */
	private Drawable clearIcon;

	public ClearEditText(final Context context) {
		this(context, null);
	}

	public ClearEditText(final Context context, final AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(final Context context, final AttributeSet attrs,  final int defStyle) {
		super(context, attrs, defStyle);

		initClearIcon();
	}

	/**
	 * 初始化删除图标
	 */
	private void initClearIcon() {
		// A right drawable given in XML is used if present, otherwise the bundled resource. Bounds
		// are set because setCompoundDrawables draws only drawables that already have bounds.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(R.drawable.emotionstore_progresscancelbtn);
		}
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);

		// The view registers itself. Another setOnFocusChangeListener call would replace this one
		// and end the focus-driven hiding.
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	/**
	 * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
	 */
	@Override
	public void onFocusChange(final View v, final boolean hasFocus) {
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	/**
	 * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
	 */
	protected void setClearIconVisible(final boolean visible) {
		Drawable right = visible ? clearIcon : null;
		// The left, top and bottom drawables are kept and only the right one is swapped.
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	/**
	 * 当输入框里面内容发生变化的时候回调的方法
	 */
	@Override
	public void onTextChanged(final CharSequence s, final int start, final int count, final int after) {
		// Any non-empty text shows the icon, even without focus. For example, text set from code
		// while the field is unfocused makes the icon appear.
		setClearIconVisible(s.length() > 0);
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	@Override
	public void afterTextChanged(final Editable s) {
	}

	/**
	 * @param x : ShakeTimes 抖动次数
	 * @return TranslateAnimation
	 */
	public static Animation createShakeAnimation(int x) {
		// The CycleInterpolator runs x full swings between -10 and +10 pixels within the 1000 ms.
		TranslateAnimation ta = new TranslateAnimation(0, 10, 0, 0);
		ta.setInterpolator(new CycleInterpolator(x));
		ta.setDuration(1000);
		return ta;
	}

	/**
	 * 设置晃动动画
	 */
	public void setShakeAnimation() {
		this.setAnimation(createShakeAnimation(5));
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// The hit zone is an icon-wide strip just inside the right padding, at any height. With a
		// width of 300, padding 10 and a 40-pixel icon, x must fall between 250 and 290. The event
		// still goes to super afterwards.
		if (getCompoundDrawables()[2] != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				boolean touchable = event.getX() > (getWidth()
						- getPaddingRight() - clearIcon.getIntrinsicWidth())
						&& (event.getX() < ((getWidth() - getPaddingRight())));

				if (touchable) {
					this.setText("");
				}
			}
		}
		return super.onTouchEvent(event);
	}
}
