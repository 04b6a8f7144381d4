/*
 * Abstract host that puts BaseFragments into the container of layout fragment_base. onCreate reads
 * the intent, sets the layout and adds the subclass's root fragment under tag "root", but only
 * when none exists yet. findOrAddFragment switches the visible fragment by hiding all others and
 * then showing the tagged one, or creating and adding it with a back-stack entry.
 */
package com.cloud.habit.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.cloud.habit.R;

import unnamed.BaseFragment;
import unnamed.ToastUtil;

/**
 * Hosts BaseFragments in the container of layout fragment_base, starting with the root fragment.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

	/**
	 * Returns null, after a toast, when the class cannot be instantiated, so callers must check
	 * the result.
	 */
	public final <T extends BaseFragment> T findOrAddFragment(Class<T> paramClass,
			String tag) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// The list is null before any fragment is added and keeps null slots for removed ones.
		if (fm.getFragments() != null) {
			for (Fragment f : fm.getFragments()) {
				if (f != null) ft.hide(f);
			}
		}
		// An existing fragment is only shown, and this switch gets no back-stack entry, so Back
		// does not undo it.
		T fragment = (T) fm.findFragmentByTag(tag);
		if(null != fragment){
			ft.show(fragment);
		}else{
			try {
				// Uses reflection, so the class needs an accessible no-argument constructor.
				fragment = paramClass.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
				fragment = null;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				fragment = null;
			}
			if(null == fragment){
				ToastUtil.postToast("初始化Fragment出错", Toast.LENGTH_SHORT);
				return null;
			}
			ft.add(R.id.container, fragment, tag);
			// Popping this entry reverses the whole transaction: the new fragment is removed and
			// the fragments hidden above are shown again.
			ft.addToBackStack(null);
		}
		// commit only schedules the transaction, so the returned fragment may not be attached yet
		// when this method returns.
		ft.commit();
		return (T) fragment;
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Reads the launch extras; called in onCreate before the root fragment is added.
	 */
	protected void handleIntent(Intent intent) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Also runs before setContentView, so extras are available to createRootFragment.
		handleIntent(getIntent());
		setContentView(R.layout.fragment_base);
    	FragmentManager localFragmentHelper = getSupportFragmentManager();
    	BaseFragment localBaseFragment = (BaseFragment) localFragmentHelper.findFragmentByTag("root");
    	// After recreation the FragmentManager restores the tagged root itself, so this check
    	// keeps a second root from being added.
    	if (localBaseFragment == null) {
			localBaseFragment = createRootFragment();
			FragmentTransaction localFragmentTransaction = localFragmentHelper
					.beginTransaction();
			// The root is not put on the back stack, so Back never removes it.
			localFragmentTransaction.add(R.id.container, localBaseFragment, "root");
			localFragmentTransaction.commit();
		}
	}

	/**
	 * 添加根Fragment
	 */
	protected abstract BaseFragment createRootFragment();
}
