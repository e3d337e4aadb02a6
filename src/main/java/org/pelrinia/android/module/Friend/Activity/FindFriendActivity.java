/*
 * Builds the friend-search screen, where the user sets optional filters and then requests a
 * matching list of users. Each filter is kept as a TargetInfo in targetInfoList, tagged with a
 * type code from 1 to 8, and updateTargetInfo keeps one entry per type. The nickname and ID fields
 * update that list through text watchers. Sex, identity and goal are picked in popup windows,
 * while exam, address and school come back through onActivityResult. The identity and goal option
 * lists start with a "不限" entry and the presenter's setGradeData and setTargetData append to them.
 * The search button turns the list into request parameters in getData, and the presenter's reply
 * arrives in getResult or onApiError.
 */
package org.pelrinia.android.module.Friend.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.singclick.SingleClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.pop.FriendIdentityPopWindows;
import org.pelrinia.android.lib.widget.pop.FriendSexPopWindows;
import org.pelrinia.android.lib.widget.pop.FriendTargetPopWindows;
import org.pelrinia.android.module.Friend.Model.ExaminationListBean;
import org.pelrinia.android.module.Friend.Model.SelectAddressInfo;
import org.pelrinia.android.module.Friend.Model.TargetInfo;
import org.pelrinia.android.module.Friend.Model.WhereFriendsResult;
import org.pelrinia.android.module.Friend.Presenter.FindFriendPresenter;
import org.pelrinia.android.module.User.Model.SchoolNameBean;
import org.pelrinia.android.module.User.Model.SelectGardeCate;
import org.pelrinia.android.module.User.Model.SelectGardeSec;
import org.pelrinia.android.module.User.Model.TestTargetList;
import org.pelrinia.android.module.User.Model.TestTargetResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * 找道友
 */
public class FindFriendActivity extends XActivity<FindFriendPresenter> {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.friend_nickname_et)
    EditText friendNicknameEt;
    @BindView(R.id.friend_id_et)
    EditText friendIdEt;
    @BindView(R.id.friend_sex_tv)
    TextView friendSexTv;
    @BindView(R.id.friend_identity_tv)
    TextView friendIdentityTv;
    @BindView(R.id.friend_target_tv)
    TextView friendTargetTv;
    @BindView(R.id.friend_exam_tv)
    TextView friendExamTv;
    @BindView(R.id.friend_address_tv)
    TextView friendAddressTv;
    @BindView(R.id.friend_school_tv)
    TextView friendSchoolTv;
    @BindView(R.id.find_friend_tv)
    TextView findFriendTv;

    /**
     * Index 0 is a placeholder section whose only child is "不限". Grade sections from setGradeData
     * go after it, and an identity popup submit can replace the whole contents.
     */
    List<SelectGardeSec> identityList;//选择身份
    /**
     * Index 0 is the "不限" entry. Entries from setTargetData are appended after it.
     */
    List<TestTargetList> targetList;//基本目标
    /**
     * Section index and child index reported by the last identity popup submit, handed back to the
     * next popup.
     */
    int pos, sonPos;//身份列表选择的位置
    /**
     * Raw sex value from the popup, empty when unrestricted. It is stored before the label text is
     * replaced, so the popup gets the raw value back.
     */
    String sexStr;//性别筛选
    /**
     * Type codes as getData reads them: 1 nickname, 2 ID number, 3 sex, 4 identity, 5 goal, 6
     * exam, 7 address, 8 school. The order is the order of first selection, and this same list is
     * passed on to FriendListActivity.
     */
    List<TargetInfo> targetInfoList;//筛选条件
    private LoadDialog loadDialog;//匹配框

    /**
     * Starts this screen through Router with request code 33, so the caller can receive its
     * result.
     */
    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(FindFriendActivity.class)
                .requestCode(33)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Created before initView and before the presenter calls, because watchers, popups and
        // result callbacks all read or write this list.
        targetInfoList = new ArrayList<>();

        // Shown while the search request runs and dismissed in getResult or onApiError.
        loadDialog = new LoadDialog(this, true, "匹配中");

        // Must run before the two presenter requests, so that setGradeData and setTargetData find
        // identityList and targetList already seeded.
        initView();

        //获取敕封
        getP().getGradeList(context);

        //获取基本目标
        getP().getTestTargetList(context);

    }

    private void initView() {
        toolbar.setTitle("");
        toolbarTitle.setText("找道友");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Seeds the identity list with a single section holding one "不限" category, so the popup
        // has a no-restriction choice even before grade data arrives.
        identityList = new ArrayList<>();
        SelectGardeSec selectGardeSec = new SelectGardeSec();
        List<SelectGardeCate> list = new ArrayList<>();
        SelectGardeCate gardeCate = new SelectGardeCate();
        gardeCate.setName("不限");
        list.add(gardeCate);
        selectGardeSec.setSon(list);
        identityList.add(selectGardeSec);

        targetList = new ArrayList<>();
        TestTargetList testTargetList = new TestTargetList();
        testTargetList.setName("不限");
        targetList.add(testTargetList);

        // Filters run in array order. The length limit counts UTF-16 chars, so one emoji written
        // as a surrogate pair uses 2 of the 15 units before the emoji and symbol filters see it.
        friendNicknameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15),
                getInputFilterProhibitEmoji(), getInputFilterProhibitSP()});

        friendNicknameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty and removes the condition. Non-blank text
                // is stored untrimmed. Id 0 and type 1 send updateTargetInfo down its
                // replace-or-append path.
                if (s.toString().trim().length() > 0) {
                    updateTargetInfo(new TargetInfo(0, s.toString(), 1));
                } else {
                    // Removing the first match is enough, because updateTargetInfo never keeps two
                    // entries of one type.
                    if (targetInfoList.size() > 0) {
                        for (int i = 0; i < targetInfoList.size(); i++) {
                            if (targetInfoList.get(i).getType() == 1) {
                                targetInfoList.remove(i);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same scheme as the nickname field, with a 45-char limit and type code 2, which getData
        // sends as identity_nums.
        friendIdEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(45),
                getInputFilterProhibitEmoji(), getInputFilterProhibitSP()});

        friendIdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() > 0) {
                    updateTargetInfo(new TargetInfo(0, s.toString(), 2));
                } else {
                    if (targetInfoList.size() > 0) {
                        for (int i = 0; i < targetInfoList.size(); i++) {
                            if (targetInfoList.get(i).getType() == 2) {
                                targetInfoList.remove(i);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //设置敕封列表
    public void setGradeData(List<SelectGardeSec> gradeList) {
        // A null or empty list is ignored. Appending keeps the "不限" placeholder at index 0.
        if (gradeList != null && gradeList.size() > 0) {
            identityList.addAll(gradeList);
        }
    }

    //设置基本目标列表
    public void setTargetData(TestTargetResult data) {
        // An empty or null result leaves only the "不限" entry.
        if (data.getResult() != null && data.getResult().size() > 0) {
            targetList.addAll(data.getResult());
        }
    }

    /**
     * The filter walks only source[start, end), copies every char that getIsEmoji does not flag,
     * and returns the result as the replacement text.
     */
    public InputFilter getInputFilterProhibitEmoji() {

        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuffer buffer = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if (!getIsEmoji(codePoint, source.toString(), i)) {
                        buffer.append(codePoint);
                    } else {
                        // A flagged char also skips the char after it, which removes both halves
                        // of a surrogate pair in one step.
                        i++;
                    }
                }

                // When the input is Spanned and nothing was removed, its spans are copied so styled
                // input keeps its styling. Otherwise the plain buffer is returned.
                if (source instanceof Spanned && buffer.length() == end - start) {
                    SpannableString sp = new SpannableString(buffer);
                    TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                    return sp;
                } else {
                    return buffer;
                }

            }
        };

        return filter;
    }

    /**
     * Only '_' and the chars listed in the next condition return false. Every other path ends in a
     * true result. The index i refers to the full source string, not to the filter range.
     */
    public boolean getIsEmoji(char codePoint, String source, int i) {
        if (codePoint == '_') {
            return false;
        } else if ((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF))) {
            // This keeps NUL, tab, LF, CR and every char from 0x20 to 0xD7FF and from 0xE000 to
            // 0xFFFD. Since a Java char never exceeds 0xFFFF, the last range test cannot match.
            return false;
        } else if (codePoint >= 0xD800 && codePoint <= 0xDBFF) {
            // Combines a high surrogate with the char that follows it into a code point. For
            // example, 0xD83D then 0xDE00 gives 0x3D*0x400 + 0x200 + 0x10000 = 0x1F600, which
            // falls inside 0x1D000..0x1F77F.
            if (source.length() > 1) {
                int nextCodePoint = source.charAt(i + 1);
                int uc = ((codePoint - 0xd800) * 0x400) + (nextCodePoint - 0xdc00) + 0x10000;
                if (0x1d000 <= uc && uc <= 0x1f77f) {
                    return true;
                }

            }
        } else {
            // Reached by the chars not covered above: control chars below 0x20 other than tab, LF,
            // CR and NUL, lone low surrogates 0xDC00–0xDFFF, and 0xFFFE or 0xFFFF.
            if (0x2100 <= codePoint && codePoint <= 0x27ff && codePoint != 0x263b) {
                return true;
            } else if (0x2B05 <= codePoint && codePoint <= 0x2b07) {
                return true;
            } else if (0x2934 <= codePoint && codePoint <= 0x2935) {
                return true;
            } else if (0x3297 <= codePoint && codePoint <= 0x3299) {
                return true;
            } else if (codePoint == 0xa9 || codePoint == 0xae || codePoint == 0x303d || codePoint == 0x3030
                    || codePoint == 0x2b55 || codePoint == 0x2b1c
                    || codePoint == 0x2b1b
                    || codePoint == 0x2b50|| codePoint == 0x231a ) {
                return true;
            }
            // Flags a char when the next char is 0x20E3. The i < length-1 check keeps charAt in
            // bounds.
            if (source.length() > 1) {
                if (i < source.length() - 1) {
                    int nextCodePoint = source.charAt(i + 1);
                    if (nextCodePoint == 0x20e3) {
                        return true;
                    }

                }
            }
        }
        return true;
    }

    /**
     * Removes every char that getIsSp flags, so after this filter the fields hold only letters,
     * marks, digits, letter numbers, unassigned chars and '_'.
     */
    public InputFilter getInputFilterProhibitSP() {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuffer buffer = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if (!getIsSp(codePoint)) {
                        buffer.append(codePoint);
                    } else {
                        // A surrogate is type 19, so both halves of a pair are dropped together.
                        if (Character.isHighSurrogate(codePoint) && i + 1 < end
                                && Character.isLowSurrogate(source.charAt(i + 1))) {
                            i++;
                        }
                    }
                }
                if (source instanceof Spanned && buffer.length() == end - start) {
                    SpannableString sp = new SpannableString(buffer);
                    TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                    return sp;
                } else {
                    return buffer;
                }
            }
        };
        return filter;
    }

    /**
     * Character.getType returns 10 or less for unassigned, letter, mark, decimal digit and
     * letter-number categories, and those chars are kept. For example, '中' (OTHER_LETTER, 5) and
     * '7' (DECIMAL_DIGIT_NUMBER, 9) pass. ' ' (SPACE_SEPARATOR, 12) and '-' (DASH_PUNCTUATION, 20)
     * are flagged.
     */
    public boolean getIsSp(char codePoint) {
        // Starts as flagged. Only the type check below or the '_' exception clears it.
        boolean b = true;
        if (codePoint == '_') {
            return false;
        } else {
            // Types above 10 keep b true.
            if (Character.getType(codePoint) > 10) {
            } else {
                b = false;
            }
        }
        return b;
    }

    @SingleClick
    @OnClick({R.id.friend_exam_rl, R.id.friend_address_rl, R.id.friend_school_rl, R.id.friend_sex_rl, R.id.friend_identity_rl, R.id.find_friend_tv, R.id.friend_target_rl})
    public void onClick(View v) {
        // Exam, address and school open separate screens whose selections are read in
        // onActivityResult. Sex, identity and goal use popups anchored to the bottom of
        // find_friend_main_ll.
        switch (v.getId()) {
            case R.id.friend_exam_rl:
                //测评类型
                FriendExamActivity.show(context);
                break;
            case R.id.friend_address_rl:
                FriendAddressActivity.show(context);
                break;
            case R.id.friend_school_rl:
                //学校
                FriendSchoolActivity.show(context);
                break;
            case R.id.friend_sex_rl:
                //性别
                FriendSexPopWindows friendSexPopWindows = new FriendSexPopWindows(this, sexStr, new FriendSexPopWindows.onSubmitListener() {
                    @Override
                    public void onSubmit(int time_type, String sex) {
                        if (time_type == 0) {
                            sexStr = sex;
                            if (TextUtils.isEmpty(sex)) {
                                sex = "不限";
                            }
                            friendSexTv.setText(sex);
                            // Maps "男" to 1 and "女" to 2. For any other value, including "不限",
                            // setSex is not called, and when getSex() returns 0 the type-3 entry
                            // is removed instead of stored.
                            TargetInfo targetInfo = new TargetInfo(0, sex, 3);
                            if (sex.equals("男")) {
                                targetInfo.setSex(1);
                            } else if (sex.equals("女")) {
                                targetInfo.setSex(2);
                            }

                            if (targetInfo.getSex() != 0) {
                                updateTargetInfo(targetInfo);
                            } else {
                                if (targetInfoList.size() > 0) {
                                    for (int i = 0; i < targetInfoList.size(); i++) {
                                        if (targetInfoList.get(i).getType() == 3) {
                                            targetInfoList.remove(i);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
                friendSexPopWindows.showAtLocation((View) findViewById(R.id.find_friend_main_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
            case R.id.friend_identity_rl:
                //身份
                if (identityList.size() > 0) {
                    // The current identity id goes to the popup, or -1 when no type-4 condition
                    // exists.
                    int id = -1;
                    if (targetInfoList.size() > 0) {
                        for (int i = 0; i < targetInfoList.size(); i++) {
                            if (targetInfoList.get(i).getType() == 4) {
                                id = targetInfoList.get(i).getId();
                                break;
                            }
                        }
                    }

                    FriendIdentityPopWindows identityPopWindows = new FriendIdentityPopWindows(this, id, new FriendIdentityPopWindows.onSubmitListener() {
                        @Override
                        public void onSubmit(int type,SelectGardeCate gardeCate, List<SelectGardeSec> selectGardeSecs,int pos,int sonPos) {

                            // Stored so the next popup opens with the same section and child
                            // positions.
                            FindFriendActivity.this.pos = pos;
                            FindFriendActivity.this.sonPos = sonPos;

                            // The popup's own list replaces the shared contents only when it is
                            // non-empty, so the "不限" placeholder section survives a null or empty
                            // return.
                            if (selectGardeSecs != null && selectGardeSecs.size() > 0) {
                                identityList.clear();
                                identityList.addAll(selectGardeSecs);
                            }

                            if (type == 0) {
                                if (gardeCate != null && !TextUtils.isEmpty(gardeCate.getName())) {
                                    friendIdentityTv.setText(gardeCate.getName());
                                    // Stores the category id with its parent section id. If the
                                    // category has id 0 and the name "不限", updateTargetInfo
                                    // removes the identity condition instead, while the label
                                    // still shows "不限".
                                    TargetInfo targetInfo = new TargetInfo(gardeCate.getId(), gardeCate.getName(), 4);
                                    targetInfo.setSecId(gardeCate.getParent_id());
                                    updateTargetInfo(targetInfo);
                                }
                            }
                        }
                    }, identityList,pos,sonPos);

                    identityPopWindows.showAtLocation((View) findViewById(R.id.find_friend_main_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    // Clears isSelect on every child of every section when the popup closes, so
                    // flags set on the shared list do not carry into the next opening. Each
                    // section's getSon() must be non-null here.
                    identityPopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            for (int i = 0; i < identityList.size(); i++) {
                                for (int j = 0; j < identityList.get(i).getSon().size(); j++) {
                                    identityList.get(i).getSon().get(j).setIsSelect(0);
                                }
                            }
                        }
                    });
                }
                break;
            case R.id.friend_target_rl:
                //基本目标
                if (targetList.size() > 0) {
                    // The current goal id goes to the popup, or "" when no type-5 condition is
                    // set.
                    String target_id = "";
                    if (targetInfoList.size() > 0) {
                        for (int i = 0; i < targetInfoList.size(); i++) {
                            if (targetInfoList.get(i).getType() == 5) {
                                target_id = targetInfoList.get(i).getTarget_id();
                                break;
                            }
                        }
                    }

                    FriendTargetPopWindows targetPopWindows = new FriendTargetPopWindows(this, target_id, new FriendTargetPopWindows.onSubmitListener() {
                        @Override
                        public void onSubmit(int type, List<TestTargetList> testTargetLists, String title, String target_id) {
                            if (type == 0) {
                                if (TextUtils.isEmpty(title)) {
                                    title = "不限";
                                }
                                friendTargetTv.setText(title);
                                // An empty title is shown as "不限". If the resulting entry has id 0
                                // and a target_id that is empty or "0", updateTargetInfo drops it
                                // when the title is "不限" and stores it otherwise.
                                updateTargetInfo(new TargetInfo(target_id, title, 5));
                            }
                        }
                    }, targetList);

                    targetPopWindows.showAtLocation((View) findViewById(R.id.find_friend_main_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                    targetPopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Resets isSelect on all goal entries after the popup closes, for the
                            // same reason as the identity reset.
                            for (int i = 0; i < targetList.size(); i++) {
                                targetList.get(i).setIsSelect(0);
                            }
                        }
                    });

                }
                break;
            case R.id.find_friend_tv:
                //找道友
                if (targetInfoList.size() > 0) {
                    // The button stays disabled until getResult or onApiError re-enables it, so a
                    // second tap cannot send another request in the meantime.
                    findFriendTv.setEnabled(false);
                    loadDialog.show();
                    getData();
                } else {
                    // Shown when no filter is set, because a request without conditions is never
                    // sent.
                    ToastView.toast(context, "至少选填一项！");
                }
                break;
        }

        // Runs after every branch, including popup openings, so the soft keyboard does not cover a
        // popup or the loading dialog.
        hideKeyboard();
    }

    //隐藏键盘
    private void hideKeyboard() {
        // Each field's window token is passed separately, so the keyboard is hidden whichever
        // field had focus.
        InputMethodManager imm = (InputMethodManager) friendNicknameEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(friendNicknameEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        InputMethodManager imm1 = (InputMethodManager) friendIdEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm1.hideSoftInputFromWindow(friendIdEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //请求参数拼装
    private void getData() {
        // Always asks for page 1 with 15 results. Example: nickname "abc" plus sex "男" gives {uid,
        // page=1, limit=15, keywords=abc, sex=1}.
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        map.put("page", "1");
        map.put("limit", "15");

        for (int i = 0; i < targetInfoList.size(); i++) {
            TargetInfo targetInfo = targetInfoList.get(i);

            if (targetInfo.getType() == 1) {
                map.put("keywords", targetInfo.getTitle());
            } else if (targetInfo.getType() == 2) {
                map.put("identity_nums", targetInfo.getTitle());
            } else if (targetInfo.getType() == 3) {
                // A sex entry with value 0 adds no parameter.
                if (targetInfo.getSex() != 0)
                    map.put("sex", targetInfo.getSex() + "");
                else
                    continue;
            } else if (targetInfo.getType() == 4) {
                map.put("identity", targetInfo.getId() + "");
            } else if (targetInfo.getType() == 5) {
                map.put("target", targetInfo.getTarget_id());
            } else if (targetInfo.getType() == 6) {
                map.put("examination", targetInfo.getId() + "");
            } else if (targetInfo.getType() == 7) {
                // An address entry adds parameters only when both city code and area code are
                // non-empty. With just one code, it sends nothing.
                if (!TextUtils.isEmpty(targetInfo.getCityCode()) && !TextUtils.isEmpty(targetInfo.getAreaCode())) {
                    map.put("citycode", targetInfo.getCityCode());
                    map.put("areacode", targetInfo.getAreaCode());
                }
            } else if (targetInfo.getType() == 8) {
                // A school is sent by its title, not by its id.
                map.put("schoolname", targetInfo.getTitle());
            }

        }

        getP().getFriendList(context, map);
    }

    //查找结果处理
    public void getResult(WhereFriendsResult data) {
        // Dismissed first so the dialog never stays over FriendListActivity or the no-match
        // dialog.
        loadDialog.dismiss();
        if (data.getResult() != null) {
            if (data.getResult().getInfo() != null && data.getResult().getInfo().size() > 0) {
                // Hands the current conditions together with the first page of results to the list
                // screen.
                FriendListActivity.show(context, targetInfoList, data.getResult().getInfo());
            } else {
                noFriendTip();
            }
        } else {
            noFriendTip();
        }

        // Re-enables the search button after either outcome, so the user can search again.
        findFriendTv.setEnabled(true);

    }

    private void noFriendTip() {
        // Tells the user that nothing matched. The dialog only informs and changes no conditions.
        MessageTipDialog dialog = new MessageTipDialog(context);
        dialog.showDialog("提示", "无符合条件的道友哦", "确定", "取消", false);
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        Log.e("ddddddd", "onApiError: " + error.getMessage());
        // Undoes the loading state set in onClick, so a failed request can be retried.
        loadDialog.dismiss();
        findFriendTv.setEnabled(true);
    }

    /**
     * 检查GPS是否打开
     */
    private boolean getGpsStatus() {
        // Reports only whether the GPS provider is enabled, not whether a location fix exists.
        boolean ok = false;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return ok;
    }

    /**
     * 打开系统定位设置页
     */
    private void goToOpenGps() {

        // Opens the system location settings screen from this activity's context.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);
    }

    //为列表添加条目（若有重复的更新对应内容，若无新增条目）
    void updateTargetInfo(TargetInfo targetInfo) {
        if (targetInfoList.size() > 0) {
            if (!TextUtils.isEmpty(targetInfo.getTitle())) {
                if (isType(targetInfo)) {

                    // An identity, goal or exam entry with a real id, a target_id other than "" or
                    // "0", or both address codes is stored whatever its title says.
                    if (targetInfo.getId() != 0 || isTargetId(targetInfo) || isAddress(targetInfo)) {
                        for (int i = 0; i < targetInfoList.size(); i++) {
                            if (targetInfoList.get(i).getType() == targetInfo.getType()) {
                                targetInfoList.set(i, targetInfo);
                                break;
                            } else {
                                if (i == targetInfoList.size() - 1) {
                                    targetInfoList.add(targetInfo);
                                }
                            }
                        }
                    } else {
                        // Without an id, a "不限" title means no restriction for that type, so the
                        // entry is removed. Any other title is stored.
                        if (!targetInfo.getTitle().equals("不限")) {
                            for (int i = 0; i < targetInfoList.size(); i++) {
                                if (targetInfoList.get(i).getType() == targetInfo.getType()) {
                                    targetInfoList.set(i, targetInfo);
                                    break;
                                } else {
                                    if (i == targetInfoList.size() - 1) {
                                        targetInfoList.add(targetInfo);
                                    }
                                }
                            }
                        } else {
                            //选择“不限”时移除该类型的条件
                            for (int i = 0; i < targetInfoList.size(); i++) {
                                if (targetInfoList.get(i).getType() == targetInfo.getType()) {
                                    targetInfoList.remove(i);
                                    break;
                                }
                            }
                        }
                    }


                } else {
                    // Types 1, 2, 3, 7 and 8 are stored whenever their title is non-empty.
                    for (int i = 0; i < targetInfoList.size(); i++) {
                        if (targetInfoList.get(i).getType() == targetInfo.getType()) {
                            targetInfoList.set(i, targetInfo);
                            break;
                        } else {
                            if (i == targetInfoList.size() - 1) {
                                targetInfoList.add(targetInfo);
                            }
                        }
                    }

                }
            } else {
                //标题为空时移除该类型的条件
                for (int i = 0; i < targetInfoList.size(); i++) {
                    if (targetInfoList.get(i).getType() == targetInfo.getType()) {
                        targetInfoList.remove(i);
                        break;
                    }
                }
            }
        } else {

            // On an empty list, a type 4–6 entry is added only if it has an id, target id or
            // address and a non-empty title. Otherwise nothing changes, because the removal loop
            // has nothing to scan.
            if (isType(targetInfo)) {
                if (targetInfo.getId() != 0 || isTargetId(targetInfo) || isAddress(targetInfo)) {
                    if (!TextUtils.isEmpty(targetInfo.getTitle()))
                        targetInfoList.add(targetInfo);
                } else {
                    for (int i = 0; i < targetInfoList.size(); i++) {
                        if (targetInfoList.get(i).getType() == targetInfo.getType()) {
                            targetInfoList.remove(i);
                            break;
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(targetInfo.getTitle())) {
                    targetInfoList.add(targetInfo);
                } else {
                    for (int i = 0; i < targetInfoList.size(); i++) {
                        if (targetInfoList.get(i).getType() == targetInfo.getType()) {
                            targetInfoList.remove(i);
                            break;
                        }
                    }
                }
            }
        }
    }

    //判断是否加标志、类型id、地址
    private boolean isAddress(TargetInfo targetInfo) {
        // True only when both the city code and the area code are non-empty.
        return !TextUtils.isEmpty(targetInfo.getCityCode()) && !TextUtils.isEmpty(targetInfo.getAreaCode());
    }

    private boolean isTargetId(TargetInfo targetInfo) {
        // "0" counts as no goal, the same as an empty id.
        return !TextUtils.isEmpty(targetInfo.getTarget_id()) && !targetInfo.getTarget_id().equals("0");
    }

    private boolean isType(TargetInfo targetInfo) {
        // Identity, goal and exam entries can carry an id meaning "no restriction", so
        // updateTargetInfo checks them against "不限" as well as for an empty title.
        return (targetInfo.getType() == 4)
                || (targetInfo.getType() == 5)
                || (targetInfo.getType() == 6);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A canceled result leaves every condition unchanged. With an OK result, data is read
        // without a null check.
        if (resultCode == RESULT_OK) {

            // Request codes map to extras: 33 reads examInfo, 44 reads addressInfo, 55 reads
            // schoolInfo. A missing extra leaves all conditions unchanged.
            switch (requestCode) {
                case 33:
                    //考查信息
                    ExaminationListBean selectInfo = (ExaminationListBean) data.getSerializableExtra("examInfo");
                    if (selectInfo != null) {
                        friendExamTv.setText(selectInfo.getTitle());
                        // Stored as type 6 with the examination id. getData sends it as the
                        // examination parameter.
                        updateTargetInfo(new TargetInfo(selectInfo.getExamination_id(), selectInfo.getTitle(), 6));
                    }
                    break;
                case 44:
                    //地址
                    SelectAddressInfo selectAddressInfo = (SelectAddressInfo) data.getSerializableExtra("addressInfo");
                    if (selectAddressInfo != null) {
                        friendAddressTv.setText(selectAddressInfo.getTitle());
                        TargetInfo targetInfo = new TargetInfo();
                        // For "不限" the title is not set, and updateTargetInfo's empty-title path
                        // then removes the address condition. getTitle() must be non-null here.
                        if (!selectAddressInfo.getTitle().equals("不限"))
                            targetInfo.setTitle(selectAddressInfo.getTitle());
                        targetInfo.setType(7);
                        if (!TextUtils.isEmpty(selectAddressInfo.getAreaCode()))
                            targetInfo.setAreaCode(selectAddressInfo.getAreaCode());
                        if (!TextUtils.isEmpty(selectAddressInfo.getCityCode()))
                            targetInfo.setCityCode(selectAddressInfo.getCityCode());
                        updateTargetInfo(targetInfo);
                    }
                    break;
                case 55:
                    //学校
                    SchoolNameBean.ResultBean bean = (SchoolNameBean.ResultBean) data.getSerializableExtra("schoolInfo");
                    if (bean != null) {
                        friendSchoolTv.setText(bean.getName());
                        // "不限" is blanked after the label is set, so the label reads "不限" while
                        // the empty title makes updateTargetInfo remove the school condition.
                        if ("不限".equals(bean.getName()))
                            bean.setName("");
                        updateTargetInfo(new TargetInfo(bean.getId(), bean.getName(), 8));
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in initView, behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public FindFriendPresenter newP() {
        return new FindFriendPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_friend;
    }
}
