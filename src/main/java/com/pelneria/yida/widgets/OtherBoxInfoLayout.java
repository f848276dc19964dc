/*
 * Builds a side panel over a faint full-screen mask: a ScrollView holding a vertical column of
 * sections for an introduction, a horizontal fans list, a notice board and a question list, all
 * sized from screen metrics in BaseApplication. Each constructor runs initSizes before the views
 * are built, since every view's size comes from those fields, and initViews ends by binding
 * listeners to the mask and both adapters. show slides the panel in from the right while the mask
 * fades in, and hide plays the reverse. The setters fill the sections, falling back to fixed text
 * when given nothing.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelneria.myrecyclerview.LinearLayoutManager;
import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.AttAndFansAdapter3;
import com.pelneria.yida.adapters.TopicListAdapter2;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.AttAndFansModel;
import com.pelneria.yida.models.FashClubForMeTopicModel;

import java.util.ArrayList;
import java.util.List;

/**
 * TA的个人中心信息面板
 */

public class OtherBoxInfoLayout extends FrameLayout {

    /**
     * Position of the latest touch, updated on down and move.
     */
    private float lastTouchX;
    private float lastTouchY;
    private Context context;
    private int screenWidth;
    private int screenHeight;
    private int panelWidth;
    private int panelOffsetX;
    private int displayHeight;
    private int panelHeight;
    /**
     * Also the indent step: body text is shifted right and narrowed by one titleHeight relative to
     * the titles.
     */
    private int titleHeight;
    private int titleMarginLeft;
    private int titleMarginTop;
    private int textMarginLeft;
    private int textWidth;
    private int titleWidth;
    private int textColor;
    private InfoItemTitleLayout introTitle;
    private TextView introText;
    private InfoItemTitleLayout fansTitle;
    private RecyclerView fansList;
    private LinearLayoutManager fansLayoutManager;
    private AttAndFansAdapter3 fansAdapter;
    private InfoItemTitleLayout noticeTitle;
    private TextView noticeText;
    private InfoItemTitleLayout questionTitle;
    private CmmtListView questionList;
    private LinearLayout contentLayout;
    private ScrollView contentScroll;
    private TextView emptyQuestionView;
    private TopicListAdapter2 topicAdapter;
    /**
     * Package-visible, as is mask, so classes in this package can read them.
     */
    OnOtherBoxInfoListener listener;
    View mask;
    private int offsetX;
    private float downX;
    private float downY;
    private int screenDensity;

    public OtherBoxInfoLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public OtherBoxInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public OtherBoxInfoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * 根据触屏事件执行什么移动操作
     * @param event
     */
    void handleTouch(MotionEvent event) {
        // Down and move only record positions; any gesture ending in ACTION_UP or ACTION_CANCEL
        // hides the panel, however far it moved.
        try {
            float curX, curY;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    downX = lastTouchX;
                    downY = lastTouchY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    curX = event.getX();
                    curY = event.getY();
                    lastTouchX = curX;
                    lastTouchY = curY;
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    curX = event.getX();
                    curY = event.getY();
                    float moveX = curX - lastTouchX;
                    float moveY = curY - lastTouchY;
                    hide();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example with a 1080 pixel screen: panelWidth 756, panelOffsetX 324 so the panel sits flush
     * with the right edge, titleMarginLeft 15, titleWidth 726, titleHeight 116, textWidth 610 and
     * textMarginLeft 131. The intro title starts a quarter of displayHeight down the panel.
     */
    private void initSizes() {
        screenWidth = BaseApplication.screenWidth;
        screenHeight = BaseApplication.screenHeight;
        displayHeight = BaseApplication.displayHeight;
        screenDensity = (int) BaseApplication.screenDensity;
        panelWidth = (int) (screenWidth * 0.7f);
        panelHeight = screenHeight;
        panelOffsetX = screenWidth - panelWidth;
        titleMarginLeft = (int) (panelWidth * 0.02f);
        titleWidth = panelWidth - titleMarginLeft * 2;
        titleHeight = (int) (panelWidth * 0.154f);
        titleMarginTop = displayHeight / 4;
        textWidth = titleWidth - titleHeight;
        textMarginLeft = titleMarginLeft + titleHeight;
        offsetX = 0;
        textColor = 0xff666666;
    }

    /**
     * The mask is added before the panel, so the panel draws above it in this FrameLayout; the
     * mask spans the whole screen, including the area left of the panel.
     */
    private void initViews() {
        //1、 各个View的大小
        initSizes();
        //2、 蒙版
        mask = new View(context);
        LayoutParams mp = new LayoutParams(screenWidth, screenHeight);
        mask.setLayoutParams(mp);
        // Nearly transparent black, so content behind stays visible.
        mask.setBackgroundColor(0x08000000);
        addView(mask);
        //3、 内容
        contentScroll = new ScrollView(context);
        // Panel height equals screen height, and the left margin pushes the panel against the
        // right edge.
        LayoutParams cp = new LayoutParams(panelWidth, panelHeight);
        cp.leftMargin = panelOffsetX;
        contentScroll.setLayoutParams(cp);
        contentScroll.setBackgroundColor(0xffffffff);
        addView(contentScroll);
        //4、 内容容器
        contentLayout = new LinearLayout(context);
        LayoutParams clp = new LayoutParams(panelWidth, LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(clp);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentScroll.addView(contentLayout);
        //5、 简介标题
        introTitle = new InfoItemTitleLayout(context, titleWidth, titleHeight, R.drawable.jianjie, "TA的简介");
        introTitle.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams ilp = new LinearLayout.LayoutParams(titleWidth, titleHeight);
        ilp.leftMargin = titleMarginLeft;
        ilp.topMargin = titleMarginTop;
        introTitle.setLayoutParams(ilp);
        contentLayout.addView(introTitle);
        //6、 简介内容
        introText = new TextView(context);
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(textWidth, LayoutParams.WRAP_CONTENT);
        tlp.leftMargin = textMarginLeft;
        introText.setLayoutParams(tlp);
        introText.setTextColor(textColor);
        introText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.textSize);
        introText.setTypeface(Typeface.SANS_SERIF);
        introText.setLineSpacing(0, 1.2f);
        introText.setGravity(Gravity.CENTER_VERTICAL);
        contentLayout.addView(introText);
        //7、 fans标题
        fansTitle = new InfoItemTitleLayout(context, titleWidth, titleHeight, R.drawable.wodefans, "TA的粉丝");
        fansTitle.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(titleWidth, titleHeight);
        flp.leftMargin = titleMarginLeft;
        fansTitle.setLayoutParams(flp);
        contentLayout.addView(fansTitle);
        //8、 fans内容
        fansList = new RecyclerView(context);
        LinearLayout.LayoutParams flp2 = new LinearLayout.LayoutParams(textWidth, titleHeight);
        // Shifted left by a quarter of the item size passed to the adapter below; with titleHeight
        // 116 that size is 92, so the margin is 131 - 23 = 108.
        flp2.leftMargin = textMarginLeft - (int) (titleHeight * 0.8f) / 4;
        fansList.setLayoutParams(flp2);
        fansLayoutManager = new LinearLayoutManager(context);
        fansLayoutManager.a(0);
        fansList.setLayoutManager(fansLayoutManager);
        // Starts with three placeholder entries so the row has content before setFansList supplies
        // data.
        fansAdapter = new AttAndFansAdapter3(context, getNomalSamLikes(), (int) (titleHeight * 0.8f));
        fansList.setAdapter(fansAdapter);
        contentLayout.addView(fansList);
        //9、 公告版标题
        noticeTitle = new InfoItemTitleLayout(context, titleWidth, titleHeight, R.drawable.gonggaoban, "公告板");
        noticeTitle.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams nlp = new LinearLayout.LayoutParams(titleWidth, titleHeight);
        nlp.leftMargin = titleMarginLeft;
        noticeTitle.setLayoutParams(nlp);
        contentLayout.addView(noticeTitle);
        //10、 公告版内容
        noticeText = new TextView(context);
        LinearLayout.LayoutParams ntlp = new LinearLayout.LayoutParams(textWidth, LayoutParams.WRAP_CONTENT);
        ntlp.leftMargin = textMarginLeft;
        noticeText.setLayoutParams(ntlp);
        noticeText.setTextColor(textColor);
        noticeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.textSize);
        noticeText.setTypeface(Typeface.SANS_SERIF);
        noticeText.setLineSpacing(0, 1.2f);
        noticeText.setGravity(Gravity.CENTER_VERTICAL);
        contentLayout.addView(noticeText);
        //11、 问答标题
        questionTitle = new InfoItemTitleLayout(context, titleWidth, titleHeight, R.drawable.wenda, "TA的问答");
        questionTitle.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams qlp = new LinearLayout.LayoutParams(titleWidth, titleHeight);
        qlp.leftMargin = titleMarginLeft;
        questionTitle.setLayoutParams(qlp);
        contentLayout.addView(questionTitle);
        //12、 问答内容
        questionList = new CmmtListView(context);
        LinearLayout.LayoutParams ctlp = new LinearLayout.LayoutParams(textWidth, LayoutParams.WRAP_CONTENT);
        ctlp.leftMargin = textMarginLeft;
        questionList.setLayoutParams(ctlp);
        // Footer as tall as displayHeight holding the empty-state text; setOtherTopicList blanks
        // its text when topics arrive, but the footer stays in the list.
        emptyQuestionView = new TextView(context);
        AbsListView.LayoutParams slp = new AbsListView.LayoutParams(textWidth, displayHeight);
        emptyQuestionView.setLayoutParams(slp);
        emptyQuestionView.setText("暂无任何问答");
        emptyQuestionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.textSize);
        emptyQuestionView.setTextColor(textColor);
        emptyQuestionView.setGravity(Gravity.CENTER_VERTICAL);
        questionList.addFooterView(emptyQuestionView);
        questionList.setDivider(null);
        questionList.setDividerHeight(0);
        topicAdapter = new TopicListAdapter2(context, textWidth);
        questionList.setAdapter(topicAdapter);
        contentLayout.addView(questionList);
        //13、 绑定监听
        bindListeners();
    }

    /**
     * Needs both adapters to exist, which initViews ensures by calling it last.
     */
    private void bindListeners() {
        mask.setOnTouchListener(new OtherBoxInfoTouchListener(this));
        fansAdapter.setOnItemClickListener(new AttAndFansListener(this));
        topicAdapter.setOnItemClickListener(new FashClubTopicListener(this));
    }

    //获得3个默认的头像，TA的粉丝RecyclerView三个空白头像
    private List<AttAndFansModel> getNomalSamLikes() {
        List<AttAndFansModel> likes = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            AttAndFansModel model = new AttAndFansModel();
            model.setUser_id("");
            likes.add(model);
        }
        return likes;
    }

    /**
     * Both animations run 300 ms on a linear curve; the panel starts panelWidth to the right,
     * fully off screen since it sits flush with the right edge, and slides into place.
     */
    public void show() {
        mask.setVisibility(VISIBLE);
        AlphaAnimation am = new AlphaAnimation(0, 1);
        am.setInterpolator(new LinearInterpolator());
        am.setDuration(300);
        mask.startAnimation(am);
        TranslateAnimation taInAn = new TranslateAnimation(panelWidth, 0, 0, 0);
        taInAn.setInterpolator(new LinearInterpolator());
        taInAn.setDuration(300);
        contentScroll.startAnimation(taInAn);
    }

    /**
     * Only positions 0 and 1 hide the notice title and text; other values change nothing, and
     * nothing here makes them visible again.
     */
    public void hideNotice(int position) {
        if (position == 0 || position == 1) {
            noticeTitle.setVisibility(GONE);
            noticeText.setVisibility(GONE);
        }
    }

    /**
     * Mirrors show with the same timing; this method changes no visibility itself, leaving any
     * reaction at the end to the listeners set on the two animations.
     */
    public void hide() {
        AlphaAnimation am = new AlphaAnimation(1, 0);
        am.setInterpolator(new LinearInterpolator());
        am.setDuration(300);
        mask.startAnimation(am);
        am.setAnimationListener(new OtherBoxInfoShowListener(this));
        TranslateAnimation taOutAn = new TranslateAnimation(0, panelWidth, 0, 0);
        taOutAn.setInterpolator(new LinearInterpolator());
        taOutAn.setDuration(300);
        contentScroll.startAnimation(taOutAn);
        taOutAn.setAnimationListener(new OtherBoxInfoHideListener(this));
    }

    /**
     * Consuming every touch that reaches this layout keeps it from passing to views behind the
     * overlay.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Null or empty board text shows a fixed no-notice message instead.
     */
    public void setBoard(String board) {
        if (noticeText != null) {
            if (!TextUtils.isEmpty(board)) {
                noticeText.setText(board);
            } else {
                noticeText.setText("暂无公告数据");
            }
        }
    }

    /**
     * Null or empty lists are ignored, so the placeholders or earlier data stay; exceptions from
     * the adapter are printed instead of thrown.
     */
    public void setFansList(List<AttAndFansModel> list) {
        try {
            if (list != null && list.size() > 0) {
                fansAdapter.setData(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty text shows a fixed no-introduction message instead.
     */
    public void setInfo(String info) {
        if (introText != null) {
            if (!TextUtils.isEmpty(info)) {
                introText.setText(info);
            } else {
                introText.setText("TA没有留下自己的介绍");
            }
        }
    }

    public void setOtherBoxInfoLayoutListener(OnOtherBoxInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Null or empty lists leave the list and the empty-state text as they were; exceptions are
     * printed instead of thrown.
     */
    public void setOtherTopicList(List<FashClubForMeTopicModel> list) {
        try {
            if (list != null && list.size() > 0) {
                emptyQuestionView.setText("");
                topicAdapter.setData(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One callback per list: the chosen fan model or the chosen topic model.
     */
    public interface OnOtherBoxInfoListener {
        void onFanSelected(AttAndFansModel model);

        void onTopicSelected(FashClubForMeTopicModel model);
    }
}
