package com.cyrevex.www.raltadex.activity;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.cyrevex.www.raltadex.activity.RegisterJobTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J28: the older contract screen (nothing opens it; started as an order list would, with the contract number)
 * shows the contract page and the uploaded contract photos, and sends the user on to upload more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class OldContractJobTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        Server.reset();
        app = RuntimeEnvironment.getApplication();
        SPUtils.clear(app);
        SPUtils.put(app, "user_phone", "13812345678");
    }

    @Test
    public void theContractPhotosAreListedAndMoreCanBeUploaded() throws Exception {
        Server.answer("api.store.example", "/user/contract/photo", "{\"ResultCode\":0,\"ResultInfo\":\"\",\"Data\":{\"ContractState\":\"5\","
                + "\"ContractPhotos\":[{\"RefNo\":\"p1\",\"ContractNo\":\"T0419\",\"ContractPhoto\":\"https://img.shop.example/c/p1.png\"},"
                + "{\"RefNo\":\"p2\",\"ContractNo\":\"T0419\",\"ContractPhoto\":\"https://img.shop.example/c/p2.png\"}]}}");
        final ContractFragmentActivity screen = Robolectric.buildActivity(ContractFragmentActivity.class,
                new Intent(app, ContractFragmentActivity.class).putExtra("contractNumber", "T0419")).setup().get();
        ViewPager pages = (ViewPager) screen.findViewById(R.id.contract_vp);
        pages.setCurrentItem(1);
        idle();
        final RecyclerView photos = (RecyclerView) screen.findViewById(R.id.my_contract_rv);
        Server.waitFor(() -> photos.getAdapter() != null);
        assertEquals(2, photos.getAdapter().getItemCount());
        assertTrue(!Server.requests("GET http://api.store.example/user/contract/photo?ContractNo=T0419").isEmpty());

        screen.findViewById(R.id.btn_sign_contract).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UpLoadPhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T0419", next.getStringExtra("ContractNo"));
    }
}
