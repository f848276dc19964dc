/*
 * Static helpers for Android views. They resize and move views by editing their layout parameters,
 * set text sizes from app-wide pixel values, set up the status bar, build display strings and
 * avatar URLs, capture views as bitmaps and reject rapid repeated taps. The size and margin
 * setters treat 10000 as "leave this margin unchanged", while each family has its own rule for
 * which sizes it skips. The tap checks keep the last accepted time in static fields, so callers
 * anywhere in the app share one window per field; every method is static and these two fields are
 * the only state.
 */
package com.pelneria.yida.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.applications.BaseApplication;

public class ViewHelper {

    /**
     * Time in ms of the last tap accepted by isRapidTap400 or isRapidTap800. Both read and update
     * it, so a tap accepted by one also opens a window for the other.
     */
    private static long lastTapTime;
    /**
     * Last accepted time for isRapidTap1000 alone, so that check runs apart from the other two.
     */
    private static long lastSlowTapTime;

    public static float divide(float p1, float p2) {
        // Plain float division: a zero p2 yields Infinity or NaN instead of throwing.
        return p1 / p2;
    }

    public static Bitmap getViewDrawingCache(View view) {
        // The drawing cache is turned on and left on; nothing here turns it off or destroys it.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    public static SpannableStringBuilder createColoredText(CharSequence str, int color, int start, int end) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(str);
        try {
            // An out-of-range start or end makes setSpan throw; the exception is printed and the
            // text comes back uncolored.
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannable;
    }

    public static LinearLayout.LayoutParams createLinearLayoutParams(int width, int height) {
        return new LinearLayout.LayoutParams(width, height);
    }

    public static RelativeLayout.LayoutParams createRelativeLayoutParams(int width, int height) {
        return new RelativeLayout.LayoutParams(width, height);
    }

    public static FrameLayout.LayoutParams createFrameLayoutParams(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }

    public static String buildSelfIntroduction(Context context) {
        String desc = "";
        try {
            ChatPreferences cp = new ChatPreferences(context);
            // A null or empty gender falls through to the else branch, since isEqualNonEmpty needs
            // both values non-empty. The male branch gives one fixed phrase and ignores every
            // other stored field.
            if (isEqualNonEmpty(cp.getGender(), "男")) {
                desc += "我是帅哥,";
            } else {
                // Each later phrase is added only if its stored value is non-empty. Example: age
                // "25" and fat "slim" with the rest empty give 我是25,身型slim,.
                String age = cp.getBodyAge();
                if(!TextUtils.isEmpty(age))
                {
                	desc += "我是"+age+",";
                }
                else
                {
                	desc += "我";
                }
                String fat = cp.getBodyFat();
                if (!TextUtils.isEmpty(fat)) {
                    desc += "身型" + fat + ",";
                }
                String high = cp.getHeight();
                if (!TextUtils.isEmpty(high)) {
                    desc += "体型" + high;
                }
                String fashion = cp.getBodyStyle();
                if (!TextUtils.isEmpty(fashion)) {
                    desc += "喜欢" + fashion + "风格的女性，";
                }
            }
        } catch (Exception e) {
            // On any exception the text built so far is returned, so the result can be partial.
            e.printStackTrace();
        }
        return desc;
    }

    public static String buildAvatarUrl(String url, int sizeInPx, String ctx) {
        String result = url;
        // Null, empty or non-http URLs are swapped for the default head image before the size
        // suffix is added; https URLs count as http here.
        if (TextUtils.isEmpty(result) || !result.startsWith("http")) {
            result = "http://cdn.example/default/default_user_head.jpg";
        }
        // Example: an http URL U with sizeInPx 120 and ctx "w" becomes U@120w.
        result += "@" + sizeInPx + ctx;
        // WeChat avatar URLs are returned unchanged
        if (url != null && url.startsWith("http://wx")) {
            result = url;
        }
        return result;
    }

    // A margin of 10000 leaves that margin unchanged
    public static void setRelativeMargins(View target, int leftInPx, int topInPx, int rightInPx, int bottomInPx) {
        // The cast needs RelativeLayout.LayoutParams: other params types throw ClassCastException
        // and null params throw NullPointerException. The Frame and Linear versions below have the
        // same rule for their own types.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) target.getLayoutParams();
        if (topInPx != 10000) {
            lp.topMargin = topInPx;
        }
        if (leftInPx != 10000) {
            lp.leftMargin = leftInPx;
        }
        if (rightInPx != 10000) {
            lp.rightMargin = rightInPx;
        }
        if (bottomInPx != 10000) {
            lp.bottomMargin = bottomInPx;
        }
        // Setting the params again, even the same object, makes the view ask for a new layout so
        // the changes take effect.
        target.setLayoutParams(lp);
    }

    public static void setFrameMargins(View target, int leftInPx, int topInPx, int rightInPx, int bottomInPx) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) target.getLayoutParams();
        if (topInPx != 10000) {
            lp.topMargin = topInPx;
        }
        if (leftInPx != 10000) {
            lp.leftMargin = leftInPx;
        }
        if (rightInPx != 10000) {
            lp.rightMargin = rightInPx;
        }
        if (bottomInPx != 10000) {
            lp.bottomMargin = bottomInPx;
        }
        target.setLayoutParams(lp);
    }

    public static void setLinearMargins(View target, int leftInPx, int topInPx, int rightInPx, int bottomInPx) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) target.getLayoutParams();
        if (topInPx != 10000) {
            lp.topMargin = topInPx;
        }
        if (leftInPx != 10000) {
            lp.leftMargin = leftInPx;
        }
        if (rightInPx != 10000) {
            lp.rightMargin = rightInPx;
        }
        if (bottomInPx != 10000) {
            lp.bottomMargin = bottomInPx;
        }
        target.setLayoutParams(lp);
    }

    public static void setLinearLayoutParams(View target, int widthInPx, int heightInPx) {

        // Replaces the params entirely, so any existing margins, weight or gravity are lost.
        target.setLayoutParams(new LinearLayout.LayoutParams(widthInPx, heightInPx));
    }

    public static void setRelativeSizeAndMargins(View imageView, int width, int height, int left, int top) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Only positive sizes are applied, so 0, MATCH_PARENT and WRAP_CONTENT leave the current
        // size; margins still follow the 10000 rule.
        if (width > 0) {
            lp.width = width;
        }
        if (height > 0) {
            lp.height = height;
        }
        if (top != 10000) {
            lp.topMargin = top;
        }
        if (left != 10000) {
            lp.leftMargin = left;
        }
        imageView.setLayoutParams(lp);
    }

    public static void setRelativeSizeAndRightMargin(View imageView, int width, int height, int top,
            int right) {
        // Only the top and right margins can change here; left and bottom are never touched.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        if (width > 0) {
            lp.width = width;
        }
        if (height > 0) {
            lp.height = height;
        }
        if (top != 10000) {
            lp.topMargin = top;
        }
        if (right != 10000) {
            lp.rightMargin = right;
        }
        imageView.setLayoutParams(lp);
    }

    public static void setLinearSizeAndMargins(View imageView, int width, int height, int left, int top) {
        // Same positive-size rule as setRelativeSizeAndMargins, but it needs
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        if (width > 0) {
            lp.width = width;
        }
        if (height > 0) {
            lp.height = height;
        }
        if (top != 10000) {
            lp.topMargin = top;
        }
        if (left != 10000) {
            lp.leftMargin = left;
        }
        imageView.setLayoutParams(lp);
    }

    public static void setFrameSizeAndRightTop(View imageView, int width, int height, int right, int top) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        // Width must be positive but height only non-negative, so a height of 0 is applied here
        // while a width of 0 is ignored.
        if (width > 0) {
            lp.width = width;
        }
        if (height >= 0) {
            lp.height = height;
        }

        if (right != 10000) {
            lp.rightMargin = right;
        }

        if (top != 10000) {
            lp.topMargin = top;
        }

        imageView.setLayoutParams(lp);
    }

    public static void setFrameSizeAndLeftTop(View target, int width, int height, int left, int top) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) target.getLayoutParams();
        // Both sizes are applied when zero or more, so a size of 0 does take effect here.
        if (width >= 0) {
            lp.width = width;
        }
        if (height >= 0) {
            lp.height = height;
        }
        if (left != 10000) {
            lp.leftMargin = left;
        }
        if (top != 10000) {
            lp.topMargin = top;
        }
        target.setLayoutParams(lp);
    }

    // A negative size leaves that dimension unchanged
    public static void setRelativeLayoutSize(View target, int widthInPx, int heightInPx) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) target.getLayoutParams();
        // MATCH_PARENT and WRAP_CONTENT are negative, so these three size setters cannot apply
        // them.
        if (widthInPx >= 0) {
            lp.width = widthInPx;
        }

        if (heightInPx >= 0) {
            lp.height = heightInPx;
        }

        target.setLayoutParams(lp);
    }

    public static void setFrameLayoutSize(View target, int widthInPx, int heightInPx) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) target.getLayoutParams();
        if (widthInPx >= 0) {
            lp.width = widthInPx;
        }
        if (heightInPx >= 0) {
            lp.height = heightInPx;
        }
        target.setLayoutParams(lp);
    }

    public static void setLinearLayoutSize(View target, int widthInPx, int heightInPx) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) target.getLayoutParams();
        if (widthInPx >= 0) {
            lp.width = widthInPx;
        }
        if (heightInPx >= 0) {
            lp.height = heightInPx;
        }
        target.setLayoutParams(lp);
    }

    public static void setDefaultTextSize(TextView target) {
        // COMPLEX_UNIT_PX applies the stored value as raw pixels, so the user's font scale is not
        // added on top; the other size setters below work the same way.
        target.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.defaultTextSize);
    }

    public static void setSmallTextSize(TextView target) {
        target.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.smallTextSize);
    }

    public static void setSubtitleTextSize(TextView target) {
        target.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.subtitleTextSize);
    }

    public static void setCaptionTextSize(TextView target) {
        target.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.captionTextSize);
    }

    public static void setLargeTextSize(TextView target) {

        target.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.largeTextSize);
    }

    public static void setTextSizeValue(TextView target, float sizeInPx) {
        target.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInPx);
    }

    @SuppressLint("NewApi")
    public static boolean enableFullscreenStatusBar(Activity activity) {
        // requestFeature has to run before the content view is set, and it runs on every API
        // level, even when the method returns false.
        activity.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // These flags lay the content out behind the status and navigation bars without hiding
            // either bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Color 0 is fully transparent, so the content behind shows through the status bar.
            window.setStatusBarColor(0);
            return true;
        } else {
            return false;
        }
    }

    private static void setTranslucentFlag(boolean on, Activity activity) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Read-modify-write of the window attributes: only the translucent-status bit changes
            // and every other flag is kept.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public static boolean enableTranslucentStatusBar(Activity activity) {
        // 19 is the first API level with FLAG_TRANSLUCENT_STATUS; below it nothing changes and
        // false is returned.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentFlag(true, activity);
            return true;
        }
        return false;
    }

    // Returns true when called again within 400 ms of the last accepted tap
    public static boolean isRapidTap400() {
        long time = System.currentTimeMillis();
        long timeD = time - lastTapTime;
        // A zero or negative difference, as after the clock is set back, counts as a new tap and
        // resets the time.
        if (0 < timeD && timeD < 400) {
            return true;
        }
        // Only accepted taps update the time, so rejected taps do not extend the window: accepted
        // at 1000, calls at 1300 and 1450 give true, then false.
        lastTapTime = time;
        return false;
    }

    public static boolean isRapidTap800() {
        long time = System.currentTimeMillis();
        long timeD = time - lastTapTime;
        // Shares lastTapTime with isRapidTap400: after a tap accepted at 1000, this returns true
        // at 1700 while isRapidTap400 would return false.
        if (0 < timeD && timeD < 800) {
            return true;
        }
        lastTapTime = time;
        return false;
    }

    public static boolean isRapidTap1000() {
        long time = System.currentTimeMillis();
        long timeD = time - lastSlowTapTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastSlowTapTime = time;
        return false;
    }


    // Returns screen x, screen y, measured width and measured height
    public static int[] measureViewBounds(View v) {
        int[] ret = new int[4];
        try {
            int[] loc = new int[2];
            v.getLocationOnScreen(loc);
            ret[0] = loc[0];
            ret[1] = loc[1];
            // UNSPECIFIED specs give the view's desired size, not its laid-out size, and measure
            // replaces the view's measured values until the next layout.
            int wspec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int hspec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            v.measure(wspec, hspec);
            ret[2] = v.getMeasuredWidth();
            ret[3] = v.getMeasuredHeight();
        } catch (Exception e) {
            // On any failure, such as a null view, the entries not yet filled stay 0.
            e.printStackTrace();
        }
        return ret;
    }

    public static boolean isEqualNonEmpty(String str1, String str2) {
        boolean ret = false;
        // Null or empty on either side gives false, so two empty strings do not count as equal
        // here.
        if (!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2)) {
            if (str1.equals(str2)) {
                ret = true;
            }
        }
        return ret;
    }

    public static Bitmap captureViewBitmap(View v) {
        Bitmap ret = null;
        if (v != null) {
            try {
                // The measured size is used, so an unmeasured view gives 0 and the method returns
                // null.
                int w = v.getMeasuredWidth();
                int h = v.getMeasuredHeight();
                if (w > 0 && h > 0) {
                    // RGB_565 has no alpha channel, so transparent parts of the view come out
                    // opaque.
                    ret = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(ret);
                    v.draw(canvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    // The helpers below set sizes and margins through the view's MarginLayoutParams, whatever its
    // parent. A size of 0 or 10000 and a margin of 10000 leave that value unchanged.
    private static ViewGroup.MarginLayoutParams marginParams(View target) {
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            // Params that already are MarginLayoutParams, including layout-specific subclasses,
            // are returned and edited in place.
            return (ViewGroup.MarginLayoutParams) lp;
        }
        if (lp != null) {
            // Other params are copied into a new MarginLayoutParams that keeps their width and
            // height, with zero margins.
            return new ViewGroup.MarginLayoutParams(lp);
        }
        return new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static void setSize(View target, int width, int height) {
        ViewGroup.MarginLayoutParams lp = marginParams(target);
        // Negative sizes such as MATCH_PARENT are applied here, unlike in the size helpers above.
        if (width != 0 && width != 10000) {
            lp.width = width;
        }
        if (height != 0 && height != 10000) {
            lp.height = height;
        }
        target.setLayoutParams(lp);
    }

    public static void setMargins(View target, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams lp = marginParams(target);
        if (left != 10000) {
            lp.leftMargin = left;
        }
        if (top != 10000) {
            lp.topMargin = top;
        }
        if (right != 10000) {
            lp.rightMargin = right;
        }
        if (bottom != 10000) {
            lp.bottomMargin = bottom;
        }
        target.setLayoutParams(lp);
    }

    public static void setSizeAndMargins(View target, int width, int height, int left, int top) {
        // setSize sets MarginLayoutParams on the view first, so setMargins finds and edits that
        // same object; right and bottom get 10000 and stay as they were.
        setSize(target, width, height);
        setMargins(target, left, top, 10000, 10000);
    }

    public static float scale(float value, float ratio) {
        return value * ratio;
    }

    // Scales a size given for a 1080 px wide design to the given width
    public static float scaleWidth(float value, int width) {
        // Example: 540 on a 720 px width gives 540 * 720 / 1080 = 360.
        return value * width / 1080f;
    }

    // Scales a size given for a 1920 px high design to the given height
    public static float scaleHeight(float value, int height) {
        // Example: 96 on a 1280 px height gives 96 * 1280 / 1920 = 64.
        return value * height / 1920f;
    }
}
