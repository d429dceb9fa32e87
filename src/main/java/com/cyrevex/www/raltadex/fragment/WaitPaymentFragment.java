package com.cyrevex.www.raltadex.fragment;

import com.cyrevex.www.raltadex.base.BaseFragment;

/**
 * 订单列表-—待付款
 */

public class WaitPaymentFragment extends BaseFragment {

}
