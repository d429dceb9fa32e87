/*
 * Hosts one RankChildFragment per ranking type 1 to 3 in the fl_child_rank container and switches
 * between them with three tabs. Each child is created the first time its tab is opened, tagged
 * "nse", "kpe" or "qys" and given the shared rank_status. After that it is only shown or hidden,
 * so its loaded pages stay in memory. initView first looks the children up by tag to reuse any
 * that the child FragmentManager restored, then shows the type-1 child. refresh and load are
 * forwarded to whichever child is currently visible.
 */
package com.cyrevex.www.raltadex.moudles.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseFragment;

public class RankFragment extends BaseFragment {

    private LinearLayout ll_nse;
    private LinearLayout ll_kpe;
    private LinearLayout ll_qys;

    private TextView tv_nse;
    private View view_nse;
    private TextView tv_kpe;
    private View view_kpe;
    private TextView tv_qys;
    private View view_qys;

    /**
     * Null until the matching tab is first opened or the child is found by tag in initView;
     * hideFrament, refresh and load all skip null children.
     */
    private RankChildFragment nseFragment;
    private RankChildFragment kpeFragment;
    private RankChildFragment qysFragment;
    private int rank_status;

    /**
     * rank_status is stored in the arguments and handed unchanged to every child.
     */
    public static RankFragment newInstance(int rank_status) {
        Bundle bundle = new Bundle();
        bundle.putInt("rank_status", rank_status);
        RankFragment fragment = new RankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            rank_status = arguments.getInt("rank_status");
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_rank;
    }

    @Override
    protected void initView(View view) {

        tv_nse = (TextView) view.findViewById(R.id.tv_nse);
        view_nse = view.findViewById(R.id.view_nse);
        ll_nse = (LinearLayout) view.findViewById(R.id.ll_nse);

        tv_kpe = (TextView) view.findViewById(R.id.tv_kpe);
        view_kpe = view.findViewById(R.id.view_kpe);
        ll_kpe = (LinearLayout) view.findViewById(R.id.ll_kpe);

        tv_qys = (TextView) view.findViewById(R.id.tv_qys);
        view_qys = view.findViewById(R.id.view_qys);
        ll_qys = (LinearLayout) view.findViewById(R.id.ll_qys);

        // After recreation the child FragmentManager restores children by tag, so looking them up
        // first avoids adding a second fragment under the same tag on top of a restored one.
        FragmentManager childFragmentManager = getChildFragmentManager();
        nseFragment = (RankChildFragment) childFragmentManager.findFragmentByTag("nse");
        kpeFragment = (RankChildFragment) childFragmentManager.findFragmentByTag("kpe");
        qysFragment = (RankChildFragment) childFragmentManager.findFragmentByTag("qys");
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        // Hiding every existing child before showing the type-1 child leaves it as the only
        // visible one, even if a different child was restored as visible.
        hideFrament(fragmentTransaction);
        if (nseFragment != null) {
            fragmentTransaction.show(nseFragment);
        } else {
            nseFragment = RankChildFragment.newInstance(rank_status,1);
            fragmentTransaction.add(R.id.fl_child_rank, nseFragment, "nse");
        }
        // commitAllowingStateLoss lets the transaction run even after state has been saved, at the
        // cost of the change being lost if that saved state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        // Each tab handler follows the same order in a single transaction: reset all tab styles,
        // highlight its own label and underline, hide every child, then show or create its own
        // child. Only that child is visible after the commit.
        ll_nse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();

                resetTabBtn();
                tv_nse.setTextColor(ContextCompat.getColor(mContext,R.color.fourcbecc));
                view_nse.setVisibility(View.VISIBLE);

                hideFrament(fragmentTransaction);
                if(nseFragment != null){
                    fragmentTransaction.show(nseFragment);
                }else{
                    nseFragment = RankChildFragment.newInstance(rank_status,1);
                    fragmentTransaction.add(R.id.fl_child_rank, nseFragment, "nse");
                }
                fragmentTransaction.commitAllowingStateLoss();
            }
        });

        // Same steps as the first tab, for type 2 under the tag "kpe".
        ll_kpe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
                resetTabBtn();
                tv_kpe.setTextColor(ContextCompat.getColor(mContext,R.color.fourcbecc));
                view_kpe.setVisibility(View.VISIBLE);

                hideFrament(fragmentTransaction);
                if(kpeFragment != null){
                    fragmentTransaction.show(kpeFragment);
                }else{
                    kpeFragment = RankChildFragment.newInstance(rank_status,2);
                    fragmentTransaction.add(R.id.fl_child_rank, kpeFragment, "kpe");
                }
                fragmentTransaction.commitAllowingStateLoss();
            }
        });

        // Same steps as the first tab, for type 3 under the tag "qys".
        ll_qys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
                resetTabBtn();
                tv_qys.setTextColor(ContextCompat.getColor(mContext,R.color.fourcbecc));
                view_qys.setVisibility(View.VISIBLE);

                hideFrament(fragmentTransaction);
                if(qysFragment != null){
                    fragmentTransaction.show(qysFragment);
                }else{
                    qysFragment = RankChildFragment.newInstance(rank_status,3);
                    fragmentTransaction.add(R.id.fl_child_rank, qysFragment, "qys");
                }
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
    }


    /**
     * Adds a hide for each child that exists to the caller's transaction. The caller still has to
     * add the chosen child's show or add and commit the transaction.
     */
    public void hideFrament(FragmentTransaction fragmentTransaction){
        if (nseFragment != null){
            fragmentTransaction.hide(nseFragment);
        }
        if (kpeFragment != null){
            fragmentTransaction.hide(kpeFragment);
        }

        if (qysFragment != null){
            fragmentTransaction.hide(qysFragment);
        }
    }

    /**
     * Returns all three labels to fourafourafoura and sets the underlines to INVISIBLE rather than
     * GONE, so each underline keeps its space in the tab row when hidden.
     */
    protected void resetTabBtn() {
        tv_nse.setTextColor(ContextCompat.getColor(mContext,R.color.fourafourafoura));
        view_nse.setVisibility(View.INVISIBLE);
        tv_kpe.setTextColor(ContextCompat.getColor(mContext,R.color.fourafourafoura));
        view_kpe.setVisibility(View.INVISIBLE);
        tv_qys.setTextColor(ContextCompat.getColor(mContext,R.color.fourafourafoura));
        view_qys.setVisibility(View.INVISIBLE);
    }

    /**
     * isVisible is true only for a child that is added, not hidden and attached to a shown window,
     * so in normal use at most one child is refreshed, and none if this fragment's view is not
     * shown.
     */
    public void refresh(){
        if(nseFragment != null && nseFragment.isVisible()){
            nseFragment.refresh();
        }

        if(kpeFragment != null && kpeFragment.isVisible()){
            kpeFragment.refresh();
        }

        if(qysFragment != null && qysFragment.isVisible()){
            qysFragment.refresh();
        }
    }

    /**
     * Asks the visible child for its next page; hidden children keep their own pageIndex
     * unchanged, so switching tabs resumes each list where it left off.
     */
    public void load(){
        if(nseFragment != null && nseFragment.isVisible()){
            nseFragment.load();
        }

        if(kpeFragment != null && kpeFragment.isVisible()){
            kpeFragment.load();
        }

        if(qysFragment != null && qysFragment.isVisible()){
            qysFragment.load();
        }
    }
}
