/*
 * Fills the icon and name fields of a MainItemViewHolder from the cell view, and empties them
 * again on unbind.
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

public class MainItemAdapter$MainItemViewHolder_ViewBinding implements Unbinder {

	private MainItemAdapter.MainItemViewHolder target;

	@UiThread
	public MainItemAdapter$MainItemViewHolder_ViewBinding(MainItemAdapter.MainItemViewHolder target, View source) {
		this.target = target;
		// If the id is absent from source, findRequiredViewAsType fails with an error naming the
		// field, so a layout missing either view breaks at bind time and not on first use.
		target.functionIcon = Utils.findRequiredViewAsType(source, R.id.function_icon, "field 'functionIcon'", ImageView.class);
		target.tvFunctionName = Utils.findRequiredViewAsType(source, R.id.tv_function_name, "field 'tvFunctionName'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MainItemAdapter.MainItemViewHolder target = this.target;
		// target is cleared before the fields, so a second unbind call throws instead of running
		// again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.functionIcon = null;
		target.tvFunctionName = null;
	}

}
