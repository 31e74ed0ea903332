package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.fenlarex.jalvitro.assistant.activity.ImagePreViewActivity
import com.fenlarex.jalvitro.assistant.entities.ChatImage
import com.fenlarex.jalvitro.utils.ScreenUtils

/**
 * Shows exactly one chat image. The row is sized from the bitmap before the image view is filled.
 */
class ChatImageAdapter(val mContext: Context,
                       private val mTrackHelper: TrackEventListener,
                       val mInfo: ChatImage) :
        DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {


    private val dp12Px: Int by lazy {
        mContext.resources.getDimensionPixelSize(R.dimen.dp_12)
    }

    private val dp60Px: Int by lazy {
        mContext.resources.getDimensionPixelSize(R.dimen.dp_60)
    }

    private val screenWidthPx: Int by lazy {
        ScreenUtils.getInstance().getScreenWidth(mContext)
    }

    /**
     * Layout helper.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = SingleLayoutHelper()
        // Each new layout helper is registered with the context's VLayoutRegistry.
        VLayoutRegistry.get(mContext).register(layoutHelper)
        return layoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_ai_chat_item_image, parent, false)
        return HomeViewHolder.create(mContext, view)
    }

    /**
     * Binds the data of the item at the given position to the given view
     * holder.

     * @param holder the view holder to bind data to.
     * @param position the position of the item whose data should be
     *                 bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The bitmap is loaded here only to learn its size. AssistantImageLoader then loads the same URL
        // into the view.
        Glide.with(mContext).asBitmap().load(mInfo.imageUrl).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                var width = resource.width
                var height = resource.height
                // Example: a 1080 px screen with dp_12 = 36 and dp_60 = 180 gives maxWidth 864 and
                // maxHeight 576.
                val maxWidth = screenWidthPx - dp12Px - dp60Px
                val maxHeight = 2 * maxWidth.toFloat() / 3
                val boxedWidth = width
                val boxedHeight = height
                // Wide or square images are capped by width, tall ones by height, and the aspect
                // ratio is kept. With the limits above, 1728x1000 becomes 864x500 and 600x1200
                // becomes 288x576. Smaller images keep their own pixel size.
                if (boxedWidth >= boxedHeight) {
                    if (boxedWidth >= maxWidth) {
                        // The Float result is truncated by toInt, so the height can be up to one
                        // pixel short.
                        height = (height / (boxedWidth / maxWidth.toFloat())).toInt()
                        width = maxWidth
                    }
                } else {
                    if (boxedHeight >= maxHeight) {
                        width = (boxedWidth / (boxedHeight / maxHeight)).toInt()
                        height = maxHeight.toInt()
                    }
                }
                val root = holder.itemView
                val layoutParams = root.layoutParams
                // The item root gets the computed size, so the whole row matches the scaled image.
                layoutParams.width = width
                layoutParams.height = height
                root.layoutParams = layoutParams
                val imageView = root.findViewById<ImageView>(R.id.image)
                AssistantImageLoader.load(mContext, imageView, mInfo.imageUrl)
            }
        })
        // The click is set outside the load callback, so the row opens the preview even before the
        // bitmap arrives.
        holder.itemView.setOnClickListener(View.OnClickListener { v -> onImageClick(v) })
    }

    private fun onImageClick(v: View) {
        mTrackHelper.onButtonClick("AI推送图片")
        ImagePreViewActivity.start(mContext, mInfo.imageUrl)
    }

    override fun getItemViewType(position: Int): Int {
        // Fixed view type shared by every item of this adapter.
        return 110
    }

    /**
     * Returns the total number of items in the data set held by the adapter.

     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        // Always one row, for the single image in mInfo.
        return 1
    }


}
