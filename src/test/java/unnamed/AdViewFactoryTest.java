/*
 * Checks that the ad view factory turns a style number into the matching view and that binding a
 * native ad fills that view. Style 3 yields a news view, which shows the ad's title and
 * description, links the ad and view to each other, and loads the picture into its banner
 * container after the main looper runs. Style 17 yields an interaction view whose countdown text
 * hides once the value runs out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.talratra.guang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** The factory makes the view of a style and binds a native ad's material into it. */
@RunWith(RobolectricTestRunner.class)
public class AdViewFactoryTest {

    /** A network's native ad as the views read it (getImageUrl is the title in the networks' adapters). */
    static class NewsAd extends BaseAd<Object> {
        NewsAd() {
            // A fresh Object serves as the wrapped network ad, since every value the views read is
            // overridden below.
            super(new Object(), null);
        }

        @Override
        public String getImageUrl() {
            return "Fresh news";
        }

        @Override
        public String getHeadline() {
            return "Read it now";
        }

        @Override
        public List<String> getKeys() {
            return Collections.singletonList("drawable://" + R.drawable.views_placeholder);
        }
    }

    @Test
    public void newsStyleShowsTitleAndPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The loader is set up before binding, because the news view fetches its picture through
        // it from the key above.
        ImageLoaderHelper.initLoader(app);
        NewsAd ad = new NewsAd();
        FrameLayout root = new FrameLayout(app);

        AdView2 view = AdViewFactory.createViewChecked(3, app, root, ad, true);
        assertTrue(view instanceof NewsAdView);
        NewsAdView news = (NewsAdView) view;
        // The banner container is put inside a parent before the ad is bound into it.
        root.addView(news.bannerContainer);
        news.setNativeDate(ad);

        assertEquals("Fresh news", news.getTitleView().getText().toString());
        assertEquals("Read it now", news.getDescriptionView().getText().toString());
        // Binding links the two both ways: the ad keeps its view, and the picture container
        // carries the view under the render tag.
        assertSame(news, ad.adView);
        FrameLayout picture = (FrameLayout) news.getBannerContainer();
        assertSame(news, picture.getTag(R.id.tag_native_render));
        // The picture arrives later, so this polls up to 50 times at 20 ms, about one second, and
        // idles the main looper each time to deliver the loader's result.
        for (int i = 0; i < 50 && picture.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, picture.getChildCount());
    }

    @Test
    public void interactionStyleHidesCountdownWhenItRunsOut() {
        Application app = RuntimeEnvironment.getApplication();
        BannerListener view = AdViewFactory.createViewForType(17, app, new FrameLayout(app), new NewsAd(), true);
        assertTrue(view instanceof InteractionAdView4);
        android.widget.TextView countdown = ((InteractionAdView4) view).getCountdownView();

        // A positive value shows the countdown, and -1 counts as run out, which sets it to GONE,
        // not INVISIBLE.
        view.setTimedValue(3);
        assertEquals(android.view.View.VISIBLE, countdown.getVisibility());
        view.setTimedValue(-1);
        assertEquals(android.view.View.GONE, countdown.getVisibility());
    }
}
