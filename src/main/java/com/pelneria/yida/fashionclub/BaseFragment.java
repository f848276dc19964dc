/*
 * Base fragment that, when attached, builds a ChatPreferences helper from the application context,
 * calls AppInitializer when the screen width is still 0, and requires the host activity to
 * implement EventCallback, keeping it in listener for subclasses. Each lifecycle callback only
 * logs its name through MsgUtils around the superclass call. It also acts as a touch listener that
 * dims a touched view and restores it without consuming the event.
 */
package com.pelneria.yida.fashionclub;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.callback.EventCallback;
import com.pelneria.yida.util.AppInitializer;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.MsgUtils;

public class BaseFragment extends Fragment implements View.OnTouchListener {
    /**
     * Set by the cast in onAttach and replaced on each attach; null until the first attach.
     */
    protected EventCallback listener;
    protected ChatPreferences helper;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        int w = BaseApplication.screenPixelWidth;
        helper = new ChatPreferences(activity.getApplicationContext());
        // When BaseApplication.screenPixelWidth is still 0, AppInitializer.init runs with this
        // activity; otherwise it is skipped.
        if (w == 0) {
            MsgUtils.logDebug("BaseFragment" + "need set w", 1);
            AppInitializer.init(activity);
        }
        MsgUtils.logDebug("BaseFragment" + "onAttach", 1);
        // A host without EventCallback fails attachment with a ClassCastException whose message
        // starts with the activity's toString.
        try {
            // 判断activity是否实现了监听接口
            listener = (EventCallback) activity;
        } catch (ClassCastException e) {
            // 如果没有实现则抛出类型转换异常
            throw new ClassCastException(activity.toString()
                    + "must implement OutFragmentOnStartListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MsgUtils.logDebug("BaseFragment" + "onCreate", 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MsgUtils.logDebug("BaseFragment" + "onCreateView", 1);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MsgUtils.logDebug("BaseFragment" + "onViewCreated", 1);
    }

    @Override
    public void onStart() {
        super.onStart();
        MsgUtils.logDebug("BaseFragment" + "onStart", 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        MsgUtils.logDebug("BaseFragment" + "onResume", 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        MsgUtils.logDebug("BaseFragment" + "onPause", 1);
    }

    /**
     * From onStop on, the log line is written before the superclass call, while the earlier
     * callbacks log after it.
     */
    @Override
    public void onStop() {
        MsgUtils.logDebug("BaseFragment" + "onStop", 1);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        MsgUtils.logDebug("BaseFragment" + "onDestroy", 1);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        MsgUtils.logDebug("BaseFragment" + "onDetach", 1);
        super.onDetach();
    }

    /**
     * Returns false in every case, so the event is not consumed and the view's own click handling
     * still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
                v.setAlpha(1f);
                break;
            // Cancel is treated like release so an interrupted gesture does not leave the view at
            // 0.5 alpha.
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                break;
        }
        return false;
    }
}
