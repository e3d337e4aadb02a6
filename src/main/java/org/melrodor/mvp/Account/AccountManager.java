/*
 * Keeps the current login in a private SharedPreferences file through a single process-wide
 * instance. saveAccountInfo writes every Account field under its own key, and getAccount rebuilds
 * a fresh Account from those keys, using "" or 0 for any key that is missing. checkLogin runs that
 * rebuilt Account through checkValid and wipes the login keys when it fails. Each update method
 * calls checkLogin first and silently does nothing when it returns false, so the account must
 * already be saved. A few keys (target_list, is_vip, is_svip) live only in the file and never pass
 * through Account.
 */
package org.melrodor.mvp.Account;

import android.content.Context;
import android.content.SharedPreferences;

public class AccountManager {

    /**
     * Name of the preferences file; opened with MODE_PRIVATE so only this app can read it.
     */
    private static final String SP_ACCOUNT_INFO = "ppc_account_info";
    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    private static AccountManager instance;

    private SharedPreferences mSharedPreferences;

    private Context mContext;

    /**
     * Receives the application context from getInstance, so holding it does not keep any activity
     * alive.
     */
    private AccountManager(Context context) {
        mContext = context;
        if (null == mSharedPreferences) {
            mSharedPreferences = context.getSharedPreferences(SP_ACCOUNT_INFO, Context.MODE_PRIVATE);
        }
    }

    /**
     * Double-checked creation under the class lock. The context is used only on the first call;
     * later calls ignore the argument and return the same instance.
     */
    public static AccountManager getInstance(Context context) {
        if (null == instance) {
            synchronized (AccountManager.class) {
                if (null == instance) {
                    instance = new AccountManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * All keys go through one editor, so the change lands as a single batch. apply updates the
     * in-memory values at once and writes to disk asynchronously. target_list, is_vip and is_svip
     * are not touched, so values left from an earlier login survive a new save unless
     * clearLoginInfo ran in between.
     */
    public void saveAccountInfo(Account account) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("birthday", account.getBirthday());
        editor.putInt("uid", account.getUid());
        editor.putString("username", account.getUsername());
        editor.putString("nickname", account.getNickname());
        editor.putString("sign", account.getSign());
        editor.putString("email", account.getEmail());
        editor.putInt("sex", account.getSex());
        editor.putString("mobile", account.getMobile());
        editor.putString("avatar", account.getAvatar());
        editor.putString("im_id", account.getIm_id());
        editor.putString("im_sign", account.getIm_sign());
        editor.putInt("identity_id", account.getIdentity_id());
        editor.putString("school_name", account.getSchool_name());
        editor.putString("region", account.getRegion());
        editor.putInt("attention_nums", account.getAttention_nums());
        editor.putInt("fan_nums", account.getFan_nums());
        editor.putInt("fav_nums", account.getFav_nums());
        editor.putInt("sport_nums", account.getSport_nums());
        editor.putString("create_time", account.getCreate_time());
        editor.putString("update_time", account.getUpdate_time());
        editor.putInt("is_set_password", account.getIs_set_password());
        editor.putInt("is_certified", account.getIs_certified());
        editor.putString("access_token", account.getAccess_token());
        editor.putInt("bg_img_id", account.getBg_img_id());
        editor.putString("background_image_url", account.getBackground_image_url());
        editor.apply();

    }

    /**
     * Builds a new Account on each call, so changes to the returned object are not persisted.
     * After clearLoginInfo every key is gone; for example, uid reads back as 0 and access_token as
     * "".
     */
    public Account getAccount() {
        Account auth = new Account();
        auth.setUid(mSharedPreferences.getInt("uid", 0));
        auth.setUsername(mSharedPreferences.getString("username", ""));
        auth.setNickname(mSharedPreferences.getString("nickname", ""));
        auth.setSign(mSharedPreferences.getString("sign", ""));
        auth.setEmail(mSharedPreferences.getString("email", ""));
        auth.setSex(mSharedPreferences.getInt("sex", 0));
        auth.setMobile(mSharedPreferences.getString("mobile", ""));
        auth.setAvatar(mSharedPreferences.getString("avatar", ""));
        auth.setIm_id(mSharedPreferences.getString("im_id", ""));
        auth.setIm_sign(mSharedPreferences.getString("im_sign", ""));
        auth.setIdentity_id(mSharedPreferences.getInt("identity_id", 0));
        auth.setSchool_name(mSharedPreferences.getString("school_name", ""));
        auth.setRegion(mSharedPreferences.getString("region", ""));
        auth.setAttention_nums(mSharedPreferences.getInt("attention_nums", 0));
        auth.setFan_nums(mSharedPreferences.getInt("fan_nums", 0));
        auth.setFav_nums(mSharedPreferences.getInt("fav_nums", 0));
        auth.setSport_nums(mSharedPreferences.getInt("sport_nums", 0));
        auth.setCreate_time(mSharedPreferences.getString("create_time", ""));
        auth.setUpdate_time(mSharedPreferences.getString("update_time", ""));
        auth.setIs_set_password(mSharedPreferences.getInt("is_set_password", 0));
        auth.setIs_certified(mSharedPreferences.getInt("is_certified", 0));
        auth.setBirthday(mSharedPreferences.getString("birthday", ""));
        auth.setAccess_token(mSharedPreferences.getString("access_token", ""));
        auth.setBg_img_id(mSharedPreferences.getInt("bg_img_id", 0));
        auth.setBackground_image_url(mSharedPreferences.getString("background_image_url", ""));
        return auth;
    }

    /**
     * Not read-only: an invalid account causes clearLoginInfo, so every update method below can
     * also end up erasing the stored login.
     */
    public boolean checkLogin() {
        Account auth = getAccount();
        if (!auth.checkValid()) {
            clearLoginInfo();
            return false;
        } else {
            return true;
        }
    }


    /**
     * Writes only nickname and sign; the other stored fields keep their values.
     */
    public void updateUserInfo(String nickname, String user_signature) {
        if (!checkLogin()) return;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("nickname", nickname);
        editor.putString("sign", user_signature);
        editor.apply();
    }

    public void updateUserAvatar(String url) {
        if (!checkLogin()) return;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("avatar", url);
        editor.apply();
    }

    public void updateIsCertified(int is_certified) {
        if (!checkLogin()) return;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("is_certified", is_certified);
        editor.apply();
    }

    /**
     * The username argument is stored under the "nickname" key; the "username" key is left
     * unchanged.
     */
    public void updateUserInfo(String username, String user_signature, int sex, String birthday, String addressStr, int idtyid, String school) {
        if (!checkLogin()) return;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("nickname", username);
        editor.putString("sign", user_signature);
        editor.putInt("sex", sex);
        editor.putString("birthday", birthday);
        editor.putString("region", addressStr);
        editor.putInt("identity_id", idtyid);
        editor.putString("school_name", school);
        editor.apply();
    }
    /**
     * 更新用户背景
     */
    public void updateUserInfo(int bgId,String url){
        // Both background keys go through one editor, so they change together when apply runs.
        if(!checkLogin()) return;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("bg_img_id",bgId);
        editor.putString("background_image_url",url);
        editor.apply();
    }
    public void updateUserImsign(String userImsign) {
        if (!checkLogin()) return;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("im_sign", userImsign);
        editor.apply();
    }

    public void updateUserSex(int sex) {
        if (!checkLogin()) return;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("sex", sex);
        editor.apply();
    }

    /**
     * target_list is kept only in the file, outside Account; getAccount never reads it.
     */
    public void updateUserTarget(String target_list) {
        if (!checkLogin()) return;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("target_list", target_list);
        editor.apply();
    }

    /**
     * Reads without a login check; returns "" when the key was never written or was removed by
     * clearLoginInfo.
     */
    public String getUserTarget() {
        return mSharedPreferences.getString("target_list", "");
    }

    public void updateUserIdentity(int identify_id) {
        if (!checkLogin()) return;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("identity_id", identify_id);
        editor.apply();
    }

    public void updateUserIsVip(int is_vip) {
        if (!checkLogin()) return;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("is_vip", is_vip);
        editor.apply();
    }
    /**
     * The default of -1 tells "never stored" apart from a stored 0; clearLoginInfo removes the
     * key, so after a logout this returns -1.
     */
    public int getUserIsVip() {
          return   mSharedPreferences.getInt("is_vip", -1);
    }

    public void updateUserIsSVip(int is_svip) {
        if (!checkLogin()) return;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("is_svip", is_svip);
        editor.apply();
    }
    public int getUserIsSvip() {
        return   mSharedPreferences.getInt("is_svip", -1);
    }

    /**
     * Removes every key saveAccountInfo writes, plus target_list, is_vip and is_svip. It removes
     * them key by key instead of calling clear(), so any other key in the file survives.
     */
    public void clearLoginInfo(){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove("uid");
        editor.remove("username");
        editor.remove("nickname");
        editor.remove("sign");
        editor.remove("sex");
        editor.remove("mobile");
        editor.remove("email");
        editor.remove("avatar");
        editor.remove("target_name");
        editor.remove("fan_nums");
        editor.remove("attention_nums");
        editor.remove("sport_nums");
        editor.remove("create_time");
        editor.remove("is_set_password");
        editor.remove("im_id");
        editor.remove("im_sign");
        editor.remove("identity_id");
        editor.remove("school_name");
        editor.remove("region");
        editor.remove("target_id");
        editor.remove("fav_nums");
        editor.remove("update_time");
        editor.remove("is_certified");
        editor.remove("birthday");
        editor.remove("access_token");
        editor.remove("target_name");
        editor.remove("target_list");
        editor.remove("background_image_url");
        editor.remove("bg_img_id");
        editor.remove("is_vip");
        editor.remove("is_svip");

        // Once applied, getAccount returns only defaults, and checkLogin's result then depends on
        // how checkValid treats those defaults.
        editor.apply();

    }

}
