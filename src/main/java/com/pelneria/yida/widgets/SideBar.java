package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Column of the letters A to Z and "#" at the side of a sorted list. Touching a letter tells the
 * listener and shows that letter large in the text view given by setTextView.
 */
public class SideBar extends View {

    /** Told the letter under the finger. */
    public interface OnSectionSelectListener {
        void onSectionSelected(String section);
    }

    /**
     * The array order gives the rows from top to bottom; the index from a touch relies on it.
     */
    static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

    private OnSectionSelectListener listener;
    private TextView letterText;
    private int selected = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView textView) {
        this.letterText = textView;
    }

    public void setOnTouchingLetterChangedListener(OnSectionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Rows share the height equally: 27 rows in 540 px give 20 px rows and 14 px text.
        float rowHeight = (float) height / LETTERS.length;
        paint.setTextSize(rowHeight * 0.7f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selected ? 0xffff5a5f : 0xff666666);
            // The baseline sits a fifth of a row above the row's bottom: 16 px for the first of 20
            // px rows.
            canvas.drawText(LETTERS[i], width / 2f, rowHeight * (i + 1) - rowHeight * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // y 100 of 540 gives 100 / 540 * 27 = 5, "F"; touches above or below the bar fall outside
        // 0 to 26 and are ignored.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling clears the highlight and hides the large letter.
                selected = -1;
                if (letterText != null) {
                    letterText.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // The listener hears only a change of letter, not every move within one row.
                if (index != selected && index >= 0 && index < LETTERS.length) {
                    selected = index;
                    if (listener != null) {
                        listener.onSectionSelected(LETTERS[index]);
                    }
                    if (letterText != null) {
                        letterText.setText(LETTERS[index]);
                        letterText.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
        invalidate();
        // Returning true for DOWN keeps the moves and the lift coming to this view.
        return true;
    }
}
