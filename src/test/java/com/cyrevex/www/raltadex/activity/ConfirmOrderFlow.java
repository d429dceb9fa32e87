package com.cyrevex.www.raltadex.activity;

import android.content.Intent;

/**
 * Test help: program start → cart → store 一号店 → order confirmation → 提交, with the order answered as
 * MO-7 (contract HT-7, deposit 10.5); returns the intent of the pay screen.
 */
public final class ConfirmOrderFlow {

    private ConfirmOrderFlow() {
    }

    public static Intent payIntent() throws Exception {
        ConfirmOrderActivityTest.answerTheOrder();
        return ConfirmOrderActivityTest.submit(ConfirmOrderActivityTest.confirmFirstStore());
    }
}
