/*
 * Reads the finish summary passed in the intent and fills six text views with the room title, its
 * length in minutes, the three counts and the reward total. It then wires the close view to finish
 * the screen.
 */
package org.pelrinia.android.module.Ask.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import org.melrodor.mvp.router.Router;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Ask.Model.AskFinishLive;

/**
 * The host's summary after a live Q&A ends (answer_room/finish): how long it ran, who took part,
 * the new fans, the questions answered and the rewards.
 */
public class AskFinishActivity extends XActivity {

    public static void show(Activity activity, AskFinishLive askFinishLive) {
        Router.newIntent(activity)
                .putSerializable("askFinishLive", askFinishLive)
                .to(AskFinishActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AskFinishLive finish = (AskFinishLive) getIntent().getSerializableExtra("askFinishLive");
        // With no summary or no result, the layout stays as inflated and the close view is not
        // wired.
        if (finish == null || finish.getResult() == null) {
            return;
        }
        AskFinishLive.ResultBean result = finish.getResult();
        // The times are treated as seconds and divided with integer division: start 1000 and end
        // 1750 give 750 / 60 = 12 minutes. An end before the start shows 0.
        int minutes = Math.max(0, result.getActual_end_time() - result.getActual_start_time()) / 60;
        ((TextView) findViewById(R.id.ask_finish_title)).setText(result.getTitle_name());
        ((TextView) findViewById(R.id.ask_finish_time)).setText("答疑时长" + minutes + "分钟");
        ((TextView) findViewById(R.id.ask_finish_people)).setText("参与人数" + result.getParticipants_nums());
        ((TextView) findViewById(R.id.ask_finish_fans)).setText("新增粉丝" + result.getNew_fans_nums());
        ((TextView) findViewById(R.id.ask_finish_question)).setText("解答问题" + result.getAnswer_question_nums());
        ((TextView) findViewById(R.id.ask_finish_reward)).setText("获得打赏" + result.getTotal_reward_amount());
        findViewById(R.id.ask_finish_close).setOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_finish;
    }

    @Override
    public Object newP() {
        return null;
    }
}
