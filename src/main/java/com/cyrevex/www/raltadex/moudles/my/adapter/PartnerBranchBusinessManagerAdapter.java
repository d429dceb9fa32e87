/*
 * Fills one row per DataBean with a rounded logo, full name, a count, two amounts converted
 * through AmountUtil.changeF2Y, and a labelled mobile number. The ViewHolder applies SetFontsUtil
 * to the three numeric fields once, when the holder is created, so recycled rows keep that font
 * and binding only resets text and image. Empty amount strings are shown as blank text rather than
 * passed to the conversion.
 */
package com.cyrevex.www.raltadex.moudles.my.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.bean.BusinessManagePartnerBean;
import com.cyrevex.www.raltadex.utils.AmountUtil;
import com.cyrevex.www.raltadex.utils.GlideRoundTransform;
import com.cyrevex.www.raltadex.utils.SetFontsUtil;
import com.cyrevex.www.raltadex.utils.StringUtils;

import java.util.List;

public class PartnerBranchBusinessManagerAdapter extends RecyclerView.Adapter<PartnerBranchBusinessManagerAdapter.ViewHolder>{

    private Context context;
    /**
     * Held by reference; getItemCount and binding both read its current contents.
     */
    private List<BusinessManagePartnerBean.DataBean> list;

    public PartnerBranchBusinessManagerAdapter(Context context, List<BusinessManagePartnerBean.DataBean> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_branch_business_manager,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Guards list.get against positions outside the list; such a row is left as it was.
        if(position>=0 && position<list.size()){

            BusinessManagePartnerBean.DataBean bean = list.get(position);

            // Only an error drawable is set, with no placeholder; CenterCrop then
            // GlideRoundTransform shape the loaded logo, in that order.
            Glide.with(context)
                    .load(bean.enterpriseLogo)
                    .error(R.drawable.icon_default)
                    .transform(new CenterCrop(context),new GlideRoundTransform(context,6))
                    .into(holder.iv_image);

            holder.tv_name.setText(StringUtils.checkString(bean.fullName));
            // Unlike the other text fields, developEnterprise goes through checkString with "0" as
            // the second argument.
            holder.tv_fzqy_num.setText(StringUtils.checkString(bean.developEnterprise,"0"));
            // TextUtils.isEmpty covers both null and "", so changeF2Y only sees non-empty input;
            // the else branch clears the text because holders are recycled and would otherwise
            // keep the previous row's amount.
            if(!TextUtils.isEmpty(bean.payTaxes)){
                holder.tv_ljjs_num.setText(AmountUtil.changeF2Y(context,bean.payTaxes));
            }else{
                holder.tv_ljjs_num.setText("");
            }
            // Same rule as the field above, applied to the lnvoice amount.
            if(!TextUtils.isEmpty(bean.lnvoice)){
                holder.tv_ljkp_num.setText(AmountUtil.changeF2Y(context,bean.lnvoice));
            }else{
                holder.tv_ljkp_num.setText("");
            }
            holder.tv_contact_style.setText("联系方式 "+StringUtils.checkString(bean.mobileNumber));

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        /**
         * The holder is a non-static inner class so its constructor can use the adapter's context
         * for SetFontsUtil.
         */
        private TextView tv_name,tv_fzqy_num,tv_ljjs_num,tv_ljkp_num,tv_contact_style;
        private ImageView iv_image;

        public ViewHolder(@NonNull View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_fzqy_num = (TextView) view.findViewById(R.id.tv_fzqy_num);
            // Fonts are set once per holder at creation rather than on every bind.
            SetFontsUtil.setFonts(context,tv_fzqy_num);

            tv_ljjs_num = (TextView) view.findViewById(R.id.tv_ljjs_num);
            SetFontsUtil.setFonts(context,tv_ljjs_num);

            tv_ljkp_num = (TextView) view.findViewById(R.id.tv_ljkp_num);
            SetFontsUtil.setFonts(context,tv_ljkp_num);

            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            tv_contact_style = (TextView) view.findViewById(R.id.tv_contact_style);
        }

    }

}
