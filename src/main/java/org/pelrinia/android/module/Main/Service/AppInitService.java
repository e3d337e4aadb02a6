/*
 * A started, unbound service that brings a picture database file and a picture zip under the
 * external cache directory up to the server's configured version. On each start with network state
 * 1, it fetches the config. If the stored version is older, or the extracted pictures or the
 * database rows are missing, it downloads the database and then the zip, in that order. The new
 * version and URLs are recorded, and the service stops itself, only after the zip extracts cleanly
 * into pelrinia/pic, the folder is non-empty and the database reports pictures, so a failed run is
 * repeated on the next start. Helpers create and recursively clear the folders and extract the
 * zip. initData separately fetches a feed, reshapes it with makeList and caches it through the
 * ACache that onStartCommand sets up.
 */
package org.pelrinia.android.module.Main.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.Call;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.lib.DB.DBUtils;
import org.pelrinia.android.lib.model.BackgroundVersionManager;
import org.pelrinia.android.lib.model.PictureBackgroundData;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.module.Attention.Model.BbsListBean;
import org.pelrinia.android.module.Attention.Model.BbsSquareList;
import org.pelrinia.android.module.Attention.Model.BbsSquareResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.cache.ACache;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class AppInitService extends Service {
    private static final int MSG_SEND_UPINFO = 1;
    private static final int MSG_STOP_SERVICE = 2;
    /**
     * Set on every onStartCommand and read only by initData's success callback. initData must
     * therefore not run before the first start command, or the put hits a null field.
     */
    ACache aCache;
    /**
     * Returns null, so the service cannot be bound and only works when started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs on each start request. Nothing in this method stops the service, so when the network
     * check fails it stays alive until initZip's success path calls stopSelf or something outside
     * stops it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        aCache = ACache.get(this);
        // The config is requested only when getNetWorkState returns 1. Any other value skips all
        // downloading for this start.
        if (NetUtil.getNetWorkState(this)==1) {
            initZip();

        }
        // Keeps the default restart mode from Service rather than choosing one here.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Each call sends one config request and, depending on the result, up to two chained
     * downloads. Separate calls are not coordinated and write to the same db, zip and pic paths.
     */
    public void initZip() {
        Api.getService(this)
                .getPictureBackgroundConfig()
                .compose(XApi.<PictureBackgroundData>getApiTransformer())
                .compose(XApi.<PictureBackgroundData>getScheduler())
                .subscribe(new ApiSubscriber<PictureBackgroundData>(this) {

                    private PutObjectRequest mPutObjectRequest;

                    @Override
                    public void onNext(final PictureBackgroundData data) {
                        // A remote version newer than the stored one forces a full refresh. For
                        // example, stored 3 and remote "4" take this branch, while remote "3"
                        // falls to the else branch, which only checks local files. parseInt throws
                        // NumberFormatException if the version string is not a plain integer.
                        if (BackgroundVersionManager.getInstance(AppInitService.this).getVersion() < Integer.parseInt(data.getResult().getInfo().getVersion())) {
                            // 删除预下载素材
                            deleteDirectory(BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/db/");
                            // The db folder is recreated right after clearing because FileCallBack
                            // writes pic.db into it. deleteDirectory's result is ignored, so a
                            // folder that could not be fully removed is simply reused.
                            isExist(BaseApp.getContext().getExternalCacheDir() + "/pelrinia/db/");
                            OkHttpUtils.get()//
                                    .url(data.getResult().getDb_url())//
                                    .build()//
                                    .execute(new FileCallBack(BaseApp.getContext().getExternalCacheDir() + "/pelrinia/db", "/pic.db")//
                                    {
                                        // Download errors are dropped. The chain ends, the stored
                                        // version stays old and stopSelf is not reached, so the
                                        // next start tries again.
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                        }

                                        @Override
                                        public void onResponse(File response, int id) {
                                            // The new database path is registered before the zip
                                            // is fetched. If the zip download then fails, the
                                            // database already points at the new file while the
                                            // pic folder still holds the previous extraction, or
                                            // nothing.
                                            DBUtils.getInstance(getApplicationContext()).setDBName(response.getPath());
                                            isExist(BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/zip/");
                                            OkHttpUtils.get()//
                                                    .url(data.getResult().getInfo().getUrl())//
                                                    .build()//
                                                    .execute(new FileCallBack(BaseApp.getContext().getExternalCacheDir() + "/pelrinia/zip", "/pic.zip")//
                                                    {
                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {
                                                        }

                                                        @Override
                                                        public void onResponse(File file, int id) {
                                                            Log.i("TAG", "onResponse: "+file.getPath());
                                                            // Old pictures are removed only now that the new zip
                                                            // is on disk, so until this point the previous
                                                            // extraction stays in place.
                                                            AppInitService.this.deleteDirectory(BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/");
                                                            isExist(BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/");
                                                            // upZipFile returns 0 on success and -1 after an
                                                            // IOException, and the -1 case may leave a partial
                                                            // extraction behind.
                                                            boolean unzipped = upZipFile(file,BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/") == 0;
                                                            // Listing the folder confirms that something was
                                                            // actually written, since a zip whose entries are
                                                            // all skipped still returns 0.
                                                            File[] files = new File(BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/").listFiles();
                                                            // All four checks must pass before the new version
                                                            // is recorded. If any fails, the service keeps
                                                            // running and the stored version stays old, so the
                                                            // next start downloads both files again.
                                                            if (unzipped && files != null && files.length > 0 && DBUtils.getInstance(getApplicationContext()).getPicCount()>0){
                                                                // The version is parsed again from the same config,
                                                                // so the stored number equals the one compared at
                                                                // the top of onNext.
                                                                BackgroundVersionManager.getInstance(AppInitService.this).updateInfo(data.getResult().getInfo().getUrl(), data.getResult().getDb_url(), Integer.parseInt(data.getResult().getInfo().getVersion()));
                                                                stopSelf();
                                                            }
                                                        }
                                                    });
                                        }
                                    });
                        } else {
                            // Here the stored version is current, so only the local files are
                            // checked. With no external cache directory nothing happens and the
                            // service is left running.
                            if (BaseApp.getContext().getExternalCacheDir() != null) {
                                File[] files = new File(BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/").listFiles();
                                // listFiles gives null when the pic path does not exist or is not
                                // a directory. That case goes to the final else, which runs the
                                // same download chain.
                                if (files != null) {
                                    //存在及下载
                                    if (files.length > 0 && DBUtils.getInstance(getApplicationContext()).getPicCount()>0) {
                                        // Pictures on disk plus at least one picture row in the
                                        // database count as already installed, so no download is
                                        // made.
                                        stopSelf();
                                    }else {
                                        // 删除预下载素材
                                        deleteDirectory(BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/db/");
                                        isExist(BaseApp.getContext().getExternalCacheDir() + "/pelrinia/db/");
                                        // Same db-then-zip chain as the upgrade branch, fetching
                                        // the current version's files again. On success,
                                        // updateInfo rewrites the URLs with an unchanged version
                                        // number.
                                        OkHttpUtils.get()//
                                                .url(data.getResult().getDb_url())//
                                                .build()//
                                                .execute(new FileCallBack(BaseApp.getContext().getExternalCacheDir() + "/pelrinia/db", "/pic.db")//
                                                {
                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {
                                                    }

                                                    @Override
                                                    public void onResponse(File response, int id) {
                                                        DBUtils.getInstance(getApplicationContext()).setDBName(response.getPath());
                                                        isExist(BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/zip/");
                                                        OkHttpUtils.get()//
                                                                .url(data.getResult().getInfo().getUrl())//
                                                                .build()//
                                                                .execute(new FileCallBack(BaseApp.getContext().getExternalCacheDir() + "/pelrinia/zip", "/pic.zip")//
                                                                {
                                                                    @Override
                                                                    public void onError(Call call, Exception e, int id) {

                                                                    }

                                                                    @Override
                                                                    public void onResponse(File file, int id) {
                                                                        Log.i("TAG", "onResponse: "+file.getPath());
                                                                        AppInitService.this.deleteDirectory(BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/");
                                                                        isExist(BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/");
                                                                        boolean unzipped = upZipFile(file,BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/") == 0;
                                                                        File[] files = new File(BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/").listFiles();
                                                                        if (unzipped && files != null && files.length > 0 && DBUtils.getInstance(getApplicationContext()).getPicCount()>0){
                                                                            BackgroundVersionManager.getInstance(AppInitService.this).updateInfo(data.getResult().getInfo().getUrl(), data.getResult().getDb_url(), Integer.parseInt(data.getResult().getInfo().getVersion()));
                                                                            stopSelf();
                                                                        }
                                                                    }
                                                                });
                                                    }
                                                });
                                    }
                                } else {
                                    // 删除预下载素材
                                    deleteDirectory(BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/db/");
                                    // Reached when the pic folder is missing entirely. It runs the
                                    // identical download chain and success check.
                                    isExist(BaseApp.getContext().getExternalCacheDir() + "/pelrinia/db/");
                                    OkHttpUtils.get()//
                                            .url(data.getResult().getDb_url())//
                                            .build()//
                                            .execute(new FileCallBack(BaseApp.getContext().getExternalCacheDir() + "/pelrinia/db", "/pic.db")//
                                            {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                }

                                                @Override
                                                public void onResponse(File response, int id) {
                                                    DBUtils.getInstance(getApplicationContext()).setDBName(response.getPath());
                                                    isExist(BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/zip/");
                                                    OkHttpUtils.get()//
                                                            .url(data.getResult().getInfo().getUrl())//
                                                            .build()//
                                                            .execute(new FileCallBack(BaseApp.getContext().getExternalCacheDir() + "/pelrinia/zip", "/pic.zip")//
                                                            {
                                                                @Override
                                                                public void onError(Call call, Exception e, int id) {
                                                                }

                                                                @Override
                                                                public void onResponse(File file, int id) {
                                                                    Log.i("TAG", "onResponse: "+file.getPath());
                                                                    AppInitService.this.deleteDirectory(BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/");
                                                                    isExist(BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/");
                                                                    boolean unzipped = upZipFile(file,BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/") == 0;
                                                                    File[] files = new File(BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/").listFiles();
                                                                    if (unzipped && files != null && files.length > 0 && DBUtils.getInstance(getApplicationContext()).getPicCount()>0){
                                                                        BackgroundVersionManager.getInstance(AppInitService.this).updateInfo(data.getResult().getInfo().getUrl(), data.getResult().getDb_url(), Integer.parseInt(data.getResult().getInfo().getVersion()));
                                                                        stopSelf();
                                                                    }
                                                                }
                                                            });
                                                }
                                            });
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {

                    }
                });
    }


    /**
     * Fetches page 1 of the recommendation feed for the current account and stores the reshaped
     * list in aCache under "BbsSquare". It needs a logged-in account and the aCache set by
     * onStartCommand.
     */
    public void initData() {
        Map map = new HashMap<>();
        map.put("page", "1");
        // The uid is turned into a string by appending "". If getAccount returns null, this line
        // throws NullPointerException.
        map.put("uid", AccountManager.getInstance(this).getAccount().getUid() + "");
        Api.getService(this)
                .getAttentionRecommend(map)
                .compose(XApi.<BbsSquareResult>getApiTransformer())
                .compose(XApi.<BbsSquareResult>getScheduler())
                .subscribe(new ApiSubscriber<BbsSquareResult>(this) {

                    @Override
                    public void onNext(BbsSquareResult bbsSquareResult) {
                        // The cast to Serializable works because makeList always returns an
                        // ArrayList. onFail does nothing, so a failed request leaves any earlier
                        // cached list in place.
                        aCache.put("BbsSquare", (Serializable) makeList(bbsSquareResult.getResult()));
                    }

                    @Override
                    protected void onFail(NetError e) {

                    }
                });
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Creates the whole directory chain when it is missing. The mkdirs result is not checked, so a
     * failure only shows up when something is written there.
     */
    public static void isExist(String path) {
        File file = new File(path);
        if (!file.exists())
        {
            file.mkdirs();
        }
    }

    /**
     * Deletes filePath's contents recursively and then the folder itself, returning true only if
     * all of it is gone. An entry named YJHtml.zip at any depth is kept, which makes its enclosing
     * folder's delete fail. For example, with a.png and YJHtml.zip inside, a.png is removed,
     * YJHtml.zip stays, and the method returns false with the folder still present.
     */
    public boolean deleteDirectory(String filePath) {
        boolean flag = false;
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        // A missing path or a plain file is left untouched and reports false.
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        // Starts true so that an empty folder skips the loop and goes straight to deleting itself.
        flag = true;
        File[] files = dirFile.listFiles();
        //遍历删除文件夹下的所有文件(包括子目录)
        for (int i = 0; files!=null&&i < files.length; i++) {
            boolean isHtmlZip = files[i].getName().equals("YJHtml.zip");
            if (!isHtmlZip){
                if (files[i].isFile()) {
                    //删除子文件
                    flag = deleteFile(files[i].getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                } else {
                    //删除子目录
                    flag = deleteDirectory(files[i].getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                }
            }
        }
        // The first failed child stops the loop, and the method returns false without trying the
        // remaining children or this folder.
        if (!flag) return false;
        //删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Overrides Context.deleteFile, which normally takes a file name inside the app's private
     * files folder, so on this service it takes an absolute path instead. It returns true whenever
     * the path is an existing regular file, without checking the result of delete().
     */
    @Override
    public boolean deleteFile(String filePath) {
        boolean flag = false;
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            //为文件时调用删除文件方法
            file.delete();
            flag = true;
        }
        return flag;
    }

    /**
     * Extracts each entry of zipFile straight into folderPath. Entries whose canonical path does
     * not fall under folderPath are skipped. Returns 0, or -1 when an IOException is printed and
     * ends extraction, leaving the entries written so far.
     */
    public static int upZipFile(File zipFile, String folderPath) {
        ZipFile zfile = null;
        try {
            zfile = new ZipFile(zipFile);
            Enumeration zList = zfile.entries();
            ZipEntry ze = null;
            // One 1 KB buffer is reused for every entry.
            byte[] buf = new byte[1024];
            while (zList.hasMoreElements()) {
                ze = (ZipEntry) zList.nextElement();       //获取zip包中的每一个zip file entry
                // Entries are resolved against folderPath by name alone, and parent folders are
                // not created. An entry inside a subfolder therefore needs that subfolder to exist
                // already, or createNewFile throws and extraction ends with -1.
                File f = new File(folderPath, ze.getName());
                // skip entries that would be written outside the target folder
                if (!f.getCanonicalPath().startsWith(new File(folderPath).getCanonicalPath() + File.separator)) {
                    continue;
                }
                // With folderPath .../pic/, an entry a.png resolves to .../pic/a.png and passes
                // the check above, while ../a.png resolves outside and is skipped. createNewFile
                // leaves an existing file alone, and the FileOutputStream below then truncates and
                // overwrites it.
                f.createNewFile();
                // The output stream is opened before the inner try so the finally block always
                // closes it, even when opening the entry's input stream throws.
                OutputStream os = new BufferedOutputStream(new FileOutputStream(f));
                InputStream is = null;
                try {
                    is = new BufferedInputStream(zfile.getInputStream(ze));
                    int readLen = 0;
                    while ((readLen = is.read(buf, 0, 1024)) != -1) {
                        os.write(buf, 0, readLen);
                    }
                } finally {
                    // The nested finally closes os even when closing the input stream throws.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } finally {
                        os.close();
                    }
                }
            }
            // Closing here and again in the finally block does no harm, because a second close on
            // a ZipFile has no effect.
            zfile.close();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } finally {
            // Also runs after an IOException, so the archive is released on the -1 path too.
            if (zfile != null) {
                try {
                    zfile.close();
                } catch (IOException ignored) {
                }
            }
        }
        return 0;
    }

    /**
     * Builds a mixed list with one type-1 row per diary. When there are at least five rows, it
     * also adds one row for each other non-empty list, each inserted at index 2. Later inserts
     * push earlier ones down, so five diaries with all six lists give d0, d1, type 7, 6, 5, 4, 3,
     * 2, d2, d3, d4. result must be non-null.
     */
    public List<BbsListBean> makeList(BbsSquareList result) {
        List<BbsListBean> list = new ArrayList<>();
        // With no diaries, none of the other lists are added and an empty list is returned.
        if (result.getDiary_list() != null && result.getDiary_list().size() > 0) {
            for (int i = 0; i < result.getDiary_list().size(); i++) {
                BbsListBean bbsListBean = new BbsListBean();
                bbsListBean.setItemType(1);
                bbsListBean.setBbsNoteBean(result.getDiary_list().get(i));
                list.add(bbsListBean);
            }
            // Only the diary count decides this size test, since inserts only grow the list. Four
            // diaries add nothing, and from five on every non-empty list gets its row.
            if (result.getUser_list() != null && result.getUser_list().size() > 0 && list.size() >= 5) {
                BbsListBean bbsListBean = new BbsListBean();
                bbsListBean.setItemType(2);
                bbsListBean.setBbsUserBeans(result.getUser_list());
                list.add(2, bbsListBean);
            }
            if (result.getTopic_list() != null && result.getTopic_list().size() > 0 && list.size() >= 5) {
                BbsListBean bbsListBean = new BbsListBean();
                bbsListBean.setItemType(3);
                bbsListBean.setBbsTopicBeans(result.getTopic_list());
                list.add(2, bbsListBean);
            }
            if (result.getTiming_list() != null && result.getTiming_list().size() > 0 && list.size() >= 5) {
                BbsListBean bbsListBean = new BbsListBean();
                bbsListBean.setItemType(4);
                bbsListBean.setBbsTimeBeans(result.getTiming_list());
                list.add(2, bbsListBean);
            }
            if (result.getActivity_list() != null && result.getActivity_list().size() > 0 && list.size() >= 5) {
                BbsListBean bbsListBean = new BbsListBean();
                bbsListBean.setItemType(5);
                // Unlike the other blocks, only the first activity is kept.
                bbsListBean.setBbsActivityBean(result.getActivity_list().get(0));
                list.add(2, bbsListBean);
            }
            if (result.getRoom_list() != null && result.getRoom_list().size() > 0 && list.size() >= 5) {
                BbsListBean bbsListBean = new BbsListBean();
                bbsListBean.setItemType(6);
                bbsListBean.setBbsRoomBeans(result.getRoom_list());
                list.add(2, bbsListBean);
            }
            if (result.getExam_list() != null && result.getExam_list().size() > 0 && list.size() >= 5) {
                BbsListBean bbsListBean = new BbsListBean();
                bbsListBean.setItemType(7);
                bbsListBean.setBbsCalendarBeans(result.getExam_list());
                list.add(2, bbsListBean);
            }
        }
        return list;
    }

    /**
     * Only the superclass runs here. Requests and downloads started by initZip or initData are not
     * cancelled, and their callbacks still refer to this service.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
