package com.torvavel.press;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void inflates() {
        View v = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(com.torvavel.press.biz.core.R.layout.module_biz_core_layout_dialog_confirm, null);
        assertNotNull(v.findViewById(com.torvavel.press.biz.core.R.id.btn_sure));
    }
}
