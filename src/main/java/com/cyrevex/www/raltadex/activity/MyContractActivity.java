/*
 * Displays a sales contract PDF for the contract number passed in the intent, and lets the user
 * share it. After storage permission is granted, the server is asked for the PDF URL, and the file
 * is downloaded into the external "download" folder as <contractNumber>.pdf and rendered in a
 * PDFView. The enter button shares that same file through the system share sheet, downloading it
 * again first if it is not on disk. The pdf URL, contractNumber, downloaded file and a lazily
 * created progress HUD are shared between these steps. A WebView setup that loads mUrl with its
 * own HUD handling is also included.
 */
package com.cyrevex.www.raltadex.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.joanzapata.pdfview.PDFView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.listener.MyFileCallback;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.share.FileUtil;
import com.cyrevex.www.raltadex.utils.share.Share2;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import easypermission.davidinchina.com.easylibrary.EasyPermission;
import easypermission.davidinchina.com.easylibrary.annotation.OnEasyPermissionFailed;
import easypermission.davidinchina.com.easylibrary.annotation.OnEasyPermissionSuccess;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 销售合同
* */
public class MyContractActivity extends BaseActivity {
    @BindView(R.id.pdf_contract)
    PDFView pdfContract;
    @BindView(R.id.wb_contract)
    WebView wbContract;
    @BindView(R.id.btn_enter)
    Button btnEnter;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    private DropMenu dropMenu;
    /**
     * Tag used for this activity's debug log lines.
     */
    public static final String TAG = "MyContractActivity";

    private KProgressHUD hud;
    /**
     * Page loaded by initWebView.
     */
    private String mUrl = "https://www.baidu.com/";

    /**
     * Overwritten in Init with the intent's contractNumber extra. Used both as the ContractNo
     * request parameter and as the local file name.
     */
    public String contractNumber = "A0180104025";//合同号
    /**
     * Empty until LoadPDFUrl succeeds, and downLoadPdf checks it before downloading.
     */
    private String pdf = "";
    /**
     * Set by the download in LoaddownLoadPdf to the saved file.
     */
    private File file;  //下载下来的文件
    /**
     * Read from the intent, and both of its branches below set the same title.
     */
    private String IsIncludeTax = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }



    private void Init() {
        // Reports the "Contract" event to Umeng analytics each time the screen initialises.
        MobclickAgent.onEvent(this,"Contract");
        IsIncludeTax = getIntent().getStringExtra("IsIncludeTax");
        if ("0".equals(IsIncludeTax)) {
            tvTitle.setText("销售合同");
        } else {
            tvTitle.setText("销售合同");
        }
        contractNumber=getIntent().getStringExtra("contractNumber");

        ivXiala.setVisibility(View.VISIBLE);


        dropMenu = new DropMenu(mContext);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0: //首页
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:  //消息
                        startActivity(new Intent(mContext, MessageActivity.class));
                        break;
                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Storage access covers writing the PDF to external storage and reading it back for
        // sharing. 2000 is the code the annotated handlers below are registered for.
        // contractNumber must be set before LoadPDFUrl runs, because it is sent as ContractNo and later
        // names the downloaded file.
        // The PDF is fetched from onBasicPermissionSuccess, once storage access is held.
        EasyPermission.with(MyContractActivity.this).code(2000).permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).request();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs onBasicPermissionSuccess or onBasicPermissionFailed by the grant results.
        EasyPermission.handleResult(this, requestCode, permissions, grantResults);
    }
    /**
     * Bound to request code 2000, so the contract lookup starts only after storage access is
     * granted.
     */
    @OnEasyPermissionSuccess(2000)
    public void onBasicPermissionSuccess() {
        LoadPDFUrl();
    }

    @OnEasyPermissionFailed(2000)
    public void onBasicPermissionFailed() {
        // On denial the PDF is never fetched, so pdf stays empty and the share button shows its
        // "not yet fetched" toast unless the file already exists.
        Toast.makeText(this, "获取权限失败，将无法分享文件，请移步系统设置修改权限", Toast.LENGTH_SHORT).show();
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_contract;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.img_back, R.id.iv_xiala, R.id.btn_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.btn_enter:
                // Shares the contract, preferring the copy already on disk.
                downLoadPdf();
                break;
        }
    }
    /**
     * Downloads the URL held in pdf into the shared download folder and renders the result in the
     * PDFView. It reuses the HUD as a progress indicator.
     */
    private void LoaddownLoadPdf() {
        if (hud == null) {
            hud = KProgressHUD.create(this).setLabel("请稍后..").setMaxProgress(100);
        }
        hud.show();
        Log.e("==========","=========="+pdf);
        // Built the same way as in downLoadPdf, so a file saved here is found there and shared
        // without a second download.
        String path = Environment.getExternalStorageDirectory() + "/download";
//        文件下载保存路径的文件夹
        OkGo.<File>get(pdf)
                .tag(this)
                .execute(
                        new MyFileCallback(this, path, contractNumber+".pdf") {
                    @Override
                    public void onSuccess(Response<File> response) {
                        file=response.body();
                        Log.e("=========","==========file:"+file);
                        // Renders from the first page with vertical swiping enabled and no
                        // minimap.
                        pdfContract.fromFile(file)
                                .defaultPage(0)
                                .swipeVertical(true)
                                .showMinimap(false)
                                .enableSwipe(true)
                                .load();
                        if (null!= hud &&  hud.isShowing()) {
                            hud.dismiss();
                        }
                        Log.d(TAG, "onSuccess: "+file);
                    }

                    @Override
                    public void downloadProgress(com.lzy.okgo.model.Progress progress) {
                        super.downloadProgress(progress);
                        if (hud == null) {
                            hud = KProgressHUD.create(MyContractActivity.this).setLabel("加载中..").setMaxProgress(100);
                        } else {
                            // The int cast truncates, e.g. a fraction of 0.999 shows as 99 rather
                            // than 100.
                            hud.setProgress((int) (progress.fraction * 100));
                        }
                        hud.show();
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        if (null!= hud &&  hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });
    }


    private void downLoadPdf() {
        String path = Environment.getExternalStorageDirectory() + "/download";
        File file = new File(path, contractNumber + ".pdf");
        // An existing file is shared directly with no network request, even one left from an
        // earlier visit.
        if (file.exists()) {
            shareFile(file);
        } else if (pdf == null || pdf.isEmpty()) {
            Toast.makeText(this, "合同地址尚未获取，请稍后重试", Toast.LENGTH_SHORT).show();
        } else {
            // This download shows no HUD, and its progress is only logged.
            OkGo.<File>get(pdf).execute(new MyFileCallback(this, path, contractNumber + ".pdf") {
                @Override
                public void onSuccess(Response<File> response) {
                    File body = response.body();
                    Log.d(TAG, " CONTRACT_PDF onSuccess: " + body.getAbsolutePath());
                    // Shares only a file that actually landed on disk.
                    if (body.exists()) {
                        shareFile(body);
                    }
                }

                @Override
                public void downloadProgress(Progress progress) {
                    super.downloadProgress(progress);
                    Log.d(TAG, "downloadProgress: " + progress.fraction);
                }

                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                }
            });
        }
    }


    private void shareFile(File file) {
        // Gets a shareable Uri for the file from FileUtil, with a wildcard MIME type.
        Uri uri = FileUtil.getFileUri(this, "*/*", file);
        // Opens the system chooser titled "分享" with the file attached as a wildcard content type.
        new Share2.Builder(this)
                .setContentType("*/*")
                .setShareFileUri(uri)
                .setTitle("分享")
                .build()
                .shareBySystem();
    }

    /**
     * Configures the contract WebView and loads mUrl. The HUD shown here is dismissed when the
     * page finishes or when an SSL error cancels the load.
     */
    private void initWebView() {
        if (hud == null) {
            hud = KProgressHUD.create(this).setLabel("请稍后..").setMaxProgress(100);
        }
        hud.show();

        WebSettings settings = wbContract.getSettings();
        //如果访问的页面中有Javascript，则WebView必须设置支持Javascript
        settings.setJavaScriptEnabled(true);
        //不支持多窗口，新窗口链接在当前页面打开
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置自适应屏幕，两者合用
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //支持缩放，默认为true。是下面那个的前提。
        settings.setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放  /
        settings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        settings.setDisplayZoomControls(false);
        //存储缓存
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // LOAD_NO_CACHE makes each load go to the network instead of using cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from Lollipop (API 21) on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wbContract.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        wbContract.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading: " + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, "onPageStarted: ");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished: ");
                if (null != hud && hud.isShowing()) {
                    hud.dismiss();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.d(TAG, "onReceivedSslError: " + error.getPrimaryError());
                // Cancelling stops the load, and the HUD is dismissed here as well so it does not
                // stay up.
                handler.cancel();//证书无效时不加载页面
                if (null != hud && hud.isShowing()) {
                    hud.dismiss();
                }
            }
        });

        wbContract.loadUrl(mUrl);
    }


    private void LoadPDFUrl() {
        if (hud == null) {
            hud = KProgressHUD.create(this).setLabel("请稍后..").setMaxProgress(100);
        }
        hud.show();
        // Asks the server for the contract's PDF URL by ContractNo.
        OkGo.<String>get("http://api.mall.example/app/contractpdf").params("ContractNo", contractNumber).execute(new MyStringCallBack(this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // Dismissed before parsing, and LoaddownLoadPdf shows it again for the download
                // that follows.
                if (null != hud && hud.isShowing()) {
                    hud.dismiss();
                }
                String res = response.body().toString();
                Log.e("======","=======res"+res);
                try {
                    JSONObject object = new JSONObject(res);
                    if (object.getInt("ResultCode") == 0) {
                        // The URL comes from the Data field, and the download starts at once so
                        // the contract appears without further input.
                        pdf = object.getString("Data");
                        LoaddownLoadPdf();
                    } else {
                        // A non-zero code shows the server's ResultInfo message, and pdf stays
                        // empty.
                        toast(object.getString("ResultInfo"));
                    }

                } catch (JSONException e) {
                    // On malformed JSON nothing more happens, since the HUD was already dismissed
                    // above and pdf stays empty.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (null != hud && hud.isShowing()) {
                    hud.dismiss();
                }
            }
        });

    }

}
