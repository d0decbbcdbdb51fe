/*
 * Logs a customer-service report, then asks the WeChat client, through Config.api, to open a
 * customer service chat for the first entry of a list.
 */
package com.selmevex.tools.picfix.controller

import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.selmevex.tools.picfix.bean.CustomerService
import com.selmevex.tools.picfix.config.Config

internal object OpenCustomerServiceAction : (List<CustomerService>) -> Unit {

    override fun invoke(services: List<CustomerService>) {
        // An empty list skips both the report and the chat request.
        if (services.isEmpty()) {
            return
        }

        // Logged before the support check, so the report is recorded even when no chat opens.
        LogReportManager.logReport("\u4eba\u5de5\u4fee\u56fe", LogReportManager.LogType.CUSTOMER_SERVICE)

        // the installed WeChat client must support the customer service chat request
        if (Config.api.getWXAppSupportAPI() >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
            val req = WXOpenCustomerServiceChat.Req()
            // Only the first entry is used; later entries are ignored.
            req.corpId = services[0].code
            req.url = services[0].url
            Config.api.sendReq(req)
        }
    }
}
