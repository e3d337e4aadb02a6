package org.pelrinia.android.lib.model;

import org.melrodor.mvp.base.BaseModel;

import java.io.Serializable;

/**
 * Reply of tencent/img_config: the image-upload settings that the upload helpers (lib.net's
 * Upload*TxImage) are handed. It travels to the upload service as an intent extra.
 */
public class UploadImage extends BaseModel implements Serializable {
}
