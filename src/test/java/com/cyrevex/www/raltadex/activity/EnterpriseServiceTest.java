/*
 * Hosts the enterprise-service and customer-service pages in a MainActivity and follows their taps
 * through the brand screens. The flow runs from the service list to brand agents, to a company's
 * detail, to a series' certificates and their image preview. Every list is filled asynchronously
 * from Server answers, so each step first waits until the expected text shows. Screens.follow
 * picks up the activity that the previous screen started.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;
import com.cyrevex.www.raltadex.fragment.CustomerServiceFragment;
import com.cyrevex.www.raltadex.fragment.EnterpriseServiceFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Enterprise services, hosted as MainActivity hosts its pages: the service list → 品牌托管 → brand agents
 * per category → a brand's company detail; → 续断服务 (ServiceActivity); the customer-service page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class EnterpriseServiceTest {

    @Before
    public void setUp() throws Exception {
        Server.reset();
        Screens.logIn(RuntimeEnvironment.getApplication());
    }

    /**
     * commitNow attaches the page before this returns, so callers can reach its views through
     * page.getView() at once.
     */
    private static MainActivity host(Fragment page) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return main;
    }

    @Test
    public void theServicesLeadToBrandAgentsAndACompanysDetail() throws Exception {
        final EnterpriseServiceFragment services = new EnterpriseServiceFragment();
        final MainActivity main = host(services);
        // The service list is filled asynchronously; tapping before its label shows would find
        // nothing.
        Server.waitFor(() -> Screens.shows(main, "品牌托管"));
        Screens.tap(services.getView().findViewById(R.id.rv_enterprice), "品牌托管");
        final BrandAgentActivity brands = Screens.follow(main, BrandAgentActivity.class);
        Server.waitFor(() -> Screens.shows(brands, "示例电气有限公司"));
        List<String> shown = Screens.texts(brands);
        // The fee text uses a full-width percent sign, so an ASCII % would not match.
        assertTrue(shown.toString(), shown.contains("品牌授权费: 3.5％"));
        assertTrue(shown.contains("品牌类型: 低压电器"));
        // A second category label, shown alongside the brand agents' own rows.
        assertTrue(shown.contains("五金工具"));

        Screens.tap(brands.findViewById(R.id.brand_agent_rv), "示例电气有限公司");
        BrandAgentCompanyDetailActivity company = Screens.follow(brands, BrandAgentCompanyDetailActivity.class);
        shown = Screens.texts(company);
        assertTrue(shown.toString(), shown.contains("品牌商: 示例电气有限公司"));
        assertTrue(shown.contains("浙江省温州市柳市镇"));

        Screens.texts(main);
        Screens.tap(services.getView().findViewById(R.id.rv_enterprice), "续断服务");
        Screens.follow(main, ServiceActivity.class);
    }

    @Test
    public void theCustomerServicePageListsItsTwoKinds() throws Exception {
        CustomerServiceFragment page = new CustomerServiceFragment();
        MainActivity main = host(page);
        // The page must be attached before waiting on its texts, or the wait would only time out.
        assertTrue(page.isAdded());
        Server.waitFor(() -> Screens.shows(main, "物流消息") && Screens.shows(main, "通知消息"));
        // These two screens are only built through their full lifecycle; the test passes as long
        // as setup does not throw.
        Robolectric.buildActivity(PreSalesServiceActivity.class).setup();
        Robolectric.buildActivity(BrandAgentCompanyImagesActivity.class).setup();
    }

    /** A brand's certificates of one goods series, as the brand's company detail opens them, one tab per model. */
    @Test
    public void theCertificatesOfASeriesAreShownByModel() throws Exception {
        final BrandAgentActivity brands = Robolectric.buildActivity(BrandAgentActivity.class).setup().get();
        Server.waitFor(() -> Screens.shows(brands, "示例电气有限公司"));
        Screens.tap(brands.findViewById(R.id.brand_agent_rv), "示例电气有限公司");
        BrandAgentCompanyDetailActivity company = Screens.follow(brands, BrandAgentCompanyDetailActivity.class);
        assertTrue(Screens.texts(company).contains("1/2"));
        Screens.tap(company.findViewById(R.id.grid_zz), "断路器");

        final PhotoCategoriesActivity photos = Screens.follow(company, PhotoCategoriesActivity.class);
        List<String> shown = Screens.texts(photos);
        assertTrue(shown.toString(), shown.contains("断路器") && shown.contains("DZ47") && shown.contains("DZ158"));
        RecyclerView grid = (RecyclerView) photos.findViewById(R.id.photo_rv);
        // Before a model is picked, the grid holds one certificate.
        assertEquals(1, grid.getAdapter().getItemCount());
        // Switching the tab to DZ158 changes which certificate the first grid cell stands for; the
        // preview below expects cert2.
        Screens.tap(photos.findViewById(R.id.title_rv), "DZ158");
        Screens.texts(photos);
        Screens.click(grid.getChildAt(0));

        android.content.Intent preview = org.robolectric.Shadows.shadowOf(photos).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives a serializable list of ImagePreviewBean; tapping one cell sends
        // exactly one entry.
        List<?> list = (List<?>) preview.getSerializableExtra("list");
        assertEquals(1, list.size());
        assertEquals("https://img.shop.example/brand/cert2.png", ((com.cyrevex.www.raltadex.bean.ImagePreviewBean) list.get(0)).getUrl());
    }
}
