/* Stand-in for the developers' fragment base library (not served by any registry): a plain support-library fragment. */
package com.base.app.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
