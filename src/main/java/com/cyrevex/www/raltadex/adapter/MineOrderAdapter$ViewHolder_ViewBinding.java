/*
 * Looks up the four views of a MineOrderAdapter row in the inflated layout, assigns them to the
 * ViewHolder's fields, and clears those fields on unbind.
 */
package com.cyrevex.www.raltadex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevex.www.raltadex.R;

public class MineOrderAdapter$ViewHolder_ViewBinding implements Unbinder {

	private MineOrderAdapter.ViewHolder target;

	@UiThread
	public MineOrderAdapter$ViewHolder_ViewBinding(MineOrderAdapter.ViewHolder target, View source) {
		this.target = target;
		target.mineOrderChildRv = Utils.findRequiredViewAsType(source, R.id.mine_order_child_rv, "field 'mineOrderChildRv'", RecyclerView.class);
		target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
		target.marginRl = Utils.findRequiredViewAsType(source, R.id.margin_rl, "field 'marginRl'", RelativeLayout.class);
		// vive_xian is fetched with findRequiredView and no type cast, which matches its declared
		// type of plain View.
		target.vive_xian = Utils.findRequiredView(source, R.id.vive_xian, "field 'vive_xian'");
	}

	@Override
	@CallSuper
	public void unbind() {
		MineOrderAdapter.ViewHolder target = this.target;
		// Clearing target first makes a repeated unbind throw. Nulling the fields lets the holder
		// drop its references to the row's views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mineOrderChildRv = null;
		target.tv_type_name = null;
		target.marginRl = null;
		target.vive_xian = null;
	}

}
