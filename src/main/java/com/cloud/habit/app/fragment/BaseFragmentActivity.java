package com.cloud.habit.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.cloud.habit.R;

import unnamed.BaseFragment;
import unnamed.FragmentHelper;
import unnamed.FragmentOperation;
import unnamed.ToastUtil;

public abstract class BaseFragmentActivity extends
		com.cloud.habit.fragment.BaseFragmentActivity {

	/**
	 * The helper is initialised in the constructor so it is ready before onCreate and
	 * findOrAddFragment use it.
	 */
	public BaseFragmentActivity() {
		fragmentHelper.init();
	}

	/**
	 * Hides every fragment, then shows the one with this tag, or creates and adds it to the back
	 * stack. Returns null and shows a toast if the class cannot be created, which requires a
	 * public no-arg constructor.
	 */
	public final <T extends BaseFragment> T findOrAddFragment(Class<T> paramClass,
			String tag) {
		FragmentOperation ft = (FragmentOperation) fragmentHelper.beginOperation();
		ft.hideAll();
		T fragment = (T) fragmentHelper.findByTag(tag);
		if(null != fragment){
			ft.show((BaseFragment) fragment);
		}else{
			try {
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
			ft.add(fragment, tag);
			ft.addToBackStack();
		}
		ft.commit();
		return (T) fragment;
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_base);
    	FragmentHelper localFragmentHelper = fragmentHelper;
    	BaseFragment localBaseFragment = (BaseFragment) localFragmentHelper.findByTag("root");
    	// The root fragment is added only when none exists under "root", which avoids a duplicate
    	// after the activity is recreated.
    	if (localBaseFragment == null) {
			localBaseFragment = createRootFragment();
			FragmentOperation localFragmentTransaction = (FragmentOperation) localFragmentHelper
					.beginOperation();
			localFragmentTransaction.add(localBaseFragment, "root");
			localFragmentTransaction.commit();
		}
	}

	/**
	 * 添加根Fragment
	 */
	public abstract BaseFragment createRootFragment();
}
