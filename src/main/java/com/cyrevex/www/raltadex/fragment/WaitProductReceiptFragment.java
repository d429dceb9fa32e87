package com.cyrevex.www.raltadex.fragment;

import com.cyrevex.www.raltadex.base.BaseFragment;

/**
 * 订单列表-待收货
 */

public class WaitProductReceiptFragment extends BaseFragment {
}
