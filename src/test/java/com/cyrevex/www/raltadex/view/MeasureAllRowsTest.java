/*
 * Robolectric tests checking that MyListView and NestedExpandableListView report the full height
 * of all their rows when placed in a ScrollView. measureInScrollView wraps a view that has no
 * parent in a new ScrollView, measures that parent at exactly 480 by 300, and returns the child's
 * measured height. The first test compares the result with a plain ListView. The second also
 * checks NewOrderLogisticsAdapter's row text and its click callback.
 */
package com.cyrevex.www.raltadex.view;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyrevex.www.raltadex.adapter.NewOrderLogisticsAdapter;
import com.cyrevex.www.raltadex.model.OrederInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Order rows put a MyListView of goods and a NestedExpandableListView of shipments inside
 * scrolling lists; each must be as tall as all its rows, not one row.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureAllRowsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private int measureInScrollView(View list) {
        // A view that already has a parent cannot be added to another one, so the list is wrapped
        // only once; later calls re-measure it in the same ScrollView.
        if (list.getParent() == null) {
            new ScrollView(app).addView(list);
        }
        ((View) list.getParent()).measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // ScrollView measures its child with unbounded height, so a list that sizes itself to all
        // its rows can report more than the 300 px viewport.
        return list.getMeasuredHeight();
    }

    @Test
    public void myListViewIsAsTallAsAllItsRows() {
        List<String> goods = Arrays.asList("a", "b", "c", "d", "e", "f", "g", "h", "i", "j");
        MyListView listView = new MyListView(app);
        // With no divider, ten rows of 50 px add up to exactly 500.
        listView.setDividerHeight(0);
        listView.setAdapter(new ArrayAdapter<String>(app, 0, goods) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each row is a new TextView fixed at 50 px high. The 0 resource id given to
                // ArrayAdapter is never inflated, because getView is overridden.
                TextView row = new TextView(getContext());
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return row;
            }
        });
        assertEquals(500, measureInScrollView(listView));

        ListView plain = new ListView(app);
        plain.setDividerHeight(0);
        plain.setAdapter(listView.getAdapter());
        // The same adapter in a plain ListView under a ScrollView measures less than 500, which
        // shows that the full height comes from MyListView's own measuring.
        assertTrue(measureInScrollView(plain) < 500);
    }

    @Test
    public void expandedShipmentsAllShowAndATapGivesTheShipmentsIndex() {
        List<OrederInfoModel.ShippingInfoBean> shippingInfo = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            OrederInfoModel.ShippingInfoBean bean = new OrederInfoModel.ShippingInfoBean();
            // Three shipments numbered SF000 to SF002; index 2 is the one whose text and click are
            // checked later.
            bean.setShippingNo("SF00" + i);
            bean.setShippingNumber(i + 1);
            bean.setShippingDate("2018-06-0" + (i + 1));
            shippingInfo.add(bean);
        }
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        NestedExpandableListView expandableListView = new NestedExpandableListView(activity);
        NewOrderLogisticsAdapter adapter = new NewOrderLogisticsAdapter(activity, shippingInfo);
        expandableListView.setAdapter(adapter);
        final int[] clicked = {-1};
        adapter.setExpandableListViewClickListener(new NewOrderLogisticsAdapter.ExpandableListViewClickListener() {
            @Override
            public void childClick(View view, int position) {
                clicked[0] = position;
            }
        });

        // The group is measured collapsed and then expanded in the same ScrollView, so the
        // difference comes only from the child rows.
        int collapsed = measureInScrollView(expandableListView);
        expandableListView.expandGroup(0);
        int expanded = measureInScrollView(expandableListView);
        // A child row built straight from the adapter gives one row's height; the expanded list
        // must be at least the collapsed height plus three such rows.
        View child = adapter.getChildView(0, 2, true, null, expandableListView);
        child.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(expanded >= collapsed + 3 * child.getMeasuredHeight());

        assertEquals("物流单号：SF002", ((TextView) child.findViewById(com.cyrevex.www.raltadex.R.id.tv_shipping_no)).getText().toString());
        // Clicking the built row must report its child position, 2, and the group must still be
        // expanded afterwards.
        child.performClick();
        assertEquals(2, clicked[0]);
        assertTrue(expandableListView.isGroupExpanded(0));
    }
}
