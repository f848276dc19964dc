/*
 * A ListView that reports a downward pull made while its first row is showing. It registers itself
 * as its own scroll listener to track the first visible position, records that position and the
 * touch y on press, and on release calls onPullDown if position 0 was first visible both times and
 * the finger ended lower. Every event is still passed to ListView, so normal scrolling is
 * unchanged.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

public class MyCmmtListView extends ListView implements AbsListView.OnScrollListener{
    private int startY;
    private int firstVisibleItem;
    private Context context;
    private  OnTopPullListener pullDownListener;
    private int lastY;

    public MyCmmtListView(Context context) {
        super(context);
        this.context=context;
        initScrollListener(context);
    }

    public MyCmmtListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initScrollListener(context);
    }

    public MyCmmtListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        initScrollListener(context);
    }
    /**
     * Registering itself means a caller's setOnScrollListener would replace this one and stop
     * firstVisibleItem from updating.
     */
    private void initScrollListener(Context context){
        setOnScrollListener(this);
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:

                startY=(int) ev.getY();
                // lastY holds the first visible position at press time, not a y coordinate.
                lastY=firstVisibleItem;

                break;

            case MotionEvent.ACTION_UP:
                Log.i("msg", "ACTION_UP");

                int endY= (int) ev.getY();
                int thisItem=firstVisibleItem;
                Log.i("msg", "startY"+startY+"endY" +endY+"okkk"+firstVisibleItem);

                // Fires only if position 0 was first visible at press and at release and the
                // finger ended lower, e.g. startY 100 and endY 240; a partly scrolled first row
                // still counts.
                if(lastY==thisItem&&lastY==0&&pullDownListener!=null&&endY>startY){

                    pullDownListener.onPullDown();
                }

                startY=0;

                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem=firstVisibleItem;
    }

    public  interface OnTopPullListener{

        public void onPullDown();
    }


    public void setMyCmmtListViewListener(OnTopPullListener onTopPullListener){
        pullDownListener=onTopPullListener;
    }


}
