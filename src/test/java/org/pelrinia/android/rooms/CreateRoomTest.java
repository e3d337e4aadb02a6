/*
 * Drives room creation end to end in Robolectric against a stub server that is started and logged
 * into before the test and stopped after it. With no room card, tapping create on the list's
 * second tab shows a toast and lands on the buy screen. With one card set on the server, it fills
 * the create form and picks a tag in a separate screen whose result is handed back by hand. It
 * then submits and checks both the server's stored room and the list's refreshed card. Last, a
 * user the owner has black-listed is refused entry to the new room.
 */
package org.pelrinia.android.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.pelrinia.android.rooms.RoomsTestSupport.click;
import static org.pelrinia.android.rooms.RoomsTestSupport.type;
import static org.pelrinia.android.rooms.RoomsTestSupport.lastDialog;
import static org.pelrinia.android.rooms.RoomsTestSupport.lastToast;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.dialog.LiveRefuseDialog;
import org.pelrinia.android.module.Room.Activity.CreateRoomActivity;
import org.pelrinia.android.module.Room.Activity.RoomLiveActivity;
import org.pelrinia.android.module.Room.Activity.CreateRoomTagActivity;
import org.pelrinia.android.module.Room.Fragment.CreateRoomFragment;
import org.pelrinia.android.module.Vip.Activity.BuyActivity;
import org.pelrinia.stubserver.RoomEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Creating a room (job 11): the room list's "圆桌" tab, a room card, a name and tags. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the launcher's screen
public class CreateRoomTest {
    private StubServer server;
    private Account user;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        user = RoomsTestSupport.logIn(server, "13900000061");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The list's "圆桌" tab, its page slid in, and its create button. */
    private static Activity tapCreate(Activity list) {
        // The navigator is the indicator's first child, and title index 1 is the second tab.
        click((View) ((CommonNavigator) ((MagicIndicator) list.findViewById(R.id.room_tablayout)).getChildAt(0)).getPagerTitleView(1));
        // The frames are run before the tab's fragment is looked up, so its page has slid in and
        // its create button exists.
        AppHost.frames(list);
        click(RoomsTestSupport.fragment(list, CreateRoomFragment.class).getView().findViewById(R.id.room_list_create));
        // Returns whatever screen the click started: the buy screen without a card, the create
        // screen with one.
        return AppHost.follow(list);
    }

    @Test
    public void withoutACardTheUserIsSentToBuyOneAndWithACardTheRoomIsMadeWithItsTags() throws Exception {
        Activity buy = tapCreate(RoomsTestSupport.openRoomList());
        assertEquals("请先购买房间卡", lastToast());
        assertTrue(buy instanceof BuyActivity);

        // The card count is changed on the server, so the list is opened again to reach the create
        // screen.
        RoomEndpoints.setRoomCards(server, user.getUid(), 1); // the test's own call: a card bought
        Activity list = RoomsTestSupport.openRoomList();
        Activity create = tapCreate(list);
        assertTrue(create instanceof CreateRoomActivity);
        // With one card held, the add button leaves the count at 1, and one card reads as 1小时00分.
        click(create.findViewById(R.id.create_room_add));
        // the cards used between 减少 and 增加, and the hours they open the room for
        assertEquals("使用房间卡\n减少\n1\n增加\n张，开放 \n1小时00分\n", RoomsTestSupport.texts((View) create.findViewById(R.id.create_room_add).getParent().getParent()));
        type(create.findViewById(R.id.create_room_edit), "晚自习");
        click(create.findViewById(R.id.create_room_submit));
        // A name alone is refused until a tag is chosen.
        assertEquals("请选择自习室标签", lastToast());

        assertEquals("选择自习室标签\n", RoomsTestSupport.texts(create.findViewById(R.id.crteate_room_tag_lay)));
        click(create.findViewById(R.id.crteate_room_tag_lay));
        // The request intent is peeked before follow consumes it, because receiveResult needs it
        // to match the pending result.
        Intent toTags = shadowOf(create).peekNextStartedActivity();
        Activity tags = AppHost.follow(create);
        assertTrue(tags instanceof CreateRoomTagActivity);
        RecyclerView hot = tags.findViewById(R.id.create_room_tag_recyclerview);
        click(hot.getChildAt(0).findViewById(R.id.create_room_tag_identity));
        click(tags.findViewById(R.id.room_tag_submit));
        // Robolectric does not deliver the tag screen's result on its own, so its code and intent
        // are passed back to the create screen.
        shadowOf(create).receiveResult(toTags, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        AppHost.settle();
        assertEquals("", RoomsTestSupport.texts(create.findViewById(R.id.create_room_tag_selected_lay))); // no identity: no "#" tag

        // Taken just before submitting, this is the expected start of the room's opening hours.
        long madeAt = System.currentTimeMillis();
        click(create.findViewById(R.id.create_room_submit));
        click(lastDialog(), R.id.message_tip_yes); // the room rules
        Activity live = RoomsTestSupport.enterRoom(create);
        // The live screen's id extra is a string, so it is parsed to key the server's rooms map.
        Map<String, Object> room = server.state(RoomEndpoints.State.class).rooms.get(Integer.valueOf(live.getIntent().getStringExtra("id")));
        assertEquals("晚自习", room.get("name"));
        List<?> roomTags = (List<?>) room.get("tag");
        // The first hot-list row tapped above is the server's first tag.
        assertEquals(server.state(RoomEndpoints.State.class).tags.get(0).get("name"), ((Map<?, ?>) roomTags.get(0)).get("name"));

        // The room list behind it is refreshed when the room opens.
        RecyclerView made = RoomsTestSupport.fragment(list, CreateRoomFragment.class).getView()
                .findViewById(R.id.room_list_recycler);
        // The list refreshes asynchronously, so the count is polled until the new room appears.
        RoomsTestSupport.until(() -> made.getAdapter().getItemCount() == 1);
        assertEquals(1, made.getAdapter().getItemCount());
        RoomsTestSupport.seatsSideBySide(made);
        // open from when it was made, for the hour its card buys
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
        // Builds the span from the start time and one hour later: made at 09:59 it reads
        // 09:59-10:59.
        String hours = hhmm.format(new Date(madeAt)) + "-" + hhmm.format(new Date(madeAt + 3600000L));
        // A second span from the current time passes the check if a minute boundary fell between
        // submitting and this check.
        String later = hhmm.format(new Date()) + "-" + hhmm.format(new Date(System.currentTimeMillis() + 3600000L));
        String shown = RoomsTestSupport.texts(made);
        assertTrue(shown, shown.contains(hours) || shown.contains(later));

        // Its owner black-lists a user (the me tab's black list): that user taps the room, its notice says so and it closes.
        Account other = RoomsTestSupport.logIn(server, "13900000064");
        // Posted with the owner's token, so the black list entry belongs to the room's owner.
        AppHost.request(server, user.getAccess_token(), "POST", "attention/add_black_list", "blacklist_uid=" + other.getUid());
        click(made.getChildAt(0));
        click(lastDialog(), R.id.message_tip_yes); // the room rules
        // The started intent is built into a live screen by hand so its refusal can be watched.
        Activity refused = Robolectric.buildActivity(RoomLiveActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RoomsTestSupport.until(() -> lastDialog() instanceof LiveRefuseDialog);
        assertEquals("无法进入自习室\n您已被拒绝进入本自习室，即将退出自习室。\n知道了\n", RoomsTestSupport.texts(lastDialog().getWindow().getDecorView()));
        // The screen closes on its own after the refusal notice, so finishing is polled.
        RoomsTestSupport.until(refused::isFinishing);
        assertTrue(refused.isFinishing());
    }
}
