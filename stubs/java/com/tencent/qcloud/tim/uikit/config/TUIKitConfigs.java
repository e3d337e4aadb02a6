// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written from the app's callers: the kit's settings.
package com.tencent.qcloud.tim.uikit.config;

/**
 * Keeps the custom face config without any getter for it, so nothing reads it back.
 */
public class TUIKitConfigs {
    private GeneralConfig generalConfig = new GeneralConfig();
    private CustomFaceConfig customFaceConfig;

    public GeneralConfig getGeneralConfig() {
        return generalConfig;
    }

    public TUIKitConfigs setGeneralConfig(GeneralConfig generalConfig) {
        this.generalConfig = generalConfig;
        return this;
    }

    public TUIKitConfigs setCustomFaceConfig(CustomFaceConfig customFaceConfig) {
        this.customFaceConfig = customFaceConfig;
        return this;
    }
}
