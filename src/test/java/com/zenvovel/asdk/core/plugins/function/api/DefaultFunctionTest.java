/*
 * Checks that DefaultFunction's onCreate adds the authorize, bind-account and share items in that
 * order, and that its bind-account and authorize callbacks forward into the function's own
 * onClientAuthorize and reqAuthorizeInfo.
 */
package com.zenvovel.asdk.core.plugins.function.api;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zenvovel.asdk.core.plugins.function.entity.AuthorizeItem;
import com.zenvovel.asdk.core.plugins.function.entity.GridItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultFunctionTest {

    @Test
    public void onCreateAddsItemsInOrderAndCallbacksReachTheFunction() {
        final List<Object> calls = new ArrayList<>();
        // Each override records its hook name and the arguments received into calls, so the whole
        // order can be checked in one list.
        DefaultFunction function = new DefaultFunction() {
            @Override
            public void addAuthorizeItem() {
                calls.add("addAuthorizeItem");
            }

            @Override
            public void addBindAccountItem() {
                calls.add("addBindAccountItem");
            }

            @Override
            public void addShareItem() {
                calls.add("addShareItem");
            }

            @Override
            public void onClientAuthorize(String authTag) {
                calls.addAll(Arrays.asList("onClientAuthorize", authTag));
            }

            @Override
            public void reqAuthorizeInfo(Map<String, Object> map, String authTag) {
                calls.addAll(Arrays.asList("reqAuthorizeInfo", map, authTag));
            }
        };
        GridItem gridItem = new GridItem();
        gridItem.setAuthTag("bind-tag");
        AuthorizeItem authorizeItem = new AuthorizeItem();
        authorizeItem.setAuthTag("auth-tag");
        Map<String, Object> map = Collections.<String, Object>singletonMap("k", "v");

        function.onCreate(Robolectric.buildActivity(Activity.class).get());
        // A GridItem is expected to lead to onClientAuthorize with that item's authTag, bind-tag.
        function.getBindAccountCallback().onCallback(gridItem);
        // An AuthorizeItem goes the same way, giving onClientAuthorize with auth-tag.
        function.getAuthorizeCallback().onAuthorize(authorizeItem);
        // onAuthorizeReq is expected to hand its map and tag to reqAuthorizeInfo unchanged.
        function.getAuthorizeCallback().onAuthorizeReq(map, "req-tag");

        assertEquals(Arrays.<Object>asList("addAuthorizeItem", "addBindAccountItem", "addShareItem",
                "onClientAuthorize", "bind-tag", "onClientAuthorize", "auth-tag", "reqAuthorizeInfo", map, "req-tag"), calls);
    }
}
