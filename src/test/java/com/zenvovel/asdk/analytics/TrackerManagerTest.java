/*
 * Robolectric tests that drive the TrackerManager singleton, mostly through the ZenvovelAnalytics
 * facade, and check which calls reach the trackers it builds from a JSON array of entries keyed by
 * className. Most tests load two RecordingTracker classes and compare each one's calls list with a
 * flat list of method names, each followed by the arguments it got, in call order. The manager and
 * the PluginManager union are process-wide singletons, so trackers are cleared before each test
 * and the union after it. Other tests cover the ad-event switch, role and pay events routed
 * through a union, and token answers returned to the caller.
 */
package com.zenvovel.asdk.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zenvovel.asdk.ZenvovelAnalytics;
import com.zenvovel.asdk.analytics.control.common.Platform;
import com.zenvovel.asdk.core.plugins.PluginManager;
import com.zenvovel.asdk.core.plugins.analytics.entity.EventData;
import com.zenvovel.asdk.core.plugins.analytics.entity.SdkPaySuccess;
import com.zenvovel.asdk.core.plugins.analytics.entity.SdkUserInfo;
import com.zenvovel.asdk.core.plugins.analytics.listener.TokenCallback;
import com.zenvovel.asdk.core.plugins.union.api.IUnion;
import com.zenvovel.asdk.core.util.AppMsgHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackerManagerTest {
    /**
     * The same singleton instance is seen by every test, so trackerMap holds whatever the previous
     * test loaded until clearTrackers runs.
     */
    private final TrackerManager manager = TrackerManager.getInstance();
    /**
     * Shared fixed argument objects; the expected lists compare them with equals, so trackers must
     * receive these very values for the assertions to pass.
     */
    private final Map<String, Object> map = Collections.<String, Object>singletonMap("k", "v");
    private final EventData event = new EventData();

    @Before
    public void clearTrackers() {
        // Without this, trackers loaded by an earlier test would also receive this test's calls
        // and break the exact call lists.
        manager.trackerMap.clear();
    }

    @After
    public void clearUnion() {
        // A union left set by one test would otherwise change how role and pay events are routed
        // in later tests.
        PluginManager.getInstance().setUnion(null);
    }

    /** Loads the two recording trackers with the given extra config, and returns them. */
    private List<RecordingTracker> load(String config) throws Exception {
        // Builds one entry per tracker class from a fresh parse of config with className added, so
        // {"adEventSwitch":true} becomes {"adEventSwitch":true,"className":"...RecordingTracker"}.
        JSONArray array = new JSONArray();
        for (Class<?> type : Arrays.asList(RecordingTracker.class, RecordingTracker.Second.class)) {
            array.put(new JSONObject(config).put("className", type.getName()));
        }
        manager.setParam(array);
        // Trackers are looked up by full class name; the cast also needs Second to be a
        // RecordingTracker subtype, else it throws ClassCastException.
        return Arrays.asList((RecordingTracker) manager.trackerMap.get(RecordingTracker.class.getName()),
                (RecordingTracker) manager.trackerMap.get(RecordingTracker.Second.class.getName()));
    }

    @Test
    public void loadsOnlyTrackersItCanCreateOncePerClassName() throws Exception {
        String good = RecordingTracker.class.getName();
        // Five entries: a loadable class, a class that does not exist, an entry with no className,
        // an existing class that is not a tracker, and a repeat of the first; only one key is
        // expected to remain.
        manager.setParam(new JSONArray("[{\"className\":\"" + good + "\"}, {\"className\":\"com.example.Missing\"},"
                + " {\"other\":1}, {\"className\":\"java.lang.String\"}, {\"className\":\"" + good + "\"}]"));

        assertEquals(Collections.singleton(good), manager.trackerMap.keySet());
    }

    @Test
    public void lifecycleAccountAndEventCallsReachEveryTracker() throws Exception {
        // adEventSwitch is turned on so the onAdEvent call below is expected to reach
        // reportAdEvent.
        List<RecordingTracker> trackers = load("{\"adEventSwitch\":true}");
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = new Intent();
        String[] permissions = {"p"};
        int[] grants = {0};
        SdkUserInfo user = new SdkUserInfo();

        manager.onApplicationOnCreate(application);
        manager.onAttachBaseContext(application);
        manager.onCreate(activity);
        manager.onStart(activity);
        manager.onRestart(activity);
        manager.onResume(activity);
        manager.onPause(activity);
        manager.onStop(activity);
        manager.onDestroy(activity);
        manager.onNewIntent(intent);
        manager.onActivityResult(activity, 1, 2, intent);
        manager.onRequestPermissionsResult(activity, 3, permissions, grants);
        manager.onInitApiSuc();
        // Facade calls and direct manager calls are mixed here; the expected list shows both kinds
        // reach the same trackers in the order made.
        ZenvovelAnalytics.onSdkRegistration(user);
        ZenvovelAnalytics.onSdkLogin(user);
        manager.onLogoutSuccess(user);
        ZenvovelAnalytics.onEvent(event);
        ZenvovelAnalytics.onRealTimeEvent(event);
        ZenvovelAnalytics.onAFEvent("af", map);
        manager.onAFConversionDataSuccess("launch", map);
        // The facade's onAdEvent shows up in the trackers as reportAdEvent with the same type and
        // map.
        ZenvovelAnalytics.onAdEvent("click", map);
        ZenvovelAnalytics.onRewardVideoAdShow(map);
        ZenvovelAnalytics.onRewardVideoAdWatchComplete(map);
        manager.onExit();

        // List.equals compares elements with equals, and arrays match only by identity, so the
        // permissions and grants arrays must be handed through as the same objects.
        List<Object> expected = Arrays.<Object>asList("onApplicationOnCreate", application, "onAttachBaseContext", application,
                "onCreate", activity, "onStart", activity, "onRestart", activity, "onResume", activity,
                "onPause", activity, "onStop", activity, "onDestroy", activity, "onNewIntent", intent,
                "onActivityResult", activity, 1, 2, intent, "onRequestPermissionsResult", activity, 3, permissions, grants,
                "onInitApiSuc", "onSdkRegistration", user, "onSdkLogin", user, "onLogoutSuccess", user,
                "onEvent", event, "onRealTimeEvent", event, "onAFEvent", "af", map, "onAFConversionDataSuccess", "launch", map,
                "reportAdEvent", "click", map, "onRewardVideoAdShow", map, "onRewardVideoAdWatchComplete", map, "onExit");
        // Both trackers must record the identical sequence, so no call may be skipped for either
        // one.
        for (RecordingTracker tracker : trackers) {
            assertEquals(expected, tracker.calls);
        }
    }

    @Test
    public void idsSetThroughTheFacadeAreKeptForTrackers() {
        ZenvovelAnalytics.setAppsFlyerUID("af-uid");
        ZenvovelAnalytics.setFireBaseAppInstanceId("firebase-id");
        ZenvovelAnalytics.setCustomerUserId("user-7");

        // No trackers are loaded here; the test only checks that the facade setters store the
        // three ids where the AppMsgHelper getters read them back.
        AppMsgHelper helper = AppMsgHelper.getInstance();
        assertEquals(Arrays.asList("af-uid", "firebase-id", "user-7"),
                Arrays.asList(helper.getAppsFlyerUID(), helper.getFirebaseAppInstanceId(), helper.getCustomerUserId()));
    }

    @Test
    public void roleEventsReachTheUnionAndPaySuccessSkipsTrackersOnlyWithAUnion() throws Exception {
        List<RecordingTracker> trackers = load("{\"throwOnPay\":true}");
        final List<EventData> submitted = new ArrayList<>();
        // Records each event the union is given through submitRoleInfo, in order.
        PluginManager.getInstance().setUnion(new IUnion() {
            @Override
            public void submitRoleInfo(EventData eventData) {
                submitted.add(eventData);
            }
        });
        List<SdkPaySuccess> payments = Collections.singletonList(new SdkPaySuccess());

        ZenvovelAnalytics.onGameRegistration(event);
        ZenvovelAnalytics.onEnterGame(event);
        ZenvovelAnalytics.onLevelUp(event);
        ZenvovelAnalytics.onTutorialCompleted(event);
        ZenvovelAnalytics.onAchievementUnlock(event);
        ZenvovelAnalytics.onPayRequest(event);
        ZenvovelAnalytics.onPaySuccess(event);
        // Goes to the trackers directly, with the payments list recorded as the single argument.
        manager.onPaySuccessForSdk(payments);
        // Clearing the union first lets the last onPaySuccess cover the case with no union.
        PluginManager.getInstance().setUnion(null);
        ZenvovelAnalytics.onPaySuccess(event);

        // Seven facade calls run while the union is set, but six submissions are expected, so one
        // of them must not reach submitRoleInfo.
        assertEquals(Collections.nCopies(6, event), submitted);
        for (RecordingTracker tracker : trackers) {
            // onPaySuccess appears once, at the end: the call made with the union set is expected
            // to skip the trackers, the one after clearing it to reach them.
            assertEquals(Arrays.<Object>asList("onGameRegistration", event, "onEnterGame", event, "onLevelUp", event,
                    "onTutorialCompleted", event, "onAchievementUnlock", event, "onPayRequest", event,
                    "onPaySuccessForSdk", payments, "onPaySuccess", event), tracker.calls);
        }
    }

    @Test
    public void adEventsAreReportedOnlyWithATypeAndTheSwitchOn() throws Exception {
        // Only the first entry turns adEventSwitch on; the second has no such key.
        manager.setParam(new JSONArray("[{\"className\":\"" + RecordingTracker.class.getName() + "\", \"adEventSwitch\":true},"
                + " {\"className\":\"" + RecordingTracker.Second.class.getName() + "\"}]"));

        // An empty ad type is expected to be dropped even for the tracker whose switch is on.
        ZenvovelAnalytics.onAdEvent("", map);
        ZenvovelAnalytics.onAdEvent("show", map);

        assertEquals(Arrays.<Object>asList("reportAdEvent", "show", map),
                ((RecordingTracker) manager.trackerMap.get(RecordingTracker.class.getName())).calls);
        // The tracker without the switch must record nothing, not even the non-empty show event.
        assertTrue(((RecordingTracker) manager.trackerMap.get(RecordingTracker.Second.class.getName())).calls.isEmpty());
    }

    @Test
    public void tokenRequestsAndIdsReachTrackersAndAnswersReachTheCaller() throws Exception {
        List<RecordingTracker> trackers = load("{}");
        final List<String> openids = new ArrayList<>();

        // The callback collects each openid it is handed; answers from both trackers are expected.
        ZenvovelAnalytics.getToken(Platform.NETEASY_YIDUN, new TokenCallback() {
            @Override
            public void onResult(int tokenCode, String openid, String msg) {
                openids.add(openid);
            }
        });
        ZenvovelAnalytics.setExtraData("key", "value");
        ZenvovelAnalytics.setTrackId("track-1");

        // Compared as sets so the order the two trackers answer in does not matter; the expected
        // openids are the simple names of the two tracker classes.
        assertEquals(new HashSet<>(Arrays.asList("RecordingTracker", "Second")), new HashSet<>(openids));
        for (RecordingTracker tracker : trackers) {
            // getToken is recorded with only its platform; the callback is not part of the call
            // list.
            assertEquals(Arrays.<Object>asList("getToken", Platform.NETEASY_YIDUN, "setExtraData", "key", "value",
                    "setTrackId", "track-1"), tracker.calls);
        }
    }
}
