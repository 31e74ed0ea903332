/*
 * Browses the app's private data directory tree for debugging and lets a file be exported by
 * sharing or, for XML files, opened in an editor. loadDirectory refills the shared fileList, which
 * the adapter displays, and each navigation step reloads the list and then calls
 * notifyDataSetChanged. The first entry is always the ".." parent link, and back navigation
 * depends on that position. Tapping a file opens a bottom sheet whose share actions copy the file
 * to external storage and hand it to ShareLauncher.
 */
package com.fenlarex.kaiframework.debug.activity

import android.os.Environment
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenlarex.jalvitro.common.activity.BaseActivity
import unnamed.CommonAdapter
import com.fenlarex.jalvitro.utils.DateTimeUtil
import com.fenlarex.jalvitro.utils.FileUtils
import com.fenlarex.R.drawable as DrawableRes
import com.fenlarex.R.id as IdRes
import com.fenlarex.R.layout as LayoutRes
import com.fenlarex.kaiframework.debug.entity.FileItem
import com.fenlarex.kaiframework.share.ShareLauncher
import com.fenlarex.kaiframework.share.entity.ShareObject
import org.jetbrains.anko.toast
import unnamed.BannerViewHolder
import java.io.File

internal class FileListActivity() : BaseActivity() {
    /**
     * The same list instance is passed to the adapter, so loadDirectory clears and refills it in
     * place instead of replacing it.
     */
    val fileList = arrayListOf<FileItem>()

    /**
     * The top of browsing, set in initView to the parent of filesDir. The ".." entry of this
     * directory points one level above it, and isRootDirectory detects that path.
     */
    private var rootFile: File? = null

    /**
     * Created in initView and null before that, which is why callers use safe calls.
     */
    var adapter: CommonAdapter<FileItem>? = null
        private set

    /**
     * Kept so that a tap while the sheet is already open is ignored.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
        private set


    override fun getLayoutResourceId() = LayoutRes.activity_file_list

    override fun initView() {
        super.initView()
        rootFile = filesDir.parentFile
        // The list is filled before the adapter exists. The adapter reads fileList when it is
        // attached, so no notify call is needed here.
        loadDirectory(rootFile!!.absolutePath)
        adapter = object : CommonAdapter<FileItem>(context, fileList) {
            override fun convert(holder: BannerViewHolder, t: FileItem, position: Int, viewType: Int) {
                holder.setText(IdRes.tv_name, t.name)
                holder.setImageResource(IdRes.iv_icon,
                    if (t.isFolder) DrawableRes.icon_folder
                    else DrawableRes.icon_file
                )
                holder.setText(IdRes.tv_size_info, t.sizeInfo)
                holder.setText(IdRes.tv_time, t.time)

                // Clicking the ".." entry at the top level leaves the screen through
                // onBackPressed. A folder reloads the list in place, and a plain file opens the
                // action sheet.
                holder.setOnClickListener {
                    if (isRootDirectory(t.path)) {
                        onBackPressed()
                        return@setOnClickListener
                    }
                    if (t.isFolder) {
                        loadDirectory(t.path)
                        adapter?.notifyDataSetChanged()
                    } else {
                        showFileHandleDialog(t.path)
                    }
                }
            }

            override fun getLayoutAsItemViewType(item: FileItem?, position: Int): Int {
                return LayoutRes.recycler_item_file
            }
        }
        findViewById<RecyclerView>(IdRes.rv_file)!!.adapter = adapter
        findViewById<RecyclerView>(IdRes.rv_file)!!.layoutManager = LinearLayoutManager(this)
    }

    override fun onBackPressed() {
        // Index 0 is always the ".." entry, so its path is the parent of the directory on screen.
        // For example, while showing <data>/files, fileList[0].path is <data>, so the list reloads
        // <data>. From <data> the entry points above the root, and the activity closes normally.
        val fileItem = fileList[0]
        if (isRootDirectory(fileItem.path)) {
            super.onBackPressed()
        } else {
            loadDirectory(fileItem.path)
            adapter?.notifyDataSetChanged()
        }
    }

    // true for the directory above the root, i.e. the ".." entry shown at the top level
    fun isRootDirectory(path: String) = path == rootFile?.parentFile?.absolutePath

    fun loadDirectory(path: String) {
        // Clearing first keeps entries from the previous directory out of the new list. The title
        // becomes the directory's own name.
        fileList.clear()
        val directory = File(path)
        setHeadTitle(directory.name)
        val parentPath = directory.parentFile.absolutePath
        // The parent link is inserted first, and both onBackPressed and the click handler rely on
        // that order.
        fileList.add(
            FileItem(
                parentPath,
                "..",
                "返回上层目录",
                true
            )
        )
        val files = directory.listFiles()
        // A folder shows its child count with the 项 suffix and a file shows a size string from
        // FileUtils. Each row also gets its formatted modification time.
        for (file in files) {
            fileList.add(
                FileItem(
                    file.path,
                    file.name,
                    if (file.isDirectory) file.listFiles().size.toString() + "项" else FileUtils.getSize(file.length()),
                    file.isDirectory,
                    DateTimeUtil.formatDate(file.lastModified())
                )
            )
        }
    }

    fun showFileHandleDialog(path: String) {
        // While a sheet is showing, taps are ignored. Otherwise a new dialog and view are built
        // each time, so the listeners capture the current path.
        if (bottomSheetDialog?.isShowing == true) return
        bottomSheetDialog = null
        bottomSheetDialog = BottomSheetDialog(this)
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(LayoutRes.layout_dialog_file_handle, null)
        view.findViewById<RelativeLayout>(IdRes.rl_wx)!!.setOnClickListener {
            bottomSheetDialog?.dismiss()
            // Both share rows build the same share type with different platform codes. Each one
            // dismisses the sheet before exporting.
            shareFile(ShareObject(type = 104, sharePlatform = 4), path)
        }
        view.findViewById<RelativeLayout>(IdRes.rl_qq)!!.setOnClickListener {
            bottomSheetDialog?.dismiss()
            shareFile(ShareObject(type = 104, sharePlatform = 1), path)
        }
        val fileName = File(path).name
        view.findViewById<RelativeLayout>(IdRes.rl_edit_xml)!!.setOnClickListener {
            SpFileEditActivity.launch(context,fileName)
            bottomSheetDialog?.dismiss()
        }
        view.findViewById<TextView>(IdRes.tv_cancel)!!.setOnClickListener {
            bottomSheetDialog?.dismiss()
        }
        // The edit row is visible only for names ending in .xml. SpFileEditActivity receives just
        // the file name, not the full path.
        view.findViewById<RelativeLayout>(IdRes.rl_edit_xml)!!.isVisible = fileName.endsWith(".xml")
        view.findViewById<TextView>(IdRes.tv_export)!!.text = "导出：$fileName"
        bottomSheetDialog?.setContentView(view)
        bottomSheetDialog?.show()
    }

    fun shareFile(shareObject: ShareObject, path: String) {
        loadingHelper.showLoading()
        // The export target is a fixed folder on external storage that keeps the original file
        // name. An existing file with that name is deleted first, so the copy starts clean.
        val localPath = "${Environment.getExternalStorageDirectory().absolutePath}/gat/debugExport/${File(path).name}"
        val file = File(localPath)
        if (file.exists()) {
            file.delete()
        }
        // Only a successful copy sets the local path and launches sharing, while a failed copy
        // shows a toast. The loading indicator is hidden in either case.
        if (FileUtils.copyFile(path, localPath)) {
            shareObject.fileLocalPath = localPath
            ShareLauncher.launch(context, shareObject, null)
        } else {
            toast("导出失败")
        }
        loadingHelper.hideLoading()
    }
}
