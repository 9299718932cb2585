/*
 * Tests SignParamBuilder: entries with an empty key or a null value are dropped, the rest are
 * sorted by key and joined as key=value with "&", and md5Sign is the MD5 of that string followed
 * by "&key=" and the signing key.
 */
package com.sylenix.vpn.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.calnemex.network.Encryption;

import org.junit.Test;

public class SignParamBuilderTest {

    @Test
    public void signsParamsSortedByKeyWithoutEmptyKeysOrNullValues() {
        SignParamBuilder builder = new SignParamBuilder()
                .add("timeStamp", "1700000000000")
                .add("poolID", "p1")
                .add("", "dropped")
                .add("code", null);
        assertEquals("poolID=p1&timeStamp=1700000000000", builder.buildQueryString());
        assertEquals(Encryption.encodeMD5ToString("poolID=p1&timeStamp=1700000000000&key=YOUR_SIGN_KEY"),
                builder.md5Sign());
        // Changing only poolID from p1 to p2 changes the sign.
        assertNotEquals(builder.md5Sign(), new SignParamBuilder().add("poolID", "p2")
                .add("timeStamp", "1700000000000").md5Sign());
    }
}
