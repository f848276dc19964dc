/*
 * Hosts a FindFragment in the rl_root_ba_id container and closes when that fragment reports event
 * 16 or when Back is pressed. initView reuses a FindFragment already registered under the tag
 * "FindFragment", or builds a new one. It then hides every other tagged fragment, removing those
 * tagged MyClothBoxFragment or OrderFragment outright, before it shows or adds FindFragment. Each
 * show, hide and remove runs in its own transaction committed with commitAllowingStateLoss, so
 * none of them throws if the state was already saved.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelneria.yida.R;
import com.pelneria.yida.callback.EventCallback;
import com.pelneria.yida.fashionclub.FindFragment;
import com.pelneria.yida.util.ViewHelper;

import java.util.List;

public class BrandsActivity extends BaseFragmentActivity implements EventCallback {

	private RelativeLayout	rootLayout;

	private FragmentManager fragmentManager;
	private FragmentTransaction	transaction;
	private FindFragment findFragment;

	private void prepare() {
	}



	/**
	 * If a fragment is already registered under TAG it is shown and f is ignored, so the same tag
	 * is never added twice.
	 */
	private void showFragment(final Fragment f, final String TAG) {
		// Judge whether there are already.
		final Fragment someone = fragmentManager.findFragmentByTag(TAG);
		transaction = fragmentManager.beginTransaction();
		if (someone != null) {
			transaction.show(someone);
		} else {
			transaction.add(R.id.rl_root_ba_id, f, TAG);
		}
		transaction.commitAllowingStateLoss();
	}

    /**
     * Skips null entries and untagged fragments, and leaves alone the fragment whose tag equals
     * noHidename.
     */
    private void hideOtherFragments( String noHidename){
        List<Fragment> allFragments = fragmentManager.getFragments();
        if(allFragments == null){
            return;
        }
        for (Fragment fragment : allFragments) {
            if(fragment != null){
                String noName = fragment.getTag();
                Log.i("msg" , "msg" + noName);
                if(!TextUtils.isEmpty(noName) && !noName.equals(noHidename)){
                    // These two tags are removed rather than hidden, so they do not stay in the
                    // manager after FindFragment is shown.
                    if(noName.equals("MyClothBoxFragment")){
                        removeFragment(noName);
                        continue;
                    }
                    if(noName.equals("OrderFragment")){
                        removeFragment(noName);
                        continue;
                    }
                    hideFragment(noName);
                }
            }
        }
    }

	private void initView() {
		rootLayout = (RelativeLayout)findViewById(R.id.rl_root_ba_id);
		fragmentManager = getSupportFragmentManager();
		// After re-creation the manager may already hold a fragment under this tag; reusing it
		// keeps a second copy from being added.
		if(findFragment == null){
			Fragment fragment = fragmentManager.findFragmentByTag("FindFragment");
			if(fragment == null){
				findFragment = new FindFragment();
			}else{
				findFragment = (FindFragment)fragment;
			}
		}
		hideOtherFragments("FindFragment");
		showFragment(findFragment, "FindFragment");
	}


	private void hideFragment(final String TAG) {
		final Fragment someone = fragmentManager.findFragmentByTag(TAG);
		if (someone != null && !someone.isHidden()) {
			transaction = fragmentManager.beginTransaction();
			transaction.hide(someone);
			transaction.commitAllowingStateLoss();
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prepare();
		setContentView(R.layout.brands_activity_layout);
		
		initView();
	}
	
	@Override
	public void onActionResult(final int what,final String tag,final Bundle data) {
		// Only event 16 that comes with the tag FindFragment closes the screen; every other event
		// is ignored.
		if (what == 16 && ViewHelper.isEqualNonEmpty("FindFragment", tag)) {
			closeActivity();
		}
	}

	public void fragmentOnStart(View v){
	}


	/**
	 * Shared by the event callback and the Back key, so both paths run onDetach on the fragment
	 * before finishing.
	 */
	private void closeActivity() {
		detachFindFragment();
		finish();
	}


	/**
	 * 移除fragment.
	 */
	private void removeFragment(final String TAG) {
		final Fragment someone = fragmentManager.findFragmentByTag(TAG);
		if (someone != null) {
			transaction = fragmentManager.beginTransaction();
			transaction.remove(someone);
			transaction.commitAllowingStateLoss();
		}
	}



	@Override
	public void onIntentReceived(final String intentAction,final Intent intent) {
		
	}




	@Override
	public void onStatusChanged(final String type,final boolean status,final int value) {
		
	}




	@Override
	public void onTouch(final MotionEvent ev) {
		
	}
	
	private void detachFindFragment() {
		if (findFragment != null) {
			findFragment.onDetach();
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode,final KeyEvent event) {
		// Back always closes the screen. Because super is not called, the default key handling
		// does not run, even though false is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
		    closeActivity();
        }
		return false;
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


}
