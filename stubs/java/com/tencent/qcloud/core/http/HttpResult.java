// Stand-in for the Tencent Cloud foundation library's HTTP result (com.tencent.qcloud.core.http),
// written from the app's callers: a response body type of one ApiService endpoint.
package com.tencent.qcloud.core.http;

public class HttpResult<T> {
}
