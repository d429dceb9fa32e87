/*
 * Assigns the icon, the name and both count views of an OrederChildViewHolder from the cell view,
 * and clears those four fields on unbind.
 */
package com.cyrevex.www.raltadex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class MineOrderChildAadapter$OrederChildViewHolder_ViewBinding implements Unbinder {

	private MineOrderChildAadapter.OrederChildViewHolder target;

	@UiThread
	public MineOrderChildAadapter$OrederChildViewHolder_ViewBinding(MineOrderChildAadapter.OrederChildViewHolder target, View source) {
		this.target = target;
		target.functionIcon = Utils.findRequiredViewAsType(source, R.id.function_icon, "field 'functionIcon'", ImageView.class);
		target.tvFunctionName = Utils.findRequiredViewAsType(source, R.id.tv_function_name, "field 'tvFunctionName'", TextView.class);
		// shuliang and shuliangmode are two separate text views for the same count. When counts
		// are given, MineOrderChildAadapter leaves at most one of them visible per cell.
		target.shuliang = Utils.findRequiredViewAsType(source, R.id.shuliang, "field 'shuliang'", TextView.class);
		target.shuliangmode = Utils.findRequiredViewAsType(source, R.id.shuliang_mode, "field 'shuliangmode'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MineOrderChildAadapter.OrederChildViewHolder target = this.target;
		// A second unbind throws, because target is cleared before the fields are.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.functionIcon = null;
		target.tvFunctionName = null;
		target.shuliang = null;
		target.shuliangmode = null;
	}

}
