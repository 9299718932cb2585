/*
 * Robolectric tests for three helpers: click and page-turn debouncing by elapsed time, the email
 * check, and SharePreUtil's key-value store. The store test shows that objects are kept as Gson
 * JSON strings, so any caller can read them back with getString and Gson. After each test,
 * TestHost.reset runs.
 */
package com.sylenix.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calnemex.basemodule.utils.SharePreUtil;
import com.calnemex.commonmodule.help.CheckHelp;
import com.calnemex.commonmodule.help.RegexHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylenix.vpn.entity.main.PayTypeEntity;
import com.sylenix.vpn.manager.AppManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @After
    public void tearDown() {
        TestHost.reset();
    }

    @Test
    public void clicksAndPageTurnsAreDebouncedForHalfASecondEach() {
        // The first check passes and starts a window, and an immediate second check is refused.
        assertTrue(CheckHelp.checkClickTime());
        assertFalse(CheckHelp.checkClickTime());
        // A click was just recorded, yet the turn check passes, so clicks and turns keep separate
        // times.
        assertTrue("page turns have their own window", CheckHelp.checkTurnTime());
        assertFalse(CheckHelp.checkTurnTime());
        // Waiting 550 ms, slightly over the half-second window, lets both checks pass again.
        TestHost.sleep(550);
        assertTrue(CheckHelp.checkClickTime());
        assertTrue(CheckHelp.checkTurnTime());
    }

    @Test
    public void theEmailCheckTakesAddressesOnly() {
        assertTrue(RegexHelp.isEmail("me.name+tag@mail.example.com"));
        // A domain without a dot is refused.
        assertFalse(RegexHelp.isEmail("me@localhost"));
        assertFalse(RegexHelp.isEmail("me@@example.com"));
        assertFalse(RegexHelp.isEmail(""));
        // Null gives false rather than an exception.
        assertFalse(RegexHelp.isEmail(null));
    }

    @Test
    public void objectsAreKeptAsPlainJsonThatCallersReadBack() {
        List<PayTypeEntity> types = Collections.singletonList(new PayTypeEntity("card", "Card", ""));
        SharePreUtil.putObject("PAY_TYPE_LIST", new TypeToken<List<PayTypeEntity>>() { }.getType(), types);
        // The key is read through the plain getString, which shows that putObject stored ordinary
        // JSON for the given type.
        List<PayTypeEntity> read = new Gson().fromJson(SharePreUtil.getString("PAY_TYPE_LIST"),
                new TypeToken<List<PayTypeEntity>>() { }.getType());
        assertEquals("card", read.get(0).getType());

        SharePreUtil.putString("LAUNCHER_INIT", "{not json");
        // Text that is not JSON makes getObject return null instead of throwing.
        assertNull("unreadable JSON reads as nothing", SharePreUtil.getObject("LAUNCHER_INIT", AppManager.class));
        SharePreUtil.removeKey("PAY_TYPE_LIST");
        // After removeKey, getString gives null, not an empty string.
        assertNull(SharePreUtil.getString("PAY_TYPE_LIST"));
    }
}
