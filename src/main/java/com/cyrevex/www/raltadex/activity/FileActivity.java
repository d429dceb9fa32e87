/*
 * Shows a file's name and size from the FileJson extra and, when the send button is tapped, shares
 * the file through an ACTION_SEND chooser. loadFile resolves the name inside the external storage
 * download folder, reuses a file already there, or downloads Url there with OkGo first. sendFile
 * then wraps the file in a Uri from FileUtil with read permission granted to the receiving app.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.listener.MyFileCallback;
import com.cyrevex.www.raltadex.utils.MimeUtils;
import com.cyrevex.www.raltadex.utils.share.FileUtil;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 文件预览
 */
public class FileActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.img_file_icon)
    ImageView imgFileIcon;
    @BindView(R.id.tv_file_name)
    TextView tvFileName;
    @BindView(R.id.tv_file_size)
    TextView tvFileSize;
    @BindView(R.id.btn_send_file)
    Button btnSendFile;
    private String fileName;
    /**
     * FileSize text as given in the JSON, shown unchanged.
     */
    private String fileSzie;
    private static final String TAG = FileActivity.class.getSimpleName();
    /**
     * Remote address from the "Url" extra; when it is empty, tapping send does nothing.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_file;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        tvTitle.setText("查看文件");
        // FileJson must hold FileName and FileSize; a missing key or malformed JSON is caught,
        // leaving the remaining labels and fields unset.
        String fileJson = getIntent().getStringExtra("FileJson");
        url = getIntent().getStringExtra("Url");
        try {
            JSONObject jsonObject = new JSONObject(fileJson);
            fileName = jsonObject.getString("FileName");
            tvFileName.setText(fileName);
            fileSzie = jsonObject.getString("FileSize");
            tvFileSize.setText(fileSzie);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件下载
     */
    private void loadFile(String FileUrl, String name) {
        Log.d(TAG, "loadFile: " + FileUrl);
        File folder = new File(Environment.getExternalStorageDirectory() + "/download");
        File file = new File(Environment.getExternalStorageDirectory() + "/download/" + name);
        // The name comes from outside, so a name such as "../x" that resolves outside the download
        // folder is refused and nothing is shared.
        if (!isInsideFolder(folder, file)) {
            return;
        }
        // Reuse is decided by the name alone: a file with that name already in the folder is
        // shared without downloading.
        if (file.exists()) {
// 文件已存在
            String MimeType = MimeUtils.getMIMEType(file);
            sendFile(file, MimeType);
        } else {
// 文件不存在
            OkGo.<File>get(FileUrl).execute(new MyFileCallback(FileActivity.this,
                    Environment.getExternalStorageDirectory() + "/download", name) {
                @Override
                public void onStart(Request<File, ? extends Request> request) {
                    super.onStart(request);
                    isShowProgress(true);
                }

                @Override
                public void onSuccess(Response<File> response) {
                    File file1 = response.body();
                    isShowProgress(false);
                    // The file is shared only if it exists after the download.
                    if (file1.exists()) {
                        String MimeType = MimeUtils.getMIMEType(file1);
                        sendFile(file1, MimeType);
                    }

                }

                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    isShowProgress(false);
                }
            });
        }
    }

    /**
     * Appending the separator stops a sibling such as downloads/a from passing a prefix check
     * against download; a canonicalisation IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 分享文件
     */
    private void sendFile(File file, String mimeType) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);// 设置分享行为
        // The read grant lets the receiving app open the Uri built by FileUtil.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileUtil.getFileUri(this, mimeType, file));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType(mimeType);// 设置分享内容的类型
        startActivity(shareIntent);
    }

    @OnClick({R.id.img_back, R.id.btn_send_file})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_send_file:
                if (!TextUtils.isEmpty(url)) {
                    loadFile(url, fileName);
                }
                break;
        }
    }
}
