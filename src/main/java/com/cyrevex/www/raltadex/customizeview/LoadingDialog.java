/*
 * Wraps a Dialog that shows a centred layout with an animated image and a text line over a
 * transparent window background. The constructor inflates the layout, loads the animation and
 * builds the dialog once, so one instance is reused for repeated show and dismiss calls. show
 * starts the image animation and then shows the dialog; dismiss clears the animation and then
 * dismisses it. Both return early when the activity state or the current showing state makes the
 * call pointless.
 */
package com.cyrevex.www.raltadex.customizeview;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;

/**
 * 加载中对话框
 */
public class LoadingDialog {
    /**
     * Serves as the context for inflation, the animation and the dialog, and its state gates show
     * and dismiss.
     */
    Activity mActivity;
    private Dialog mDialog;
    private View mView;

    private ImageView mIvLoading;
    private TextView mTvLoading;
    private Animation mLoadingAnim;

    public LoadingDialog(Activity mActivity) {
        this.mActivity = mActivity;
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // With a null root, the inflated view gets no parent layout params; setContentView below
        // supplies its container.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.load_dialog_content,null);

        mIvLoading = (ImageView) mView.findViewById(R.id.iv_loading);
        mTvLoading = (TextView) mView.findViewById(R.id.tv_loading);

        //加载动画
        mLoadingAnim = AnimationUtils.loadAnimation(mActivity,R.anim.loading);
        // A linear interpolator runs the loaded animation at a constant rate across its duration
        // instead of the default easing.
        LinearInterpolator lin = new LinearInterpolator();
        mLoadingAnim.setInterpolator(lin);

        mDialog = new Dialog(mActivity,R.style.DialogStyle);
        mDialog.setContentView(mView);

        //获取对话框所在窗口
        Window dialogWindow = mDialog.getWindow();
        //设置window属性
        dialogWindow.setGravity(Gravity.CENTER);
        //设置窗口的背景图
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * 展示当前dialog
     */
    public void show(){

        // Nothing is shown for an activity that is finishing.
        if (null == mActivity || mActivity.isFinishing()){
            return;
        }

        // Calling show again while the dialog is visible does not restart the animation.
        if (null == mDialog || mDialog.isShowing()){
            return;
        }
        visible(true);
        mDialog.show();
    }

    /**
     * 开始或停止加载动画
     * @param isVisible 布尔值
     */
    private void visible(boolean isVisible){
        // The animation runs only while the dialog is shown, because show starts it and dismiss
        // clears it.
        if (isVisible){
            mIvLoading.startAnimation(mLoadingAnim);
        }else {
            mIvLoading.clearAnimation();
        }
    }

    /**
     * 设置当前要显示的文本
     * @param Text String
     */
    public void setLoadingText(String Text){
        // Null or empty text is ignored, so the previous text stays.
        if (null != mTvLoading && !TextUtils.isEmpty(Text)){
            mTvLoading.setText(Text);
        }
    }

    /**
     * 设置点击外部是否可取消
     * @param cancel boolean = true/false
     */
    public void setCanceledOnTouchOutside(boolean cancel){
        if (null != mDialog){
            mDialog.setCanceledOnTouchOutside(cancel);
        }
    }

    /**
     * 设置是否可取消
     *
     * @param cancel boolean = true/false
     */
    public void setCancelable(boolean cancel) {
        if (null != mDialog) {
            mDialog.setCancelable(cancel);
        }
    }

    /**
     * 取消当前dialog显示
     */
    public void dismiss(){

        // The dialog is dismissed and its animation cleared even while the activity is finishing;
        // once the activity is destroyed its windows are already gone.
        if (null == mActivity || mActivity.isDestroyed()) {
            return;
        }
        // Dismissing a dialog that is not showing does nothing and leaves the animation state
        // alone.
        if (null == mDialog || !mDialog.isShowing()) {
            return;
        }

        visible(false);
        mDialog.dismiss();
    }

    /**
     * 当前Dialog是否正在显示
     * @return 是否正在显示
     */
    public boolean isShowing(){
        // Reports false instead of failing when no dialog exists.
        if (null == mDialog){
            return false;
        }
        return mDialog.isShowing();
    }
}
