/*
 * Shows a contract PDF. initView reads the "url" and "name" extras and downloads the file through
 * OkGo into the download folder on external storage, saved as the name plus ".pdf". Progress
 * callbacks create and then update a KProgressHUD. On success the downloaded file is loaded into
 * the PDFView, and the HUD is dismissed on both success and error. The back image finishes the
 * activity through AppManger.
 */
package com.cyrevex.www.raltadex.activity;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.joanzapata.pdfview.PDFView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;

import java.io.File;

/**
 * description: 合同展示
 */
public class PDFActivity extends BaseActivity {

    private static final String TAG = "PDFActivity";

    @BindView(R.id.pdf)
    PDFView pdf;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * Created by the first download progress callback, so it stays null if the download ends
     * before any progress arrives; that is why both finishing callbacks check for null.
     */
    private KProgressHUD hud;

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        tvTitle.setText("合同展示");
        String url = getIntent().getStringExtra("url");
        String name = getIntent().getStringExtra("name");
        Log.d(TAG, "initView: "+name);
        downLoadPdf(url,name);
    }

    private void downLoadPdf(String url,String name) {
        String destFileDir = Environment.getExternalStorageDirectory() + "/download";
        // Tagging the request with the activity lets OkGo cancel it by that tag.
        OkGo.<File>get(url)
                .tag(this)
                .execute(new FileCallback(destFileDir, name+".pdf") {  //文件下载时，可以指定下载的文件目录和文件名

                    @Override
                    public void onSuccess(Response<File> response) {
                        // response.body()就是下载后的文件
                        File file = response.body();
                        // The PDF is rendered from the file just written to disk, opening at page
                        // 1 with the minimap and swipe paging enabled.
                        pdf.fromFile(file)
                                .defaultPage(1)
                                .showMinimap(true)
                                .enableSwipe(true)
                                .load();
                        if (hud != null && hud.isShowing()){
                            hud.dismiss();
                        }
                        Log.d(TAG, "onSuccess: "+file);
                    }
                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        if (hud != null && hud.isShowing()){
                            hud.dismiss();
                        }
                    }
                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);

                        // The first callback only creates the HUD and sets no progress. Later
                        // callbacks scale the fraction onto the 0–100 range: a fraction of 0.42
                        // becomes 42. show() runs on every callback, including the first.
                        if (hud == null){
                            hud= KProgressHUD.create(PDFActivity.this)
                                    .setLabel("加载中..")
                                    .setMaxProgress(100);
                        }else {
                            hud.setProgress((int)(progress.fraction * 100));
                        }
                        hud.show();
                    }
                });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pdf;
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        // Finishes through the shared AppManger so its activity list stays in step with the one
        // added in initView.
        AppManger.getAppManager().finishActivity(this);
    }
}
