package com.galmera.siglematchcontrolview;

public final class R {

    public static final class attr {
        public static final int degree = 2130772025;
        public static final int editable = 2130772021;
        public static final int frameColor = 2130772022;
        public static final int framePadding = 2130772024;
        public static final int frameWidth = 2130772023;
        public static final int scale = 2130772026;
        public static final int src = 2130772020;
    }

    public static final class drawable {
        public static final int clearimg = 2130837533;
        public static final int del = 2130837594;
        public static final int ic_launcher = 2130837729;
        public static final int scale = 2130838212;
    }

    public static final class id {
        public static final int btn_add_id = 2131558551;
        public static final int btn_back_id = 2131558553;
        public static final int btn_copy_id = 2131558556;
        public static final int btn_delate_id = 2131558554;
        public static final int btn_flip_id = 2131558557;
        public static final int btn_forword_id = 2131558552;
        public static final int btn_left_id = 2131558562;
        public static final int btn_reset_id = 2131558560;
        public static final int btn_right_id = 2131558563;
        public static final int btn_save_id = 2131558559;
        public static final int btn_word_id = 2131558558;
        public static final int et_word_id = 2131558565;
        public static final int ll_btm_btn_id = 2131558561;
        public static final int ll_btn_id = 2131558550;
        public static final int ll_second_btn_id = 2131558555;
        public static final int rl_root_id = 2131558567;
        public static final int rl_word_id = 2131558564;
        public static final int smfl_id = 2131558549;
    }

    public static final class layout {
        public static final int activity_main = 2130903042;
        public static final int activity_next = 2130903044;
    }

    public static final class string {
        public static final int add_too_more = 2131099767;
        public static final int app_name = 2131099648;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
    }

    public static final class styleable {
        public static final int MultiTouchView_degree = 5;
        public static final int MultiTouchView_editable = 1;
        public static final int MultiTouchView_frameColor = 2;
        public static final int MultiTouchView_framePadding = 4;
        public static final int MultiTouchView_frameWidth = 3;
        public static final int MultiTouchView_scale = 6;
        public static final int MultiTouchView_src = 0;
        public static final int[] MultiTouchView = {R.attr.src, R.attr.editable, R.attr.frameColor, R.attr.frameWidth, R.attr.framePadding, R.attr.degree, R.attr.scale};
    }
}
