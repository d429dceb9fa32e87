package com.cyrevex.www.raltadex.moudles;

import android.view.View;
import android.widget.TextView;

import com.cyrevex.www.raltadex.MyApplication;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TaxShellTest {

    @Before
    public void setUp() throws Exception {
        Server.reset();
    }

    @Test
    public void aPartnerLogsInAndSeesTheHomeDashboard() throws Exception {
        final MainActivity main = TaxStart.loginAs("4", "1");
        Server.waitFor(() -> "1234.50".equals(((TextView) main.findViewById(R.id.tv_withdraw_money)).getText().toString()));
        assertEquals("12", ((TextView) main.findViewById(R.id.tv_accept_count)).getText().toString());
    }
}
