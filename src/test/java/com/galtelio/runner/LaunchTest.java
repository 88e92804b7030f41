/*
 * Launches the game once and checks the layout the launcher builds. The content view holds a
 * RelativeLayout whose first child is the game view and whose second is an AdView with a positive
 * height, its bottom edge on the layout's bottom. The game's ads controller also has to report a
 * load in its status.
 */
package com.galtelio.runner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchShowsTheGameViewWithTheBannerAtTheBottomAndLoadsARewardedAd() {
        GameDriver driver = new GameDriver();
        ViewGroup content = driver.launcher.findViewById(android.R.id.content);
        RelativeLayout layout = (RelativeLayout) content.getChildAt(0);

        assertSame(driver.graphics.getView(), layout.getChildAt(0));
        View banner = layout.getChildAt(1);
        assertTrue(banner instanceof AdView);
        assertTrue(banner.getHeight() > 0);
        assertEquals(layout.getHeight(), banner.getBottom());
        assertTrue(driver.game().getAdsController().getStatus().contains(AdFlag.LOAD));
    }
}
