/*
 * Declares an order fragment that adds nothing to BaseFragment's inherited behavior.
 */
package com.cyrevex.www.raltadex.fragment;

import com.cyrevex.www.raltadex.base.BaseFragment;

public class AuthenticationSendOffOrderFragment extends BaseFragment {
}
