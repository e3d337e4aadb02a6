package org.pelrinia.android.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.pelrinia.android.groups.GroupsTestSupport.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Crowd.Activity.CreateHomeWorkActivity;
import org.pelrinia.android.module.Crowd.Activity.CrowdHomeWorkActivity;
import org.pelrinia.android.module.Crowd.Activity.HomeWorkInfoActivity;
import org.pelrinia.stubserver.GroupsEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;

/** Job 15: homework that the owner sets reaches the member; a task counts the member's study time. */
@RunWith(RobolectricTestRunner.class)
public class TasksAndHomeworkTest {
    private StubServer server;
    private Account owner;
    private Account member;
    private String crowdId;
    private String groupId;

    @Before
    public void setUp() throws IOException {
        server = AppHost.startServer();
        owner = GroupsTestSupport.register(server, "13700000021");
        member = GroupsTestSupport.register(server, "13700000022");
        GroupsTestSupport.call(server, owner, "crowd/create", "type=2&name=刷题群&join_type=0");
        Map<String, Object> crowd = server.state(GroupsEndpoints.State.class).crowds.values().iterator().next();
        crowdId = crowd.get("id") + "";
        groupId = (String) crowd.get("group_id");
        GroupsTestSupport.call(server, member, "crowd/apply_add", "crowd_id=" + crowdId);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homeworkSetByTheOwnerIsListedForTheMember() {
        GroupsTestSupport.use(owner);
        Activity homework = GroupsTestSupport.start(CrowdHomeWorkActivity.class,
                new Intent().putExtra("id", crowdId).putExtra("group_id", groupId).putExtra("role", 1));
        click(homework, R.id.home_work_toolbar_create);
        Activity create = AppHost.follow(homework);
        assertTrue(create instanceof CreateHomeWorkActivity);
        ViewGroup editor = create.findViewById(R.id.create_home_work_edit);
        ((EditText) editor.getChildAt(0)).setText("第三章习题");
        ((EditText) ((ViewGroup) editor.getChildAt(1)).getChildAt(0)).setText("做完第一到第十题");
        click(create, R.id.home_work_toolbar_create);
        assertEquals("作业布置成功！", GroupsTestSupport.lastToast());

        GroupsTestSupport.use(member);
        Activity list = GroupsTestSupport.start(CrowdHomeWorkActivity.class,
                new Intent().putExtra("id", crowdId).putExtra("group_id", groupId).putExtra("role", 0));
        RecyclerView rows = list.findViewById(R.id.home_word_recyclerview);
        GroupsTestSupport.layout(rows);
        assertTrue(GroupsTestSupport.texts(rows).contains("第三章习题"));
        GroupsTestSupport.rowWith(rows, "第三章习题").performClick();
        Activity info = AppHost.follow(list);
        assertTrue(info instanceof HomeWorkInfoActivity);
        assertEquals("第三章习题", GroupsTestSupport.text(info, R.id.home_work_info_name));
        assertTrue(GroupsTestSupport.text(info, R.id.home_work_info_content).contains("做完第一到第十题"));
        assertEquals("未提交", GroupsTestSupport.text(info, R.id.home_work_info_status));
    }

    @Test
    public void aTaskIsFinishedOnceTheMemberHasStudiedItsHours() throws IOException {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("发布成功", GroupsTestSupport.call(server, owner, "crowd/publish_task",
                "crowd_id=" + crowdId + "&name=每天一小时&start_time=" + today + "&end_time=" + today
                        + "&least_study_hour=1&finish_type=2&task_type=2"));
        assertEquals("1", taskField("no_finish_num"));

        // the member studies 30 minutes: not yet; then 40 more: done
        study(30);
        assertEquals("1", taskField("no_finish_num"));
        study(40);
        assertEquals("1", taskField("finish_num"));
        assertEquals("0", taskField("no_finish_num"));
    }

    private void study(int minutes) throws IOException {
        GroupsTestSupport.call(server, member, "timing/create", "name=刷题&timer_mode=1");
        Map<String, Object> timing = null;
        for (Map<String, Object> t : server.state(org.pelrinia.stubserver.TimingEndpoints.State.class).timings.values()) {
            if (t.get("uid").equals(member.getUid())) timing = t;
        }
        timing.put("status", 2);
        timing.put("actual_minute", (double) minutes);
        timing.put("end_time", (int) (System.currentTimeMillis() / 1000));
    }

    private String taskField(String name) throws IOException {
        JsonObject reply = new Gson().fromJson(GroupsTestSupport.post(server, member, "crowd/task_list", "crowd_id=" + crowdId), JsonObject.class);
        JsonArray tasks = reply.getAsJsonArray("result");
        return tasks.get(0).getAsJsonObject().get(name).getAsString();
    }
}
