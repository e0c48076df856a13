package fragment;

import app.fragment.BaseFragment;

/**
 * A tab of the older home (MainActivity), which shows one tab at a time and hides the others.
 */
public abstract class TabFragment extends BaseFragment {

    /** MainActivity calls this on the shown tab just before it shows another one. */
    public void onTabHidden() {
    }
}
