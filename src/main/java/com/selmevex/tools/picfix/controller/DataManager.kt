/*
 * Answers the app's UI with a fixed catalogue of image features, launches cropping, runs server
 * requests on worker threads and sends shares to WeChat. One feature key such as "old" or
 * "style_trans" links getTitle, getDescription, getPicsList and getVideoUrl, and
 * getDescriptionList joins two of them into preview rows. Each network helper starts a new thread
 * and hands its callback to a request object, with no queue, ordering or cancellation between
 * calls. The shared state lives in Config: getAccountStatus fills Config.CLIENT_TOKEN from MMKV on
 * first use, and every share method sends through Config.api, so that must be ready before any
 * share.
 */
package com.selmevex.tools.picfix.controller

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider

import com.nanchen.compresshelper.CompressHelper
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mmkv.MMKV
import com.yalantis.ucrop.UCrop
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.bean.AccountStatus
import com.selmevex.tools.picfix.bean.CustomerService
import com.selmevex.tools.picfix.bean.EnhanceParam
import com.selmevex.tools.picfix.bean.Feedback
import com.selmevex.tools.picfix.bean.Message
import com.selmevex.tools.picfix.bean.Notification
import com.selmevex.tools.picfix.bean.Order
import com.selmevex.tools.picfix.bean.OrderParam
import com.selmevex.tools.picfix.bean.OssParam
import com.selmevex.tools.picfix.bean.PayStatus
import com.selmevex.tools.picfix.bean.Resource
import com.selmevex.tools.picfix.bean.PicResource
import com.selmevex.tools.picfix.bean.Review
import com.selmevex.tools.picfix.bean.Sample
import com.selmevex.tools.picfix.bean.Server
import com.selmevex.tools.picfix.bean.Token
import com.selmevex.tools.picfix.bean.Usage
import com.selmevex.tools.picfix.bean.UserInfo
import com.selmevex.tools.picfix.bean.VLog
import com.selmevex.tools.picfix.bean.Version
import com.selmevex.tools.picfix.callback.FileCallback
import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.utils.FileUtil
import com.selmevex.tools.picfix.utils.ToastUtil

import java.io.File

import kotlin.concurrent.thread

/**
 * A stateless singleton, so any screen can call these helpers without holding an instance.
 */
object DataManager {
    /**
     * Returns "" when external storage is unavailable, since getExternalFilesDir then gives null;
     * the path has no trailing separator, unlike getCachePath.
     */
    fun getPicturePath(activity: Activity): String {
        return activity.getExternalFilesDir("picture")?.absolutePath.orEmpty()
    }

    /**
     * Ends with a separator so a file name can be appended directly; gives "" when
     * externalCacheDir is null, and compress then gets "" as its destination directory.
     */
    fun getCachePath(activity: Activity): String {
        return activity.externalCacheDir?.let { it.absolutePath + File.separator } ?: ""
    }

    /**
     * Synchronous: the callback runs before this method returns, on the caller's thread. Each
     * Sample holds a label, a width and a height, e.g. 1920 by 600 for the wide banner and 800 by
     * 800 for the square main images.
     */
    fun getSampleList(result: (List<Sample>) -> Unit) {
        val list = ArrayList<Sample>()
        list.add(Sample("海报", 1920, 600))
        list.add(Sample("淘宝主图", 800, 800))
        list.add(Sample("京东主图", 800, 800))
        list.add(Sample("促销图", 900, 400))
        list.add(Sample("产品主图", 1000, 1000))
        list.add(Sample("长图", 900, 1200))
        result(list)
    }

    /**
     * Unknown or null keys give "", so a blank title means the key has no entry. "body_remove" has
     * sample pictures but falls to this empty case here.
     */
    fun getTitle(type: String?): String {
        return when (type) {
            "stretch" -> "拉伸图像恢复"
            "defogging" -> "图像去雾"
            "gender_trans" -> "性别转换"
            "definition" -> "增强清晰度"
            "cartoon" -> "人像动漫化"
            "movie" -> "希区柯克特效"
            "old" -> "老照片修复"
            "age_trans" -> "变老变年轻"
            "closed_eyes_openning" -> "闭眼转睁眼"
            "colorful" -> "色彩增强"
            "resize" -> "无损放大"
            "live" -> "活照片"
            "photo_flowing" -> "照片流动"
            "face_merge" -> "人脸融合"

            "morph" -> "人像渐变"
            "smear" -> "智能消除笔"
            "3d_game" -> "3D游戏特效"
            "colorise" -> "黑白上色"
            "cutout" -> "通用抠图"
            "style_trans" -> "彩绘风格化"
            "imitate_photo_style" -> "照图修图"
            "format_trans" -> "格式转换"

            "size_modify" -> "修改尺寸"
            "dpi_modify" -> "修改分辨率"
            "constrast" -> "对比度增强"

            "human_cutout" -> "人像抠图"
            "remove_wm" -> "照片去遮挡"
            "hair_trans" -> "百变发型"
            "compress" -> "图片压缩"
            "color_style_trans" -> "彩色风格化"


            "doc_fix" -> "文档矫正"
            "doc_remove_handwrite" -> "去手写"
            "doc_remove_shading" -> "去底纹"
            "doc_remove_moire" -> "去摩尔纹"
            else -> ""
        }
    }

    /**
     * Same keys as getTitle with the same "" fallback. Several keys simply repeat their title as
     * the description.
     */
    fun getDescription(type: String?): String {
        return when (type) {
            "stretch" -> "自动识别被过度拉伸的图像，将图像恢复成正常比例"
            "defogging" -> "对受浓雾天气影响拍摄的图像进行智能调整优化，还原真实场景"
            "gender_trans" -> "基于人脸编辑与生成算法，生成异性转变的人脸照片"
            "definition" -> "智能化降噪,使画面更加自然清晰"
            "cartoon" -> "生成专属动漫化形象，塑造可爱氛围"
            "movie" -> "基于深度学习算法，运用3D变焦技术以人像为聚焦，形成远近景拉伸的效果"
            "old" -> "适用于照片保存年限过久、拍摄设备受限的照片"
            "age_trans" -> "基于人脸编辑与生成算法，生成变老或变年轻的人脸照片"
            "closed_eyes_openning" -> "智能识别，对图像中人脸闭眼状态调整为睁眼状态"
            "colorful" -> "让两张图片的色彩风格进行完美融合"
            "resize" -> "将图像的长度和高度同时进行放大, 且不会降低原图像的质量"
            "live" -> "基于人脸驱动算法，将静态图像中的人脸变成动态化效果"
            "photo_flowing" -> "自动识别静态照片的天空、云朵、水面等对象物，并让它们产生流动的效果"
            "face_merge" -> "通过对人脸3D特征的高精度提取，可以适应人脸偏侧一定角度内的人脸融合"


            "morph" -> "人像渐变"
            "smear" -> "涂抹擦除照片上的路人甲、建筑物、杂物等任意物体"
            "3d_game" -> "基于对抗生成网络，将人脸转化为3D游戏效果"
            "colorise" -> "AI智能技术，自动上色，适用于人物、风景等各类场景"
            "cutout" -> "自动识别输入图像中的视觉中心主体轮廓，将主体作为前景擦除背景"
            "style_trans" -> "AI智能技术，自动上色，适用于人物、风景等各类场景"
            "imitate_photo_style" -> "让两张图片的色彩风格进行完美融合"
            "format_trans" -> "格式转换"

            "size_modify" -> "修改尺寸"
            "dpi_modify" -> "修改分辨率"
            "constrast" -> "AI智能调整过暗或者过亮图像的对比度"

            "human_cutout" -> "人像抠图"
            "remove_wm" -> "去除图片中不需要的遮挡物（logo、水印等）"
            "hair_trans" -> "上传人像照片，一键为您加刘海、变长发、增发量"
            "compress" -> "图片压缩"


            "doc_fix" -> "支持对文档中的文件、卡证等内容进行主体检"
            "doc_remove_handwrite" -> "去除图片中的手写内容，保留印刷体内容"
            "doc_remove_shading" -> "自动识别并去除文档图片中的底纹，使图片更清晰"
            "doc_remove_moire" -> "去除翻拍电脑、手机等显示屏照片中的摩尔纹"
            else -> ""
        }
    }

    /**
     * The rows that describe a feature on its preview page: its description beside its sample.
     */
    fun getDescriptionList(type: String, result: (List<Resource>) -> Unit) {
        // Only the first sample is kept, so "style_trans" with nine samples still yields one row,
        // built from that sample's after image and the feature's description. A key with no
        // samples, such as "live" or "format_trans", yields an empty list.
        getPicsList(type) { pics -> result(pics.take(1).map { Resource(type, it.icon_after, getDescription(type)) }) }
    }

    /**
     * Synchronous despite the callback form. The list is new on each call, so callers may change
     * it freely.
     */
    fun getPicsList(
        type: String,
        result: (ArrayList<PicResource>) -> Unit
    ) {
        val lst = ArrayList<PicResource>()
        // A few entries carry a type other than the key passed in (for example
        // "closed_eyes_openning" becomes "eyes_open" and "3d_game" becomes "3d_trans"), so
        // PicResource.type can't be taken as the argument echoed back. Keys with no branch give an
        // empty list.
        when (type) {
            "stretch" -> lst.add(
                PicResource(
                    type,
                    R.drawable.stretch_before,
                    R.drawable.stretch_after,
                    ""
                )
            )
            "defogging" -> lst.add(
                PicResource(
                    type,
                    R.drawable.defogging_before,
                    R.drawable.defogging_after,
                    ""
                )
            )
            "definition" -> lst.add(
                PicResource(
                    type,
                    R.drawable.wdjz_dbq,
                    R.drawable.wdjz_dbh,
                    ""
                )
            )
            "cartoon" -> lst.add(
                PicResource(
                    type,
                    R.drawable.cartoon_before,
                    R.drawable.cartoon_after,
                    "3D特效"
                )
            )
            "closed_eyes_openning" -> lst.add(
                PicResource(
                    "eyes_open",
                    R.drawable.eyes_before,
                    R.drawable.eyes_after,
                    ""
                )
            )
            "age_trans" -> lst.add(
                PicResource(
                    type,
                    R.drawable.age_before,
                    R.drawable.age_after,
                    ""
                )
            )
            "cutout" -> lst.add(
                PicResource(
                    type,
                    R.drawable.cutout_before,
                    R.drawable.cutout_after,
                    ""
                )
            )
            "resize" -> lst.add(
                PicResource(
                    type,
                    R.drawable.resize_before,
                    R.drawable.resize_after,
                    ""
                )
            )
            "old" -> lst.add(
                PicResource(
                    type,
                    R.drawable.old_before,
                    R.drawable.old_after,
                    ""
                )
            )
            "gender_trans" -> lst.add(
                PicResource(
                    "age_trans",
                    R.drawable.gender_before,
                    R.drawable.gender_after,
                    ""
                )
            )
            "colorise" -> lst.add(
                PicResource(
                    type,
                    R.drawable.colorize_before,
                    R.drawable.colorize_after,
                    ""
                )
            )
            "style_trans" -> {
                // All nine style samples share one before image and differ only in the after image
                // and label. Each label is a key of getStyleByName, which turns it into a style
                // code.
                lst.add(
                    PicResource(
                        type,
                        R.drawable.chyt_dbh_01,
                        R.drawable.kth_dbh_1,
                        "卡通风"
                    )
                )
                lst.add(
                    PicResource(
                        type,
                        R.drawable.chyt_dbh_01,
                        R.drawable.qb_dbh_2,
                        "铅笔风"
                    )
                )
                lst.add(
                    PicResource(
                        type,
                        R.drawable.chyt_dbh_01,
                        R.drawable.csqb_dbh_3,
                        "彩色铅笔风"
                    )
                )
                lst.add(
                    PicResource(
                        type,
                        R.drawable.chyt_dbh_01,
                        R.drawable.cstk_dbh_4,
                        "彩色糖块风"
                    )
                )
                lst.add(
                    PicResource(
                        type,
                        R.drawable.chyt_dbh_01,
                        R.drawable.sncc_dbh_5,
                        "神奈川冲浪里油画风"
                    )
                )
                lst.add(
                    PicResource(
                        type,
                        R.drawable.chyt_dbh_01,
                        R.drawable.xyc_dbh_6,
                        "薰衣草油画风"
                    )
                )
                lst.add(
                    PicResource(
                        type,
                        R.drawable.chyt_dbh_01,
                        R.drawable.qyg_dbh_7,
                        "奇异油画风"
                    )
                )
                lst.add(
                    PicResource(
                        type,
                        R.drawable.chyt_dbh_01,
                        R.drawable.nh_dbh_8,
                        "呐喊油画风"
                    )
                )
                lst.add(
                    PicResource(
                        type,
                        R.drawable.chyt_dbh_01,
                        R.drawable.gts_dbh_9,
                        "哥特式油画风"
                    )
                )
            }
            "smear" -> lst.add(
                PicResource(
                    type,
                    R.drawable.smear_before,
                    R.drawable.smear_after,
                    ""
                )
            )
            "imitate_photo_style" -> lst.add(
                PicResource(
                    "copy_pic",
                    R.drawable.merge_before,
                    R.drawable.merge_after,
                    ""
                )
            )
            "constrast" -> lst.add(
                PicResource(
                    type,
                    R.drawable.constant_before,
                    R.drawable.constant_after,
                    ""
                )
            )
             "remove_wm" -> lst.add(
                PicResource(
                    type,
                    R.drawable.watermark_before,
                    R.drawable.watermark_after,
                    ""
                )
            )
            "colorful" -> lst.add(
                PicResource(
                    type,
                    R.drawable.colorful_before,
                    R.drawable.colorful_after,
                    ""
                )
            )
            "face_merge" -> lst.add(
                PicResource(
                    type,
                    R.drawable.face_merge_before,
                    R.drawable.face_merge_after,
                    ""
                )
            )
            "3d_game" -> lst.add(
                PicResource(
                    "3d_trans",
                    R.drawable.yxtx_before,
                    R.drawable.yxtx_after,
                    ""
                )
            )
            "hair_trans" -> lst.add(
                PicResource(
                    type,
                    R.drawable.hair_before,
                    R.drawable.hair_after,
                    ""
                )
            )
            "body_remove" -> lst.add(
                PicResource(
                    type,
                    R.drawable.cutout_before,
                    R.drawable.cutout_after,
                    ""
                )
            )

            "doc_fix" -> lst.add(
                PicResource(
                    type,
                    R.drawable.doc_before,
                    R.drawable.doc_after,
                    ""
                )
            )
            "doc_remove_handwrite" -> lst.add(
                PicResource(
                    type,
                    R.drawable.qsx_before,
                    R.drawable.qsx_after,
                    ""
                )
            )
            "doc_remove_shading" -> lst.add(
                PicResource(
                    type,
                    R.drawable.qdw_before,
                    R.drawable.qdw_after,
                    ""
                )
            )
            "doc_remove_moire" -> lst.add(
                PicResource(
                    type,
                    R.drawable.qmew_before,
                    R.drawable.qmew_after,
                    ""
                )
            )


        }
        // Called once at the end, whether or not any branch matched.
        result(lst)
    }

    /**
     * Only the three animated features have a clip, all packaged as assets; every other key gives
     * "". None of these three keys has pictures in getPicsList.
     */
    fun getVideoUrl(type: String): String {
        return when (type) {
            "live" -> "file:///android_asset/videos/live.mp4"
            "movie" -> "file:///android_asset/videos/movie.mp4"
            "photo_flowing" -> "file:///android_asset/videos/cloud_live.mp4"
            else -> ""
        }
    }

    /**
     * Display label to style code. An unknown label is returned unchanged, so a string that is
     * already a code passes through, e.g. "wave" stays "wave".
     */
    fun getStyleByName(name: String): String {
        return when (name) {
            "卡通风" -> "cartoon"
            "手绘风" -> "handdrawn"
            "日漫风" -> "anime"
            "铅笔画" -> "sketch"
            "铅笔风" -> "pencil"
            "呐喊油画风" -> "scream"
            "彩色铅笔风" -> "color_pencil"
            "彩色糖块风" -> "warm"
            "奇异油画风" -> "mononoke"
            "薰衣草油画风" -> "lavender"
            "艺术特效" -> "artstyle"
            "3D特效" -> "3d"
            "神奈川冲浪里油画风" -> "wave"
            "哥特式油画风" -> "gothic"
            else -> name
        }
    }

    /**
     * Inverse of getStyleByName, except that an unknown code gives "" instead of itself:
     * getNameByStyle("foo") is "", while getStyleByName("foo") is "foo".
     */
    fun getNameByStyle(style: String): String {
        return when (style) {
            "cartoon" -> "卡通风"
            "handdrawn" -> "手绘风"
            "anime" -> "日漫风"
            "sketch" -> "铅笔画"
            "pencil" -> "铅笔风"
            "scream" -> "呐喊油画风"
            "color_pencil" -> "彩色铅笔风"
            "warm" -> "彩色糖块风"
            "mononoke" -> "奇异油画风"
            "lavender" -> "薰衣草油画风"
            "artstyle" -> "艺术特效"
            "3d" -> "3D特效"
            "wave" -> "神奈川冲浪里油画风"
            "gothic" -> "哥特式油画风"
            else -> ""
        }
    }

    /**
     * UCrop starts its crop screen from the given activity, and the result comes back to that
     * activity's onActivityResult.
     */
    fun startCrop(activity: Activity, uri: Uri) {
        // The output goes to the app's internal cache, named by the current millisecond, so two
        // crops started in the same millisecond would write to the same file.
        UCrop.of(uri, Uri.fromFile(File(activity.cacheDir, "${System.currentTimeMillis()}.jpg")))
            .start(activity)
    }

    /**
     * Same flow as the Uri overload, but it first turns a plain path into a Uri the crop screen
     * can read.
     */
    fun startCrop(activity: Activity, filePath: String) {

        if (Build.VERSION.SDK_INT >= 24) {//如果 API 级别是24以上 使用FileProvider
            UCrop.of(
                FileProvider.getUriForFile(activity, "com.selmevex.tools.picfix.fileprovider", File(filePath)),
                Uri.fromFile(File(activity.cacheDir, "${System.currentTimeMillis()}.jpg"))
            ).start(activity)

        } else {
            UCrop.of(
                Uri.fromFile(File(filePath)),
                Uri.fromFile(File(activity.cacheDir, "${System.currentTimeMillis()}.jpg"))
            ).start(activity)
        }
    }


    /**
     * Returns at once; the token reaches the callback from code running on the new thread, so a
     * callback that touches views must not assume the main thread.
     */
    fun getToken(activity: Activity, result: (token: Token) -> Unit) {
        thread { TokenRequest(activity, result)() }
    }

    fun getWechatToken(activity: Activity, authCode: String, result: (token: Token) -> Unit) {
        thread { WechatTokenAction(activity, authCode, result)() }
    }
    fun getTokenByPhoneCode(context: Context, phone: String, code : String, result: (token: Token) -> Unit) {
        thread { TokenByPhoneCodeRequest(context, phone, code, result)() }
    }
    fun getTokenByPhonePassword(context: Context, phone: String, pwd : String, result: (token: Token) -> Unit) {
        thread { TokenByPhonePasswordAction(context, phone, pwd, result)() }
    }

    fun getUserInfo(result: (userInfo: UserInfo) -> Unit) {
        thread { UserInfoAction(result)() }
    }

    fun getPhoneCode(phone: String, result: (isSuccess: Boolean) -> Unit) {
        thread { PhoneCodeRequest(phone, result)() }
    }

    fun getTrades(result: (list: List<Order?>) -> Unit) {
        thread { TradesAction(result)() }
    }

    fun getUsages(result: (list: List<Usage?>) -> Unit) {
        thread { UsagesAction(result)() }
    }

    /**
     * Reads MMKV only while Config.CLIENT_TOKEN is still empty; the value found is cached there,
     * so later calls skip the storage read.
     */
    fun getAccountStatus(result: (o: AccountStatus?) -> Unit) {
        if (Config.CLIENT_TOKEN == "") {
            // With no stored "client_token" the caller hears null (no membership) at once.
            Config.CLIENT_TOKEN = MMKV.defaultMMKV()?.decodeString("client_token") ?: return result(null)
        }
        // Reached only when a token is already in Config.CLIENT_TOKEN or was just loaded into it.
        thread { GetAccountStatusRequest(result)() }
    }

    /**
     * The activity is not passed on; only the product id goes to the request.
     */
    fun createOrder(activity: Activity, productId: Int, result: (o: OrderParam?) -> Unit) {
        thread { CreateOrderRequest(productId, result)() }
    }

    fun alipay(orderSn: String, result: (data: String?) -> Unit) {
        thread { AlipayRequest(orderSn, result)() }
    }

    fun alipaySign(
        activity: Activity,
        orderSn: String,
        result: (data: String?) -> Unit
    ) {
        thread { AlipaySignRequest(orderSn, result)() }
    }

    fun getPayStatus(
        activity: Activity,
        orderSn: String,
        result: (o: PayStatus?) -> Unit
    ) {
        thread { PayStatusRequest(orderSn, result)() }
    }

    fun feedback(
        activity: Activity,
        feedback: Feedback,
        result: (isSuccess: Boolean) -> Unit
    ) {
        thread { FeedbackRequest(feedback, result)() }
    }

    fun usagePost(
        name: String,
        result: (isSuccess: Boolean) -> Unit
    ) {
        thread { UsagePostAction(name, result)() }
    }

    fun getCustomerServiceList(result: (List<CustomerService>) -> Unit) {
        thread { DataManagerGetCustomerServiceListTask(result) }
    }

    fun addLog(log: VLog, result: (isSuccess: Boolean) -> Unit) {
        thread { AddLogRequest(log, result)() }
    }

    fun getProductList(activity: Activity, result: (list: List<Server>) -> Unit) {
        thread { ProductListRequest(activity, result)() }
    }

    fun getAdditionList(result: (list: List<Server>) -> Unit) {
        thread { DataManagerGetAdditionListTask(result) }
    }

    fun getReviewList(result: (list: List<Review>) -> Unit) {
        thread { ReviewListRequest(result)() }
    }

    /**
     * Unlike most helpers here, the caller gets a separate failure callback with a message.
     */
    fun getOSSToken(result: (param: OssParam) -> Unit, failed: (msg: String) -> Unit) {
        thread { DataManagerGetOSSTokenTask(result, failed) }
    }

    fun imageEnhance(
        activity: Activity,
        param: EnhanceParam,
        result: (taskId: String) -> Unit,
        failed: (msg: String) -> Unit
    ) {
        thread { ImageEnhanceAction(param, result, failed)() }
    }

    /**
     * Takes the task id that imageEnhance passed to its result callback, so this call comes after
     * that one has succeeded.
     */
    fun getImageEnhanceResult(activity: Activity, taskId: String, result: (data: String) -> Unit, failed: (msg: String) -> Unit) {
        thread { DataManagerGetImageEnhanceResultTask(taskId, result, failed) }
    }

    fun getMessageList(page : Int, size: Int, result: (messageList: List<Message>?) -> Unit) {
        thread { DataManagerGetMessageListTask(page, size, result) }
    }

    fun getUnreadMessageCount(result: (unreadMessageCount: Int) -> Unit) {
        thread { UnreadMessageCountAction(result)() }
    }

    fun getLatestVersion(context: Context, result: (version: Version?) -> Unit) {
        thread { DataManagerGetLatestVersionTask(context, result) }
    }

    fun getMessages(page : Int, size: Int, result: (data: List<Notification>?) -> Unit) {
        thread { DataManagerGetMessagesTask(page, size, result) }
    }

    fun getUnreadMessagesCount(result: (count: Int) -> Unit) {
        thread { UnreadMessagesCountAction(result)() }
    }
    fun alipayUnregister(result: (isSuccess: Boolean) -> Unit) {
        thread{AlipayUnregisterRequest(result)()}
    }
    /**
     * Sends the picture itself to a single chat. Only a description is set, no title.
     */
    fun shareToWX(message: String, bitmap: Bitmap) {
        // 初始化一个WXImageObject对象
        val imageObject = WXImageObject(bitmap)

        // 用 WXImageObject 对象初始化一个WXMediaMessage对象
        val msg = WXMediaMessage()
        msg.mediaObject = imageObject
        msg.description = message
        // 设置缩略图
        val thumb =
            Bitmap.createScaledBitmap(bitmap, 100, 100, true)
        // The 100 by 100 size ignores the source's aspect ratio, so a non-square image gives a
        // squashed thumbnail; the small size keeps thumbData compact. The scaled copy is never
        // recycled here.
        msg.thumbData = FileUtil.bitmapToByteArray(thumb)

        //构造一个Req
        val req = SendMessageToWX.Req()
        // 为请求设置标志
        req.transaction = "img"
        req.message = msg
        // 分享到朋友会话
        req.scene = SendMessageToWX.Req.WXSceneSession

        //调用api接口，发送数据到微信
        Config.api.sendReq(req)

    }
    fun shareWebToWX(message: String, bitmap: Bitmap) {
        // 初始化一个WXWebpageObject对象
        val webpageObject = WXWebpageObject()
        // A web share carries a fixed link plus a thumbnail, not the image itself.
        webpageObject.webpageUrl = "https://appstore.huawei.com/app/C104724475"

        // 用 WXWebpageObject 对象初始化一个WXMediaMessage对象
        val msg = WXMediaMessage(webpageObject)
        msg.title = message
        // A fixed promotional line; only the title comes from the caller.
        msg.description = "老照片清晰度增强，一键智能抠图除水印"


        // 设置缩略图
        val thumb =
            Bitmap.createScaledBitmap(bitmap, 100, 100, true)
        msg.thumbData = FileUtil.bitmapToByteArray(thumb)


        //构造一个Req
        val req = SendMessageToWX.Req()
        // 为请求设置标志
        req.transaction = "webpage"
        req.message = msg
        // 分享到朋友会话
        req.scene = SendMessageToWX.Req.WXSceneSession

        //调用api接口，发送数据到微信
        Config.api.sendReq(req)

    }
    fun shareVideoToWX(context : Context, message: String, url : String) {

        val video = WXVideoObject()
        video.videoUrl = url

        // The video is shared by URL, so the recipient fetches it from there; no local file is
        // attached.
        val msg = WXMediaMessage().apply {
            mediaObject = video
            title = message
            description = message
            // The thumbnail is always the app's icon resource, decoded into a new bitmap on each
            // call, not a frame of the video.
            thumbData = FileUtil.bitmapToByteArray(BitmapFactory.decodeResource(context.resources, R.mipmap.icc))

        }

        val req = SendMessageToWX.Req().apply {
            transaction = "video"
            this.message = msg
            this.scene = SendMessageToWX.Req.WXSceneSession
        }
        Config.api.sendReq(req)
    }

    /**
     * Same as shareToWX but posted to the timeline scene. The caller's text becomes the title, and
     * the description is the fixed promotional line.
     */
    fun shareToPyq(message: String, bitmap: Bitmap) {

        // 初始化一个WXImageObject对象
        val imageObject = WXImageObject(bitmap)

        // 用 WXImageObject 对象初始化一个WXMediaMessage对象
        val msg = WXMediaMessage()
        msg.mediaObject = imageObject
        msg.title = message
        msg.description = "老照片清晰度增强，一键智能抠图除水印"
        // 设置缩略图
        val thumb =
            Bitmap.createScaledBitmap(bitmap, 100, 100, true)
        msg.thumbData = FileUtil.bitmapToByteArray(thumb)
        //构造一个Req
        val req = SendMessageToWX.Req()
        // 为请求设置标志
        req.transaction = "img"
        req.message = msg
        // 分享到朋友圈
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        //调用api接口，发送数据到微信
        Config.api.sendReq(req)
    }
    /**
     * Timeline version of shareWebToWX.
     */
    fun shareWebToPyq(message: String, bitmap: Bitmap) {

        // 初始化一个WXWebpageObject对象
        val webpageObject = WXWebpageObject()
        webpageObject.webpageUrl = "https://appstore.huawei.com/app/C104724475"

        // 用 WXWebpageObject 对象初始化一个WXMediaMessage对象
        val msg = WXMediaMessage(webpageObject)
        msg.title = message
        msg.description = "老照片清晰度增强，一键智能抠图除水印"
        // 设置缩略图
        val thumb =
            Bitmap.createScaledBitmap(bitmap, 100, 100, true)
        // The caller's bitmap is recycled here, after the thumbnail is made, so the caller must
        // not draw or reuse it after this call.
        bitmap.recycle()
        msg.thumbData = FileUtil.bitmapToByteArray(thumb)

        //构造一个Req
        val req = SendMessageToWX.Req()
        // 为请求设置标志
        req.transaction = "webpage"
        req.message = msg
        // 分享到朋友圈
        req.scene = SendMessageToWX.Req.WXSceneTimeline

        //调用api接口，发送数据到微信
        Config.api.sendReq(req)
    }

    /**
     * Timeline version of shareVideoToWX, with the same icon thumbnail and a URL-only video.
     */
    fun shareVideoToPyq(context : Context, message: String, url : String) {
        val video = WXVideoObject()
        video.videoUrl = url

        val msg = WXMediaMessage().apply {
            mediaObject = video
            title = message
            description = message
            thumbData = FileUtil.bitmapToByteArray(BitmapFactory.decodeResource(context.resources, R.mipmap.icc))

        }

        val req = SendMessageToWX.Req().apply {
            transaction = "video"
            this.message = msg
            this.scene = SendMessageToWX.Req.WXSceneTimeline
        }
        Config.api.sendReq(req)
    }

    /**
     * The list is fetched on a worker thread. What happens with it is decided by
     * OpenCustomerServiceAction, not here.
     */
    fun openCustomerService() {
        getCustomerServiceList(OpenCustomerServiceAction)
    }

    /**
     * Runs on the caller's thread, so a large image blocks it until compression ends. The output
     * is scaled to fit within 1920 by 1080 at quality 80 and written to the external cache under a
     * millisecond-based name.
     */
    fun compress(activity: Activity, filePath: String, callback: FileCallback) {
        try {
            CompressHelper.Builder(activity).setMaxWidth(1920f).setMaxHeight(1080f)
                .setQuality(80).setFileName(System.currentTimeMillis().toString())
                .setDestinationDirectoryPath(getCachePath(activity)).build()
                .compressToFile(File(filePath)).let { file ->
                    if (file.exists()) callback.onSuccess(file.absolutePath) else callback.onFailed(
                        "文件未找到"
                    )
                }
        } catch (e: Exception) {
            // On any exception the callback gets neither onSuccess nor onFailed; the only sign is
            // this toast, so a caller waiting for the callback will not hear back.
            ToastUtil.showShort(activity, "请检查文件读写权限是否开启")
        }
    }
}
