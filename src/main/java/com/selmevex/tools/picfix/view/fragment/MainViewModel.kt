/*
 * Supplies the home screen with fixed lists of tool entries and a sample video path, and with the
 * records kept by DBManager. Loading and deleting records each run on a new background thread and
 * publish through one LiveData, which observers read as recordState. getRecordList has to deliver
 * a list before deleteRecord is called, because deletion edits the list already held instead of
 * querying again.
 */
package com.selmevex.tools.picfix.view.fragment

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selmevex.tools.picfix.R
import com.selmevex.tools.picfix.bean.FileWithType
import com.selmevex.tools.picfix.bean.Resource
import com.selmevex.tools.picfix.controller.DBManager
import com.selmevex.tools.picfix.view.base.BaseViewModel
import kotlin.concurrent.thread

class MainViewModel: BaseViewModel() {

    /**
     * Written only from worker threads through postValue, so values reach observers on the main
     * thread. If two posts land before that happens, only the later one is seen.
     */
    private val mRecordLiveData = MutableLiveData<List<FileWithType>>()
    /**
     * Read-only view of the same object, so screens can observe it but not post to it.
     */
    val recordState = mRecordLiveData as LiveData<List<FileWithType>>

    fun getVideoList(): List<String> {
        return mutableListOf<String>().apply {
            add("file:///android_asset/videos/home_live.mp4")
        }
    }


    /**
     * Builds a new list on each call. Each entry passes a string id, a drawable and a label text
     * to Resource, in the order shown.
     */
    fun getCommonBoxList(): List<Resource> {
        return mutableListOf<Resource>().apply {
            add(Resource("constrast", R.drawable.ic_box_constant, "对比度增强"))
            add(Resource("colorise", R.drawable.ic_box_colorise, "黑白上色"))
            add(Resource("colorful", R.drawable.ic_box_colorful, "色彩增强"))
            add(Resource("stretch", R.drawable.ic_box_shrink, "拉伸恢复"))
            add(Resource("cutout", R.drawable.ic_box_cutout, "通用抠图"))
            add(Resource("defogging", R.drawable.ic_box_defogging, "图片去雾"))
        }
    }

    fun getFunBoxList(): List<Resource> {
        return mutableListOf<Resource>().apply {
            add(Resource("age_trans", R.drawable.ic_box_age, "变老变年轻"))
            add(Resource("hair_trans", R.drawable.ic_box_hair, "百变发型"))
            add(Resource("gender_trans", R.drawable.ic_box_gender, "性别转换"))
            add(Resource("closed_eyes_openning", R.drawable.ic_box_eyes, "闭眼转睁眼"))
            add(Resource("photo_flowing", R.drawable.ic_box_live, "照片动起来"))
            add(Resource("face_merge", R.drawable.ic_box_merge, "人脸融合"))
            add(Resource("3d_game", R.drawable.ic_box_3d, "3D游戏特效"))
            add(Resource("style_trans", R.drawable.ic_box_style, "彩绘风格化"))
            add(Resource("imitate_photo_style", R.drawable.ic_box_copy, "照图修图"))
            add(Resource("movie", R.drawable.ic_box_movie, "希区柯克特效"))
        }
    }


    fun getDocBoxList(): List<Resource> {
        return mutableListOf<Resource>().apply {
            add(Resource("doc_remove_handwrite", R.drawable.ic_box_expands, "去手写"))
            add(Resource("doc_remove_shading", R.drawable.ic_box_zip, "去底纹"))
            add(Resource("doc_remove_moire", R.drawable.ic_box_format, "去摩尔纹"))
            add(Resource("doc_fix", R.drawable.ic_box_dpi, "文档矫正"))
        }
    }


    /**
     * Returns at once. The result arrives later through recordState, after DBManager.getAllFiles
     * finishes on its own thread.
     */
    fun getRecordList(context: Context) {
        thread {
            val files = DBManager.getAllFiles(context)
            mRecordLiveData.postValue(files)
        }
    }

    /**
     * The row is deleted from the database first. The same item is then dropped from a copy of
     * the list already held, so observers see the change without a second query while the main
     * thread may still read the old list.
     */
    fun deleteRecord(context: Context, file: FileWithType) {
        thread {
            DBManager.deleteFile(context, file)
            // The value must already be set, or !! throws on this thread. minus drops only the
            // first element equal to file, so a duplicate entry would stay.
            val files = mRecordLiveData.value!! - file
            mRecordLiveData.postValue(files)
        }
    }

}
