/*
 * Reports analytics events and one-time user profile properties through the Sensors Data SDK's
 * shared instance. Each method builds a JSONObject of properties and hands it to the SDK, logging
 * any JSONException through JLog instead of throwing it to the caller.
 */
package com.selmevex.tools.picfix.controller

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.selmevex.tools.picfix.utils.JLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.json.JSONException
import org.json.JSONObject

object SenEventManager: CoroutineScope by MainScope() {
    /**
     * Only page_name is always sent; each optional argument left null is omitted from the
     * properties rather than sent as null.
     */
    fun commonEventReport(eventName: String, pageName: String, objectName: String? = null, objectType: String? = null, attribute: String? = null) {
        try {
            val properties = JSONObject()
            properties.put("page_name", pageName)
            if (objectName != null) {
                properties.put("object_name", objectName)
            }
            if (objectType != null) {
                properties.put("object_type", objectType)
            }
            if (attribute != null) {
                properties.put("processing_attributes", attribute)
            }
            SensorsDataAPI.sharedInstance().track(eventName, properties)
        } catch (e: JSONException){
            JLog.e("e = $e")
        }
    }

    /**
     * Every purchase event is tagged with the fixed page name vip_page.
     */
    fun purchaseEventReport(eventName: String, objectName: String, price: String, productId: Int, isFreeTrial: Boolean? = false) {
        try {
            val properties = JSONObject()
            properties.put("page_name", "vip_page")
            properties.put("object_name", objectName)
            properties.put("price", price)
            properties.put("product_id", productId)
            // A null isFreeTrial makes JSONObject.put remove the key, so is_free_trial is then
            // omitted rather than sent.
            properties.put("is_free_trial", isFreeTrial)
            SensorsDataAPI.sharedInstance().track(eventName, properties)
        } catch (e: JSONException){
            JLog.e("e = $e")
        }
    }

    fun onceReport(propertyName: String, propertyValue: String) {
        try {
            val json = JSONObject()
            json.put(propertyName, propertyValue)
            // profileSetOnce keeps a profile value already recorded, so repeated calls do not
            // overwrite the first one.
            SensorsDataAPI.sharedInstance().profileSetOnce(json)
        } catch (e: JSONException) {
            JLog.e("e = $e")
        }
    }
}
