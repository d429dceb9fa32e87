/*
 * Copies two required child views of an item view into a view holder's fields when it is
 * constructed, and clears those same fields on unbind. findRequiredViewAsType looks each view up
 * by id and checks its class, so a layout missing either id fails when this constructor runs.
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

public class AgentCompanyImagesDetailsAdapter$AgentCompanyImageDetialsViewHolder_ViewBinding implements Unbinder {
  private AgentCompanyImagesDetailsAdapter.AgentCompanyImageDetialsViewHolder target;

  @UiThread
  public AgentCompanyImagesDetailsAdapter$AgentCompanyImageDetialsViewHolder_ViewBinding(AgentCompanyImagesDetailsAdapter.AgentCompanyImageDetialsViewHolder target,
      View source) {
    this.target = target;

    target.agentCompanyImage = Utils.findRequiredViewAsType(source, R.id.agent_company_image, "field 'agentCompanyImage'", ImageView.class);
    target.imageTypeTv = Utils.findRequiredViewAsType(source, R.id.image_type_tv, "field 'imageTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentCompanyImagesDetailsAdapter.AgentCompanyImageDetialsViewHolder target = this.target;
    // A second unbind call throws here, because the first call already set the target reference to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agentCompanyImage = null;
    target.imageTypeTv = null;
  }
}
