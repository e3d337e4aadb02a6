/*
 * Builds the chat UI kit's configuration. getConfigs fills a GeneralConfig, calls
 * initCustomFaceConfig to build three custom sticker groups, and installs both into the holder
 * that TUIKit.getConfigs() returns. Sticker images are read from asset folders whose names also
 * serve as the group icon names. The first two groups take their face names from the two string
 * arrays by position. Each call replaces both sub-configs with newly built ones.
 */
package org.pelrinia.android.lib.help;

import android.os.Environment;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.face.CustomFace;
import com.tencent.qcloud.tim.uikit.component.face.CustomFaceGroup;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.io.File;

import org.pelrinia.android.Base.BaseApp;

public class ConfigHelper {
    /**
     * Names pair with faces by index, so the order must follow the asset files pelrinia_emoji_2_00 to
     * _15. The loop reads 16 entries, so a shorter array throws ArrayIndexOutOfBoundsException.
     */
    private String[] pelrinia_emoji_2_name = {"我看看", "考神来啦", "给你书", "我真好看", "送书喽", "好好学习", "锦鲤", "看这里", "给你红包",
            "冲浪", "认真备考", "庆祝", "我来啦", "冲呀", "学海泛舟", "学习"};

    /**
     * Face names for group 1, read as pelrinia_emoji_1_name[i] for i from 0 to 15, so entry i
     * labels pelrinia_emoji_1_0i.png or _1i.png. The array needs at least 16 entries or the loop
     * throws ArrayIndexOutOfBoundsException.
     */
    private String[] pelrinia_emoji_1_name = {"羡慕", "微笑", "送你花", "亲亲", "你懂得", "难受", "雷到我了", "困", "酷酷的",
            "开心", "惊讶", "发狂", "大哭", "不屑", "不开心", "心动"};

    /**
     * Returns the kit's own holder, not a new TUIKitConfigs, so the result carries these settings
     * plus anything already set on it.
     */
    public TUIKitConfigs getConfigs() {
        GeneralConfig config = new GeneralConfig();
        config.setShowRead(true);
        // The cache goes under the app's internal files directory, taken from the BaseApp
        // singleton.
        config.setAppCacheDir(BaseApp.getInstance().getFilesDir().getPath());
        //存在该目录时切换到测试环境
        File privateFile = new File(Environment.getExternalStorageDirectory() + "/studyroom");
        // File.exists is also true for a plain file at that path. When nothing is there, the test
        // flag keeps GeneralConfig's default.
        if (privateFile.exists()) {
            config.setTestEnv(true);
        }
        TUIKit.getConfigs().setGeneralConfig(config);
        TUIKit.getConfigs().setCustomFaceConfig(initCustomFaceConfig());
        return TUIKit.getConfigs();
    }


    /**
     * Builds three groups with ids 1, 2 and 3. Groups 1 and 2 each hold 16 faces, from folders
     * 4351 and 4352, at 150 by 150. Group 3 holds 17 faces, from folder 4350, at 170 by 170.
     */
    private CustomFaceConfig initCustomFaceConfig() {
        CustomFaceConfig config = new CustomFaceConfig();

        // 这里添加一个自定义表情组
        CustomFaceGroup group = new CustomFaceGroup();
        //表情列数
        group.setPageColumnCount(5);
        //表情行数
        group.setPageRowCount(2);
        //表情组序号
        group.setFaceGroupId(1);
        //表情组图标路径（assets下的资源）
        group.setFaceIconPath("4351/pelrinia_emoji_1_09.png");
        //表情组图标名称
        group.setFaceIconName("4351");

        for (int i = 0; i < 16; i++) {
            CustomFace customFace = new CustomFace();
            //序号补足两位
            String indexTemp = i + "";
            // For example, i = 7 gives "07" and i = 12 stays "12", matching pelrinia_emoji_1_07.png
            // and pelrinia_emoji_1_12.png.
            if (i < 10) {
                indexTemp = "0" + i;
            }
            //表情图标路径（assets下的资源）
            customFace.setAssetPath("4351/pelrinia_emoji_1_" + indexTemp + ".png");
            //表情名称
            customFace.setFaceName(pelrinia_emoji_1_name[i]);
            //表情宽高
            customFace.setFaceWidth(150);
            customFace.setFaceHeight(150);

            group.addCustomFace(customFace);
        }
        config.addFaceGroup(group);

        // 这里添加一个自定义表情组
        CustomFaceGroup group2 = new CustomFaceGroup();
        //表情列数
        group2.setPageColumnCount(5);
        //表情行数
        group2.setPageRowCount(2);
        //表情组序号
        group2.setFaceGroupId(2);
        //表情组图标路径（assets下的资源）
        group2.setFaceIconPath("4352/pelrinia_emoji_2_07.png");
        //表情组图标名称
        group2.setFaceIconName("4352");

        // Uses the same padding and size as group 1, but takes paths from folder 4352 and names
        // from pelrinia_emoji_2_name.
        for (int i = 0; i < 16; i++) {
            CustomFace customFace = new CustomFace();
            //序号补足两位
            String indexTemp = i + "";
            if (i < 10) {
                indexTemp = "0" + i;
            }
            //表情图标路径（assets下的资源）
            customFace.setAssetPath("4352/pelrinia_emoji_2_" + indexTemp + ".png");
            //表情名称
            customFace.setFaceName(pelrinia_emoji_2_name[i]);
            //表情宽高
            customFace.setFaceWidth(150);
            customFace.setFaceHeight(150);

            group2.addCustomFace(customFace);
        }
        config.addFaceGroup(group2);

        // 这里添加一个自定义表情组
        CustomFaceGroup group3 = new CustomFaceGroup();
        //表情列数
        group3.setPageColumnCount(5);
        //表情行数
        group3.setPageRowCount(2);
        //表情组序号
        group3.setFaceGroupId(3);
        //表情组图标路径（assets下的资源）
        group3.setFaceIconPath("4350/tt01@2x.png");
        //表情组图标名称
        group3.setFaceIconName("4350");

        // The bound is inclusive, so this group has 17 faces, tt00@2x to tt16@2x. It needs no name
        // array because each name is built from the index.
        for (int i = 0; i <= 16; i++) {
            CustomFace customFace = new CustomFace();
            //序号补足两位
            String indexTemp = i + "";
            if (i < 10) {
                indexTemp = "0" + i;
            }
            //表情图标路径（assets下的资源）
            customFace.setAssetPath("4350/tt" + indexTemp + "@2x.png");
            //表情名称
            customFace.setFaceName("tt" + indexTemp + "@2x");
            //表情宽高
            customFace.setFaceWidth(170);
            customFace.setFaceHeight(170);

            group3.addCustomFace(customFace);
        }
        config.addFaceGroup(group3);

        return config;
    }
}
