// Stand-in for Tencent Cloud COS's upload request type (com.tencent.qcloud:cosxml, not served by any
// reachable registry). The app only names it as a field type (AppInitService); it holds nothing.
package com.tencent.cos.xml.model.object;

public class PutObjectRequest {
}
