package com.sylenix.vpn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calnemex.basemodule.entity.WebEntity;
import com.calnemex.basemodule.utils.SharePreUtil;
import com.sylenix.vpn.manager.NodeManager;
import com.sylenix.vpn.ui.activity.CommWebActivity;
import com.sylenix.vpn.ui.activity.MainActivity;
import com.sylenix.vpn.ui.activity.ShareActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @After
    public void tearDown() {
        // Zeroing the click times matters here: without it, the debounce left by one test could
        // swallow the first tap of the next.
        TestHost.reset();
    }

    /**
     * Works with FragmentPagerAdapter's tag scheme, where page 3 is tagged "android:switcher:" +
     * R.id.vp + ":3"; the tab is opened first so that fragment exists, or getView would throw on
     * null.
     */
    private static View page(MainActivity main, int position) {
        TestHost.openTab(main, position);
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + position).getView();
    }

    @Test
    public void buyingOpensTheOrderPageWithTheGoodsAndPayType() {
        MainActivity main = TestHost.startHome();
        RecyclerView goods = page(main, 3).findViewById(R.id.list);
        TestHost.waitFor("the goods", () -> TestHost.findText(goods, "10 GB") != null);
        assertNotNull(TestHost.findText(goods, "30 days"));
        assertNotNull(TestHost.findText(goods, main.getString(R.string.buy_bar_time)));
        // Waiting for the cache first lets the dialog fill its rows from the stored list.
        TestHost.waitFor("the pay types cached", () -> SharePreUtil.getString("PAY_TYPE_LIST") != null);

        // clickRow climbs from the matching text up to the RecyclerView's direct child and taps
        // that row.
        TestHost.clickRow(goods, "7 days");
        TestHost.waitFor("the pay types", () -> main.getSupportFragmentManager().findFragmentByTag("PayWayDialog") != null);
        DialogFragment payWay = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PayWayDialog");
        ListView types = payWay.getView().findViewById(R.id.list);
        TestHost.waitFor("the pay type rows", () -> types.getChildCount() == 2);
        // Picks the second of the two types; for the "7 days" row the request body below must then
        // name card and price id 2.
        shadowOf(types).performItemClick(1);

        // Starts of other activity classes made before this one are skipped; if none matches, the
        // assertion fails.
        Intent open = TestHost.nextStarted(CommWebActivity.class);
        WebEntity order = open.getParcelableExtra("PARCELABLE_ENTITY");
        assertEquals(TestHost.backend().getBaseUrl() + "/api/v1/user/createOrder/", order.getUrl());
        // Only the leading fields are checked, since the token follows and its value is not fixed;
        // the message shows the whole body on failure.
        assertTrue(open.getStringExtra("STRING"), open.getStringExtra("STRING").startsWith("configVipPriceId=2&name=card&token="));
        CommWebActivity web = Robolectric.buildActivity(CommWebActivity.class, open).setup().get();
        // The order page hides the more button that the article page in theWebPageShowsItsMoreMenu
        // shows.
        assertFalse(web.findViewById(R.id.right).isShown());
    }

    @Test
    public void payTypesLoadedAfterTheDialogOpensGetTheirRows() {
        MainActivity main = TestHost.startHome();
        RecyclerView goods = page(main, 3).findViewById(R.id.list);
        TestHost.waitFor("the goods", () -> TestHost.findText(goods, "10 GB") != null);
        TestHost.waitFor("the pay types cached", () -> SharePreUtil.getString("PAY_TYPE_LIST") != null);
        // Dropping the cached list makes the dialog open without pay types, so it has to fill in
        // its rows once they load.
        SharePreUtil.removeKey("PAY_TYPE_LIST");
        TestHost.clickRow(goods, "10 GB");
        TestHost.waitFor("the pay types", () -> main.getSupportFragmentManager().findFragmentByTag("PayWayDialog") != null);
        ListView types = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PayWayDialog")).getView().findViewById(R.id.list);
        // The list's height is set from the row count, so two types give 2 × v_50 pixels.
        TestHost.waitFor("the list's height for two types", () -> types.getLayoutParams().height
                == 2 * main.getResources().getDimensionPixelSize(R.dimen.v_50));
    }

    @Test
    public void recommendationsOpenOnlyWhileConnected() {
        MainActivity main = TestHost.startHome();
        RecyclerView list = page(main, 4).findViewById(R.id.list);
        TestHost.waitFor("the recommendations", () -> TestHost.findText(list, "Travel tips") != null);
        assertNotNull(TestHost.findText(list, "News"));

        TestHost.clickRow(list, "Travel tips");
        // While not connected, tapping a row shows the prompt instead of opening the page, and its
        // enter button returns to tab 0.
        TestHost.waitFor("the not-connected prompt", () -> main.getSupportFragmentManager().findFragmentByTag("UnConnDialog") != null);
        DialogFragment prompt = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UnConnDialog");
        prompt.getView().findViewById(R.id.enter).performClick();
        TestHost.waitFor("the first tab", () -> ((android.support.v4.view.ViewPager) main.findViewById(R.id.vp)).getCurrentItem() == 0);

        // After the manager's state is set to 4, the same tap opens the article instead.
        NodeManager.getInstance().setVpnState(4);
        // Real time must pass because the debounce counts wall-clock time, not the looper's clock.
        TestHost.sleep(600);
        TestHost.openTab(main, 4);
        TestHost.clickRow(list, "Travel tips");
        Intent open = TestHost.nextStarted(CommWebActivity.class);
        assertEquals(TestHost.backend().getBaseUrl() + "/static/article-1", ((WebEntity) open.getParcelableExtra("PARCELABLE_ENTITY")).getUrl());

        // The keyboard's search key on the search field searches too.
        EditText search = TestHost.findView(list, EditText.class);
        search.setText("vpn");
        // The pause keeps the search action from falling inside the debounce window.
        TestHost.sleep(600);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String searched = ((WebEntity) TestHost.nextStarted(CommWebActivity.class).getParcelableExtra("PARCELABLE_ENTITY")).getUrl();
        // contains is used because other query parameters surround q.
        assertTrue(searched, searched.contains("q=vpn&"));
    }

    @Test
    public void aFileAPageAsksForIsPickedAndHandedBack() {
        MainActivity main = TestHost.startHome();
        com.sylenix.vpn.request.Navigator.openWebPage(main, TestHost.backend().getBaseUrl() + "/static/article-2");
        // Robolectric does not launch started activities, so the web page is built from the
        // recorded intent.
        CommWebActivity web = Robolectric.buildActivity(CommWebActivity.class, TestHost.nextStarted(CommWebActivity.class)).setup().get();
        // The engine's part: the page opens a file picker.
        android.webkit.WebView engine = TestHost.findView(web.findViewById(R.id.container), android.webkit.WebView.class);
        // A one-slot array lets the lambda store the value the callback receives.
        Uri[][] picked = new Uri[1][];
        shadowOf(engine).getWebChromeClient().onShowFileChooser(engine, value -> picked[0] = value, null);
        ShadowActivity.IntentForResult chooser = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The person picks a file.
        Uri file = Uri.parse("content://com.example.files/doc-1");
        // Delivers the picker's result to the activity, which must hand a one-element array
        // holding the picked URI to the page's callback.
        shadowOf(web).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, picked[0]);
    }

    @Test
    public void theWebPageShowsItsMoreMenu() {
        MainActivity main = TestHost.startHome();
        String url = TestHost.backend().getBaseUrl() + "/static/article-2";
        com.sylenix.vpn.request.Navigator.openWebPage(main, url);
        CommWebActivity web = Robolectric.buildActivity(CommWebActivity.class, TestHost.nextStarted(CommWebActivity.class)).setup().get();
        web.findViewById(R.id.right).performClick();
        TestHost.waitFor("the more menu", () -> web.getSupportFragmentManager().findFragmentByTag("WebMoreDialog") != null);
        View menu = ((DialogFragment) web.getSupportFragmentManager().findFragmentByTag("WebMoreDialog")).getView();
        // Copying the link must put the page's exact URL on the clipboard.
        menu.findViewById(R.id.copy_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareFromMineSharesTheAppLink() {
        MainActivity main = TestHost.startHome();
        // Tab 2 holds the share button.
        page(main, 2).findViewById(R.id.share).performClick();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, TestHost.nextStarted(ShareActivity.class)).setup().get();
        assertEquals(share.getString(R.string.share_invite_content, share.getString(R.string.app_name)),
                ((TextView) share.findViewById(R.id.text)).getText().toString());
        // Without an app that takes text/plain sends, the share intent would have no target; it is
        // installed before the tap.
        TestHost.installSharer();
        TestHost.sleep(600);
        share.findViewById(R.id.enter).performClick();
        // The predicate form is needed because a chooser intent has no component to match by
        // class.
        Intent chooser = TestHost.nextStarted(intent -> Intent.ACTION_CHOOSER.equals(intent.getAction()));
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the share link, a newline, then the slogan.
        assertEquals(TestHost.backend().getBaseUrl() + "/static/share\nFast and safe VPN", text);
    }
}
