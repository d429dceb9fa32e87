/*
 * Shows a contract as two swipeable tabs, the original contract and the user's own contract, with
 * a bottom button whose label and visibility follow the selected page. The contract number comes
 * in as an intent extra, and every action uses it. On the first page the button shares <external
 * storage>/download/<number>.pdf through a send intent, downloading the file over HTTP only when
 * it is not already on disk. On the second page the button opens the photo upload screen with the
 * same number. initView must fill the fragment list before the pager adapter is set, because the
 * adapter reads that list directly, and pending downloads are tagged with the activity so
 * onDestroy can cancel them.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseFragmentActivity;
import com.cyrevex.www.raltadex.fragment.ContractShowFragment;
import com.cyrevex.www.raltadex.fragment.MyContractFragment;
import com.cyrevex.www.raltadex.listener.MyFileCallback;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.cyrevex.www.raltadex.view.FullScreenPop;
import com.cyrevex.www.raltadex.utils.share.FileUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ContractFragmentActivity extends BaseFragmentActivity {

    @BindView(R.id.contract_vp)
    ViewPager contractVp;
    @BindView(R.id.contract_ctl)
    SlidingTabLayout contractCtl;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.btn_sign_contract)
    Button btnSignContract;
    @BindView(R.id.btn_rl)
    RelativeLayout btnRl;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.iv_gouwuche)
    ImageView ivGouwuche;
    private static final String TAG = "ContractFragmentActivity";
    /**
     * 合同编号
     */
    public String contractNumber;
    /**
     * Menu anchored to ivXiala. Its items lead to the main screen or to messages.
     */
    private DropMenu dropMenu;
    /**
     * Pager pages in tab order. initView fills this list, and the adapter's getItem and getCount
     * read it.
     */
    ArrayList<Fragment> fragments = null;

    /**
     * Tab titles, matched to fragments by index: index 0 is the original-contract page and index 1
     * is the user's contract page.
     */
    String[] TITLES = {"原始合同","我的合同"};
    /**
     * Popup offering to open the PDF in another app. Its own click handler does not close it;
     * shareFile closes it, or onError closes it when a download fails.
     */
    private FullScreenPop fullScreenPop;
    /**
     * Single-item popup that opens the upload screen and closes itself after any click.
     */
    private FullScreenPop fullScreenPop1;
    /**
     * Second-page fragment whose isUp flag decides whether the bottom button bar is hidden.
     * instantiateItem replaces it with the instance the pager actually attaches.
     */
    private MyContractFragment myContractFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_fragment);
        ButterKnife.bind(this);
        AppManger.getAppManager().addActivity(this);
        Intent intent = getIntent();
        // Read before any action runs, because the download file name, the download address and
        // the upload extra are all built from it. If the extra is absent, Java string
        // concatenation produces the name null.pdf.
        contractNumber = intent.getStringExtra("contractNumber");
        // Must run before setAdapter below, since getItem and getCount dereference fragments.
        initView();
        initPop();
        dropMenu=new DropMenu(this);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Menu positions: 0 opens the main screen with data extra 0, and 1 opens messages.
                // Any other position only closes the menu.
                switch (position) {
                    case 0:
                        startActivity(new Intent(ContractFragmentActivity.this, MainActivity.class).putExtra("data",0));
                        break;
                    case 1:
                        startActivity(new Intent(ContractFragmentActivity.this, MessageActivity.class));
                        break;
                    default:
                        break;
                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        contractVp.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter returns a fragment the FragmentManager already holds (for
                // example after the activity is recreated) instead of calling getItem. The
                // instance made in initView may therefore not be the one on screen. Capturing the
                // returned item at position 1 keeps the isUp reads on the live fragment.
                Object item = super.instantiateItem(container, position);
                if (position == 1) {
                    myContractFragment = (MyContractFragment) item;
                }
                return item;
            }
        });


        // Titles are bound by index, so TITLES must stay in the same order as fragments.
        contractCtl.setViewPager(contractVp, TITLES);
        // Starts on page 0 with the same button state that the listeners set for position 0.
        contractCtl.setCurrentTab(0);
        btnRl.setVisibility(View.VISIBLE);
        btnSignContract.setText("其他应用打开");

        contractCtl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Page 0 shows the bar with the open-in-another-app label. Page 1 switches the
                // label to upload, hides the bar when the second fragment reports isUp and shows
                // it otherwise. Other positions are only logged.
                switch (position) {
                    case 0:
                        btnRl.setVisibility(View.VISIBLE);
                        btnSignContract.setText("其他应用打开");
                        break;
                    case 1:
                        if (myContractFragment.isUp) {
                            btnRl.setVisibility(View.GONE);
                        } else {
                            btnRl.setVisibility(View.VISIBLE);
                        }
                        btnSignContract.setText("上传合同");
                        break;
                    default:
                        Log.e("=========onTabSelect", "=========" + position);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        contractVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Applies the same rules as onTabSelect when the pager changes page, so the button
                // stays consistent however the page is reached.
                switch (position) {
                    case 0:
                        btnRl.setVisibility(View.VISIBLE);
                        btnSignContract.setText("其他应用打开");
                        break;
                    case 1:
                        if (myContractFragment.isUp) {
                            btnRl.setVisibility(View.GONE);
                        } else {
                            btnRl.setVisibility(View.VISIBLE);
                        }
                        btnSignContract.setText("上传合同");
                        break;
                    default:
                        Log.e("=========onTabSelect", "=========" + position);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initPop() {
        fullScreenPop = new FullScreenPop(this);
        List<String> list= new ArrayList<>();
        list.add("用其他应用打开");
        fullScreenPop.setData(list);
        fullScreenPop.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0:
                        // The popup stays open here. downLoadPdf's path closes it once sharing
                        // starts or the download fails.
                        downLoadPdf();
                        break;
                    default:

                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        //第二个
        fullScreenPop1 = new FullScreenPop(this);
        List<String> list1= new ArrayList<>();
        list1.add("上传合同");
        fullScreenPop1.setData(list1);
        fullScreenPop1.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0:
                        // The upload screen receives the number under the key ContractNo, not
                        // contractNumber.
                        Intent intent = new Intent(ContractFragmentActivity.this,UpLoadPhotoActivity.class);
                        intent.putExtra("ContractNo",contractNumber);
                        startActivity(intent);
                        break;
                    default:

                        break;
                }
                fullScreenPop1.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void downLoadPdf() {
        // Example: contractNumber C100 gives <external storage>/download/C100.pdf. The download
        // callback below receives the same folder and file name.
        String path = Environment.getExternalStorageDirectory() + "/download";
        final File file = new File(path, contractNumber + ".pdf");
        // A file already on disk is shared without any network request, so a PDF from an earlier
        // download is reused.
        if (file.exists()) {
            shareFile(file);
        } else {
            // Tagged with the activity so that cancelTag in onDestroy stops an unfinished
            // download.
            OkGo.<File>get("http://git.vendor.example:3000/static/contractpdf/" + contractNumber + ".pdf")
                    .tag(this)
                    .execute(new MyFileCallback(ContractFragmentActivity.this, path, contractNumber + ".pdf") {
                        @Override
                        public void onSuccess(Response<File> response) {
                            final File file = response.body();
                            Log.d(TAG, " CONTRACT_PDF onSuccess: " + file.getAbsolutePath());
                            // Shares only when the returned file really exists.
                            if (file.exists()) {
                                shareFile(file);
                            }
                        }

                        @Override
                        public void downloadProgress(Progress progress) {
                            super.downloadProgress(progress);
                            // OkGo reports fraction from 0 to 1. Here it is only logged, not
                            // displayed.
                            float fraction = progress.fraction;
                            Log.d(TAG, "downloadProgress: " + fraction);
                        }

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            // Closes the open-with popup so the user is not left on it after a
                            // failure.
                            fullScreenPop.dismiss();
                        }
                    });
        }
    }

    /**
     * Closes the popup first, then offers the PDF to other apps. The stream extra carries a
     * Uri for the file.
     */
    private void shareFile(File file) {
        fullScreenPop.dismiss();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, FileUtil.getFileUri(this, "application/pdf", file));
        // Grants the receiving app temporary read access to the content Uri placed in the stream
        // extra.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("application/pdf");
        ContractFragmentActivity.this.startActivity(intent);
    }

    private void initView() {
        // Insertion order sets the page indices: ContractShowFragment is page 0 and
        // MyContractFragment is page 1. The cast in instantiateItem and the position switches
        // depend on this order.
        fragments = new ArrayList<>();

        ContractShowFragment contractShowFragment = new ContractShowFragment();
        myContractFragment=new MyContractFragment();

        fragments.add(contractShowFragment);
        fragments.add(myContractFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManger.getAppManager().finishActivity(this);
        // Cancels any download still running for this activity, so its callbacks do not act on a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
        // Releases both popups, which were created in initPop during onCreate.
        fullScreenPop.destroy();
        fullScreenPop1.destroy();
    }

    @OnClick({R.id.img_back, R.id.btn_sign_contract,R.id.iv_gouwuche, R.id.iv_xiala})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.btn_sign_contract:

                // The action depends on the visible page. Page 0 shares the PDF, downloading it
                // first if needed; page 1 opens the upload screen with the contract number.
                switch (contractVp.getCurrentItem()) {
                    case 0:
                        downLoadPdf();
                        break;
                    case 1:
                        Intent intent = new Intent(this, UpLoadPhotoActivity.class);
                        intent.putExtra("ContractNo",contractNumber);
                        startActivity(intent);
                        break;
                }
                break;
            case R.id.img_back:
                // Back is routed through AppManger, the same call onDestroy makes, instead of a
                // plain finish().
                AppManger.getAppManager().finishActivity(this);
                break;
            default:
                break;
        }
    }

}
