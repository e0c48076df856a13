/*
 * Base for the app's fragments. It caches the attached Context, the Application and the argument
 * Bundle, and offers helpers to hide the keyboard and to show or hide views. It reports page start
 * and end to the analytics agent under getPageName. That happens both on resume and pause and when
 * the fragment is shown or hidden with onHiddenChanged. onPageShown is a hook that runs when a
 * hidden fragment is shown again.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;
import com.renreren.merchant.Application;

public abstract class BaseFragment extends Fragment {
	
	public Context context;
	public Application app;
	public Bundle args;
	
	/** Creates a fragment of the given class and sets its arguments */
	@SuppressWarnings("unchecked")
	public static <T extends Fragment> T newInstance(Class clazz, Bundle args) {
		T instance = null;
		try {
			// Creates the fragment through its public no-argument constructor; reflection errors
			// are only printed, not rethrown.
			instance = (T) clazz.newInstance();
		} catch (java.lang.InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		}
		instance.setArguments(args);
		return instance;
	}
	
	public Application getApp() {
		if (app == null) {
			// Needs the fragment to be attached, because getActivity() is only non-null then; the
			// result is kept so later calls skip the cast.
			app = (Application) getActivity().getApplication();
		}
		return app;
	}
	
	public abstract String getPageName();
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}
	
	public void hideKeyboard(EditText editText) {
		// The window token comes from the given EditText, so that view must be attached to a
		// window for the keyboard to close.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are cached at creation so subclasses can read them without calling getArguments() again.
		args = getArguments();
	}
	
	public void hide(View... targets) {
		for (View v : targets) {
			v.setVisibility(View.GONE);
		}
	}

	public void hide(View target) {
		target.setVisibility(View.GONE);
	}

	public void show(View... targets) {
		for (View v : targets) {
			v.setVisibility(View.VISIBLE);
		}
	}

	public void show(View target) {
		target.setVisibility(View.VISIBLE);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			// Fragments switched with show and hide are not paused or resumed, so page timing has
			// to be reported here as well.
			MobclickAgent.onPageEnd(getPageName());
		} else {
			MobclickAgent.onPageStart(getPageName());
			// Runs only when the fragment becomes visible again, after the analytics start has
			// been recorded.
			onPageShown();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause; the two must stay balanced for the analytics page timing to
		// be correct.
		MobclickAgent.onPageStart(getPageName());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getPageName());
	}

	/**
	 * Empty by default; subclasses override it to refresh content when the page is shown again.
	 */
	public void onPageShown() {};

	public void onPageHidden() {};
}
