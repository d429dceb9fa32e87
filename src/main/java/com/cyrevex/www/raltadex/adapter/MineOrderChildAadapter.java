/*
 * Fills the cells of one status grid. Each cell shows a name and icon from two parallel arrays
 * and, when a list of count strings is given, a badge for that cell's count. The count decides
 * which of two text views is shown, so onBindViewHolder resets both before choosing. Clicks report
 * the cell's adapter position and view to the listener set through setMyChildOnItemClickListener.
 */
package com.cyrevex.www.raltadex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevex.www.raltadex.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MineOrderChildAadapter extends RecyclerView.Adapter {

	private Context context;

	private String[] functionName;
	private int[] icons;

	/**
	 * Count strings by cell index. When this list is non-empty it must hold an entry for every
	 * cell, because onBindViewHolder reads list.get(position) for each one.
	 */
	List<String> list;

	public MyChildOnItemClickListener myChildOnItemClickListener;

	public interface MyChildOnItemClickListener{
		void onChildItemClick(int childpos, View v);
	}

	public void setMyChildOnItemClickListener(MyChildOnItemClickListener listener) {
		this.myChildOnItemClickListener = listener;
	}

	/**
	 * 在构造方法中获取上下文对象，并把数据源数据传递过来
	 *
	 * @param context
	 * @param names
	 * @param icons
	 */
	public MineOrderChildAadapter(Context context, String[] names,int[] icons) {
		// list stays null with this constructor, so cells built this way get no count handling.
		this.context = context;
		this.functionName = names;
		this.icons = icons;
	}
	public MineOrderChildAadapter(Context context, String[] names,int[] icons,List<String> list) {
		this.context = context;
		this.functionName = names;
		this.icons = icons;
		this.list = list;
	}

	// 在次方法中创建条目视图
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// 将子视图条目 item_view 转化成 view 对象
		View itemView = LayoutInflater.from(context).inflate(
				R.layout.order_child_item, parent, false);
		return new OrederChildViewHolder(itemView);
	}

	// 将数据绑定到条目上
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// 获取子条目对象 MyViewHolder，在 MyViewHolder 中获取控件对象
		OrederChildViewHolder myViewHolder = (OrederChildViewHolder) holder;
		// 相当于普通 ListView 的 adapter 中的 getView 方法
		myViewHolder.tvFunctionName.setText(functionName[position]);
		myViewHolder.functionIcon.setImageResource(icons[position]);
		if (list != null && list.size() > 0){
			// Both views are reset first because holders are recycled and would otherwise keep the
			// visibility set for another cell.
			myViewHolder.shuliang.setVisibility(View.VISIBLE);
			myViewHolder.shuliangmode.setVisibility(View.GONE);
			// For example, "0" hides both views, a one-character value such as "5" shows in
			// shuliangmode, and a longer value such as "12" shows in shuliang.
			if (list.get(position).equals("0")){
				myViewHolder.shuliang.setVisibility(View.GONE);
			}else {
				if (list.get(position).length() == 1){
					myViewHolder.shuliangmode.setVisibility(View.VISIBLE);
					myViewHolder.shuliang.setVisibility(View.GONE);
					myViewHolder.shuliangmode.setText(list.get(position));
				}
				// This also runs for one-character values, but shuliang is hidden in that case, so
				// only longer values are ever seen here.
				myViewHolder.shuliang.setText(list.get(position));
			}
		}
	}

	@Override
	public int getItemCount() {
		return functionName.length;
	}

	/**
	 * 自定义一个类来获取子条目布局中的控件对象
	 */
	class OrederChildViewHolder extends RecyclerView.ViewHolder {

		public OrederChildViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// 按屏幕比例适配控件尺寸
			AutoUtils.autoSize(itemView);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (null != myChildOnItemClickListener){
						// getAdapterPosition is taken at click time and can be -1 if the holder
						// has lost its position.
						myChildOnItemClickListener.onChildItemClick(getAdapterPosition(),v);
					}
				}
			});

		}

		// ButterKnife 绑定控件
		@BindView(R.id.function_icon) ImageView functionIcon;
		@BindView(R.id.tv_function_name) TextView tvFunctionName;
		@BindView(R.id.shuliang) TextView shuliang;
		@BindView(R.id.shuliang_mode) TextView shuliangmode;

	}


}
