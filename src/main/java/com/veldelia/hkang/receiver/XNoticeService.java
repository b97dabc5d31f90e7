/*
 * Empty subclass of the igexin PushService, so it behaves exactly like its parent under this class
 * name.
 */
package com.veldelia.hkang.receiver;

import com.igexin.sdk.PushService;

public class XNoticeService extends PushService {

}
