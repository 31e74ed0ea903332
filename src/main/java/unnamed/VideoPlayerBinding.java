/*
 * Binds an inflated video player layout with a RelativeLayout root to typed fields: a mute icon,
 * four text views and an ExoPlayer StyledPlayerView. bind looks up the six required children by id
 * in a fixed order. It builds the holder only when every lookup succeeds, so a caller never
 * receives a partly filled binding. The first missing child aborts binding with a
 * NullPointerException that names that child's resource.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.fenlarex.R;

public final class VideoPlayerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView ivMute;

    @NonNull
    public final TextView tvLogs;

    @NonNull
    public final TextView tvOpen;

    @NonNull
    public final TextView tvReplay;

    @NonNull
    public final TextView tvSkip;

    @NonNull
    public final StyledPlayerView videoView;

    private VideoPlayerBinding(@NonNull RelativeLayout root, @NonNull ImageView ivMute,
            @NonNull TextView tvLogs, @NonNull TextView tvOpen, @NonNull TextView tvReplay,
            @NonNull TextView tvSkip, @NonNull StyledPlayerView videoView) {
        this.root = root;
        this.ivMute = ivMute;
        this.tvLogs = tvLogs;
        this.tvOpen = tvOpen;
        this.tvReplay = tvReplay;
        this.tvSkip = tvSkip;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoPlayerBinding bind(@NonNull View rootView) {
        // The id of the first missing child is reported in the exception below.
        int id;
        // Each failed lookup breaks out of the labeled block with id still set to the child that
        // was not found. For example, if ivMute, tvLogs and tvOpen are found but tvReplay is not,
        // the message names R.id.tvReplay, and tvSkip and videoView are never looked up.
        missingId: {
            id = R.id.ivMute;
            ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
            if (ivMute == null) {
                break missingId;
            }

            id = R.id.tvLogs;
            TextView tvLogs = ViewBindings.findChildViewById(rootView, id);
            if (tvLogs == null) {
                break missingId;
            }

            id = R.id.tvOpen;
            TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvOpen == null) {
                break missingId;
            }

            id = R.id.tvReplay;
            TextView tvReplay = ViewBindings.findChildViewById(rootView, id);
            if (tvReplay == null) {
                break missingId;
            }

            id = R.id.tvSkip;
            TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            // Looked up last, so a layout that lacks both a text view and the player reports the
            // text view.
            id = R.id.videoView;
            StyledPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The cast requires the root view to be a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new VideoPlayerBinding((RelativeLayout) rootView, ivMute, tvLogs, tvOpen,
                    tvReplay, tvSkip, videoView);
        }
        // The resource name comes from the root view's Resources; an id that those Resources do
        // not know makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
