/*
 * Supplies the cells of one grid inside a MainAdapter row: each cell shows the name and icon found
 * at its index in two parallel arrays passed in by the caller. Cell views are inflated in
 * onCreateViewHolder, and their fields are bound by ButterKnife in the holder constructor.
 * onBindViewHolder then fills them with data. A click on a cell reports the view and its adapter
 * position to the listener set through setMyItemClickListener.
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
import com.cyrevex.www.raltadex.listener.MyItemClickListener;
import com.zhy.autolayout.utils.AutoUtils;

public class MainItemAdapter extends RecyclerView.Adapter {

	private Context context;

	private static final String TAG = MainItemAdapter.class.getSimpleName();

	// 数据源：功能名称和图标
	private String[] functionName;
	private int[] functionIcon;

	//按钮点击接口
	private MyItemClickListener myItemClickListener;

	public void setMyItemClickListener(MyItemClickListener myItemClickListener){
		this.myItemClickListener = myItemClickListener;
	}

	/**
	 * 在构造方法中获取上下文对象，并把数据源数据传递过来
	 * 
	 * @param context
	 * @param names
	 * @param icons
	 */
	public MainItemAdapter(Context context, String[] names,int[] icons) {
		// The arrays are kept by reference. icons must be at least as long as names, because both
		// are read at the same position.
		this.context = context;
		this.functionName = names;
		this.functionIcon = icons;
	}

	// 在次方法中创建条目视图
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// 将子视图条目 item_view 转化成 view 对象
		View itemView = LayoutInflater.from(context).inflate(
				R.layout.main_child_item, parent, false);
		return new MainItemViewHolder(itemView);
	}

	// 将数据绑定到条目上
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// 获取子条目对象 MyViewHolder，在 MyViewHolder 中获取控件对象
		MainItemViewHolder myViewHolder = (MainItemViewHolder) holder;
		// 相当于普通 ListView 的 adapter 中的 getView 方法
		if (functionName.length > position) {
			// For every position below getItemCount, which returns the name array length, this
			// branch is taken. The position is also stored as the cell view's tag.
			myViewHolder.tvFunctionName.setText(functionName[position]);
			myViewHolder.functionIcon.setImageResource(functionIcon[position]);
			// 把位置存为条目的 tag
			myViewHolder.itemView.setTag(position);
		}
	}

	@Override
	public int getItemCount() {
		// One cell per entry in the name array, however many entries the group has.
		return functionName.length;
	}

	/**
	 * 自定义一个类来获取子条目布局中的控件对象
	 */
	class MainItemViewHolder extends RecyclerView.ViewHolder {

		public MainItemViewHolder(View itemView) {
			super(itemView);
			// Binding happens here, once per holder, so functionIcon and tvFunctionName are set
			// before onBindViewHolder uses them.
			ButterKnife.bind(this, itemView);
			AutoUtils.autoSize(itemView);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (myItemClickListener != null) {
						// getAdapterPosition is read at click time, so it reflects the cell's
						// current place. It can be -1 (RecyclerView.NO_POSITION) if the holder no
						// longer has a position.
						myItemClickListener.OnItemClick(v, getAdapterPosition());
					}
				}
			});
		}

		// ButterKnife 绑定控件
		@BindView(R.id.function_icon)
		ImageView functionIcon;
		@BindView(R.id.tv_function_name)
		TextView tvFunctionName;
	}


}
